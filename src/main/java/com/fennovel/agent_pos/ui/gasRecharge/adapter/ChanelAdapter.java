/*
 * A RecyclerView adapter that lists payment channels, each row showing a checkbox, a round logo
 * loaded with Picasso, and the channel name. Checking a box replaces every entry in the list with
 * an unchecked copy, then stores a checked copy at that row. It then reports the channel through
 * ChanelSelect and redraws all rows. Unchecking reports null and resets every entry to unchecked.
 * The list is held by reference, so the caller's list sees these replacements.
 */
package com.fennovel.agent_pos.ui.gasRecharge.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.response.recharge.Channel;
import com.fennovel.agent_pos.ui.gasRecharge.ChanelSelect;
import com.fennovel.agent_pos.utils.ConstValue;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.databinding.CheckableUserBinding;

import androidx.viewbinding.ViewBindings;

public final class ChanelAdapter extends RecyclerView.Adapter<ChanelAdapter.ChanelHolder> {
    private ArrayList<Channel> chanelList;
    private final ChanelSelect chanelSelect;

    public ChanelAdapter(ArrayList<Channel> chanelList, ChanelSelect chanelSelect) {
        Intrinsics.checkNotNullParameter(chanelList, "chanelList");
        Intrinsics.checkNotNullParameter(chanelSelect, "chanelSelect");
        this.chanelList = chanelList;
        this.chanelSelect = chanelSelect;
    }

    @Override
    public void onBindViewHolder(ChanelAdapter.ChanelHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // This holder is not returned to the recycled pool, so one row's checkbox state and
        // listener are not carried into another row.
        holder.setIsRecyclable(false);

        Channel channel = chanelList.get(position);
        Intrinsics.checkNotNullExpressionValue(channel, "chanelList[position]");
        holder.bind(channel, position);
    }

    @Override
    public ChanelAdapter.ChanelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chanel, parent, false);
        // id holds the view being looked up, so a missing one can be named in the error
        int id = R.id.cvCheckBox;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate,id);
        // id is updated before each lookup, so the exception names the first view that is missing.
        // For example, if cvCheckBox and logo are found but tvChanelName is not, the message names
        // tvChanelName.
        if (appCompatCheckBox != null) {
            id =R.id.logo;
            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(inflate, id);
            if (circleImageView != null) {
                id = R.id.tvChanelName;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, id);
                if (appCompatTextView != null) {
                    CheckableUserBinding binding = new CheckableUserBinding((LinearLayoutCompat) inflate, appCompatCheckBox, circleImageView,appCompatTextView);
                    return new ChanelAdapter.ChanelHolder(binding);
                }
            }
        }
        // Reached only when one of the three child lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public final ArrayList<Channel> getChanelList() {
        return chanelList;
    }

    public final ChanelSelect getChanelSelect() {
        return chanelSelect;
    }

    @Override
    public int getItemCount() {
        return chanelList.size();
    }

    /**
     * Replaces the list reference without notifying, so the caller must trigger the redraw.
     */
    public final void setChanelList(ArrayList<Channel> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        chanelList = arrayList;
    }

    public final class ChanelHolder extends RecyclerView.ViewHolder {
        final CheckableUserBinding binding;

        public ChanelHolder(CheckableUserBinding binding) {
            super(binding.root);

            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(Channel data, int pos) {
            Intrinsics.checkNotNullParameter(data, "data");
            // The first row is checked by default on every bind. The isChecked check below can
            // then override it. For example, row 0 with isChecked false ends unchecked, and row 0
            // with isChecked null stays checked.
            if (pos == 0) {
                binding.checkBox.setChecked(true);
            }
            binding.nameText.setText(data.getName());
            // The logo URL is the ConstValue image base, then "payment_channel/logo/", then the
            // channel's logo value.
            Picasso.get()
                    .load(ConstValue.INSTANCE.getIMAGE_URL() + "payment_channel/logo/" + data.getLogo())
                    .into(binding.avatar);

            // isChecked is a nullable Boolean, so only a non-null value changes the box. Using
            // areEqual with true checks the box only for TRUE.
            if (data.isChecked() != null) {
                binding.checkBox.setChecked(Intrinsics.areEqual(data.isChecked(), true));
            }

            // The listener is set on every bind and captures this bind's data and pos.
            binding.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A checkbox toggles before its click listener runs, so true here means the
                    // user has just checked this row.
                    if (binding.checkBox.isChecked()) {
                        // Select only this channel: clear every entry, then mark this one checked
                        binding.checkBox.setClickable(false);
                        data.setChecked(true);
                        int totalSize = getChanelList().size();

                        // Each entry becomes a new Channel that copies the api link, id, name,
                        // logo and payment type flag, with checked set to false. For example, with
                        // three channels and row 1 clicked, all three become unchecked copies,
                        // then row 1 is overwritten by a checked copy.
                        for (int i = 0;i<totalSize;i++) {
                            getChanelList().set(i, new Channel(getChanelList().get(i).getApi_link(), getChanelList().get(i).getId()
                                    , getChanelList().get(i).getName(), getChanelList().get(i).getLogo()
                                    ,false, getChanelList().get(i).getPayment_type_active())) ;
                        }

                        Channel model = new Channel(data.getApi_link(), data.getId(), data.getName(), data.getLogo(), true, data.getPayment_type_active());
                        getChanelList().set(pos, model);
                        // The callback receives the original data object, whose checked flag was
                        // set to true above, not the copy stored in the list.
                        getChanelSelect().chanelSelect(data);
                        data.getName();

                        // Rebinding every row lets the other checkboxes pick up their new false
                        // state.
                        notifyDataSetChanged();
                    } else {
                        // Null tells the listener that no channel is selected now.
                        getChanelSelect().chanelSelect(null);
                        data.setChecked(false);
                        int totalSize = getChanelList().size();

                        // Every list entry is reset to an unchecked copy. No notify call follows,
                        // so the other rows are not redrawn in this branch.
                        for (int i = 0;i<totalSize;i++) {
                            getChanelList().set(i, new Channel(getChanelList().get(i).getApi_link(), getChanelList().get(i).getId()
                                    , getChanelList().get(i).getName(), getChanelList().get(i).getLogo()
                                    ,false, getChanelList().get(i).getPayment_type_active())) ;
                        }

                    }
                }

            });
        }
    }
}
