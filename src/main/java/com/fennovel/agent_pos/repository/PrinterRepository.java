/*
 * Interface with no methods, implemented by PrinterRepoImp.
 */
package com.fennovel.agent_pos.repository;

public interface PrinterRepository {
}
