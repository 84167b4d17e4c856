/*
 * Keeps a relative-layout root and the image view inside it, set once through the constructor and
 * exposed as final fields.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageHeaderBinding {
  public final RelativeLayout root;

  public final AppCompatImageView imageView;

  public ImageHeaderBinding(RelativeLayout root,
      AppCompatImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }
}
