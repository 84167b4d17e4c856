/*
 * Gives typed access to the fragment_change_password views. The inflate overloads build the tree
 * and then call bind, which looks up ten child views in a fixed order and passes them with the
 * root to the constructor. The icons come in three pairs, but bind treats each icon as its own
 * required view, so a single missing icon rejects the whole layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.fennovel.agent_pos.R;

/**
 * In-app password change views: the old, new and confirm fields, each with its show and hide
 * icons, and the submit label.
 */
public final class FragmentChangePasswordBinding {
  /**
   * The layout's top view; bind requires rootView to be a LinearLayout.
   */
  public final LinearLayout root;

  public final EditText etConfirmPassword;

  public final EditText etNewPassword;

  public final EditText etOldPassword;

  public final ImageView ivCvHide;

  public final ImageView ivCvView;

  public final ImageView ivNPHide;

  public final ImageView ivNPView;

  /**
   * ivPView and ivVHide use the same ids as the login layout's icons; findChildViewById searches
   * only inside the rootView it is given, so the two layouts do not mix.
   */
  public final ImageView ivPView;

  public final ImageView ivVHide;

  public final TextView tvChangPassWord;

  public FragmentChangePasswordBinding(LinearLayout root, EditText etConfirmPassword, EditText etNewPassword, EditText etOldPassword, ImageView ivCvHide, ImageView ivCvView, ImageView ivNPHide, ImageView ivNPView, ImageView ivPView, ImageView ivVHide, TextView tvChangPassWord) {
    this.root = root;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.ivCvHide = ivCvHide;
    this.ivCvView = ivCvView;
    this.ivNPHide = ivNPHide;
    this.ivNPView = ivNPView;
    this.ivPView = ivPView;
    this.ivVHide = ivVHide;
    this.tvChangPassWord = tvChangPassWord;
  }

  public static FragmentChangePasswordBinding inflate(LayoutInflater inflater) {
    // The root comes back unattached, and its own layout_ attributes are not applied because there
    // is no parent to take them.
    return inflate(inflater, null, false);
  }

  public static FragmentChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is a separate addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed ID must be present; the thrown message names the first missing view.
   */
  public static FragmentChangePasswordBinding bind(View rootView) {
    // Carries the id of the current lookup so the throw can report it.
    int id;
    missingId: {
      // Checks run in this order, so when several views are absent the message names the earliest:
      // with etNewPassword and ivNPView both absent, it reports etNewPassword.
      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.ivCvHide;
      ImageView ivCvHide = ViewBindings.findChildViewById(rootView, id);
      if (ivCvHide == null) {
        break missingId;
      }

      id = R.id.ivCvView;
      ImageView ivCvView = ViewBindings.findChildViewById(rootView, id);
      if (ivCvView == null) {
        break missingId;
      }

      id = R.id.ivNPHide;
      ImageView ivNPHide = ViewBindings.findChildViewById(rootView, id);
      if (ivNPHide == null) {
        break missingId;
      }

      id = R.id.ivNPView;
      ImageView ivNPView = ViewBindings.findChildViewById(rootView, id);
      if (ivNPView == null) {
        break missingId;
      }

      id = R.id.ivPView;
      ImageView ivPView = ViewBindings.findChildViewById(rootView, id);
      if (ivPView == null) {
        break missingId;
      }

      id = R.id.ivVHide;
      ImageView ivVHide = ViewBindings.findChildViewById(rootView, id);
      if (ivVHide == null) {
        break missingId;
      }

      id = R.id.tvChangPassWord;
      TextView tvChangPassWord = ViewBindings.findChildViewById(rootView, id);
      if (tvChangPassWord == null) {
        break missingId;
      }

      // The cast assumes rootView is the LinearLayout at the top of the layout; any other view
      // type throws ClassCastException here, after every lookup has succeeded.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, etConfirmPassword, etNewPassword, etOldPassword, ivCvHide, ivCvView, ivNPHide, ivNPView, ivPView, ivVHide, tvChangPassWord);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, when only the submit label is absent, the message ends in the
    // package:id/tvChangPassWord name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
