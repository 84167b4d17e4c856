/*
 * Callback that ChanelAdapter uses to report the channel the user just checked, or null when the
 * user unchecks one.
 */
package com.fennovel.agent_pos.ui.gasRecharge;

import com.fennovel.agent_pos.data.models.response.recharge.Channel;

public interface ChanelSelect {
    void chanelSelect(Channel payment_channel);
}
