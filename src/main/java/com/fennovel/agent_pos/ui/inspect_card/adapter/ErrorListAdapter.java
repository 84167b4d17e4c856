/*
 * Lists error history entries. Each ErrorHistory in the list given to the constructor becomes a
 * row with three lines: the alarm group, the alarm type, and the reading time. The type line shows
 * the alarm code followed by a readable description that status looks up. Rows are built from a
 * layout inflated by hand, and the ViewHolder finds its three TextViews once, when it is created.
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
import com.fennovel.agent_pos.data.models.ErrorHistory;

import java.util.ArrayList;

public final class ErrorListAdapter
        extends RecyclerView.Adapter<ErrorListAdapter.ViewHolder> {
    /**
     * This is the same list object the caller passed in, so both the row count and the row
     * contents reflect that list's current state.
     */
    private final ArrayList<ErrorHistory> dataSet;

    public ErrorListAdapter(
            ArrayList<ErrorHistory> dataSet) {
        super();

        Intrinsics.checkNotNullParameter(dataSet, "dataSet");

        this.dataSet = dataSet;
    }

    @Override
    public ErrorListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Passing attachToParent as false lets RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inspect_error, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ErrorListAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The size is logged on every call, and RecyclerView calls this often.
        Log.i("sissize", String.valueOf(this.dataSet.size()));
        return this.dataSet.size();
    }

    /**
     * Maps an alarm code to a description that starts with a space, so it can be appended right
     * after the code; an unlisted code gives "". The default label sits among the cases, but Java
     * still checks every case label first. A null code throws NullPointerException from the string
     * switch.
     */
    private final String status(String alarm) {
        switch (alarm) {
            case "SB":
                return " (Blocking by switch B)";
            default:
                return "";
            case "EE":
                return " (Seismic shield)";
            case "CO":
                return " (Cover open)";
            case "CR":
                return " (Credit blocking)";
            case "EB":
                return " (Battery voltage drop cut off)";
            case "OP":
                return " (Recovery Leakage check blocked)";
            case "E00":
                return " (Total maximum flow rate over cut-off)";
            case "E01":
                return " (Safety duration over alarm)";
            case "E02":
                return " (Safe duration over cut-off)";
            case "E20":
                return " (Card Registration error)";
            case "E30":
                return " (Card recharge error)";
            case "E40":
                return " (Card refund error)";
            case "E44":
                return " (Card refund error (When emergency mode))";
            case "E50":
                return " (Card Delete error)";
        }

    }

    @Override
    public void onBindViewHolder(ErrorListAdapter.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The code is read once and used twice: as the shown text and as the key for status.
        String alarm_name = ((ErrorHistory) this.dataSet.get(position)).getAlarm_name();

        holder.getTvGroup().setText(new StringBuilder("Group: ").append((( ErrorHistory) this.dataSet.get(position)).getAlarm_group()).toString());
        // For "E20" the row reads "Type: E20 (Card Registration error)"; for an unlisted code such
        // as "XX" it reads only "Type: XX".
        holder.getTvType().setText(new StringBuilder("Type: ").append(alarm_name).append(status(alarm_name)).toString());

        holder.getTvTime().setText((( ErrorHistory) this.dataSet.get(position)).getReading_date());
    }

    /**
     * Holds the three TextViews, looked up once in the constructor, so binding a row does not
     * search the view tree again.
     */
    public static final class ViewHolder  extends RecyclerView.ViewHolder {
        private final TextView tvGroup;
        private final TextView tvType;
        private final TextView tvTime;

        public final TextView getTvGroup() {
            return this.tvGroup;
        }

        public final TextView getTvType() {
            return this.tvType;
        }

        public final TextView getTvTime() {
            return this.tvTime;
        }

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");

            // Each lookup is null-checked, so a row layout without tv_group, tv_type or tv_time
            // fails here with a NullPointerException that names the missing id.
            View child = view.findViewById(R.id.tv_group);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tv_group)");
            this.tvGroup = (TextView)child;
            child = view.findViewById(R.id.tv_type);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tv_type)");
            this.tvType = (TextView)child;
            child = view.findViewById(R.id.tv_time);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tv_time)");
            this.tvTime = (TextView)child;
        }
    }
}
