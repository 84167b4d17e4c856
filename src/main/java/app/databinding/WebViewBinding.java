/*
 * Inflates a layout holding a web view and binds that view. inflate builds the tree, attaches it
 * to the parent only on request, and passes it to bind, which needs the one ID to be found and the
 * root to be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.fennovel.agent_pos.R;

public final class WebViewBinding {
  public final LinearLayout root;

  public final WebView webView;

  public WebViewBinding(LinearLayout root, WebView webView) {
    this.root = root;
    this.webView = webView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given parent layout params.
   */
  public static WebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies only layout params because attachToRoot is false; addView runs only when
   * attachToParent is true, which then needs a non-null parent.
   */
  public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The WebView must be present; the thrown message names it when it is not.
   */
  public static WebViewBinding bind(View rootView) {
    int id = R.id.webView;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new WebViewBinding((LinearLayout) rootView, webView);
  }
}
