/*
 * Base class for MFSSelectActivity that hooks it into Hilt: both constructors register a listener
 * that injects the activity once its context becomes available, a lazily created component manager
 * supplies the component, and the default ViewModel factory is routed through Hilt.
 */
package com.fennovel.agent_pos.ui.duePayment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MFSSelectActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_MFSSelectActivity() {
    super();
    // Registered during construction, before any lifecycle callback, so the listener is in place
    // when the context arrives.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Repeat calls are ignored through the injected flag.
        inject();
      }
    });
  }

  /**
   * Returns the Hilt component manager of this activity.
   */
  public GeneratedComponentManager<Object> componentManager() {
    return componentManager_2();
  }

  /**
   * @return The Hilt manager for this activity.
   */
  public final ActivityComponentManager componentManager_2() {
    if (componentManager == null) {
      // Only the first caller that finds the field null under the lock creates the manager; later
      // reads of the volatile field skip locking.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the {@link ActivityComponentManager}.
   *
   * <p>Override this method to provide a custom implementation for your subclass.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * @return The generated component of this activity's manager.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  /**
   * Inject this {@link MFSSelectActivity} if not already injected.
   */
  public void inject() {
    if (!injected) {
      // Marked before injecting, so a repeat call never injects twice.
      injected = true;
      ((MFSSelectActivity_GeneratedInjector) this.generatedComponent()).injectMFSSelectActivity(((MFSSelectActivity) this));
    }
  }

  /**
   * Takes a layout id for the superclass and registers the same injection listener as the
   * no-argument constructor.
   */
  public Hilt_MFSSelectActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
