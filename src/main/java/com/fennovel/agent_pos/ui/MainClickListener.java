/*
 * Shared click listener that picks a handler by a type fixed at construction. Types 1 to 7 call
 * MainActivity's navigation, menu and printer handlers, and 0 does nothing here. Any other value
 * calls PendingInvoiceActivty's OK handler.
 */
package com.fennovel.agent_pos.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class MainClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Must be a MainActivity for types 1 to 7, and a PendingInvoiceActivty for any other value
     * except 0, since each branch casts it; a mismatch throws ClassCastException on click.
     */
    public final AppCompatActivity activity;

    public MainClickListener(AppCompatActivity appCompatActivity, int i2) {
        this.type = i2;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        // Dispatches to the click handler selected by type.
        switch (this.type) {
            case 0:
                // The no-internet dialog's OK: ConstValue.noInternetDialog builds that dialog and its OK closes it.
                return;
            case 1:
                MainActivity.onNavPrinterListClick((MainActivity) this.activity, view);
                return;
            case 2:
                MainActivity.onNavHomeClick((MainActivity) this.activity, view);
                return;
            case 3:
                MainActivity.onMenuIconClick((MainActivity) this.activity, view);
                return;
            case 4:
                MainActivity.onNavChangePasswordClick((MainActivity) this.activity, view);
                return;
            case 5:
                MainActivity.onOtherPrintersClick((MainActivity) this.activity, view);
                return;
            case 6:
                MainActivity.onNavUserManualClick((MainActivity) this.activity, view);
                return;
            case 7:
                MainActivity.onDrawerMenuButtonClick((MainActivity) this.activity, view);
                return;
            // PendingInvoiceActivty passes 8, which lands here.
            default:
                PendingInvoiceActivty.onOkButtonClick((PendingInvoiceActivty) this.activity, view);
                return;
        }
    }
}
