/*
 * Fetches and shows what paying a customer's dues through one channel comes to, then pays the
 * total due. The customer's prepaid code comes from ConstValue, and the channel id and due invoice
 * come from DuePaymentFragment's companion. onCreate wires the views and LiveData observers, shows
 * a loading dialog and asks the view model for the breakdown. The answer either fills the adapter
 * or opens an error dialog. Paying builds a PaymentInvoieRequest, either at once or after a PIN
 * dialog. A payment response is left in ConstValue, the receipt screen is started and this screen
 * finishes.
 */
package com.fennovel.agent_pos.ui.duePayment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.errorResponseBody;
import com.fennovel.agent_pos.data.models.request.MfsSelectionRequest;
import com.fennovel.agent_pos.data.models.request.PaymentInvoieRequest;
import com.fennovel.agent_pos.data.models.response.ChannelWiseResponsee;
import com.fennovel.agent_pos.data.models.response.RechargeError;
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse;
import com.fennovel.agent_pos.data.models.response.recharge.Channel;
import com.fennovel.agent_pos.ui.MainActivity;
import com.fennovel.agent_pos.ui.duePayment.adapter.DueAndOtherAmountAdapter;
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReceiptActivity;
import com.fennovel.agent_pos.utils.ConstValue;
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog;

import app.databinding.GasPaymentCallback;
import app.databinding.ListScreenBinding;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.internal.Ref;

/**
 * Second step of the due payment: for the customer and channel chosen in DuePaymentFragment it
 * lists what the payment comes to through that channel, then pays the total due and opens the
 * money receipt.
 */
@AndroidEntryPoint
public final class MFSSelectActivity extends Hilt_MFSSelectActivity {
    /**
     * A shared list-screen binding with numbered text views. Here first is back, second is cancel,
     * third shows the channel name and leads back to channel choice, fourth pays and fifth shows
     * the prepaid code.
     */
    public ListScreenBinding binding;
    public DuePaymentViewModel viewModel;
    /**
     * Created with the activity so that onChannelWiseResponse can fill it. It is attached to the
     * recycler view in onCreate.
     */
    public final DueAndOtherAmountAdapter adapter = new DueAndOtherAmountAdapter();
    /**
     * Loading dialog from ConstValue.animation. onCreate and payDue set it before each request,
     * and dismissLoader closes it; only the latest one is held.
     */
    public Dialog dialouge;
    /**
     * The most recent error dialog; each showError call replaces it.
     */
    public AwesomeDialog errorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // Scoped to this activity, so the LiveData observed below lives exactly as long as the
        // screen.
        viewModel = new ViewModelProvider(this).get(DuePaymentViewModel.class);

        binding.fifthText.setText(ConstValue.INSTANCE.getPrepaidCode());
        Channel channel = ConstValue.INSTANCE.getSelectedChannel();
        // With no channel stored, the field shows blank rather than failing.
        binding.thirdText.setText(channel != null ? channel.getName() : "");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // Each handler is a static method that is given the activity explicitly.
        binding.firstText.setOnClickListener(view -> onBackClick(this, view));
        binding.secondText.setOnClickListener(view -> onCancelClick(this, view));
        binding.thirdText.setOnClickListener(view -> onChannelSelectClick(this, view));
        binding.fourthText.setOnClickListener(view -> onPayClick(this, view));

        viewModel.getMfsSelectMutableLive().observe(this, new MFSSelectActivityObserver(this, 0));
        viewModel.getDuePaymentMutableLive().observe(this, new MFSSelectActivityObserver(this, 1));
        viewModel.getErrorMutableLive().observe(this, new MFSSelectActivityObserver(this, 2));
        viewModel.getErrorMessageDuePayment().observe(this, new MFSSelectActivityObserver(this, 3));
        // Due-payment errors and global errors both go to onErrorResponse, so they look the same
        // to the agent.
        viewModel.getErrorDuePayLive().observe(this, body -> onErrorResponse(this, body));
        viewModel.getGlobalErrorMutLiveData().observe(this, body -> onErrorResponse(this, body));

