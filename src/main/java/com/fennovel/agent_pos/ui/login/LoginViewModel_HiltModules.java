/*
 * Holds the ViewModel binding and the string key under which LoginViewModel is registered.
 */
package com.fennovel.agent_pos.ui.login;

import androidx.lifecycle.ViewModel;

public final class LoginViewModel_HiltModules {
    private LoginViewModel_HiltModules() {
    }
    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(LoginViewModel viewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // The key is the ViewModel's fully qualified class name.
            return "com.fennovel.agent_pos.ui.login.LoginViewModel";
        }
    }
}
