/*
 * Lists card history entries. Each CardHistory in the list given to the constructor becomes a row
 * with its date and time plus a type line. The type line shows the numeric code with a readable
 * name from status in parentheses. The list is used as given, and both the row count and the row
 * contents come from it.
 */
package com.fennovel.agent_pos.ui.inspect_card.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.CardHistory;

import java.util.ArrayList;

public final class HistoryListAdapter
        extends RecyclerView.Adapter<HistoryListAdapter.ViewHolder> {
    /**
     * This is the caller's list object; rows show its state as of the last refresh of the
     * RecyclerView.
     */
    private final ArrayList<CardHistory> dataSet;

    public HistoryListAdapter(
            ArrayList<CardHistory> dataSet) {
        super();

        Intrinsics.checkNotNullParameter(dataSet, "dataSet");

        this.dataSet = dataSet;
    }

    @Override
    public HistoryListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inspect_history, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new HistoryListAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The size is logged at info level on every call.
        Log.i("historylist", String.valueOf(this.dataSet.size()));
        return this.dataSet.size();
    }

    @Override
    public void onBindViewHolder(HistoryListAdapter.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Logs at error level on every bind under the tag "Timetable", without any row data.
        Log.e("Timetable", "onBindViewHolder: ");
        holder.getTvTime().setText((( CardHistory) this.dataSet.get(position)).getDate_time());

        TextView typeView = holder.getTvType();
        // Code 1 gives "Type: 1(Meter Recharged)" and code 2 gives "Type: 2(Refund)"; any other
        // code, such as 7, leaves empty parentheses: "Type: 7()".
        typeView.setText(new StringBuilder("Type: ").append((( CardHistory) this.dataSet.get(position)).getCode()).append('(').append(this.status((( CardHistory) this.dataSet.get(position)).getCode())).append(')').toString());
    }

    /**
     * Only codes 1 and 2 have names; every other int, including 0 and negatives, returns "".
     */
    public final String status(int code) {
        switch(code) {
            case 1:
                return "Meter Recharged";
            case 2:
                return "Refund";
        }

        return "";
    }

    /**
     * Caches the time and type TextViews found once when the holder is created.
     */
    public static final class ViewHolder
            extends RecyclerView.ViewHolder {
        private final TextView tvTime;
        private final TextView tvType;

        public final TextView getTvTime() {
            return this.tvTime;
        }

        public final TextView getTvType() {
            return this.tvType;
        }

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");

            // A row layout without tv_time or tv_type fails here with a NullPointerException that
            // names the id.
            View child = view.findViewById(R.id.tv_time);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tv_time)");
            this.tvTime = (TextView)child;
            child = view.findViewById(R.id.tv_type);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tv_type)");
            this.tvType = (TextView)child;
        }
    }
}
