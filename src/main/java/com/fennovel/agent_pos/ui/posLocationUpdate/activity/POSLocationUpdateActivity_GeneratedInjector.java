/*
 * Declares the injection method that inject() in Hilt_POSLocationUpdateActivity calls after
 * casting the component.
 */
package com.fennovel.agent_pos.ui.posLocationUpdate.activity;

public interface POSLocationUpdateActivity_GeneratedInjector {
    void injectPOSLocationUpdateActivity(POSLocationUpdateActivity activity);
}
