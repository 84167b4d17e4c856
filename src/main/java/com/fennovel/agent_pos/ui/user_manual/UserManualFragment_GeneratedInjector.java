/*
 * Declares the single method through which the generated component injects dependencies into a
 * UserManualFragment.
 */
package com.fennovel.agent_pos.ui.user_manual;

public interface UserManualFragment_GeneratedInjector {
    void injectUserManualFragment(UserManualFragment userManualFragment);
}
