package app.injection;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/**
 * This is the supertype of ActivityRetainedComponent and is what makes it an ApplicationInjector.
 */
public abstract class ActivityRetainedInjectorBase implements ApplicationInjector, a6.a_2.a_3, ActivityRetainedComponentManager.a_2, e6.a_2 {
}
