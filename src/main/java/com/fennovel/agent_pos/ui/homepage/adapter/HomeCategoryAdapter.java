/*
 * Shows home-screen category tiles, each with a title, an image, a background drawable and a
 * spotlight image, and reports the tapped tile's frame index. onCreateViewHolder stores the
 * parent's context in the adapter and builds a RowHomeCategoryBinding from the row_home_category
 * layout. bind then uses that stored context and the item at the holder's current position to fill
 * the views. A tap on the gradient layout goes through handleClick to bind$lambda$0, which looks
 * the item up again by position and passes getFrameIndex() to the listener. roles is only stored
 * and returned by its accessors here.
 */
package com.fennovel.agent_pos.ui.homepage.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RowHomeCategoryBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.HomeCategoryItem;
import com.fennovel.agent_pos.ui.interfcae.OnItemClickListener;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.viewbinding.ViewBindings;


public final class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.HomeCategoryHolder> {

    private List<HomeCategoryItem> homeCategoryItemList;
    /**
     * This field is set only in onCreateViewHolder and is read by bind. A holder must therefore
     * come from this adapter's onCreateViewHolder before bind runs; otherwise bind throws an
     * uninitialized-property exception.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;

    private CopyOnWriteArrayList<Integer> roles;

    public HomeCategoryAdapter(List<HomeCategoryItem> homeCategoryItemList, OnItemClickListener onItemClickListener, CopyOnWriteArrayList<Integer> roles) {
        Intrinsics.checkNotNullParameter(homeCategoryItemList, "homeCategoryItemList");
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        Intrinsics.checkNotNullParameter(roles, "roles");
        this.homeCategoryItemList = homeCategoryItemList;
        this.onItemClickListener = onItemClickListener;
        this.roles = roles;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(HomeCategoryHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.homeCategoryItemList.get(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public HomeCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // Stored so that bind can resolve string ids, drawables and Glide requests without a
        // context argument.
        this.context = context;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_category, parent, false);
        // Id of the view being looked up, reported when it is missing
        int missingId = R.id.ivItemImg;
        // missingId moves to the next id only after the previous lookup succeeds, so the exception
        // below names the first absent view. For example, if ivItemImg is found but
        // iv_row_img_back is not, the message names iv_row_img_back.
        ImageView itemImage = (ImageView) ViewBindings.findChildViewById(view, R.id.ivItemImg);
        if (itemImage != null) {
            missingId = R.id.iv_row_img_back;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_row_img_back);
            if (backImage != null) {
                missingId = R.id.rl_gradient;
                RelativeLayout gradientLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_gradient);
                if (gradientLayout != null) {
                    missingId = R.id.tvItemName;
                    TextView itemName = (TextView) ViewBindings.findChildViewById(view, R.id.tvItemName);
                    if (itemName != null) {
                        // The inflated root must be a LinearLayout for this cast to succeed.
                        RowHomeCategoryBinding bindingInflate = new RowHomeCategoryBinding((LinearLayout) view, itemImage, backImage, gradientLayout, itemName);
                        return new HomeCategoryHolder(bindingInflate);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final List<HomeCategoryItem> getHomeCategoryItemList() {
        return this.homeCategoryItemList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.homeCategoryItemList.size();
    }

    public final OnItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public final CopyOnWriteArrayList<Integer> getRoles() {
        return this.roles;
    }

    public final void setHomeCategoryItemList(List<HomeCategoryItem> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.homeCategoryItemList = list;
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        Intrinsics.checkNotNullParameter(onItemClickListener, "<set-?>");
        this.onItemClickListener = onItemClickListener;
    }

    public final void setRoles(CopyOnWriteArrayList<Integer> copyOnWriteArrayList) {
        Intrinsics.checkNotNullParameter(copyOnWriteArrayList, "<set-?>");
        this.roles = copyOnWriteArrayList;
    }

    public final class HomeCategoryHolder extends RecyclerView.ViewHolder {
        private final RowHomeCategoryBinding binding;

        public HomeCategoryHolder(RowHomeCategoryBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        // Called from the click listener set in bind().
        public static void handleClick(HomeCategoryAdapter adapter, HomeCategoryHolder holder, View view) {
            bind$lambda$0(adapter, holder, view);
        }

        private static final void bind$lambda$0(HomeCategoryAdapter homeCategoryAdapter, HomeCategoryHolder homeCategoryHolder, View view) {
            Intrinsics.checkNotNullParameter(homeCategoryAdapter, "this$0");
            Intrinsics.checkNotNullParameter(homeCategoryHolder, "this$1");
            // The position is read at click time, so the frame index comes from the item the row
            // shows now, not from the item it was first bound to.
            homeCategoryAdapter.getOnItemClickListener().itemClickListener(homeCategoryAdapter.getHomeCategoryItemList().get(homeCategoryHolder.getPosition()).getFrameIndex());
        }

        public final void bind(HomeCategoryItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            TextView textView = this.binding.tvItemName;
            Context context = HomeCategoryAdapter.this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                context = null;
            }
            // The title comes from the list entry at getPosition(), not from the data argument.
            // getTitle() is used as a string resource id.
            textView.setText(context.getString(HomeCategoryAdapter.this.getHomeCategoryItemList().get(getPosition()).getTitle()));

            // If loading the main image fails, the exception is swallowed and the rest of the row
            // is still set up.
            try {
                Context context2 = HomeCategoryAdapter.this.context;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    context2 = null;
                }
                ((RequestBuilder) Glide.with(context2).load(HomeCategoryAdapter.this.getHomeCategoryItemList().get(getPosition()).getImageResource()).fitCenter()).into(this.binding.ivItemImg);
            } catch (Exception unused) {
            }

            // The listener is attached between the two try blocks. The tile therefore stays
            // clickable when the first image load fails, and a failure in the block below leaves
            // the listener in place.
            this.binding.rlGradient.setOnClickListener(view -> handleClick(HomeCategoryAdapter.this, this, view));

            try {
                RelativeLayout relativeLayout = this.binding.rlGradient;
                Context context3 = HomeCategoryAdapter.this.context;
                if (context3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    context3 = null;
                }

                // getBackGround() is passed as a drawable resource id.
                relativeLayout.setBackground(ContextCompat.getDrawable(context3, HomeCategoryAdapter.this.getHomeCategoryItemList().get(getPosition()).getBackGround()));
                Context context4 = HomeCategoryAdapter.this.context;
                if (context4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    context4 = null;
                }
                // Converts 150 dp to pixels, rounded to the nearest pixel. At density 2.0 the
                // value is 150 × 2.0 + 0.5 = 300.5, which truncates to 300 px.
                int heightPx = (int) (150 * context4.getResources().getDisplayMetrics().density + 0.5f);
                ViewGroup.LayoutParams layoutParams = this.binding.rlGradient.getLayoutParams();
                // The existing LayoutParams object is changed in place rather than replaced.
                layoutParams.height = heightPx;

                Context context5 = HomeCategoryAdapter.this.context;
                if (context5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    context5 = null;
                }
                ((RequestBuilder) ((RequestBuilder) Glide.with(context5).load(HomeCategoryAdapter.this.getHomeCategoryItemList().get(getPosition()).getSpotlight()).fitCenter()).centerCrop()).into(this.binding.ivRowImgBack);
            } catch (Exception unused2) {
            }
        }
    }
}
