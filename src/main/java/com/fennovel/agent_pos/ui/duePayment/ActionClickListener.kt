/*
 * Routes a view click to one of several static handlers on screen classes, so one
 * View.OnClickListener type can serve many screens. The caller supplies an untyped payload, an
 * untyped target and an integer kind. On click, the code casts payload and target to the types the
 * chosen handler expects and passes the clicked view along. Nothing is checked when the listener
 * is built, so the kind must match the real types of the pair.
 */
package com.fennovel.agent_pos.ui.duePayment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.view.View

import androidx.fragment.app.Fragment

import app.databinding.GasPaymentCallback
import app.databinding.SingleInputBinding

import com.fennovel.agent_pos.data.models.response.customerList.Data
import com.fennovel.agent_pos.ui.gasRecharge.AddGasFragment
import com.fennovel.agent_pos.ui.posLocationUpdate.activity.POSLocationUpdateActivity
import com.fennovel.agent_pos.ui.refund.RefundFragment
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryFragment
import com.fennovel.agent_pos.ui.search_customer.RechargeHistoryFragment
import com.fennovel.agent_pos.ui.search_customer.SearchCustomerFragment
import com.fennovel.agent_pos.ui.search_customer.adapter.AccountListRvAdapter
import com.fennovel.agent_pos.ui.search_customer.adapter.TransactionRechargeRvAdapter

import kotlin.jvm.internal.Ref

/**
 * payload and target are held as Any and cast only inside onClick, so a mismatched pair throws
 * ClassCastException when the view is clicked, not when the listener is created.
 */
class ActionClickListener(
    val payload: Any,
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    // kind selects which screen's click handler receives target and payload
    override fun onClick(v: View) {
        // Any kind outside 0 to 11, negatives included, falls to the else branch and is handled as
        // an account-list row click, with payload cast to Data.
        when (kind) {
            0 ->
                DuePaymentFragment.onErrorDuePaymentClick(
                    payload as String,
                    target as DuePaymentFragment,
                    v
                )
            1 ->
                DuePaymentFragment.onCloseSearchClick(
                    target as DuePaymentFragment,
                    payload as Dialog,
                    v
                )
            2 ->
                MFSSelectActivity.onDialogDismissClick(
                    payload as Dialog,
                    target as MFSSelectActivity, v
                )
            3 ->
                AddGasFragment.onMfsCancelClick(
                    payload as Ref.BooleanRef,
                    target as SingleInputBinding, v
                )
            4 ->
                AddGasFragment.onMFSDialogCheck(
                    payload as Ref.BooleanRef,
                    target as GasPaymentCallback,
                    v
                )
            5 ->
                AddGasFragment.onMFSDialogDismiss(
                    payload as Dialog,
                    target as AddGasFragment, v
                )
            6 ->
                AddGasFragment.onRechargeErrorClick(
                    target as AddGasFragment,
                    payload as String,
                    v
                )
            // In kinds 7, 8 and 10 the roles swap: payload holds the activity or fragment, and
            // target holds the dialog, activity or adapter.
            7 ->
                POSLocationUpdateActivity.onAlertDialogClick(
                    payload as POSLocationUpdateActivity,
                    target as AlertDialog, v
                )
            8 ->
                RefundFragment.dismissNfcDialogAndGoBack(
                    payload as RefundFragment,
                    target as Activity, v
                )
            9 ->
                SalesHistoryFragment.handleDuePaymentErrorOnClick(
                    target as SalesHistoryFragment,
                    payload as String,
                    v
                )
            10 ->
                RechargeHistoryFragment.onSearchClick(
                    payload as RechargeHistoryFragment,
                    target as TransactionRechargeRvAdapter, v
                )
            11 ->
                SearchCustomerFragment.onErrorOkClicked(
                    payload as String,
                    target as SearchCustomerFragment, v
                )
            else ->
                AccountListRvAdapter.AccountListHolder.bindClickListener(
                    payload as Data,
                    target as AccountListRvAdapter, v
                )
        }
    }

    /**
     * Puts the fragment in the target slot, which suits kinds whose handler takes the fragment as
     * target (0, 1, 5, 6, 9 and 11); for kinds 8 and 10 the fragment belongs in payload instead.
     */
    constructor(fragment: Fragment, payload: Any, kind: Int) : this(
        payload = payload,
        target = fragment,
        kind = kind
    )
}
