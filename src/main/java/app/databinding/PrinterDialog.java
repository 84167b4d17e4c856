/*
 * Binds the printer list dialog layout to typed fields. Both inflate methods inflate
 * dialog_printer_list and pass the root to bind. bind finds the four child views by id in turn and
 * returns a binding, or throws naming the first id it did not find. The one-argument inflate uses
 * no parent and never attaches.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fennovel.agent_pos.R;

/**
 * Printer list dialog views: the chosen printer's name, the list of paired printers, the button
 * for the other printer chooser and OK.
 */
public final class PrinterDialog {
  public final LinearLayout root;

  public final TextView printerNameText;

  public final RecyclerView rvPrinterList;

  public final TextView tvOtherPrinters;

  public final TextView tvPrinterOk;

  public PrinterDialog(LinearLayout root, TextView printerNameText, RecyclerView rvPrinterList,
      TextView tvOtherPrinters, TextView tvPrinterOk) {
    this.root = root;
    this.printerNameText = printerNameText;
    this.rvPrinterList = rvPrinterList;
    this.tvOtherPrinters = tvOtherPrinters;
    this.tvPrinterOk = tvPrinterOk;
  }

  public static PrinterDialog inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrinterDialog inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, so parent only supplies layout parameters;
    // attaching is done by addView afterwards. When attachToParent is true, parent must not be
    // null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_printer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed ID must be present; the thrown message names the first missing view.
   */
  public static PrinterDialog bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id left at the missing view, skipping the
    // return and reaching the throw.
    missingId: {
      id = R.id.printerNameText;
      TextView printerNameText = ViewBindings.findChildViewById(rootView, id);
      if (printerNameText == null) {
        break missingId;
      }

      id = R.id.rvPrinterList;
      RecyclerView rvPrinterList = ViewBindings.findChildViewById(rootView, id);
      if (rvPrinterList == null) {
        break missingId;
      }

      id = R.id.tvOtherPrinters;
      TextView tvOtherPrinters = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPrinters == null) {
        break missingId;
      }

      id = R.id.tvPrinterOk;
      TextView tvPrinterOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PrinterDialog((LinearLayout) rootView, printerNameText, rvPrinterList, tvOtherPrinters, tvPrinterOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
