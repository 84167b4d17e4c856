package app.injection;

/**
 * This is the supertype of ViewModelComponent and binds it to the interfaces it must implement.
 */
public abstract class ViewModelInjectorBase implements c6.c_2.b_2, e6.a_2 {
}
