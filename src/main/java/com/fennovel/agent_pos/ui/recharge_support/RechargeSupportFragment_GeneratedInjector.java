/*
 * Declares the method that inject() in Hilt_RechargeSupportFragment calls after casting the
 * component.
 */
package com.fennovel.agent_pos.ui.recharge_support;

public interface RechargeSupportFragment_GeneratedInjector {
    void injectRechargeSupportFragment(RechargeSupportFragment rechargeSupportFragment);
}
