package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Forced new-password views: the new and confirm fields with their show and hide icons, and the
 * submit label. ChangePasswordActivity looks the views up itself and passes them in.
 */
public final class ChangePasswordBinding {
  public final ConstraintLayout root;

  public final EditText etConfirmPassword;

  public final EditText etNewPassword;

  public final ImageView ivCvHide;

  public final ImageView ivCvView;

  public final ImageView ivNPHide;

  public final ImageView ivNPView;

  public final AppCompatTextView tvChangPassWord;

  public ChangePasswordBinding(ConstraintLayout root, EditText etConfirmPassword,
      EditText etNewPassword, ImageView ivCvHide, ImageView ivCvView, ImageView ivNPHide,
      ImageView ivNPView, AppCompatTextView tvChangPassWord) {
    this.root = root;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.ivCvHide = ivCvHide;
    this.ivCvView = ivCvView;
    this.ivNPHide = ivNPHide;
    this.ivNPView = ivNPView;
    this.tvChangPassWord = tvChangPassWord;
  }
}
