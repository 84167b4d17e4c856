/*
 * Injects RechargeSupportFragment through Hilt when the fragment attaches, and makes its context
 * and layout inflater carry the fragment's component. On attach, the fragment wraps the host
 * context once, records the context-fix flag, and then runs inject(), which runs at most once.
 * getContext returns that wrapper, and onGetLayoutInflater clones the inflater into a wrapper so
 * that views inflated by the fragment see the same component. onAttach(Activity) also checks that
 * a re-attach uses the same activity, because the cached wrapper still points at the first one.
 */
package com.fennovel.agent_pos.ui.recharge_support;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_RechargeSupportFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created on the first attach and reused after that. It keeps the first host context even if
     * the fragment is attached again.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context on the first attach. When it is true, getContext still returns
     * the cached wrapper after the host context is gone.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public dagger.hilt.internal.GeneratedComponentManager<Object> componentManager() {
        return fragmentComponentManager();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While the fix is enabled, a detached fragment reports null like a plain fragment does,
        // instead of returning the stale wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((RechargeSupportFragment_GeneratedInjector) generatedComponent()).injectRechargeSupportFragment((RechargeSupportFragment) this);
        }
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper, and the flag is read from the same host context
        // at that time.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Compares the activity behind the cached wrapper with the new activity. A null wrapper
        // means this is the first attach, so the check passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public Hilt_RechargeSupportFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public Hilt_RechargeSupportFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning into a wrapper built from the inflater lets views created by this fragment reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
