/*
 * Supplies the ViewModel key string from KeyModule through one shared factory instance. The
 * instance is held in a nested holder class, so it is created on first use of create().
 */
package com.fennovel.agent_pos.ui.posLocationUpdate.viewModel;

import dagger.internal.Factory;

import java.util.Objects;

public final class POSLocationUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    public static final class InstanceHolder {
        private static final POSLocationUpdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new POSLocationUpdateViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static POSLocationUpdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = POSLocationUpdateViewModel_HiltModules.KeyModule.provide();
        // Rejects a null key, because the provide method is not marked @Nullable and Dagger
        // requires a value.
        Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
        return key;
    }

    @Override
    public String get() {
        return provide();
    }
}
