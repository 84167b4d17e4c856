/*
 * Lets Hilt_ChangePasswordActivity.inject cast its generated component and inject the activity.
 */
package com.fennovel.agent_pos.ui.changePassword;

public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
