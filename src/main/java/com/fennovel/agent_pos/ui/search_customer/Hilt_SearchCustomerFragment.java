/*
 * Hilt base for SearchCustomerFragment. It supplies a component-bound context wrapper, performs
 * field injection exactly once when attached, and routes inflation and the default ViewModel
 * factory through Hilt. A lazily created, lock-guarded component manager backs both
 * generatedComponent and componentManager. Attach order matters: super.onAttach supplies the host
 * context, the wrapper is built from it, and injection follows.
 */
package com.fennovel.agent_pos.ui.search_customer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SearchCustomerFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Wraps the host context the first time it is needed. After that it is reused rather than
     * rebuilt on later attaches.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that a manager created inside the synchronized block is fully visible to threads
     * that read it without the lock.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Captured alongside the wrapper. When it is true, getContext may return the stored wrapper
     * after the host context has become null.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject idempotent across the Context and Activity onAttach overloads.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerInternal();
    }

    @Override
    public Context getContext() {
        // If the host context is null and the fix is active, this returns null rather than
        // building or returning a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public void inject() {
        // Injected is flipped before the casts run, so a ClassCastException, from a subclass other
        // than SearchCustomerFragment or a component lacking the injector, is not retried.
        if (!injected) {
            injected = true;
            ((SearchCustomerFragment_GeneratedInjector) generatedComponent())
                    .injectSearchCustomerFragment((SearchCustomerFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // Gives inflated views a context wrapper that carries this fragment, so those views can
        // use its component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    public final FragmentComponentManager componentManagerInternal() {
        // Double-checked locking ensures only one manager is ever created, even when it is first
        // requested from several threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public Hilt_SearchCustomerFragment() {
        super();
    }

    public Hilt_SearchCustomerFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // The first attach has no wrapper and passes. A later attach must find the same activity
        // behind the wrapper, or checkState throws IllegalStateException.
        boolean sameActivity = componentContext == null || FragmentComponentManager.findActivity(
                componentContext) == activity;
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to DefaultViewModelFactories rather than returning it directly.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
