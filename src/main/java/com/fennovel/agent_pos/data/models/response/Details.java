/*
 * Immutable record of an id, email and full name. Its fields are final and set once in the
 * constructor, which rejects a null email or name.
 */
package com.fennovel.agent_pos.data.models.response;

import kotlin.jvm.internal.Intrinsics;

public final class Details {

    private final String email;
    private final String full_name;
    private final int id;



    /**
     * The int id is not validated, so zero or negative values are kept.
     */
    public Details(int id, String email, String full_name) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(full_name, "full_name");
        this.id = id;
        this.email = email;
        this.full_name = full_name;
    }

    public final String getEmail() {
        return email;
    }

    public final String getFull_name() {
        return full_name;
    }

    public final int getId() {
        return id;
    }
}
