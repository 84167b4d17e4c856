/*
 * Shows a list of amount strings in a RecyclerView inside a dialog and reports the chosen one. The
 * amounts travel in the fragment arguments, the view is bound by hand from
 * select_amount_fragment_dialog, and SelectAmountAdapter calls back into selectAmountItem. That
 * callback passes the choice to the activity-scoped AddGasViewModel and closes the dialog, so the
 * host screen receives the selection through the shared view model.
 */
package com.fennovel.agent_pos.utils

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.RecyclerLayoutBinding
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.AmountModel
import com.fennovel.agent_pos.ui.gasRecharge.adapter.SelectAmountAdapter
import com.fennovel.agent_pos.ui.interfcae.OnAmountItemClickListener
import com.fennovel.agent_pos.viewModel.AddGasViewModel

class SelectAmountDialogFragment():
     DialogFragment(), OnAmountItemClickListener {

    /** The amounts go in the arguments, so the dialog keeps them when it is recreated. */
    constructor(selectAmount: List<String>) : this() {
        // The list is copied into an ArrayList so the getter below can read it back with
        // getStringArrayList.
        arguments = bundleOf("selectAmount" to ArrayList(selectAmount))
    }
    /**
     * Read from the arguments on each access. If the dialog was built with the no-argument
     * constructor, there are no arguments and requireArguments throws IllegalStateException.
     */
    private val selectAmount: List<String> get() = requireArguments().getStringArrayList("selectAmount")!!

    lateinit var selectAmountFragmentDialogBinding: RecyclerLayoutBinding
    /**
     * Scoped to the host activity, so the selection reaches any screen in that activity that uses
     * the same AddGasViewModel.
     */
    private val viewModel by activityViewModels<AddGasViewModel>()

    /**
     * A transparent window background lets the layout's own background show. The full-screen size
     * set here is narrowed again in onStart.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =   Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val data = listOf(AmountModel("500"),AmountModel("1000"),AmountModel("1500"),
            AmountModel("2000"),AmountModel("2500"),AmountModel("Manual"))

        val view = inflater.inflate(R.layout.select_amount_fragment_dialog, container, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.rvAmountSelect
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvAmountSelect)
        if (recyclerView != null) {
            missingId = R.id.tvTitle
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
                // The layout root must be a LinearLayoutCompat, or this cast throws
                // ClassCastException.
                selectAmountFragmentDialogBinding = RecyclerLayoutBinding(view as LinearLayoutCompat, recyclerView)


                selectAmountFragmentDialogBinding.recyclerView.layoutManager = LinearLayoutManager(context)
                selectAmountFragmentDialogBinding.recyclerView.adapter = SelectAmountAdapter(selectAmount,this)

                return selectAmountFragmentDialogBinding.root
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog is shown. It keeps full width but makes the height wrap the list
        // instead of filling the screen.
        dialog?.let { it.window!!.setLayout(MATCH_PARENT, WRAP_CONTENT) }
    }



    /**
     * Called by the adapter with the tapped string, for example "1000", which is forwarded before
     * the dialog closes.
     */
    override fun selectAmountItem(item: String) {
        viewModel.selectItemPosition(item)
        dialog?.dismiss()
    }

}
