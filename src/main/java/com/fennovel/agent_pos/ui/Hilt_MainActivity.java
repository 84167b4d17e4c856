/*
 * Base activity that sets up Hilt dependency injection for MainActivity. Both constructors
 * register a context-available listener, so inject runs as soon as the activity gains a context.
 * Inject fetches the activity component from a lazily created ActivityComponentManager and casts
 * it to MainActivity_GeneratedInjector to fill the subclass's fields. The default ViewModel
 * factory is also replaced so Hilt can supply ViewModels.
 */
package com.fennovel.agent_pos.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set on the first inject, so later calls do nothing.
     */
    private boolean injected = false;

    public Hilt_MainActivity() {
        super();
        _initHiltInternal();
    }

    public Hilt_MainActivity(int contentLayoutId) {
      super(contentLayoutId);
      _initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
    }

    public GeneratedComponentManager<Object> componentManager() {
      return getComponentManager();
    }

    /** @return The component managing generated code. */
    public final ActivityComponentManager getComponentManager() {
      // Double-checked locking: the volatile field lets the unlocked read see a fully built
      // manager, and the re-check inside the lock stops two threads from each creating one.
      if (componentManager == null) {
        synchronized (componentManagerLock) {
          if (componentManager == null) {
            componentManager = createComponentManager();
          }
        }
      }
      return componentManager;
    }


    @NonNull
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels built for this activity can receive
        // Hilt-provided dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
      if (!injected) {
        injected = true;
        ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(((MainActivity) this));
      }
    }

}
