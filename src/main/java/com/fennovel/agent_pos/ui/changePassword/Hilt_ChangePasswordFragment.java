/*
 * Base fragment that wires Hilt injection: onAttach builds a context wrapper tied to this fragment
 * and injects once through the lazily created FragmentComponentManager. getContext and the layout
 * inflater hand out Hilt-wrapped contexts, so lookups made through them reach the fragment's
 * component. The default view model factory is replaced with Hilt's.
 */
package com.fennovel.agent_pos.ui.changePassword;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


public abstract class Hilt_ChangePasswordFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built on first attach and kept, so later attaches reuse it; onAttach(Activity) checks it still
   * belongs to the same activity.
   */
  private ContextWrapper componentContext;

  /**
   * volatile for the double-checked lazy init in componentManager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Read when the wrapper is built; when true, getContext keeps returning the wrapper after the
   * fragment's own context becomes null.
   */
  private boolean disableGetContextFix;

  /**
   * Creates a new component manager of type {@link dagger.hilt.android.internal.managers.FragmentComponentManager}.
   */
  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager that is used by this class to provide the components.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    // The null check makes repeat calls no-ops, so the flag is read only alongside the first
    // wrapper.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Injects this fragment's dependencies through the generated component, only once.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((ChangePasswordFragment_GeneratedInjector) this.generatedComponent()).injectChangePasswordFragment((ChangePasswordFragment) this);
    }
  }

  public Hilt_ChangePasswordFragment() {
    super();
  }

  public Hilt_ChangePasswordFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Returns the Hilt-wrapped context, or null while the fragment is not attached.
   */
  @Override
  public Context getContext() {
    // Detached with the fix enabled yields null, as a plain Fragment would; with it disabled, the
    // call falls through and reuses the stored wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapper so views inflated for this fragment get a context bound
    // to the fragment component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on first attach, when no wrapper exists yet, or when the wrapper still resolves to
    // this activity; reattaching to a different activity throws.
    dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
