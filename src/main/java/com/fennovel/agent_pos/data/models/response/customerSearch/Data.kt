/*
 * Holds one customer account record with its address, contact, invoices and transactions; balances
 * and dates are kept as strings rather than numbers or dates.
 */
package com.fennovel.agent_pos.data.models.response.customerSearch

/**
 * closed_date is typed Any, so reading it needs a runtime type check or cast.
 */
data class Data(
    val account_acc_no: String,
    val address: Address,
    val address_id: String,
    val balance: String,
    val billing_date: String,
    val closed_date: Any,
    val contact: Contact,
    val contact_id: String,
    val creation_date: String,
    val customer_code: String,
    val erp_code: String,
    val invoices: List<Invoice>,
    val status_id: String,
    val transactions: List<Transaction>,
    val trial109: String
)
