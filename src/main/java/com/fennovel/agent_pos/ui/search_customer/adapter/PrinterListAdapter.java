/*
 * Lists printers from a caller's list of PrinterList entries, each row a card with the printer
 * name and an optional check box. bind ticks a row's box when its name equals MainActivity's
 * selected device name or its entry is flagged selected. A click that leaves the box ticked hands
 * the row position to the PrintclickListener and redraws every row. The adapter keeps the caller's
 * list by reference, so clearData empties it for the caller too.
 */
package com.fennovel.agent_pos.ui.search_customer.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.ui.MainActivity;
import com.fennovel.agent_pos.ui.gasRecharge.adapter.PrinterList;

import java.util.ArrayList;
import java.util.List;

import bindings.PrinterListItemBinding;

import androidx.viewbinding.ViewBindings;

public final class PrinterListAdapter extends RecyclerView.Adapter<PrinterListAdapter.ViewHolder> {

    /**
     * Holds the position of the most recently bound row as text, for example "3" after row 3
     * binds; starts empty.
     */
    private String selectedItem;

    /**
     * Starts empty, and nothing in this class adds to it; getItemList and getListItems return this
     * same object.
     */
    private ArrayList<String> itemList;
    private PrintclickListener itemClick;
    private ArrayList<PrinterList> dataList;

    /**
     * Not static, so bind can read the enclosing adapter's dataList through
     * PrinterListAdapter.this.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        private final PrinterListItemBinding binding;

        public ViewHolder(PrinterListItemBinding binding) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        private static final void bind$lambda_0(ViewHolder viewHolder, PrinterListAdapter printerListAdapter, int i, View view) {
            Intrinsics.checkNotNullParameter(viewHolder, "this$0");
            Intrinsics.checkNotNullParameter(printerListAdapter, "this$1");
            // A check box toggles before its click listener runs, so this is true only for a click
            // that ticks the box; an untick does nothing.
            if (viewHolder.binding.checkBox.isChecked()) {

                if (printerListAdapter.itemClick != null) {
                    printerListAdapter.itemClick.printShortClickListener(i);
                }
                // Rebinds every row, so each box is reset from the device name and selected flags
                // after the listener runs.
                printerListAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Order matters. The device-name match sets the box first, and the item's selected flag
         * afterwards can only turn it on. With no device name set, the box starts unchecked.
         */
        public final void bind(final int i) {
            TextView textView = this.binding.printerNameText;
            if (textView != null) {
                textView.setText(((PrinterList) PrinterListAdapter.this.dataList.get(i)).getPrinterName());
            }
            if (MainActivity.Companion.getSelectedDeviceName().length() > 0) {
                // Exact, case-sensitive match: with device name P1, a row named P1 is ticked and
                // one named p1 is cleared.
                if (MainActivity.Companion.getSelectedDeviceName().equals(((PrinterList) PrinterListAdapter.this.dataList.get(i)).getPrinterName())) {
                    CheckBox checkBox = this.binding.checkBox;
                    Intrinsics.checkNotNull(checkBox);
                    checkBox.setChecked(true);
                } else {
                    CheckBox checkBox2 = this.binding.checkBox;
                    Intrinsics.checkNotNull(checkBox2);
                    checkBox2.setChecked(false);
                }
            } else if (this.binding.checkBox != null) {
                this.binding.checkBox.setChecked(false);
            }
            if (((PrinterList) PrinterListAdapter.this.dataList.get(i)).getSelected()) {
                CheckBox checkBox3 = this.binding.checkBox;
                Intrinsics.checkNotNull(checkBox3);
                checkBox3.setChecked(true);
            }
            // When the layout has no check box, the row gets no click handling; otherwise each
            // bind replaces the listener with one holding the current position.
            CheckBox checkBox4 = this.binding.checkBox;
            if (checkBox4 != null) {
                PrinterListAdapter adapter = PrinterListAdapter.this;
                checkBox4.setOnClickListener(view -> bind$lambda_0(this, adapter, i, view));
            }
        }
    }

    public PrinterListAdapter(ArrayList<PrinterList> arrayList, PrintclickListener printclickListener) {
        Intrinsics.checkNotNullParameter(arrayList, "dataList");
        Intrinsics.checkNotNullParameter(printclickListener, "itemClick");
        this.dataList = arrayList;
        this.itemClick = printclickListener;
        this.itemList = new ArrayList<>();
        this.selectedItem = "";
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Overwritten on every bind, so it tracks whichever row RecyclerView bound last rather
        // than a user choice.
        this.selectedItem = String.valueOf(i);
        viewHolder.bind(i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The root view is cast to CardView below, so the layout's root must be one.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.printer_list_items, viewGroup, false);
        // The check box is optional; the root layout and the name text are required
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(itemView, R.id.checkOk);
        int missingId = R.id.llroot;
        // llroot is only checked for presence; with it present and tvPrinterName absent, missingId
        // becomes tvPrinterName and the message names it.
        if (((LinearLayout) ViewBindings.findChildViewById(itemView, R.id.llroot)) != null) {
            CardView cardView = (CardView) itemView;
            TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvPrinterName);
            if (textView != null) {
                PrinterListItemBinding printerListItemBinding = new PrinterListItemBinding(cardView, checkBox, textView);
                return new ViewHolder(printerListItemBinding);
            }
            missingId = R.id.tvPrinterName;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    /**
     * Empties the list shared with the caller and sends no change notice to the RecyclerView.
     */
    public final void clearData() {
        this.dataList.clear();
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public final ArrayList<String> getItemList() {
        return this.itemList;
    }

    /**
     * Same object as getItemList, exposed as a List.
     */
    public final List<String> getListItems() {
        return this.itemList;
    }

    public final String getSelectedItem() {
        return this.selectedItem;
    }

    public final void setItemList(ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.itemList = arrayList;
    }

    public final void setSelectedItem(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.selectedItem = str;
    }
}
