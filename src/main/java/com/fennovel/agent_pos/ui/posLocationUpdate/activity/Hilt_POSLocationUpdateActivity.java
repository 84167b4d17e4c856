/*
 * Injects dependencies into POSLocationUpdateActivity through Hilt once the activity reports that
 * its context is available. Both constructors register that listener. inject() casts the lazily
 * built component to POSLocationUpdateActivity_GeneratedInjector and passes this activity to it,
 * and a flag makes it run at most once. The same component manager also backs
 * generatedComponent(), and the default ViewModel factory is wrapped so Hilt can create ViewModels
 * for this activity.
 */
package com.fennovel.agent_pos.ui.posLocationUpdate.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_POSLocationUpdateActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Built on first request by activityComponentManager. It is volatile so the double-checked
     * lock publishes it safely to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_POSLocationUpdateActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits for this callback because the component needs the activity's context.
        // The listener is added in the constructor so it is already registered when the context
        // arrives.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_POSLocationUpdateActivity.this.inject();
            }
        });
    }

    public GeneratedComponentManager<Object> componentManager() {
        return activityComponentManager();
    }

    public final ActivityComponentManager activityComponentManager() {
        // The outer check skips the lock once the manager exists. The inner check stops two racing
        // threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels bound through Hilt modules come from Hilt,
        // and other ViewModels fall back to the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_POSLocationUpdateActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    public void inject() {
        // The flag makes repeated calls do nothing, so the listener and any manual call cannot
        // inject twice.
        if (!this.injected) {
            this.injected = true;
            ((POSLocationUpdateActivity_GeneratedInjector) generatedComponent()).injectPOSLocationUpdateActivity((POSLocationUpdateActivity) this);
        }
    }
}
