/*
 * Base class for LoginActivity that wires in Hilt dependency injection. Either constructor
 * registers a listener that calls inject() once the activity's context is available. inject() asks
 * the lazily created ActivityComponentManager for the generated component and has it fill in the
 * LoginActivity. The ViewModel factory is also wrapped so that Hilt can supply ViewModels.
 */
package com.fennovel.agent_pos.ui.login;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LoginActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile makes the double-checked creation below safe: a thread that sees a non-null manager
     * also sees it fully built.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject() so that injection runs at most once per activity instance.
     */
    private boolean injected = false;


    public Hilt_LoginActivity() {
        // Registering in the constructor means injection starts the first time the activity's
        // context becomes available.
        _initHiltInternal();
    }

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerInternal();
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    /**
     * Double-checked locking: the unlocked null test skips the lock once the manager exists, and
     * the second test inside the lock stops two threads from each creating one.
     */
    public final ActivityComponentManager componentManagerInternal() {
        if (componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (componentManager == null) {
                    componentManager = this.createComponentManager();
                }
            }
        }

        return componentManager;
    }


    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public Hilt_LoginActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the injection call, so every later call to inject() does
            // nothing. The cast requires this object to be a LoginActivity.
            injected = true;
            ((LoginActivity_GeneratedInjector) generatedComponent()).injectLoginActivity(((LoginActivity) (this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed in as the fallback that Hilt's activity
        // factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
}
