/*
 * Base activity that wires Hilt injection: the constructor registers a context-available listener,
 * which calls inject once a context exists. inject asks the lazily built ActivityComponentManager
 * for the generated component and injects this object as ChangePasswordActivity. The default view
 * model factory is swapped for Hilt's so injected view models resolve.
 */
package com.fennovel.agent_pos.ui.changePassword;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_ChangePasswordActivity extends androidx.appcompat.app.AppCompatActivity
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * volatile so the double-checked lazy init in componentManager publishes a fully built manager
   * to other threads.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so later context-available callbacks do not inject a second time.
   */
  private boolean injected = false;

  /**
   * Creates a new component manager of type {@link dagger.hilt.android.internal.managers.ActivityComponentManager}.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager that is used by this class to provide the components.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects this activity's dependencies through the generated component, only once.
   */
  public void inject() {
    if (!injected) {
      // Set before the cast and injection call below, which only succeed when this object really
      // is a ChangePasswordActivity.
      injected = true;
      ((ChangePasswordActivity_GeneratedInjector) this.generatedComponent()).injectChangePasswordActivity((ChangePasswordActivity) this);
    }
  }

  public Hilt_ChangePasswordActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_ChangePasswordActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the framework default, which stays available as the delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
      this, super.getDefaultViewModelProviderFactory());
  }
}
