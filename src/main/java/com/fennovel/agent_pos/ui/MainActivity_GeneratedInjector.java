/*
 * Contract a Hilt-generated component implements to inject MainActivity's fields.
 */
package com.fennovel.agent_pos.ui;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
