/*
 * Holds direct references to the login layout's views, made either by inflating activity_login or
 * by binding a tree that already exists. Both inflate overloads end in bind, which looks each view
 * up once, so callers read fields instead of searching the tree again. bind returns a binding only
 * when all eight child views are found; otherwise it throws, so a binding it returns has no null
 * field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fennovel.agent_pos.R;

/**
 * Login screen views: the email and password fields, the sign-in button, the password show/hide
 * icons, the server setting icon and the version line.
 */
public final class ActivityLoginBinding {
  /**
   * The layout's top view: the rootView that was passed to bind.
   */
  public final ConstraintLayout root;

  public final ConstraintLayout ccToken;

  public final EditText etLoginEmail;

  public final EditText etLoginPassword;

  public final ImageView ivPView;

  public final ImageView ivSetting;

  public final ImageView ivVHide;

  public final TextView tvSignIn;

  public final TextView tvversion;

  public ActivityLoginBinding(ConstraintLayout root, ConstraintLayout ccToken, EditText etLoginEmail, EditText etLoginPassword, ImageView ivPView, ImageView ivSetting, ImageView ivVHide, TextView tvSignIn, TextView tvversion) {
    this.root = root;
    this.ccToken = ccToken;
    this.etLoginEmail = etLoginEmail;
    this.etLoginPassword = etLoginPassword;
    this.ivPView = ivPView;
    this.ivSetting = ivSetting;
    this.ivVHide = ivVHide;
    this.tvSignIn = tvSignIn;
    this.tvversion = tvversion;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into layout params, and
    // the returned root stays unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attaching, when asked for, is done by addView afterwards, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed ID must be present; the thrown message names the first missing view.
   */
  public static ActivityLoginBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself; a rootView that is not a
      // ViewGroup fails here, at ccToken.
      id = R.id.ccToken;
      ConstraintLayout ccToken = ViewBindings.findChildViewById(rootView, id);
      if (ccToken == null) {
        break missingId;
      }

      id = R.id.etLoginEmail;
      EditText etLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (etLoginEmail == null) {
        break missingId;
      }

      id = R.id.etLoginPassword;
      EditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.ivPView;
      ImageView ivPView = ViewBindings.findChildViewById(rootView, id);
      if (ivPView == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivVHide;
      ImageView ivVHide = ViewBindings.findChildViewById(rootView, id);
      if (ivVHide == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tvversion;
      TextView tvversion = ViewBindings.findChildViewById(rootView, id);
      if (tvversion == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, ccToken, etLoginEmail, etLoginPassword, ivPView, ivSetting, ivVHide, tvSignIn, tvversion);
    }
    // With tvSignIn absent but all earlier views found, for example, the message ends in the
    // package:id/tvSignIn name, and tvversion is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
