/*
 * Provider wrapper around KeyModule.provide that returns the view model's fully qualified class
 * name as its key; a single shared instance is created lazily through a holder class.
 */
package com.fennovel.agent_pos.ui.changePassword;

import java.util.Objects;

public final class ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory implements javax.inject.Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ChangePasswordViewModel_HiltModules.KeyModule.provide();
    // Fails fast with NullPointerException rather than letting a null key reach the bindings.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
