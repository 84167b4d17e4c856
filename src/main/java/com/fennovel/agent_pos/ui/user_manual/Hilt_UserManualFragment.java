/*
 * Acts as the dependency-injection base for UserManualFragment. On attach it builds a context
 * wrapper tied to the fragment's component, then injects the fragment once through the generated
 * injector. getContext and the layout inflater both hand out that wrapped context. The component
 * manager behind all of this is created lazily on first use and shared by every later call.
 */
package com.fennovel.agent_pos.ui.user_manual;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UserManualFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created once on the first attach and reused afterwards, so every getContext call returns the
     * same wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * Marked volatile so that a thread reading it outside the lock sees a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public GeneratedComponentManager<Object> componentManager() {
        return lazyComponentManager();
    }

    // Double-checked lazy creation of the component manager
    public final FragmentComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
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

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // While the fragment is attached, super.getContext() is non-null and the wrapper is
        // returned. After detach, null is returned, unless the fix flag was read as disabled; in
        // that case the wrapper cached earlier is returned.
        if (super.getContext() != null || this.disableGetContextFix) {
            initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    private void initializeComponentContext() {
        // The wrapper and the flag are computed only on the first call. Later attaches reuse them,
        // which is why onAttach(Activity) checks that the activity has not changed.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector runs. Repeated onAttach calls therefore never
            // inject twice, and a failed injection is not retried.
            this.injected = true;
            ((UserManualFragment_GeneratedInjector) generatedComponent()).injectUserManualFragment((UserManualFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get an inflater whose context is the component wrapper
        // rather than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's default factory, so view models are created through the injection
        // graph and fall back to the default factory otherwise.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_UserManualFragment() {
    }

    /**
     * The layout id is passed to Fragment, which inflates that layout as the fragment's view.
     */
    public Hilt_UserManualFragment(int layoutId) {
        super(layoutId);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException when a wrapper already exists but belongs to a different
        // activity. This is the case where the same fragment instance was kept and then attached
        // to a new activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
