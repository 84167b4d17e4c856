/*
 * Builds POSLocationUpdateViewModel for Dagger from three providers that are stored at
 * construction and asked for values only when get() runs. The constructor and create take the
 * meter location repository first, then the dispatcher, then the app repository, while the fields
 * are declared in a different order, so positional arguments must follow the parameter list. The
 * static newInstance builds the ViewModel directly from resolved values.
 */
package com.fennovel.agent_pos.ui.posLocationUpdate.viewModel;

import com.fennovel.agent_pos.repository.AppRepository_new;
import com.fennovel.agent_pos.repository.geoLocation.meterCurrentLocation.MeterCurrentLocationRepository;
import com.fennovel.agent_pos.utils.DispatcherProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class POSLocationUpdateViewModel_Factory implements Factory<POSLocationUpdateViewModel> {
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<MeterCurrentLocationRepository> meterCurrentLocationRepositoryProvider;
    private final Provider<AppRepository_new> repository_newProvider;

    public POSLocationUpdateViewModel_Factory(Provider<MeterCurrentLocationRepository> meterCurrentLocationRepositoryProvider, Provider<DispatcherProvider> dispatcherProvider, Provider<AppRepository_new> repository_newProvider) {
        this.meterCurrentLocationRepositoryProvider = meterCurrentLocationRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.repository_newProvider = repository_newProvider;
    }

    public static POSLocationUpdateViewModel_Factory create(Provider<MeterCurrentLocationRepository> meterCurrentLocationRepositoryProvider, Provider<DispatcherProvider> dispatcherProvider, Provider<AppRepository_new> repository_newProvider) {
        return new POSLocationUpdateViewModel_Factory(meterCurrentLocationRepositoryProvider, dispatcherProvider, repository_newProvider);
    }

    public static POSLocationUpdateViewModel newInstance(MeterCurrentLocationRepository meterCurrentLocationRepository, DispatcherProvider dispatcherProvider, AppRepository_new appRepository_new) {
        return new POSLocationUpdateViewModel(meterCurrentLocationRepository, dispatcherProvider, appRepository_new);
    }

    @Override
    public POSLocationUpdateViewModel get() {
        // The providers are resolved on each call rather than once, so every get() builds a new
        // ViewModel from whatever the providers return at that moment.
        return newInstance(this.meterCurrentLocationRepositoryProvider.get(), this.dispatcherProvider.get(), this.repository_newProvider.get());
    }
}
