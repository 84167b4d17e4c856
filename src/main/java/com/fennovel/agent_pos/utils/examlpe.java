/*
 * Declares an empty public class with no fields or methods.
 */
package com.fennovel.agent_pos.utils;

public class examlpe {
}
