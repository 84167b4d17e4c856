/*
 * Declares a method-free type that MfsWiseSelectRepositoryImp implements.
 */
package com.fennovel.agent_pos.repository.mfsWiseSelect;

public abstract interface MfsWiseSelectRepository {}
