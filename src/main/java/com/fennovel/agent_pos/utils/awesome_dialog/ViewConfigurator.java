package com.fennovel.agent_pos.utils.awesome_dialog;

import android.view.View;

/**
 * Fills in the view of an AwesomeCustomDialog.
 */
public interface ViewConfigurator {
    void configureView(View view);
}
