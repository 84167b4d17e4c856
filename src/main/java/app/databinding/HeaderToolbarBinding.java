/*
 * Binds a toolbar header by checking, in a fixed order, that seven child views are present, and
 * keeps the notification icon and the title text. There is no inflate step; bind works on a view
 * tree that already exists. A missing view stops the checks at once, and the resource name of its
 * ID is thrown in a NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fennovel.agent_pos.R;

import androidx.viewbinding.ViewBindings;

public final class HeaderToolbarBinding {
  public final ImageView notificationIcon;

  public final TextView titleText;

  public HeaderToolbarBinding(ImageView notificationIcon, TextView titleText) {
    this.notificationIcon = notificationIcon;
    this.titleText = titleText;
  }

  /**
   * Each of the seven IDs is assigned to id just before its lookup, so when a break leaves the
   * labelled block id names the view that was not found; e.g. if the first three lookups succeed
   * and the toolbar is missing, the message carries the resource name of R.id.toolbar.
   */
  public static HeaderToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivBackButton;
      ImageView ivBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivNotificationHead;
      ImageView notificationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNotifcatiNumber;
      AppCompatTextView tvNotifcatiNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotifcatiNumber == null) {
        break missingId;
      }

      id = R.id.tvTitleHeadName;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      ImageView tvToolbarTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      AppBarLayout appBarMain = (AppBarLayout) rootView;

      return new HeaderToolbarBinding(notificationIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
