/*
 * Declares RefundRepository, an interface with no methods that RefundRepositoryImp implements.
 */
package com.fennovel.agent_pos.repository.refund;

public interface RefundRepository {
}
