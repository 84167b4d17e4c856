/*
 * Supplies the view model's string key to Dagger by delegating to KeyModule.provide and rejecting
 * a null result with NullPointerException. create always returns the one shared instance held in
 * InstanceHolder, which the JVM builds lazily the first time that holder class is used.
 */
package com.fennovel.agent_pos.ui.salesHistory;

import java.util.Objects;

import dagger.internal.Factory;

public final class SalesHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SalesHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = SalesHistoryViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final SalesHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SalesHistoryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
