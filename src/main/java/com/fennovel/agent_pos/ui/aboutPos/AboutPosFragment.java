/*
 * Shows POS details: the app version, the stored POS id and the stored device id. onCreateView
 * inflates the layout, checks each required view and wraps the three text views in a
 * ThreeLabelBinding. onViewCreated then fills them and reconfigures the host activity's toolbar,
 * hiding its menu icon and showing its back arrow. Both that back arrow and the fragment's own OK
 * image call the host activity's onBackPressed. The host layout must contain ivMenu and
 * ivBackButton views.
 */
package com.fennovel.agent_pos.ui.aboutPos;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import app.databinding.ThreeLabelBinding;

import com.fennovel.agent_pos.R;

import androidx.viewbinding.ViewBindings;

public final class AboutPosFragment extends Fragment {
    /**
     * Set in onCreateView and read through getBinding, which throws if it is read before then.
     */
    public ThreeLabelBinding binding;
    /**
     * Views owned by the host activity, not this fragment; they are looked up and stored in
     * onViewCreated.
     */
    public ImageView ivBackButton;
    public ImageView ivMenu;

    public static void onBackButtonClick(AboutPosFragment fragment, View view) {
        onBackButtonClick$lambda$0(fragment, view);
    }

    private static final void onBackButtonClick$lambda$0(AboutPosFragment aboutPosFragment, View view) {
        Intrinsics.checkNotNullParameter(aboutPosFragment, "this$0");
        // Throws if the fragment is no longer attached to an activity when clicked.
        ComponentActivity activity = aboutPosFragment.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.onBackPressed();
    }

    public final ThreeLabelBinding getBinding() {
        ThreeLabelBinding threeLabelBinding = this.binding;
        if (threeLabelBinding != null) {
            return threeLabelBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final ImageView getIvBackButton() {
        ImageView imageView = this.ivBackButton;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ivBackButton");
        throw null;
    }

    public final ImageView getIvMenu() {
        ImageView imageView = this.ivMenu;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ivMenu");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without a parent; the fragment manager attaches the returned root to its
        // container.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_about_pos, null, false);
        // Holds the id being checked, so a missing view is named in the exception below. ivOKDone
        // is checked but not kept in the binding; onViewCreated finds it again by id.
        int i2 = R.id.device_id;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.device_id);
        if (textView != null) {
            i2 = R.id.ivOKDone;
            if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivOKDone)) != null) {
                i2 = R.id.tv_app_version;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_app_version);
                if (textView2 != null) {
                    i2 = R.id.tvPosId;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvPosId);
                    if (textView3 != null) {
                        // The root must be a LinearLayoutCompat or the cast throws. device_id,
                        // tv_app_version and tvPosId become firstText, secondText and thirdText in
                        // turn, as their later use shows.
                        setBinding(new ThreeLabelBinding((LinearLayoutCompat) inflate, textView, textView2, textView3));
                        return getBinding().root;
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The version label is the string resource followed by a fixed version number.
        getBinding().secondText.setText(getString(R.string.version) + " 1.1.7");
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        // The lookup searches the whole activity, so it returns the host's toolbar icon; the
        // non-null check throws if the host layout lacks it.
        View findViewById = activity.findViewById(R.id.ivMenu);
        Intrinsics.checkNotNullExpressionValue(findViewById, "activity!!.findViewById(R.id.ivMenu)");
        setIvMenu((ImageView) findViewById);
        getIvMenu().setVisibility(View.GONE);
        Activity activity2 = getActivity();
        Intrinsics.checkNotNull(activity2);
        View findViewById2 = activity2.findViewById(R.id.ivBackButton);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "activity!!.findViewById(R.id.ivBackButton)");
        setIvBackButton((ImageView) findViewById2);
        getIvBackButton().setVisibility(View.VISIBLE);
        getIvBackButton().setOnClickListener(backButton -> onBackButtonClick(this, backButton));
        view.findViewById(R.id.ivOKDone).setOnClickListener(okButton -> onBackButtonClick(this, okButton));
        Context context = getContext();
        // With no context, both posId and deviceId fall back to an empty string.
        SharedPreferences sharedPreferences = context != null ? context.getSharedPreferences("HitPOS", Context.MODE_PRIVATE) : null;
        String str = "";
        // getString returns the empty default when the key is absent, and the null check below
        // also covers a null result.
        String string = sharedPreferences != null ? sharedPreferences.getString("posId", str) : str;
        if (string == null) {
            string = str;
        }
        if (sharedPreferences != null) {
            String string2 = sharedPreferences.getString("deviceId", str);
            if (string2 != null) {
                str = string2;
            }
        }
        getBinding().firstText.setText(Settings.Secure.getString(requireActivity().getContentResolver(), "android_id"));
        // thirdText shows the POS id and firstText the device id, each empty when nothing is
        // stored.
        getBinding().thirdText.setText(string);
        getBinding().firstText.setText(str);
    }

    public final void setBinding(ThreeLabelBinding threeLabelBinding) {
        Intrinsics.checkNotNullParameter(threeLabelBinding, "<set-?>");
        this.binding = threeLabelBinding;
    }

    /**
     * The setters reject null, so once set these fields always hold a view.
     */
    public final void setIvBackButton(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.ivBackButton = imageView;
    }

    public final void setIvMenu(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.ivMenu = imageView;
    }
}
