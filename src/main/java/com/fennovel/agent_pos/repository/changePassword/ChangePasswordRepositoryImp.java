/*
 * Implements ChangePasswordRepository by holding the single ApiInterface passed to its
 * constructor, kept final for the object's lifetime.
 */
package com.fennovel.agent_pos.repository.changePassword;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class ChangePasswordRepositoryImp implements ChangePasswordRepository {
    private final ApiInterface apiInterface;

    public ChangePasswordRepositoryImp(ApiInterface apiInterface) {
        // Throws on null before assignment.
        Intrinsics.checkNotNullParameter(apiInterface, "apiInterface");
        this.apiInterface = apiInterface;
    }
}
