/*
 * Contract implemented by ChangePasswordRepositoryImp; it declares no methods of its own.
 */
package com.fennovel.agent_pos.repository.changePassword;

public interface ChangePasswordRepository {
}
