/*
 * Type under which CaedInitialaizationRepoImp is exposed; it declares no methods.
 */
package com.fennovel.agent_pos.repository.cardInitialization;

public interface CardInitilaizationRepo {
}
