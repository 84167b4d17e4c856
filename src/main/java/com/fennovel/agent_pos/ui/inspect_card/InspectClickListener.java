/*
 * Dispatches a view click to one of two static InspectFragment handlers. The kind fixed at
 * construction picks the handler, and the view is passed on unchanged.
 */
package com.fennovel.agent_pos.ui.inspect_card;

import android.view.View;

public final class InspectClickListener implements View.OnClickListener {
    public final int kind;
    public final InspectFragment fragment;

    /**
     * Any kind other than 0 falls to the cancel handler, so a listener built with an unexpected
     * value still acts as cancel.
     */
    public InspectClickListener(InspectFragment inspectFragment, int i) {
        this.kind = i;
        this.fragment = inspectFragment;
    }

    // kind selects which InspectFragment handler receives the click.
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InspectFragment.onBackButtonClicked(this.fragment, view);
                return;
            default:
                InspectFragment.onNfcCancelClicked(this.fragment, view);
                return;
        }
    }
}
