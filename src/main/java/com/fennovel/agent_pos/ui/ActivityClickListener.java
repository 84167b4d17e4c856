/*
 * Routes clicks from views in MainActivity or PendingInvoiceActivty to static handlers on those
 * activities. The handler is chosen by an integer fixed at construction. One listener class serves
 * many views, so each view gets its own instance with its own type.
 */
package com.fennovel.agent_pos.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Handler selector: 0 to 4 pick MainActivity handlers, and any other value, for example 5,
     * picks the PendingInvoiceActivty back handler.
     */
    public final int type;
    public final AppCompatActivity activity;

    public ActivityClickListener(AppCompatActivity appCompatActivity, int i2) {
        this.type = i2;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        // Dispatches to the click handler selected by type.
        switch (this.type) {
            case 0:
                MainActivity.onNavPrinterSizeClick((MainActivity) this.activity, view);
                return;
            case 1:
                MainActivity.onNavAboutClick((MainActivity) this.activity, view);
                return;
            case 2:
                MainActivity.onLogoutConfirmClick((MainActivity) this.activity, view);
                return;
            case 3:
                MainActivity.onNavLocationUpdateClick((MainActivity) this.activity, view);
                return;
            case 4:
                MainActivity.onNavLogoutClick((MainActivity) this.activity, view);
                return;
            default:
                PendingInvoiceActivty.onBackButtonClick((PendingInvoiceActivty) this.activity, view);
                return;
        }
    }
}
