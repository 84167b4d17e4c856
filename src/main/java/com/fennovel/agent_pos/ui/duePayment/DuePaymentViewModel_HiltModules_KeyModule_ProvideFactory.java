/*
 * Supplies the DuePaymentViewModel key string through a stateless Provider whose single instance
 * lives in a lazily loaded holder class.
 */
package com.fennovel.agent_pos.ui.duePayment;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Provides the Hilt key of {@link DuePaymentViewModel} from
 * {@link DuePaymentViewModel_HiltModules.KeyModule#provide()}.
 */
public final class DuePaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DuePaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder's static field is created when the class is first used, so every call returns the
    // same object without locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = DuePaymentViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException with this message if KeyModule.provide returns null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final DuePaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DuePaymentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
