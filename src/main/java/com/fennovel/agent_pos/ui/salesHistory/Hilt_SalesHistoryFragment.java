/*
 * Base class for SalesHistoryFragment. It lazily builds a Hilt component context around the
 * fragment's context and injects SalesHistoryFragment once, on whichever onAttach overload runs
 * first. A lazily created component manager backs both generatedComponent and inject. The layout
 * inflater is wrapped so inflated views use the component context, and the default ViewModel
 * factory is wrapped so ViewModels are created through Hilt.
 */
package com.fennovel.agent_pos.ui.salesHistory;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SalesHistoryFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once and reused; it is never cleared, not even on detach.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation in componentManager makes the finished manager visible
   * to every thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures injection runs once per instance, even though both onAttach overloads call inject.
   */
  private boolean injected = false;

  private boolean disableGetContextFix;

  public Hilt_SalesHistoryFragment() {}

  public Hilt_SalesHistoryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @Nullable
  public Context getContext() {
    // While detached this returns null, unless the stored flag disables that behaviour; then the
    // wrapper cached from the first attach is returned.
    if (super.getContext() == null && ! this.disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return this.componentContext;
  }

  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated only together with the first wrapper creation, so it stays fixed for the
      // instance.
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The context wrapper is set up before inject, on every attach, so later getContext calls
    // return the component context.
    initializeComponentContext();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context tied to this fragment's component rather than the bare
    // activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Throws IllegalStateException if an earlier wrapper belongs to a different activity than the
    // one attaching now.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The inner null check under the lock keeps two racing threads from creating two managers.
    if (componentManager == null) { synchronized (componentManagerLock) { if (componentManager == null) { componentManager = createComponentManager(); } } }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    // The first cast needs the generated component to implement
    // SalesHistoryFragment_GeneratedInjector, and the second needs this instance to be a
    // SalesHistoryFragment.
    if (!injected) { injected = true; ((SalesHistoryFragment_GeneratedInjector) generatedComponent()).injectSalesHistoryFragment((SalesHistoryFragment) this); }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the framework default and serves ViewModels requested without
    // a custom factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
