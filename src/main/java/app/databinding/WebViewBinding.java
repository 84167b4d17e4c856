package app.databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Root layout holding one WebView.
 */
public final class WebViewBinding {
  public final LinearLayout root;

  public final WebView webView;

  public WebViewBinding(LinearLayout root, WebView webView) {
    this.root = root;
    this.webView = webView;
  }
}
