/*
 * Interface with no methods, implemented by LoginRepositoryImp.
 */
package com.fennovel.agent_pos.repository;

public interface LoginRepository {
}
