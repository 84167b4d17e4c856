/*
 * Groups the two Hilt modules for MoneyReciptViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule supplies its fully qualified class name as the lookup key.
 */
package com.fennovel.agent_pos.ui.moneyReceipt;

import androidx.lifecycle.ViewModel;

public final class MoneyReciptViewModel_HiltModules {
  private MoneyReciptViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MoneyReciptViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key must match MoneyReciptViewModel's real class name, or the Hilt view model factory
      // cannot find the binding.
      return "com.fennovel.agent_pos.ui.moneyReceipt.MoneyReciptViewModel";
    }
  }
}
