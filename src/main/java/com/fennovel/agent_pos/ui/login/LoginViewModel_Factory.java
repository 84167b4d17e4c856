/*
 * Builds LoginViewModel instances for the dependency graph. get() takes a repository from the held
 * provider and passes it to the constructor. newInstance lets callers do the same with a
 * repository they already have.
 */
package com.fennovel.agent_pos.ui.login;

import com.fennovel.agent_pos.repository.AppRepository_new;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory {
    private final Provider<AppRepository_new> repository_newProvider;

    public LoginViewModel_Factory(Provider<AppRepository_new> appRepository_newProvider) {
        repository_newProvider = appRepository_newProvider;
    }

    @Override
    public LoginViewModel get() {
        // Each call asks the provider for a repository and returns a new LoginViewModel.
        return newInstance(repository_newProvider.get());
    }

    public static LoginViewModel_Factory create(Provider<AppRepository_new> appRepository_newProvider) {
        return new LoginViewModel_Factory(appRepository_newProvider);
    }

    public static LoginViewModel newInstance(AppRepository_new appRepository_new) {
        return new LoginViewModel(appRepository_new);
    }
}
