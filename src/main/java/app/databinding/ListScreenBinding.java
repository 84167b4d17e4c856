/*
 * Inflates a list screen layout and binds its recycler view and five text views. inflate builds
 * the tree, attaches it to the parent only on request, and passes it to bind. bind looks up six
 * IDs in order and constructs the binding only when every one is found; otherwise it throws a
 * NullPointerException with the missing ID's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fennovel.agent_pos.R;

public final class ListScreenBinding {
  public final LinearLayoutCompat root;

  public final RecyclerView recyclerView;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final AppCompatTextView fourthText;

  public final TextView fifthText;

  public ListScreenBinding(LinearLayoutCompat root, RecyclerView recyclerView,
      TextView firstText, TextView secondText, TextView thirdText,
      AppCompatTextView fourthText, TextView fifthText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  /**
   * Inflates with no parent, so the root has no parent layout params and is not attached.
   */
  public static ListScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so the parent supplies only layout params; the root is added by hand
   * when attachToParent is true, which then needs a non-null parent.
   */
  public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mfs_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed ID must be present; the thrown message names the first missing view.
   */
  public static ListScreenBinding bind(View rootView) {
    // id is overwritten before every lookup, so a break from the labelled block leaves it holding
    // the failed ID; e.g. if tvBack is found but tvCancel is not, the message carries the resource
    // name of R.id.tvCancel.
    int id;
    missingId: {
      id = R.id.rvDueAndOther;
      RecyclerView rvDueAndOther = ViewBindings.findChildViewById(rootView, id);
      if (rvDueAndOther == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tvPay;
      AppCompatTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPrepaidCode;
      TextView tvPrepaidCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepaidCode == null) {
        break missingId;
      }

      // Argument order sets the mapping: tvBack becomes firstText, tvCancel secondText,
      // tvChannelName thirdText, tvPay fourthText and tvPrepaidCode fifthText; a root that is not
      // a LinearLayoutCompat throws ClassCastException.
      return new ListScreenBinding((LinearLayoutCompat) rootView, rvDueAndOther, tvBack, tvCancel, tvChannelName, tvPay, tvPrepaidCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
