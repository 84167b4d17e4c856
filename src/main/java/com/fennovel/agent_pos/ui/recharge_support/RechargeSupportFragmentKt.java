/*
 * Holds two private string constants named as argument keys.
 */
package com.fennovel.agent_pos.ui.recharge_support;

public final class RechargeSupportFragmentKt {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
}
