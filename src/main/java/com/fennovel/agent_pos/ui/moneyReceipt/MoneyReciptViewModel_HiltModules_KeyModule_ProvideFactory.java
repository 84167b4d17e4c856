/*
 * Dagger factory for KeyModule's key string. create() returns one shared instance held by
 * InstanceHolder, and get() delegates to the static provide().
 */
package com.fennovel.agent_pos.ui.moneyReceipt;

import dagger.internal.Factory;

import java.util.Objects;

public final class MoneyReciptViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoneyReciptViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MoneyReciptViewModel_HiltModules.KeyModule.provide();
    // A null key fails here with a NullPointerException carrying this message, instead of reaching
    // the map of bindings.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * Holder idiom: INSTANCE is built when create() first touches this class, and JVM class
   * initialisation makes that thread-safe without locking.
   */
  public static final class InstanceHolder {
    private static final MoneyReciptViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoneyReciptViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
