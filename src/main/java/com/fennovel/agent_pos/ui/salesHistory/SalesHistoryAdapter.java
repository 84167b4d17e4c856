/*
 * Shows a growing list of SalesHistory rows in a RecyclerView and reports row clicks to an
 * ItemClickListenere by position. Callers append pages with updateData, which adds rows to
 * dailyData and posts an insert notice to the main thread, or empty the list with removeToList,
 * which notifies at once. onCreateViewHolder builds each row's view binding by hand, and bind
 * fills the texts, colours the row by status id and routes the root click back through the
 * adapter's listener.
 */
package com.fennovel.agent_pos.ui.salesHistory;

import com.fennovel.agent_pos.ui.search_customer.adapter.ItemClickListenere;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.salesHistory.Channel;
import com.fennovel.agent_pos.data.models.salesHistory.SalesHistory;

import app.databinding.ItemSalesHistoryBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class SalesHistoryAdapter extends RecyclerView.Adapter<SalesHistoryAdapter.SalesHistoryHolder> {
   private ArrayList<Channel> channelList;
   /**
    * Backing rows for the list; its size is the item count, and adapter positions index straight
    * into it.
    */
   private ArrayList<SalesHistory> dailyData;
   /**
    * Receives the position of a clicked row; holders read it through getListener at click time, so
    * a listener swapped in by setListener also serves rows already bound.
    */
   private ItemClickListenere listener;

   public SalesHistoryAdapter(ItemClickListenere listener) {
      super();
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
      // Both lists start empty, so getItemCount is 0 until updateData or setDailyData supplies
      // rows.
      this.dailyData = new ArrayList<>((Collection) Collections.emptyList());
      this.channelList = new ArrayList<>((Collection) Collections.emptyList());
   }

   @Override
   public void onBindViewHolder(SalesHistoryAdapter.SalesHistoryHolder holder, int position) {
      // The position must be below dailyData.size(), which is what getItemCount reports to the
      // RecyclerView.
      Object item = this.dailyData.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "dailyData[position]");
      holder.bind((SalesHistory)item);
   }

   /**
    * Inflates item_sales_history without attaching it, since the RecyclerView attaches rows
    * itself, then looks up the five child views in a fixed order; the first missing one ends the
    * search.
    */
   @Override
   public SalesHistoryAdapter.SalesHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_history, parent, false);
      // Tracks the id of the view being looked up, for the error message below.
      int missingId = R.id.llRoot;
      LinearLayoutCompat llRoot = (LinearLayoutCompat)ViewBindings.findChildViewById(view, R.id.llRoot);
      if (llRoot != null) {
         missingId = R.id.tvAmountSales;
         AppCompatTextView tvAmountSales = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tvAmountSales);
         if (tvAmountSales != null) {
            missingId = R.id.tvDateTime;
            AppCompatTextView tvDateTime = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tvDateTime);
            if (tvDateTime != null) {
               missingId = R.id.tvPrepaidNumber;
               AppCompatTextView tvPrepaidNumber = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tvPrepaidNumber);
               if (tvPrepaidNumber != null) {
                  missingId = R.id.tvTranStatus;
                  AppCompatTextView tvTranStatus = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tvTranStatus);
                  if (tvTranStatus != null) {
                     return new SalesHistoryHolder(new ItemSalesHistoryBinding((CardView)view, llRoot, tvAmountSales, tvDateTime, tvPrepaidNumber, tvTranStatus));
                  }
               }
            }
         }
      }

      // Reached only when a lookup failed, and missingId names the first absent view: a layout
      // lacking tvDateTime reports tvDateTime, and tvPrepaidNumber and tvTranStatus are never
      // checked.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   /**
    * Rows are cleared at once, and the RecyclerView is notified right away, before this method
    * returns.
    */
   public final void removeToList() {
      this.dailyData.clear();
      this.notifyDataSetChanged();
   }

   /**
    * Appends a page of rows at the end; with 10 rows present and 5 added, positionStart is 10 and
    * the notice covers positions 10 to 14.
    */
   public final void updateData(List<SalesHistory> updateList) {
      Intrinsics.checkNotNullParameter(updateList, "updateList");
      // Taken before addAll so that it marks where the new rows begin.
      int positionStart = this.dailyData.size();
      // The insert notice is posted to the main looper rather than sent here, so the RecyclerView
      // learns of the new rows only after this method returns.
      this.dailyData.addAll(updateList);
      (new Handler(Looper.getMainLooper())).post(() -> this.notifyItemRangeInserted(positionStart, updateList.size()));
   }

   public final ArrayList<Channel> getChannelList() {
      return this.channelList;
   }

   public final ArrayList<SalesHistory> getDailyData() {
      return this.dailyData;
   }

   @Override
   public int getItemCount() {
      return this.dailyData.size();
   }

   public final ItemClickListenere getListener() {
      return this.listener;
   }

   public final void setChannelList(ArrayList<Channel> channelList) {
      Intrinsics.checkNotNullParameter(channelList, "<set-?>");
      this.channelList = channelList;
   }

   /**
    * Replaces the backing list without notifying the RecyclerView, so the caller must signal the
    * change before the new rows are shown.
    */
   public final void setDailyData(ArrayList<SalesHistory> dailyData) {
      Intrinsics.checkNotNullParameter(dailyData, "<set-?>");
      this.dailyData = dailyData;
   }

   public final void setListener(ItemClickListenere listener) {
      Intrinsics.checkNotNullParameter(listener, "<set-?>");
      this.listener = listener;
   }

   /**
    * Wraps one row's binding; as an inner class, its click lambda can reach the enclosing adapter.
    */
   public final class SalesHistoryHolder extends RecyclerView.ViewHolder {
      private final ItemSalesHistoryBinding binding;

      public SalesHistoryHolder(ItemSalesHistoryBinding binding) {
         super(binding.rootView);
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }

      /**
       * Sets every text and colour on each bind because holders are reused, and a row would
       * otherwise keep the orange of an earlier status-131 item.
       */
      public final void bind(SalesHistory data) {
         Intrinsics.checkNotNullParameter(data, "data");
         ItemSalesHistoryBinding itemBinding = this.binding;
         // An amount of 250 is shown as "250 Tk".
         itemBinding.tvAmountSales.setText((CharSequence)(data.getAmount() + " Tk"));
         this.binding.tvTranStatus.setText((CharSequence)data.getStatus());
         this.binding.tvPrepaidNumber.setText((CharSequence)("Pre- Code: " + data.getPrepaid_code()));
         // The listener is set again on each bind and reads the holder's position only when
         // clicked, so it follows the row if the row moves.
         this.binding.llRoot.setOnClickListener(view -> dispatchRootClick(SalesHistoryAdapter.this, this, view));
         // Entries with status 131 are shown in orange, all others in black.
         if (Intrinsics.areEqual(data.getStatus_id(), "131")) {
            this.binding.tvDateTime.setTextColor(Color.parseColor("#FF5722"));
            this.binding.tvAmountSales.setTextColor(Color.parseColor("#FF5722"));
            this.binding.tvTranStatus.setTextColor(Color.parseColor("#FF5722"));
            this.binding.tvPrepaidNumber.setTextColor(Color.parseColor("#FF5722"));
            this.binding.tvDateTime.setText((CharSequence)data.getPayment_date());
         } else {
            this.binding.tvDateTime.setTextColor(Color.parseColor("#000000"));
            this.binding.tvAmountSales.setTextColor(Color.parseColor("#000000"));
            this.binding.tvTranStatus.setTextColor(Color.parseColor("#000000"));
            this.binding.tvPrepaidNumber.setTextColor(Color.parseColor("#000000"));
            this.binding.tvDateTime.setText((CharSequence)data.getPayment_date());
         }
      }

      // Called by the shared click listener when an item's root view is clicked.
      public static void dispatchRootClick(SalesHistoryAdapter adapter, SalesHistoryHolder holder, View view) {
         onRootClick(adapter, holder, view);
      }

      /**
       * Passes the holder's current position to whichever listener the adapter holds at that
       * moment.
       */
      private static void onRootClick(SalesHistoryAdapter adapter, SalesHistoryHolder holder, View view) {
         adapter.getListener().onItemClick(holder.getPosition());
      }
   }
}
