/*
 * Hilt view model bindings: KeyModule yields the class-name key and BindsModule maps
 * ChangePasswordViewModel to ViewModel; private constructors keep all three classes
 * uninstantiable.
 */
package com.fennovel.agent_pos.ui.changePassword;

import androidx.lifecycle.ViewModel;

public final class ChangePasswordViewModel_HiltModules {
  private ChangePasswordViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.fennovel.agent_pos.ui.changePassword.ChangePasswordViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ChangePasswordViewModel vm);
  }
}
