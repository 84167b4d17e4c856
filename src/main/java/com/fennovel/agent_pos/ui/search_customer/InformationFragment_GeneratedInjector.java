/*
 * Method Hilt_InformationFragment.inject calls to fill an InformationFragment's members.
 */
package com.fennovel.agent_pos.ui.search_customer;

public interface InformationFragment_GeneratedInjector {
    void injectInformationFragment(InformationFragment informationFragment);
}
