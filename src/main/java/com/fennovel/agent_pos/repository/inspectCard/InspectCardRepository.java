/*
 * Declares a method-free type that InspectCardRepositoryImp implements.
 */
package com.fennovel.agent_pos.repository.inspectCard;

public abstract interface InspectCardRepository {}
