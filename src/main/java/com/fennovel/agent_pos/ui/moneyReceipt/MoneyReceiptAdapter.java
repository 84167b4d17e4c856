/*
 * Shows a list of Invoice rows in a RecyclerView, with one item_recipt_data layout per invoice
 * holding the item name, unit rate, quantity and amount. updateMoneyRecipt replaces the backing
 * list's contents in place and redraws every row. onCreateViewHolder looks up the four text views
 * itself and fails at once if the layout lacks any of them. Because holders are recycled, bind
 * rewrites all four views each time.
 */
package com.fennovel.agent_pos.ui.moneyReceipt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.response.payment.Invoice;

import app.databinding.ItemReciptDataBinding;

import java.util.ArrayList;
import java.util.List;

import java.util.Collections;

import androidx.viewbinding.ViewBindings;

public final class MoneyReceiptAdapter extends RecyclerView.Adapter<MoneyReceiptAdapter.MoneyReciptHolder> {
   /**
    * Both getItemCount and onBindViewHolder read this list, so a list swapped in through
    * setDailyData shows nothing new until something calls a notify method.
    */
   private ArrayList<Invoice> dailyData;

   public MoneyReceiptAdapter() {
      this.dailyData = new ArrayList<>(Collections.emptyList());
   }

   public final void updateMoneyRecipt(List<Invoice> updateList) {
      // The invoices are copied into the adapter's own list, so later changes to updateList do not
      // reach the adapter. A null updateList makes addAll throw after the list has already been
      // cleared.
      this.dailyData.clear();
      this.dailyData.addAll(updateList);
      // Every row is rebound, with no per-item change animation.
      this.notifyDataSetChanged();
   }

   @Override
   public MoneyReciptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipt_data, parent, false);
      // Each required child is looked up in turn; the id of the first missing one is reported
      int missingId = R.id.tvItemType;
      AppCompatTextView tvItemType = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvItemType);
      if (tvItemType != null) {
         missingId = R.id.tvQuantity;
         AppCompatTextView tvQuantity = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvQuantity);
         if (tvQuantity != null) {
            missingId = R.id.tvRechargeAmo;
            AppCompatTextView tvRechargeAmo = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvRechargeAmo);
            if (tvRechargeAmo != null) {
               missingId = R.id.tvUnitRate;
               AppCompatTextView tvUnitRate = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvUnitRate);
               if (tvUnitRate != null) {
                  ItemReciptDataBinding itemReciptBinding = new ItemReciptDataBinding((LinearLayoutCompat) view, tvItemType, tvQuantity, tvRechargeAmo, tvUnitRate);
                  return new MoneyReciptHolder(itemReciptBinding);
               }
            }
         }
      }
      // missingId now holds the id of the first lookup that returned null. For example, if
      // tvItemType is found but tvQuantity is not, the message names tvQuantity.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public void onBindViewHolder(MoneyReciptHolder holder, int position) {
      // RecyclerView passes a position in 0..getItemCount()-1, which stays valid as long as the
      // list is only changed through updateMoneyRecipt.
      Object item = this.dailyData.get(position);
      holder.bind((Invoice) item);
   }

   @Override
   public int getItemCount() {
      return this.dailyData.size();
   }

   public final ArrayList<Invoice> getDailyData() {
      return this.dailyData;
   }

   public final void setDailyData(ArrayList<Invoice> dailyData) {
      this.dailyData = dailyData;
   }

   public static final class MoneyReciptHolder extends RecyclerView.ViewHolder {
      private final ItemReciptDataBinding binding;

      public MoneyReciptHolder(ItemReciptDataBinding binding) {
         super(binding.rootView);
         this.binding = binding;
      }

      public final void bind(Invoice data) {
         this.binding.tvItemType.setText(data.getItem_name());
         this.binding.tvUnitRate.setText(data.getPrice());
         this.binding.tvQuantity.setText(data.getQuantity());
         this.binding.tvRechargeAmo.setText(data.getAmount());
      }
   }
}
