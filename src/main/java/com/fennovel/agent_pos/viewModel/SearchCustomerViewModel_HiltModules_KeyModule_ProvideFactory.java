/*
 * Exposes the SearchCustomerViewModel key string through Dagger's Factory interface, using one
 * shared stateless instance that create returns.
 */
package com.fennovel.agent_pos.viewModel;

import dagger.internal.Factory;

import java.util.Objects;

public final class SearchCustomerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static SearchCustomerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // requireNonNull turns a null key into a NullPointerException with this message rather than
    // passing null on to callers.
    return Objects.requireNonNull(SearchCustomerViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    /**
     * The instance is built on first access to InstanceHolder, which is the first create call, so
     * it is never built before it is needed.
     */
    private static final SearchCustomerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchCustomerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
