/*
 * Immutable wrapper around one Boolean, which can be true, false or null.
 */
package com.fennovel.agent_pos.data.models;

public final class rechargesupportData {
    private final Boolean is_increase;

    public rechargesupportData(Boolean is_increase) {
        this.is_increase = is_increase;
    }

    /**
     * Returns the boxed value, which may be null; unboxing it directly would throw.
     */
    public final Boolean is_increase() {
        return this.is_increase;
    }
}
