/*
 * Builder that ActivityComponent returns from fragmentComponentBuilder(), carrying its two parents
 * and itself so each build can wrap that activity component.
 */
package app.injection;

import androidx.fragment.app.Fragment;

public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  public final ApplicationComponent applicationComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  public final ActivityComponent activityComponent;

  public Fragment fragment;

  public FragmentComponentBuilder(ActivityRetainedComponent activityRetainedComponent,
      ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
    this.activityRetainedComponent = activityRetainedComponent;
    this.applicationComponent = applicationComponent;
    this.activityComponent = activityComponent;
  }

  /**
   * Returns this so the call chains into build().
   */
  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    this.fragment = fragment;
    return this;
  }

  /**
   * Makes a new FragmentComponent per call. Only the activity component is handed on, and the
   * fragment component reaches everything else through it.
   */
  @Override
  public FragmentComponent build() {
    return new FragmentComponent(activityComponent);
  }
}
