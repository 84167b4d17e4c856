package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Home tile row: its image, back image, gradient panel and name, bound once at construction.
 */
public final class RowHomeCategoryBinding {
  public final LinearLayout root;

  public final ImageView ivItemImg;

  public final ImageView ivRowImgBack;

  public final RelativeLayout rlGradient;

  public final TextView tvItemName;

  public RowHomeCategoryBinding(LinearLayout root, ImageView ivItemImg, ImageView ivRowImgBack,
      RelativeLayout rlGradient, TextView tvItemName) {
    this.root = root;
    this.ivItemImg = ivItemImg;
    this.ivRowImgBack = ivRowImgBack;
    this.rlGradient = rlGradient;
    this.tvItemName = tvItemName;
  }
}
