/*
 * Contract that CustomerDetailsRepoImp implements; it declares no methods.
 */
package com.fennovel.agent_pos.repository.customerDetails;

public interface CustomerDetailsRepository {
}
