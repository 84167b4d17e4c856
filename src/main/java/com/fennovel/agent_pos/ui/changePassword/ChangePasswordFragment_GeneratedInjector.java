/*
 * Lets Hilt_ChangePasswordFragment.inject cast its generated component and inject the fragment.
 */
package com.fennovel.agent_pos.ui.changePassword;

public interface ChangePasswordFragment_GeneratedInjector {
  void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
