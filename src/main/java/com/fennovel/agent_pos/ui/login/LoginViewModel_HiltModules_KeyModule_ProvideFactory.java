/*
 * Supplies LoginViewModel's key string. provide() delegates to KeyModule and rejects null, and
 * create() returns one shared instance.
 */
package com.fennovel.agent_pos.ui.login;

import dagger.internal.Factory;

import java.util.Objects;

public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    public static String provide() {
        String key = LoginViewModel_HiltModules.KeyModule.provide();
        // The key must never be null; if it were, this would throw NullPointerException with the
        // given message.
        Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
        return key;
    }

    @Override
    public String get() {
        return provide();
    }

    public static LoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // The holder class creates INSTANCE only when it is first used, and every call returns
        // that same object.
        return LoginViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        private static final LoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
