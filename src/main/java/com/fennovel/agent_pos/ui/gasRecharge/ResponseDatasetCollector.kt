/*
 * Reacts to each emitted amount string by updating the gas recharge screen held by the fragment.
 * The value "Manual" opens the manual entry field and resets every shown amount and volume to
 * zero. Any other value except an empty string or "0.0" is parsed as a number and checked against
 * minRecharge to color the amount layouts. It is stored in the fragment's shared selection fields,
 * turned into a gas volume and a recharge amount net of due and charges, and written to the views.
 * Parse and view errors are swallowed, so a bad value can leave the screen partly updated.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.utils.gone
import com.fennovel.agent_pos.utils.show
import kotlinx.coroutines.flow.FlowCollector
import java.text.DecimalFormat

class ResponseDatasetCollector(private val addGasFragment: AddGasFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Manual mode zeroes every amount and volume field and shows an empty etManualAmount, so the previous
        // selection is not carried over.
        if (value == "Manual") {
            addGasFragment.addGasBinding?.etManualAmount?.show()
            addGasFragment.addGasBinding?.tvSelectedAmount?.text = "0.00Tk"
            addGasFragment.addGasBinding?.tvSelectedAmountSummary?.text = "0.00"
            addGasFragment.selectedAmountraw = "0.00"
            // volumeCalculation runs on the zero amount before tvGasVolume is set to 0.00 M3
            // directly.
            addGasFragment.volumeCalculation(addGasFragment.selectedAmountraw)
            addGasFragment.addGasBinding?.tvRechargeAmount?.text = "0.00 Tk"
            addGasFragment.addGasBinding?.etManualAmount?.setText("")
            addGasFragment.addGasBinding?.tvGasVolume?.text = "0.00 M3"
        } else {
            try {
                addGasFragment.selectedAmountraw = value
                // An empty string or exactly "0.0" leaves the screen unchanged, while "0" or
                // "0.00" pass this check and go through the full update.
                if (value != "" && value != "0.0") {
                    // A non-numeric value throws here and is dropped by the catch before any view
                    // changes, but selectedAmountraw already holds that unparsed value.
                    val selectedAmount = addGasFragment.selectedAmountraw.toDouble()

                    // Below minRecharge, only the three amount layouts get red borders; btnRecharge is not enabled on this
                    // path.
                    if (selectedAmount < AddGasFragment.minRecharge) {
                        addGasFragment.addGasBinding?.selectedAmountLayout?.setBackground(
                            addGasFragment.requireContext().resources.getDrawable(
                                R.drawable.border_red_round_shape_circle
                            )
                        )
                        addGasFragment.addGasBinding?.selectedAmountSummaryLayout?.setBackground(
                            addGasFragment.requireContext().resources.getDrawable(
                                R.drawable.border_red_round_shape_circle
                            )
                        )
                        addGasFragment.addGasBinding?.rechargeAmountLayout?.setBackground(
                            addGasFragment.requireContext().resources.getDrawable(
                                R.drawable.border_red_round_shape_circle
                            )
                        )

                    } else {
                        // At or above minRecharge, each layout gets a white background color and
                        // then the white card border drawable, and the three amount texts are set
                        // to black, replacing any red borders from an earlier low amount.
                        addGasFragment.addGasBinding?.selectedAmountLayout?.setBackgroundColor(
                            addGasFragment.requireContext().resources.getColor(R.color.white)
                        )
                        addGasFragment.addGasBinding?.selectedAmountSummaryLayout?.setBackgroundColor(
                            addGasFragment.requireContext().resources.getColor(R.color.white)
                        )
                        addGasFragment.addGasBinding?.rechargeAmountLayout?.setBackgroundColor(
                            addGasFragment.requireContext().resources.getColor(R.color.white)
                        )
                        addGasFragment.addGasBinding?.rechargeAmountLayout?.setBackground(
                            addGasFragment.requireContext().resources.getDrawable(
                                R.drawable.card_border_white
                            )
                        )
                        addGasFragment.addGasBinding?.selectedAmountSummaryLayout?.setBackground(
                            addGasFragment.requireContext().resources.getDrawable(
                                R.drawable.card_border_white
                            )
                        )
                        addGasFragment.addGasBinding?.selectedAmountLayout?.setBackground(
                            addGasFragment.requireContext().resources.getDrawable(
                                R.drawable.card_border_white
                            )
                        )
                        addGasFragment.addGasBinding?.tvSelectedAmount?.setTextColor(
                            addGasFragment.requireContext().getColor(
                                R.color.black
                            )
                        )
                        addGasFragment.addGasBinding?.tvSelectedAmountSummary?.setTextColor(
                            addGasFragment.requireContext().getColor(
                                R.color.black
                            )
                        )
                        addGasFragment.addGasBinding?.tvRechargeAmount?.setTextColor(
                            addGasFragment.requireContext().getColor(
                                R.color.black
                            )
                        )

                        // When pos_type_id is 117, btnRecharge keeps whatever enabled state and background
                        // it already had.
                        if (addGasFragment.pos_type_id.toInt() != 117){
                            // The !! on addGasBinding throws if the binding is null, and the outer
                            // catch absorbs it.
                            addGasFragment.addGasBinding!!.btnRecharge.setEnabled(true)
                            addGasFragment.addGasBinding!!.btnRecharge.setBackgroundColor(addGasFragment.requireContext()
                                .getColor(R.color.colorPrimary))
                            addGasFragment.addGasBinding?.btnRecharge?.setBackground(addGasFragment.requireContext().resources.getDrawable(
                                R.drawable.btn_border_blue))

                        }
                    }

                    // selectAmount is shared on AddGasFragment; the invoice timer and
                    // NfcDialogCloseAction reset it to an empty string.
                    AddGasFragment.selectAmount = value

                    // "##.##" keeps at most two decimals and drops trailing zeros: 500 / 42.5 =
                    // 11.7647... formats as "11.76", and 100 / 50 as "2".
                    val df = DecimalFormat("##.##")

                    val selectedAmountdouble = value.toDouble()

                    addGasFragment.calculateAmount = df.format(selectedAmountdouble / addGasFragment.gas_price)

                    addGasFragment.addGasBinding?.tvSelectedAmountSummary?.text = value

                    //raw
                    addGasFragment.selectedAmountraw = value
                    addGasFragment.volumeCalculation(addGasFragment.selectedAmountraw)

                    addGasFragment.addGasBinding?.tvSelectedAmount?.text = "$value Tk"

                    addGasFragment.rechargeAmount = value.toDouble()

                    addGasFragment.addGasBinding?.etManualAmount?.gone()


                    // The recharge amount is the selected amount minus dueAmountRaw and
                    // payment_charge. For example, 500 with 120 due and a charge of 5 gives 375. A
                    // value of 100 with 120 due gives -20, which is shown as 0.00 Tk rather than
                    // as a negative.
                    addGasFragment.rechargeAmount = value.toDouble() - addGasFragment.dueAmountRaw - addGasFragment.payment_charge
                    if (addGasFragment.rechargeAmount >= 0) {
                        addGasFragment.addGasBinding?.tvRechargeAmount?.text = addGasFragment.roundOffDecimal(addGasFragment.rechargeAmount.toDouble()) + "Tk"
                    } else {
                        addGasFragment.addGasBinding!!.tvRechargeAmount?.text = "0.00 Tk"
                    }
                }
            } catch (e: Exception) {

            }

        }
    }

}
