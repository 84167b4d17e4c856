package com.fennovel.agent_pos.ui.login;

import com.fennovel.agent_pos.repository.AppRepository_new;

import inject.ValueProvider;

/**
 * get() resolves the repository from the provider on every call, so each call creates a new
 * LoginViewModel.
 */
public final class LoginViewModel_Factory implements ValueProvider {
    private final ValueProvider<AppRepository_new> repository_newProvider;

    public LoginViewModel_Factory(ValueProvider<AppRepository_new> appRepository_newProvider) {
        repository_newProvider = appRepository_newProvider;
    }

    @Override
    public LoginViewModel get() {
        return newInstance(repository_newProvider.get());
    }

    /**
     * Only stores the provider; nothing is resolved until get() is called.
     */
    public static LoginViewModel_Factory create(ValueProvider<AppRepository_new> appRepository_newProvider) {
        return new LoginViewModel_Factory(appRepository_newProvider);
    }

    public static LoginViewModel newInstance(AppRepository_new appRepository_new) {
        return new LoginViewModel(appRepository_new);
    }
}
