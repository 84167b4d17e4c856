/*
 * Handles a tap at a list position. It marks that entry as selected and stores the matching
 * Bluetooth connection and device name in MainActivity's static fields. It then shows that name in
 * the dialog.
 */
package com.fennovel.agent_pos.ui

import app.databinding.PrinterDialog
import com.fennovel.agent_pos.ui.gasRecharge.adapter.PrinterList
import com.fennovel.agent_pos.ui.search_customer.adapter.PrintclickListener
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import kotlin.jvm.internal.Ref

class PrinterSelectionListener(
    private val items: ArrayList<PrinterList>,
    private val dataList: Ref.ObjectRef<ArrayList<PrinterList>>,
    private val bluetoothDevicesList: Array<BluetoothConnection?>?,
    private val printerDialog: PrinterDialog,
) : PrintclickListener {
    override fun printShortClickListener(direction: Int) {
        // The new entry copies the name and id from items at the same index, so items and dataList
        // must match position for position.
        dataList.element[direction] = PrinterList(items[direction].printerName, true, items[direction].printerId)
        MainActivity.selectedDevice = if (direction != -1) bluetoothDevicesList?.get(direction) else null
        // If the array or the connection is null, toString gives the text "null" and not an empty
        // name.
        MainActivity.selectedDeviceName = bluetoothDevicesList?.get(direction)?.device?.name.toString()
        printerDialog.printerNameText.text = MainActivity.selectedDeviceName
    }
}
