/*
 * Declares SupportRepository, an interface with no methods that SupporResponseImp implements.
 */
package com.fennovel.agent_pos.repository.support_details;

public interface SupportRepository {
}
