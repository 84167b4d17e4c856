/*
 * Shows customer accounts in a RecyclerView and reports a tap on one back to the owner of the
 * adapter. setUpdateData swaps in a new list and lets DiffUtil work out the row changes, using
 * customer_id for identity and whole-object equality for content. Each row is inflated from
 * row_account_list and fills five text fields. Tapping a row whose id is set stores that customer
 * in ConstValue and then calls the click listener with code 9.
 */
package com.fennovel.agent_pos.ui.search_customer.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.response.customerList.Data;
import com.fennovel.agent_pos.ui.interfcae.OnItemClickListener;
import com.fennovel.agent_pos.utils.ConstValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


import databinding.RowAccountListBinding;

import androidx.viewbinding.ViewBindings;

public final class AccountListRvAdapter extends RecyclerView.Adapter<AccountListRvAdapter.AccountListHolder> {
    /**
     * Must be set through setContext before getContext is read; otherwise getContext throws an
     * uninitialized-property exception.
     */
    public Context context;
    private final OnItemClickListener clickData;
    /**
     * The rows currently shown. The list starts empty, and setUpdateData replaces it with the
     * caller's own list instance without copying it.
     */
    private List<Data> oldCustomerList;

    /**
     * Keeps the row binding so bind can fill the fields without looking the views up again.
     */
    public final class AccountListHolder extends RecyclerView.ViewHolder {
        private final RowAccountListBinding binding;

        public AccountListHolder(RowAccountListBinding rowBinding) {
            super(rowBinding.rootView);
            Intrinsics.checkNotNullParameter(rowBinding, "binding");
            this.binding = rowBinding;
        }

        /**
         * Overwrites all five fields and the click listener every time, so a recycled row keeps
         * nothing from the customer it showed before.
         */
        public final void bind(Data data) {
            Intrinsics.checkNotNullParameter(data, "data");
            RowAccountListBinding binding = this.binding;
            binding.tvCustomerPrepaid.setText(data.getPrepaid_code());
            binding.tvCustomerCardNo.setText(data.getCard_no());
            binding.tvCustomerMeter.setText(data.getMeter_serial_no());
            binding.tvCustomerMobile.setText(data.getMobile_number());
            binding.tvCustomerCode.setText(data.getCustomer_code());
            // The lambda captures this row's Data, so a tap acts on the customer bound at that
            // time.
            binding.cardView.setOnClickListener(view -> onAccountClick(data, AccountListRvAdapter.this, view));
        }

        /**
         * A row whose id is null is ignored. Otherwise the customer is stored in ConstValue before
         * the listener is told, so the listener can read the selection when code 9 arrives. Any
         * exception from either step is caught and ignored.
         */
        private static final void selectCustomer(Data data, AccountListRvAdapter accountListRvAdapter, View view) {
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(accountListRvAdapter, "this$0");
            try {
                if (data.getId() != null) {
                    ConstValue.INSTANCE.setCustomerSearchData(data);
                    accountListRvAdapter.getClickData().itemClickListener(9);
                }
            } catch (Exception unused) {
            }
        }

        // Called by the row's click listener
        public static void onAccountClick(Data data, AccountListRvAdapter accountListRvAdapter, View view) {
            selectCustomer(data, accountListRvAdapter, view);
        }
    }

    /**
     * Compares the old and new snapshots by position for DiffUtil. Items are the same when their
     * customer_id matches, and contents are the same when the Data objects are equal.
     */
    public static final class CustomerListDiffutils extends DiffUtil.Callback {
        private final List<Data> newCustomerItem;
        private final List<Data> oldCustomerItem;

        public CustomerListDiffutils(List<Data> list, List<Data> list2) {
            Intrinsics.checkNotNullParameter(list, "oldCustomerItem");
            Intrinsics.checkNotNullParameter(list2, "newCustomerItem");
            this.oldCustomerItem = list;
            this.newCustomerItem = list2;
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            // When the ids match but this returns false, DiffUtil reports a change and that row is
            // bound again.
            return Intrinsics.areEqual(this.oldCustomerItem.get(oldPosition), this.newCustomerItem.get(newPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Two customers whose customer_id is null count as the same item, because areEqual
            // treats two nulls as equal.
            return Intrinsics.areEqual(this.oldCustomerItem.get(oldPosition).getCustomer_id(), this.newCustomerItem.get(newPosition).getCustomer_id());
        }

        @Override
        public int getNewListSize() {
            return this.newCustomerItem.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldCustomerItem.size();
        }
    }

    public AccountListRvAdapter(OnItemClickListener onItemClickListener) {
        Intrinsics.checkNotNullParameter(onItemClickListener, "clickData");
        this.clickData = onItemClickListener;
        // Because the list starts empty, getItemCount returns 0 until the first setUpdateData
        // call.
        this.oldCustomerList = Collections.emptyList();
    }

    public final OnItemClickListener getClickData() {
        return this.clickData;
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    @Override
    public int getItemCount() {
        return this.oldCustomerList.size();
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    // Diffs the old and new customer lists and dispatches the changes to this adapter
    public final void setUpdateData(List<Data> list) {
        Intrinsics.checkNotNullParameter(list, "newCustomerList");
        // The diff must be computed against the old list before the field is replaced. The field
        // must hold the new list before dispatch, because the dispatched notifications make
        // RecyclerView call getItemCount and onBindViewHolder. Example: old ids [A,B] and new ids
        // [B,C] give one removal (A) and one insertion (C).
        CustomerListDiffutils diffutils = new CustomerListDiffutils(this.oldCustomerList, list);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffutils);
        this.oldCustomerList = list;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(AccountListHolder accountListHolder, int position) {
        Intrinsics.checkNotNullParameter(accountListHolder, "holder");
        accountListHolder.bind(this.oldCustomerList.get(position));
    }

    @Override
    public AccountListHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false so that RecyclerView attaches the row itself, while the parent
        // still supplies the layout parameters.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_account_list, viewGroup, false);
        // The layout root must be a MaterialCardView. It is passed to the binding twice, once as
        // the root and once as cardView.
        MaterialCardView cardView = (MaterialCardView) view;
        // missingId always holds the ID being looked up, so if a lookup fails the exception names
        // that view. Example: if tvCustomerCode is absent, the lookups stop with missingId set to
        // R.id.tvCustomerCode.
        int missingId = R.id.tvCustomerCardNo;
        TextView cardNoView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCustomerCardNo);
        if (cardNoView != null) {
            missingId = R.id.tvCustomerCode;
            TextView codeView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCustomerCode);
            if (codeView != null) {
                missingId = R.id.tvCustomerMeter;
                TextView meterView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCustomerMeter);
                if (meterView != null) {
                    missingId = R.id.tvCustomerMobile;
                    TextView mobileView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCustomerMobile);
                    if (mobileView != null) {
                        missingId = R.id.tvCustomerPrepaid;
                        TextView prepaidView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCustomerPrepaid);
                        if (prepaidView != null) {
                            RowAccountListBinding binding = new RowAccountListBinding(cardView, cardView, cardNoView, codeView, meterView, mobileView, prepaidView);
                            return new AccountListHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returns null. The message carries the resource
        // name of that ID.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
