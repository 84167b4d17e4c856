/*
 * The outer class and both nested classes have private constructors, so none of them can be
 * instantiated. BindsModule's one abstract method declares SalesHistoryViewModel as a ViewModel
 * binding.
 */
package com.fennovel.agent_pos.ui.salesHistory;

import androidx.lifecycle.ViewModel;

/**
 * Holds the binding and key modules for the
 * {@link com.fennovel.agent_pos.ui.salesHistory.SalesHistoryViewModel} class.
 */
public final class SalesHistoryViewModel_HiltModules {
  private SalesHistoryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SalesHistoryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.fennovel.agent_pos.ui.salesHistory.SalesHistoryViewModel";
    }
  }
}
