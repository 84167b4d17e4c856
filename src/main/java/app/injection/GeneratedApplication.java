package app.injection;

import android.app.Application;

public abstract class GeneratedApplication extends Application implements e6.b_2 {
  public boolean injected = false;

  public final dagger.hilt.android.internal.managers.c_2 componentManager =
      new dagger.hilt.android.internal.managers.c_2(new dagger.hilt.android.internal.managers.d() {});

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag makes inject run at most once. Injection happens before super.onCreate, so injected
    // state is ready first.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) componentManager.generatedComponent()).inject();
    }
    super.onCreate();
  }
}
