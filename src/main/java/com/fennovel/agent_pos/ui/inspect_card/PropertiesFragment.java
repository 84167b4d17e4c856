/*
 * Displays the fields of the most recent card read as text in a scrolling form. onViewCreated
 * subscribes a CardObserver of kind 1 to the activity-scoped InspectViewModel's card LiveData.
 * Each emitted card goes to the static updateCardInfo, which writes each field into the binding
 * built in onCreateView. Two helpers turn raw codes into labels: getCardStatus for the status code
 * and status for the card group.
 */
package com.fennovel.agent_pos.ui.inspect_card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.utils.felica.FeliCa;
import com.fennovel.agent_pos.viewModel.InspectViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.PropertiesBinding;

import androidx.viewbinding.ViewBindings;

public final class PropertiesFragment extends Fragment {
    /**
     * Null until onCreateView has found all fourteen text views; read it through getBinding.
     */
    public PropertiesBinding binding;

    /**
     * Static so CardObserver can call it with the fragment passed in as this$0. The fragment must
     * be non-null and its binding set, and feliCa must be non-null because a getter is called on
     * it for each field. Every call overwrites all fourteen views, so nothing from an earlier card
     * remains.
     */
    public static void updateCardInfo(PropertiesFragment propertiesFragment, FeliCa feliCa) {
        Intrinsics.checkNotNullParameter(propertiesFragment, "this$0");
        propertiesFragment.getBinding().tvVersionNo.setText(String.valueOf(feliCa.getVersionNO()));
        // String.valueOf gives the text key that getCardStatus matches on; text outside its four
        // known codes is shown as Card is Invalid.
        String cardStatus = propertiesFragment.getCardStatus(String.valueOf(feliCa.getCardStatus()));
        propertiesFragment.getBinding().tvCardStatus.setText(cardStatus);
        propertiesFragment.getBinding().tvCardIdm.setText(feliCa.getCardIDm());
        propertiesFragment.getBinding().tvPrepaidCode.setText(feliCa.getStrCustomerId());
        // The group value is concatenated with status(group), so a group of 77 gets (Customer
        // Card) appended with no space, 88 gets (Service Card), and any other group gets nothing
        // appended.
        propertiesFragment.getBinding().tvCardGroup.setText(feliCa.getCardGroup() + propertiesFragment.status(feliCa.getCardGroup()));
        // Numeric fields are shown with String.valueOf, with no unit or formatting added.
        propertiesFragment.getBinding().tvGasVolume.setText(String.valueOf(feliCa.getCredit()));
        propertiesFragment.getBinding().tvTariffAmount.setText(String.valueOf(feliCa.getUnit()));
        propertiesFragment.getBinding().tvRefund1.setText(String.valueOf(feliCa.getRefund1()));
        propertiesFragment.getBinding().tvRefund2.setText(String.valueOf(feliCa.getRefund2()));
        propertiesFragment.getBinding().tvOpenCount.setText(String.valueOf(feliCa.getOpenCount()));
        propertiesFragment.getBinding().tvEmergencyValue.setText(String.valueOf(feliCa.getEmergencyValue()));
        propertiesFragment.getBinding().tvCardHistoryNumber.setText(String.valueOf(feliCa.getHistoryNO()));
        propertiesFragment.getBinding().tvCardErrorNo.setText(String.valueOf(feliCa.getErrorNO()));
        // The lid time and the IDm and customer ID above are set as returned, without
        // String.valueOf.
        propertiesFragment.getBinding().tvLidTime.setText(feliCa.getLidTime());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with no parent; the fragment attaches the returned ScrollView root itself.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_inspect_porperties, null, false);
        // i always holds the ID of the lookup in progress, so the exception at the end names the
        // first missing view.
        int i = R.id.tv_card_error_no;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_card_error_no);
        if (textView != null) {
            i = R.id.tv_card_group;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_card_group);
            if (textView2 != null) {
                i = R.id.tv_card_history_number;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_card_history_number);
                if (textView3 != null) {
                    i = R.id.tv_card_idm;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_card_idm);
                    if (textView4 != null) {
                        i = R.id.tv_card_status;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_card_status);
                        if (textView5 != null) {
                            i = R.id.tv_emergency_value;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_emergency_value);
                            if (textView6 != null) {
                                i = R.id.tv_gas_volume;
                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_gas_volume);
                                if (textView7 != null) {
                                    i = R.id.tv_lid_time;
                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_lid_time);
                                    if (textView8 != null) {
                                        i = R.id.tv_open_count;
                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_open_count);
                                        if (textView9 != null) {
                                            i = R.id.tv_prepaid_code;
                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_prepaid_code);
                                            if (textView10 != null) {
                                                i = R.id.tv_refund_1;
                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_refund_1);
                                                if (textView11 != null) {
                                                    i = R.id.tv_refund_2;
                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_refund_2);
                                                    if (textView12 != null) {
                                                        i = R.id.tv_tariff_amount;
                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_tariff_amount);
                                                        if (textView13 != null) {
                                                            i = R.id.tv_version_no;
                                                            TextView textView14 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_version_no);
                                                            if (textView14 != null) {
                                                                // Reached only when all fourteen text views were
                                                                // found; the arguments are passed in the same order
                                                                // as the lookups above, error number first and
                                                                // version last.
                                                                setBinding(new PropertiesBinding((ScrollView) inflate, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14));
                                                                return getBinding().root;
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
        // For example, if tv_card_idm is absent, i was set to tv_card_idm just before its lookup,
        // after the three earlier views were found, so that name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Scoped to the activity, so any fragment of that activity that asks for it gets the same
        // InspectViewModel and sees the same card.
        InspectViewModel inspectViewModel = new ViewModelProvider(requireActivity).get(InspectViewModel.class);
        // Bound to the view lifecycle, so updates stop when the view is destroyed and never reach
        // a stale binding. If a card is already held, LiveData delivers it as soon as the view
        // becomes active.
        inspectViewModel.getMFeliCa().observe(getViewLifecycleOwner(), new CardObserver(this, 1));
    }

    // Maps the two-digit card status code to a readable description (switch on string hash codes).
    private final String getCardStatus(String str) {
        // Hash codes narrow the candidates and equals confirms, since distinct strings can share a
        // hash. For example, "15" hashes to 49*31+53 = 1572 and then matches; "05" gives 1541,
        // "06" 1542 and "30" 1629.
        int hashCode = str.hashCode();
        if (hashCode != 1541) {
            if (hashCode != 1542) {
                if (hashCode != 1572) {
                    if (hashCode == 1629 && str.equals("30")) {
                        return "30 (Card is Initialized)";
                    }
                } else if (str.equals("15")) {
                    return "15 (Card is Recharged)";
                }
            } else if (str.equals("06")) {
                return "06 (Card is Meter Initialized)";
            }
        } else if (str.equals("05")) {
            return "05 (Card is Refund)";
        }
        // Any code other than the four above, for example "07", ends here.
        return "Card is Invalid";
    }

    /**
     * Maps the card group to a label: 77 gives (Customer Card), 88 gives (Service Card), and
     * anything else an empty string, so updateCardInfo appends nothing.
     */
    private final String status(int i) {
        if (i != 77) {
            return i != 88 ? "" : "(Service Card)";
        }
        return "(Customer Card)";
    }

    /**
     * Returns the binding from onCreateView; before then Intrinsics throws
     * UninitializedPropertyAccessException, so throw null is never reached.
     */
    public final PropertiesBinding getBinding() {
        PropertiesBinding propertiesBinding = this.binding;
        if (propertiesBinding != null) {
            return propertiesBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Null is rejected through checkNotNullParameter, so a successful set always leaves a usable
     * binding.
     */
    public final void setBinding(PropertiesBinding propertiesBinding) {
        Intrinsics.checkNotNullParameter(propertiesBinding, "<set-?>");
        this.binding = propertiesBinding;
    }
}
