package com.fennovel.agent_pos.ui.support

import com.fennovel.agent_pos.viewModel.AddGasViewModel
import com.fennovel.agent_pos.viewModel.SearchCustomerViewModel

// The collectors SupportFragment.onViewCreated starts: each one registers its binder's observer
// (the binders reach their view model through the fragment, whatever onViewCreated passes).

internal fun SupportFragment.collectSupportErrors(viewModel: SearchCustomerViewModel) =
    SupportErrorBinder(this).observe()

internal fun SupportFragment.collectGlobalErrors(viewModel: SearchCustomerViewModel) =
    GlobalErrorBinder(this).observe()

internal fun SupportFragment.collectGlobalAddGasErrors(viewModel: AddGasViewModel) =
    GlobalAddGasErrorBinder(this).observe()

internal fun SupportFragment.collectPaymentResponse(viewModel: SearchCustomerViewModel) =
    PaymentResponseBinder(this).observe()

// The payment capture's answer, which opens the receipt.
internal fun SupportFragment.collectPrinterResponse(viewModel: SearchCustomerViewModel) =
    PrinterResponseBinder(this).observe()
