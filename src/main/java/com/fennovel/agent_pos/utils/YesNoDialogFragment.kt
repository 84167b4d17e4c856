/*
 * Shows a yes/no prompt in a dialog with a transparent background and no title bar. Its texts live
 * in the fragment arguments. An amount choice that arrives through selectAmountItem is passed to
 * the activity-scoped AddGasViewModel, and then the dialog closes. setTitleColor reads the title
 * view bound in onCreateView, so it works only after the view has been created.
 */
package com.fennovel.agent_pos.utils

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ui.interfcae.OnAmountItemClickListener
import com.fennovel.agent_pos.viewModel.AddGasViewModel

class YesNoDialogFragment(): DialogFragment(), OnAmountItemClickListener {

    /** The texts go in the arguments, so the dialog keeps them when it is recreated. */
    constructor(firstButtonText: String, secondString: String, headText: String, subText: String) : this() {
        arguments = bundleOf("firstButtonText" to firstButtonText, "secondString" to secondString, "headText" to headText, "subText" to subText)
    }
    /**
     * Each getter reads its text from the arguments on every call. If the fragment was built with
     * the empty constructor and no arguments were set, requireArguments throws.
     */
    val firstButtonText: String get() = requireArguments().getString("firstButtonText")!!
    val secondString: String get() = requireArguments().getString("secondString")!!
    val headText: String get() = requireArguments().getString("headText")!!
    val subText: String get() = requireArguments().getString("subText")!!

    /**
     * Scoped to the hosting activity, so this is the same instance that the activity and its other
     * fragments use.
     */
    private val viewModel: AddGasViewModel by activityViewModels()
    private lateinit var titleText:TextView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Log.i("NFC_TAG", "onCreateDialog")
        return Dialog(requireActivity()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_alert_yes_no, container, false)
        titleText = rootView.findViewById(R.id.tvTitle)
        return rootView
    }



    override fun onStart() {
        Log.i("NFC_TAG", "onStart")
        super.onStart()
        // This runs after super.onStart and replaces the full-screen size set in onCreateDialog.
        // The width stays full and the height wraps the content.
        dialog?.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun selectAmountItem(item: String) {
        Log.i("NFC_TAG", "selectAmountItem")
        viewModel.selectItemPosition(item)
        // The safe call skips the dismiss when no dialog exists.
        dialog?.dismiss()
    }

    /**
     * Calling this before onCreateView has run throws, because titleText is still unset.
     */
    fun setTitleColor(color: Int){
        Log.i("NFC_TAG", "setTitleColor")
        titleText.text = headText
        titleText.setTextColor(color)
    }
}
