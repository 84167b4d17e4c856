/*
 * Routes each emitted card to one of two fragments' static handlers. The kind fixed at
 * construction picks the target, and both the stored fragment and the emitted value are cast
 * before the call.
 */
package com.fennovel.agent_pos.ui.inspect_card;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.utils.felica.FeliCa;

public final class CardObserver implements Observer {
    public final int kind;
    public final Fragment fragment;

    /**
     * The caller must pair kind with a matching fragment: kind 0 needs an ErrorFragment and any
     * other value a PropertiesFragment, or the cast in onChanged throws ClassCastException.
     */
    public CardObserver(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    // kind 0 forwards to ErrorFragment, any other value to PropertiesFragment.
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ErrorFragment.onCardChanged((ErrorFragment) this.fragment, (FeliCa) obj);
                return;
            default:
                PropertiesFragment.updateCardInfo((PropertiesFragment) this.fragment, (FeliCa) obj);
                return;
        }
    }
}
