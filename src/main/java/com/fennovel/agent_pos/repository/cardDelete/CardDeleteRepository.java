/*
 * Contract implemented by CardDeleteRepoImp; it declares no methods of its own.
 */
package com.fennovel.agent_pos.repository.cardDelete;

public interface CardDeleteRepository {
}
