package com.fennovel.agent_pos.ui.salesHistory

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ui.MainActivity
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/** The sales-history screen worked as the agent does: the tile, the date pickers, the rows. */
object SalesHistoryScreen {
    /** Lets the views lay out (the screen's frames run on the main looper's clock). */
    fun settle() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

    /** Taps the home tile and waits for the first page. */
    fun open(main: MainActivity): RecyclerView {
        Driver.openTile(main, "Sales History")
        val rows = main.findViewById<RecyclerView>(R.id.rvSalesHistory)
        Driver.waitFor { rows.adapter != null && main.findViewById<TextView>(R.id.tvTotalAmountHistory).text.isNotEmpty() }
        return rows
    }

    fun text(main: MainActivity, id: Int): String = main.findViewById<TextView>(id).text.toString()

    /** Picks the day in the field's date picker, typed in the picker's text mode, and confirms it. */
    fun pickDate(main: MainActivity, field: Int, day: LocalDate) {
        main.findViewById<EditText>(field).performClick()
        settle()
        val picker = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .last { it.tag == "DatePicker" } as DialogFragment
        val dialog = picker.requireDialog()
        dialog.findViewById<View>(R.id.mtrl_picker_header_toggle).performClick()
        settle()
        val input = dialog.findViewById<TextInputLayout>(R.id.mtrl_picker_text_input_date)
        val format = input.placeholderText.toString().replace('m', 'M').replace('D', 'd').replace('Y', 'y')
        input.editText!!.setText(day.format(DateTimeFormatter.ofPattern(format)))
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        settle()
    }

    /** Taps the row at this position and answers "Yes" to the money-receipt question. */
    fun openReceiptOf(main: MainActivity, rows: RecyclerView, position: Int) {
        rows.scrollToPosition(position)
        settle()
        rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.llRoot).performClick()
        val question = ShadowDialog.getLatestDialog()
        buttons(question.window!!.decorView).first { it.text == "Yes" }.performClick()
        settle()
    }

    private fun buttons(view: View): List<TextView> =
        if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else listOfNotNull(view as? TextView)
}
