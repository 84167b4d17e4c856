/*
 * Type under which CustomerListRepositoryImp is exposed; it declares no methods.
 */
package com.fennovel.agent_pos.repository.customerList;

public interface CustomerRepository {
}
