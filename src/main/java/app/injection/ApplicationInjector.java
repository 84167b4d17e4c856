/*
 * One-method hook that GeneratedApplication calls on the root component during onCreate.
 */
package app.injection;

public interface ApplicationInjector {
  void inject();
}
