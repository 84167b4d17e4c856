/*
 * Defines a yes/no button callback pair. DefaultImpls provides empty static bodies that an
 * implementing class can delegate to when it needs only one of the two callbacks.
 */
package com.fennovel.agent_pos.utils;

public interface ButtonClickLitsenerInterface {

    public final class DefaultImpls {
        public static void noButtonClick(ButtonClickLitsenerInterface buttonClickLitsenerInterface) {
        }

        public static void yesButtonClick(ButtonClickLitsenerInterface buttonClickLitsenerInterface) {
        }
    }

    void noButtonClick();

    void yesButtonClick();
}
