/*
 * Type that CardListRepositoryImp implements; it declares no methods.
 */
package com.fennovel.agent_pos.repository.cardlist;

public interface CardRepository {
}
