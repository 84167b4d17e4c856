/*
 * Declares SalesHistoryRepository, an interface with no methods that SalesHistoryRepoImp
 * implements.
 */
package com.fennovel.agent_pos.repository.salesHistory;

public interface SalesHistoryRepository {
}
