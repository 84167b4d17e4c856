/*
 * Declares PrinterStatusRepository, an interface with no methods that PrinterRepositoryImp
 * implements.
 */
package com.fennovel.agent_pos.repository.printer;

public interface PrinterStatusRepository {
}
