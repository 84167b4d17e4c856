/*
 * Binds the MFS payment dialog's layout to typed fields. inflate builds the layout with no parent
 * and hands its root to bind. bind looks up the five child views by id, one after another, and
 * returns a binding holding them. If an id is not found, it throws an error naming that id. The
 * constructor just stores what it is given, so bind is the path that guarantees no child field is
 * null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.fennovel.agent_pos.R;

/**
 * The MFS payment dialog (dialog_gas_payment_callback) of the recharge and the due payment: the
 * agent PIN with its show check, the customer's mobile number, and the close and submit buttons.
 */
public final class GasPaymentCallback {
  public final LinearLayoutCompat root;

  public final AppCompatEditText etAgentPin;

  public final AppCompatCheckBox cbShowPin;

  public final AppCompatEditText etCustomerMobile;

  public final AppCompatButton btnMfsClose;

  public final AppCompatButton btnMfsSubmit;

  public GasPaymentCallback(LinearLayoutCompat root,
      AppCompatEditText etAgentPin,
      AppCompatCheckBox cbShowPin,
      AppCompatEditText etCustomerMobile,
      AppCompatButton btnMfsClose,
      AppCompatButton btnMfsSubmit) {
    this.root = root;
    this.etAgentPin = etAgentPin;
    this.cbShowPin = cbShowPin;
    this.etCustomerMobile = etCustomerMobile;
    this.btnMfsClose = btnMfsClose;
    this.btnMfsSubmit = btnMfsSubmit;
  }

  public static GasPaymentCallback inflate(LayoutInflater inflater) {
    // With a null parent the root stays detached, and its own layout_ attributes are not applied
    // because there is no parent to build layout parameters from.
    return bind(inflater.inflate(R.layout.dialog_gas_payment_callback, null, false));
  }

  /**
   * Every listed ID must be present; the thrown message names the first missing view.
   */
  public static GasPaymentCallback bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the missing view.
    // That skips the return and falls through to the throw.
    missingId: {
      id = R.id.etAgentPin;
      AppCompatEditText etAgentPin = ViewBindings.findChildViewById(rootView, id);
      if (etAgentPin == null) {
        break missingId;
      }

      id = R.id.cbShowPin;
      AppCompatCheckBox cbShowPin = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPin == null) {
        break missingId;
      }

      id = R.id.etCustomerMobile;
      AppCompatEditText etCustomerMobile = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerMobile == null) {
        break missingId;
      }

      id = R.id.btnMfsClose;
      AppCompatButton btnMfsClose = ViewBindings.findChildViewById(rootView, id);
      if (btnMfsClose == null) {
        break missingId;
      }

      id = R.id.btnMfsSubmit;
      AppCompatButton btnMfsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnMfsSubmit == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayoutCompat; any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new GasPaymentCallback((LinearLayoutCompat) rootView, etAgentPin, cbShowPin, etCustomerMobile, btnMfsClose, btnMfsSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
