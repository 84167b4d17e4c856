/*
 * Keeps two pieces Hilt needs to expose DuePaymentViewModel: an abstract binding of the ViewModel
 * and a key string naming its class.
 */
package com.fennovel.agent_pos.ui.duePayment;

import androidx.lifecycle.ViewModel;

/**
 * Holds the Hilt key and the binding for {@link DuePaymentViewModel}.
 */
public final class DuePaymentViewModel_HiltModules {
  private DuePaymentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declaration only; it offers DuePaymentViewModel under the ViewModel type.
     */
    public abstract ViewModel binds(DuePaymentViewModel arg);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.fennovel.agent_pos.ui.duePayment.DuePaymentViewModel";
    }
  }
}
