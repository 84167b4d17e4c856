/*
 * Contract that CardWithSalesHistoryRepoImp implements; no methods are declared.
 */
package com.fennovel.agent_pos.repository.cardWithSales;

public interface CardWithSalesHistoryRepository {
}
