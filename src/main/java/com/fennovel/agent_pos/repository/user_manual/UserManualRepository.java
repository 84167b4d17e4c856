/*
 * Declares UserManualRepository, an interface with no methods that UserManualRepoImp implements.
 */
package com.fennovel.agent_pos.repository.user_manual;

public interface UserManualRepository {
}
