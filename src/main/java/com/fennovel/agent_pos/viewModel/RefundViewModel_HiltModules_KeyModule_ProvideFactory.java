/*
 * Exposes the RefundViewModel key string through Dagger's Factory interface, using one shared
 * stateless instance that create returns.
 */
package com.fennovel.agent_pos.viewModel;

import dagger.internal.Factory;

import java.util.Objects;

public final class RefundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static RefundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // requireNonNull turns a null key into a NullPointerException with this message rather than
    // passing null on.
    return Objects.requireNonNull(RefundViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    /**
     * The instance is built on first access to InstanceHolder, which is the first create call.
     */
    private static final RefundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RefundViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
