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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ui.interfcae.OnAmountItemClickListener
import com.fennovel.agent_pos.viewModel.AddGasViewModel

class YesNoDialogFragment(val firstButtonText: String, val secondString: String, val headText: String, val subText: String): DialogFragment(), OnAmountItemClickListener {

    /**
     * Scoped to the host activity, so the item chosen here reaches the activity and its other
     * fragments through the same AddGasViewModel instance.
     */
    private val viewModel: AddGasViewModel by activityViewModels()
    private lateinit var titleText:TextView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Log.i("NFC_TAG", "onCreateDialog")
        return Dialog(requireActivity()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background leaves only the inflated layout visible.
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
        return rootView
    }



    override fun onStart() {
        Log.i("NFC_TAG", "onStart")
        super.onStart()
        // Runs after super.onStart(), which shows the dialog, so this full-width, content-height
        // size replaces the full-screen size set in onCreateDialog.
        dialog?.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun selectAmountItem(item: String) {
        Log.i("NFC_TAG", "selectAmountItem")
        // Record the choice before dismissing.
        viewModel.selectItemPosition(item)
        dialog?.dismiss()
    }

    fun setTitleColor(color: Int){
        Log.i("NFC_TAG", "setTitleColor")
        titleText.text = headText
        titleText.setTextColor(color)
    }
}
