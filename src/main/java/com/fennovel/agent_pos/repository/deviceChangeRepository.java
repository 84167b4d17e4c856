/*
 * Interface with no methods, implemented by DeviceChangeRepositoryImp.
 */
package com.fennovel.agent_pos.repository;

public interface deviceChangeRepository {
}
