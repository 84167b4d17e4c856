/*
 * Binds the dc_dr_dialog views once, either through the inflate overloads or through bind on a
 * tree that already exists. bind checks the six child views in the order written and stops at the
 * first absent one, so a binding it returns holds every view. The top view of the tree must be the
 * layout's LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.fennovel.agent_pos.R;

/**
 * Server choice dialog views: the chosen server label, the DC/DR switch with its two labels, and
 * the cancel and OK icons.
 */
public final class DcDrDialogBinding {
  public final LinearLayout root;

  public final ImageView iVOk;

  public final ImageView ivCancel;

  public final TextView selectedServerTV;

  /**
   * The layout must declare a SwitchCompat under switchDcDr, or the assignment in bind throws
   * ClassCastException.
   */
  public final SwitchCompat switchDcDr;

  public final TextView tvSwitchDC;

  public final TextView tvSwitchDR;

  public DcDrDialogBinding(LinearLayout root, ImageView iVOk, ImageView ivCancel, TextView selectedServerTV, SwitchCompat switchDcDr, TextView tvSwitchDC, TextView tvSwitchDR) {
    this.root = root;
    this.iVOk = iVOk;
    this.ivCancel = ivCancel;
    this.selectedServerTV = selectedServerTV;
    this.switchDcDr = switchDcDr;
    this.tvSwitchDC = tvSwitchDC;
    this.tvSwitchDR = tvSwitchDR;
  }

  public static DcDrDialogBinding inflate(LayoutInflater inflater) {
    // No parent: the returned root is unattached, and its own layout_ attributes are not applied
    // as layout params.
    return inflate(inflater, null, false);
  }

  public static DcDrDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when asked, then added by addView, so attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.dc_dr_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed ID must be present; the thrown message names the first missing view.
   */
  public static DcDrDialogBinding bind(View rootView) {
    // Updated before each lookup so that the throw below can name the view that failed.
    int id;
    missingId: {
      id = R.id.iVOk;
      ImageView iVOk = ViewBindings.findChildViewById(rootView, id);
      if (iVOk == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.selectedServerTV;
      TextView selectedServerTV = ViewBindings.findChildViewById(rootView, id);
      if (selectedServerTV == null) {
        break missingId;
      }

      id = R.id.switchDcDr;
      // A view found under this id but of another type fails the cast here instead of being
      // reported as missing.
      SwitchCompat switchDcDr = ViewBindings.findChildViewById(rootView, id);
      if (switchDcDr == null) {
        break missingId;
      }

      id = R.id.tvSwitchDC;
      TextView tvSwitchDC = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchDC == null) {
        break missingId;
      }

      id = R.id.tvSwitchDR;
      TextView tvSwitchDR = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchDR == null) {
        break missingId;
      }

      // Reached only when all six lookups found their view.
      return new DcDrDialogBinding((LinearLayout) rootView, iVOk, ivCancel, selectedServerTV, switchDcDr, tvSwitchDC, tvSwitchDR);
    }
    // Reached only through a break; getResourceName gives the full package:id/name form of the
    // failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
