/*
 * Base class for DuePaymentFragment that wires it into Hilt. On attach it wraps the host context
 * in a component context and injects the fragment once; getContext and layout inflation hand out
 * wrappers tied to this fragment, and the default ViewModel factory is routed through Hilt. The
 * component manager is created lazily under a lock and shared by component lookups and injection.
 */
package com.fennovel.agent_pos.ui.duePayment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_DuePaymentFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Created at most once, on first attach or getContext, and then reused since nothing here resets
   * it.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Read from the base context when componentContext is first built; when true, getContext keeps
   * returning the existing wrapper after the base context is gone.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_DuePaymentFragment() {
  }

  public Hilt_DuePaymentFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      Context baseContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(baseContext, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A repeat attach with a wrapper already present must come from the same activity; otherwise
    // checkState throws, since the stored wrapper would point at the old one.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater (savedInstanceState);
    // Inflated views get a context wrapped around this fragment rather than the plain host
    // context.
    return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  /**
   * Returns the Hilt component manager of this fragment.
   */
  public GeneratedComponentManager<Object> componentManager() {
    return componentManager_2();
  }

  /**
   * @return The Hilt manager for this fragment, created on first use.
   */
  public final FragmentComponentManager componentManager_2() {
    if (componentManager == null) {
      // Double-checked locking: the volatile read skips the lock once the manager exists, and the
      // second check stops two threads from both creating one.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the manager returned by {@link #componentManager_2()}; override to provide a custom one.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the fix is disabled, so callers see no context after the
    // fragment leaves its host.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * @return The generated component of this fragment's manager.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  /**
   * Inject this {@link DuePaymentFragment} if not already injected.
   */
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeat call, such as from the second onAttach
      // overload, does nothing, even if the first injection threw.
      injected = true;
      ((DuePaymentFragment_GeneratedInjector) this.generatedComponent()).injectDuePaymentFragment(((DuePaymentFragment) this));
    }
  }
}
