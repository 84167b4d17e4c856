/*
 * Declares RechargeRepository, an interface with no methods that RechargeRepositoryImp implements.
 */
package com.fennovel.agent_pos.repository.recharge;

public interface RechargeRepository {
}
