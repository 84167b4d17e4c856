/*
 * Ties an operation name to a card number and reading date.
 */
package com.fennovel.agent_pos.data.models

data class ServiceLog(val reading_date: String, val operation_name: String, val card_no: String)
