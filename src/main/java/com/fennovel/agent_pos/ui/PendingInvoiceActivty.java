/*
 * Lists the pending invoices held in the shared ConstValue singleton and shows their total due
 * amount. onCreate inflates the layout, checks that each required view exists and wraps the ones
 * it uses in a RecyclerScreenBinding. It then sets up the toolbar, the list and the click
 * listeners, which route through the shared MainClickListener and ActivityClickListener back into
 * the static handlers here. Back returns to MainActivity, while the OK button just closes this
 * screen. The list is filled only if ConstValue already holds pending invoices when onCreate runs.
 */
package com.fennovel.agent_pos.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerScreenBinding;

import coil.ImageLoader;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.response.recharge.PendingInvoice;
import com.fennovel.agent_pos.ui.gasRecharge.adapter.PendingInvoiceAdapter;
import com.fennovel.agent_pos.utils.ConstValue;
import com.fennovel.agent_pos.utils.ViewExtensionKt;

import coil.Coil;

import coil.request.ImageRequest;

import androidx.viewbinding.ViewBindings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PendingInvoiceActivty extends AppCompatActivity {
    /**
     * Set once in onCreate; getBinding throws if it is read earlier.
     */
    public RecyclerScreenBinding binding;

    @Override
    public void onBackPressed() {
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, every activity
        // above it is closed rather than a new copy being stacked over them.
        finish();
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pending_invoice_activty);
        // Inflated without a parent so its views can be checked and bound before its root becomes
        // the content view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_pending_invoice_activty, null, false);
        // Before each lookup, the id being checked is stored here, so a null lookup names that
        // view in the exception. For example, a missing rvPending puts its resource name in the
        // message.
        int i10 = R.id.ivBackButton;
        // Views such as ivBackButton, llTitle, toolbar and the pending column labels are only
        // checked for presence and not kept; the rest go into the binding.
        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.ivBackButton)) != null) {
            i10 = R.id.ivMenu;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivMenu);
            if (imageView != null) {
                i10 = R.id.ivNotificationHead;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivNotificationHead);
                if (imageView2 != null) {
                    i10 = R.id.llTitle;
                    if (((LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.llTitle)) != null) {
                        i10 = R.id.rvPending;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvPending);
                        if (recyclerView != null) {
                            i10 = R.id.toolbar;
                            if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.toolbar)) != null) {
                                i10 = R.id.tvNotifcatiNumber;
                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvNotifcatiNumber)) != null) {
                                    i10 = R.id.tvOk;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvOk);
                                    if (appCompatTextView != null) {
                                        i10 = R.id.tvPendingName;
                                        if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvPendingName)) != null) {
                                            i10 = R.id.tvPendingNo;
                                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvPendingNo)) != null) {
                                                i10 = R.id.tvPendingPrice;
                                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvPendingPrice)) != null) {
                                                    i10 = R.id.tvTitleHeadName;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitleHeadName);
                                                    if (textView != null) {
                                                        i10 = R.id.tv_toolbar_title;
                                                        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.tv_toolbar_title)) != null) {
                                                            i10 = R.id.tvTotalAmount;
                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTotalAmount);
                                                            if (appCompatTextView2 != null) {
                                                                // The root must be a LinearLayoutCompat or the cast
                                                                // throws. The other views follow in constructor
                                                                // order: ivMenu, ivNotificationHead, rvPending,
                                                                // tvOk, tvTitleHeadName and tvTotalAmount.
                                                                setBinding(new RecyclerScreenBinding((LinearLayoutCompat) inflate, imageView, imageView2, recyclerView, appCompatTextView, textView, appCompatTextView2));
                                                                setContentView(getBinding().root);
                                                                ImageView imageView3 = getBinding().startImage;
                                                                Intrinsics.checkNotNullExpressionValue(imageView3, "binding. ivMenu");
                                                                // Coil loads the back-arrow drawable into startImage
                                                                // by its resource id. enqueue returns at once, so
                                                                // the image may appear after onCreate has returned.
                                                                Integer valueOf = Integer.valueOf(R.drawable.back_arrow_white);
                                                                ImageLoader imageLoader = Coil.imageLoader(imageView3.getContext());
                                                                ImageRequest.Builder builder = new ImageRequest.Builder(imageView3.getContext());
                                                                builder.data(valueOf);
                                                                builder.target(imageView3);
                                                                imageLoader.enqueue(builder.build());
                                                                getBinding().valueText.setText("Pending Invoice");
                                                                ImageView imageView4 = getBinding().endImage;
                                                                Intrinsics.checkNotNullExpressionValue(imageView4, "binding.  ivNotificationHead");
                                                                ViewExtensionKt.invisible(imageView4);
                                                                // Orientation 1 is vertical, and false keeps the
                                                                // items in normal top-to-bottom order.
                                                                getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
                                                                ConstValue constValue = ConstValue.INSTANCE;
                                                                // Pending invoices come from the shared ConstValue
                                                                // singleton, which must be filled before this screen
                                                                // opens. If it is null, no adapter is set, so the
                                                                // list stays empty and the footer keeps its layout
                                                                // text.
                                                                if (constValue.getPending() != null) {
                                                                    RecyclerView recyclerView2 = getBinding().recyclerView;
                                                                    List<PendingInvoice> pending = constValue.getPending();
                                                                    // The getter is read again, so this check throws if
                                                                    // the list became null between the two reads.
                                                                    Intrinsics.checkNotNull(pending);
                                                                    recyclerView2.setAdapter(new PendingInvoiceAdapter(pending));
                                                                    getBinding().footerText.setText(constValue.getTotalDueAmount());
                                                                }
                                                                // MainClickListener type 8 falls to its default
                                                                // branch and calls onOkButtonClick;
                                                                // ActivityClickListener type 5 likewise falls to its
                                                                // default and calls onBackButtonClick.
                                                                getBinding().titleView.setOnClickListener(new MainClickListener(this, 8));
                                                                getBinding().startImage.setOnClickListener(new ActivityClickListener(this, 5));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the view whose id was stored
        // last.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
    }

    /**
     * Static entry points used by the shared click listeners; each forwards to the private handler
     * below.
     */
    public static void onOkButtonClick(PendingInvoiceActivty activty, View view) {
        onOkButtonClick$lambda$0(activty, view);
    }

    public static void onBackButtonClick(PendingInvoiceActivty activty, View view) {
        onBackButtonClick$lambda$1(activty, view);
    }

    public final RecyclerScreenBinding getBinding() {
        RecyclerScreenBinding recyclerScreenBinding = this.binding;
        if (recyclerScreenBinding != null) {
            return recyclerScreenBinding;
        }
        // The Kotlin helper always throws, so the throw below is never reached; it is needed
        // because Java cannot tell that the call never returns.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setBinding(RecyclerScreenBinding recyclerScreenBinding) {
        // Rejects a null binding by throwing.
        Intrinsics.checkNotNullParameter(recyclerScreenBinding, "<set-?>");
        this.binding = recyclerScreenBinding;
    }

    private static final void onBackButtonClick$lambda$1(PendingInvoiceActivty pendingInvoiceActivty, View view) {
        Intrinsics.checkNotNullParameter(pendingInvoiceActivty, "this$0");
        // Goes through onBackPressed, so the back icon also reopens MainActivity.
        pendingInvoiceActivty.onBackPressed();
    }

    private static final void onOkButtonClick$lambda$0(PendingInvoiceActivty pendingInvoiceActivty, View view) {
        Intrinsics.checkNotNullParameter(pendingInvoiceActivty, "this$0");
        // Disables the OK view before closing; unlike back, this only finishes and does not start
        // MainActivity.
        pendingInvoiceActivty.getBinding().titleView.setEnabled(false);
        pendingInvoiceActivty.finish();
    }
}
