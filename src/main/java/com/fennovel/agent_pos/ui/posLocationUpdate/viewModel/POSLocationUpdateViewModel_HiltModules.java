/*
 * Groups what Hilt needs to expose POSLocationUpdateViewModel. BindsModule maps it to ViewModel,
 * and KeyModule supplies its fully qualified class name as the lookup key.
 */
package com.fennovel.agent_pos.ui.posLocationUpdate.viewModel;

import androidx.lifecycle.ViewModel;

public final class POSLocationUpdateViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(POSLocationUpdateViewModel viewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.fennovel.agent_pos.ui.posLocationUpdate.viewModel.POSLocationUpdateViewModel";
        }
    }

    private POSLocationUpdateViewModel_HiltModules() {
    }
}
