/*
 * Holds two nested holders for RefundViewModel: BindsModule maps it to the ViewModel type, and
 * KeyModule supplies its fully qualified class name as a lookup key.
 */
package com.fennovel.agent_pos.viewModel;

import androidx.lifecycle.ViewModel;

public final class RefundViewModel_HiltModules {
  private RefundViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RefundViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.fennovel.agent_pos.viewModel.RefundViewModel";
    }
  }
}
