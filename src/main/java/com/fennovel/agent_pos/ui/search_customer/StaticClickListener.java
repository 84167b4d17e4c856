/*
 * Click handlers that need only the clicked view, such as an information success, a no-internet
 * dialog dismiss and an add-gas positive click. Each is exposed as a shared constant instance, so
 * callers reuse one object instead of allocating a listener per view.
 */
package com.fennovel.agent_pos.ui.search_customer;

import android.view.View;

import com.fennovel.agent_pos.utils.ConstValue;
import com.fennovel.agent_pos.viewModel.AddGasViewModel;

// Shared click handlers that need no fragment instance, chosen by kind.
public final class StaticClickListener implements View.OnClickListener {
    /**
     * Shared instance whose kind 0 routes to InformationFragment.onEmptySuccessClick.
     */
    public static final StaticClickListener informationClick = new StaticClickListener(0);
    /**
     * Shared instance whose kind 1 routes to ConstValue.dismissNoInternetDialog.
     */
    public static final StaticClickListener constValueClick = new StaticClickListener(1);
    /**
     * Shared instance whose kind 2 routes to AddGasViewModel.onPositiveClick.
     */
    public static final StaticClickListener addGasClick = new StaticClickListener(2);
    public final int kind;

    public StaticClickListener(int kind) {
        this.kind = kind;
    }

    public final void onClick(View datePicker) {
        // The clicked view is passed on unchanged. Kinds other than 0 and 1, not only 2, reach the
        // add-gas handler.
        switch (this.kind) {
            case 0:
                InformationFragment.onEmptySuccessClick(datePicker);
                break;
            case 1:
                ConstValue.dismissNoInternetDialog(datePicker);
                break;
            default:
                AddGasViewModel.onPositiveClick(datePicker);
        }

    }
}
