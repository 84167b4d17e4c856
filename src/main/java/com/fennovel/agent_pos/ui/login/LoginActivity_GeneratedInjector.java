package com.fennovel.agent_pos.ui.login;

/**
 * Declares the single method that injects a LoginActivity's dependencies.
 */
public interface LoginActivity_GeneratedInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
