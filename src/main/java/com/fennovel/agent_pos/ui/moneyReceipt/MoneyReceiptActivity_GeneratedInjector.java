/*
 * Contract the activity's injection component implements to fill a MoneyReceiptActivity's injected
 * members.
 */
package com.fennovel.agent_pos.ui.moneyReceipt;

public interface MoneyReceiptActivity_GeneratedInjector {
    void injectMoneyReceiptActivity(MoneyReceiptActivity moneyReceiptActivity);
}
