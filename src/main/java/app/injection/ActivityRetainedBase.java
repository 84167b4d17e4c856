package app.injection;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/**
 * This is the supertype of ApplicationComponent and lists the interfaces that component must
 * implement.
 */
public abstract class ActivityRetainedBase implements z5.a_2, dagger.hilt.android.internal.managers.a_2.a_3, ActivityRetainedComponentManager.b_2, e6.a_2 {
}
