/*
 * Holds the views of a row that pairs a check box with a circular avatar image and a name label,
 * all passed in once and kept in final fields for callers to read.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CheckableUserBinding {
  public final LinearLayoutCompat root;

  public final AppCompatCheckBox checkBox;

  public final CircleImageView avatar;

  public final AppCompatTextView nameText;

  public CheckableUserBinding(LinearLayoutCompat rootView,
      AppCompatCheckBox checkBox, CircleImageView avatar,
      AppCompatTextView nameText) {
    this.root = rootView;
    this.checkBox = checkBox;
    this.avatar = avatar;
    this.nameText = nameText;
  }
}
