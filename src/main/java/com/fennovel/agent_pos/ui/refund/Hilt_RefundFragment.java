/*
 * Base class for RefundFragment. It builds a Hilt component context around the fragment's context
 * and injects RefundFragment once, on the first onAttach. The component manager is created lazily
 * and shared by generatedComponent and inject. The layout inflater and the default ViewModel
 * factory are both wrapped, so inflated views and ViewModels resolve dependencies through the
 * fragment's component.
 */
package com.fennovel.agent_pos.ui.refund;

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

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RefundFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created once, on the first attach or getContext call with a context, and kept for the life of
   * the instance.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked lazy creation in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject, so that both onAttach overloads firing still inject only once.
   */
  private boolean injected = false;

  private boolean disableGetContextFix;

  public Hilt_RefundFragment() {}

  public Hilt_RefundFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @Nullable
  public Context getContext() {
    // Returns null while detached, unless the flag read from the first context disables this. In
    // that case the cached wrapper is returned even after detach.
    if (super.getContext() == null && ! this.disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return this.componentContext;
  }

  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only when the wrapper is first created, so the flag reflects the first context the
      // fragment was attached to.
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(@NonNull android.content.Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject runs, and inject relies on the component obtained
    // through componentManager.
    initializeComponentContext();
    inject();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a component-aware wrapper, so views inflated for this fragment see
    // the Hilt context instead of the plain activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Fails with IllegalStateException when a cached wrapper belongs to a different activity than
    // the one now attaching. This happens when a retained instance is reattached elsewhere.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unsynchronized first check avoids taking the lock once the
    // manager exists, and the second check stops two threads from both creating one.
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
    // The cast succeeds only if the generated component implements
    // RefundFragment_GeneratedInjector, and the second cast needs this instance to be a
    // RefundFragment.
    if (!injected) { injected = true; ((RefundFragment_GeneratedInjector) generatedComponent()).injectRefundFragment((RefundFragment) this); }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's default factory, so ViewModels obtained without an explicit factory go
    // through Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