        // The loader is shown before the request; the channel-wise and payment handlers dismiss
        // it.
        dialouge = ConstValue.INSTANCE.animation(this, 0);
        // Reads the channel id that DuePaymentFragment stored statically, so that value must be
        // set before this activity starts.
        viewModel.getMFSSelection(new MfsSelectionRequest(ConstValue.INSTANCE.getPrepaidCode(),
                DuePaymentFragment.Companion.getChannel_id_due()));
    }

    /** Lists the dues, the channel's charge and the total the server worked out. */
    public static void onChannelWiseResponse(MFSSelectActivity activity, ChannelWiseResponsee response) {
        // Dismissed before the null check, so even a null response clears the loader.
        activity.dismissLoader();
        if (response == null) {
            return;
        }
        // The list fills only when success is true and both data and invoices are present. For
        // example, success true with null data still opens the error dialog, and its OK closes the
        // screen.
        if (response.getSuccess() && response.getData() != null && response.getData().getInvoices() != null) {
            activity.adapter.updateMoneyRecipt(response.getData().getInvoices());
        } else {
            activity.showError("Error", response.getMessage(), view -> onDialogCloseClick(activity, view));
        }
    }

    /** The dues are paid: the receipt of this payment opens and prints. */
    public static void onPaymentResponse(MFSSelectActivity activity, PaymentResponse response) {
        activity.dismissLoader();
        // Both values are set before startActivity because the Intent carries no extras.
        ConstValue.INSTANCE.setPrinterResponse(response);
        MainActivity.Companion.setPrintFromRecharge(true);
        activity.startActivity(new Intent(activity, MoneyReceiptActivity.class));
        // Finishing means that going back from the receipt does not return to dues that are
        // already paid.
        activity.finish();
    }

    /**
     * A plain message gets the same error dialog; its OK closes the screen.
     */
    public static void showLiveDataMessage(MFSSelectActivity activity, String message) {
        activity.showError("Error", message, view -> onDialogCloseClick(activity, view));
    }

    /** The payment failed; 218 (the server's dashboard flag) sends the agent back. */
    public static void onRechargeError(MFSSelectActivity activity, RechargeError error) {
        // Worked out before the dialog so the listener captures a fixed boolean. Any other value
        // leaves the agent on this screen after OK.
        boolean leave = error.getRefund_support() == 218;
        activity.showError("Error(" + error.getCode() + ")", error.getMessage(),
                view -> onResultDialogClick(leave, activity, view));
    }

    /** The breakdown could not be had (or a request failed): nothing can be paid here. */
    public static void onErrorResponse(MFSSelectActivity activity, errorResponseBody body) {
        // A null body is ignored, and nothing is dismissed or shown.
        if (body == null) {
            return;
        }
        activity.showError("Error(" + body.getCode() + ")", body.getMessage(), view -> onDialogCloseClick(activity, view));
    }

    /**
     * With leave false, the click does nothing further and the agent stays on this screen.
     */
    public static void onResultDialogClick(boolean leave, MFSSelectActivity activity, View view) {
        if (leave) {
            activity.finish();
        }
    }

    public static void onDialogCloseClick(MFSSelectActivity activity, View view) {
        activity.finish();
    }

    /** Another channel is chosen on the due payment screen. */
    public static void onChannelSelectClick(MFSSelectActivity activity, View view) {
        activity.finish();
    }

    public static void onBackClick(MFSSelectActivity activity, View view) {
        activity.finish();
    }

    public static void onCancelClick(MFSSelectActivity activity, View view) {
        activity.finish();
    }

    /**
     * Pays the total due. POS types 102 and 117 pay at once; the others first take the agent's PIN
     * and the customer's mobile number.
     */
    public static void onPayClick(MFSSelectActivity activity, View view) {
        // Wrapped in a Ref so the submit lambda below can read it. The amount is the due invoice's
        // total from DuePaymentFragment at the moment pay is pressed, not a figure from the list
        // shown here.
        Ref.ObjectRef<String> amount = new Ref.ObjectRef<>();
        amount.element = DuePaymentFragment.Companion.getDueInvoice().getData().getTotal_due_amount();
        // Read from the "HitPOS" preferences. A missing key gives "", which takes the PIN path.
        // For example, "102" pays at once with an empty PIN and mobile number, while "101" opens
        // the dialog.
        String posType = activity.getSharedPreferences("HitPOS", Context.MODE_PRIVATE).getString("pos_type_id", "");
        if ("102".equals(posType) || "117".equals(posType)) {
            activity.payDue(amount.element, "", "");
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.CommonDialog2);
        GasPaymentCallback callback = GasPaymentCallback.inflate(activity.getLayoutInflater());
        dialog.setContentView(callback.root);
        // Not cancelable, so only submit or close can leave the dialog.
        dialog.setCancelable(false);
        callback.btnMfsSubmit.setOnClickListener(submit -> onMfsOptionSelected(activity, callback, amount, dialog, submit));
        callback.btnMfsClose.setOnClickListener(cancel -> onDialogDismissClick(dialog, activity, cancel));
        dialog.show();
    }

    /** Submit of the PIN dialog: both fields are needed. */
    public static void onMfsOptionSelected(MFSSelectActivity activity, GasPaymentCallback callback, Ref.ObjectRef<?> amount,
                                           Dialog dialog, View view) {
        String agentPin = callback.etAgentPin.getText().toString();
        String customerMobile = callback.etCustomerMobile.getText().toString();
        // The PIN is checked before the mobile number, and the first empty field gets the error
        // hint while the dialog stays open. For example, with both empty only the PIN field shows
        // an error.
        if (agentPin.isEmpty()) {
            callback.etAgentPin.setError(activity.getString(R.string.agent_pin));
            return;
        }
        if (customerMobile.isEmpty()) {
            callback.etCustomerMobile.setError(activity.getString(R.string.customer_mobile_no));
            return;
        }
        // Dismissed before payDue so that the new loader appears over the activity.
        dialog.dismiss();
        // The cast is needed because the Ref is passed with a wildcard type; the value was set as
        // a String in onPayClick.
        activity.payDue((String) amount.element, agentPin, customerMobile);
    }

    public static void onDialogDismissClick(Dialog dialog, MFSSelectActivity activity, View view) {
        dialog.dismiss();
    }

    private void payDue(String amount, String agentPin, String customerMobile) {
        // Each payment attempt shows a fresh loader, which the payment or error response
        // dismisses.
        dialouge = ConstValue.INSTANCE.animation(this, 0);
        viewModel.getDuePayment(new PaymentInvoieRequest(ConstValue.INSTANCE.getPrepaidCode(), amount,
                DuePaymentFragment.Companion.getChannel_id_due(), agentPin, customerMobile));
    }

    private void dismissLoader() {
        if (dialouge != null) {
            dialouge.dismiss();
        }
    }

    /**
     * Clears any loader first. The dialog is not cancelable, so only its OK acts, and onOk decides
     * whether the screen closes.
     */
    private void showError(String title, String message, View.OnClickListener onOk) {
        dismissLoader();
        errorDialog = new AwesomeDialog(this, AwesomeDialog.ButtonLayout.HORIZONTAL);
        errorDialog.setCancelable(false)
                .setIcon(R.drawable.ic_baseline_cancel_70)
                .setTitle(title)
                .setTitleColor(ContextCompat.getColor(this, R.color.red))
                .setMessage(message)
                .setNeutralButton("OK", onOk)
                .setNeutralButtonColor(ContextCompat.getColor(this, R.color.red))
                .setNeutralButtonTextColor(ContextCompat.getColor(this, R.color.white));
        errorDialog.show();
    }
}
