/*
 * Inflates an item layout and binds its name, number and price text views. inflate does both the
 * inflation and the ID lookups in one step, with no separate bind method, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fennovel.agent_pos.R;

import androidx.viewbinding.ViewBindings;

public final class PendingInvoiceBinding {
  public final LinearLayoutCompat root;

  public final AppCompatTextView nameText;

  public final AppCompatTextView numberText;

  public final AppCompatTextView priceText;

  public PendingInvoiceBinding(LinearLayoutCompat rootView,
      AppCompatTextView nameText, AppCompatTextView numberText,
      AppCompatTextView priceText) {
    this.root = rootView;
    this.nameText = nameText;
    this.numberText = numberText;
    this.priceText = priceText;
  }

  public static PendingInvoiceBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The parent gives layout params only; attachToRoot is false and the item is never added here,
    // so it is returned detached.
    View root = inflater.inflate(R.layout.item_pending_invoice, parent, false);
    int id;
    missingId: {
      id = R.id.tvPendingName;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvPendingNo;
      AppCompatTextView numberText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tvPendingPrice;
      AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (priceText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayoutCompat; the lookup
      // order matches the constructor order: tvPendingName, then tvPendingNo, then tvPendingPrice.
      return new PendingInvoiceBinding((LinearLayoutCompat) root, nameText, numberText, priceText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
