/*
 * Shows a money receipt for the payment held in ConstValue.printerResponse and prints it on a
 * Bluetooth printer. onCreate reads settings from the "HitPOS" preferences and fills the screen
 * through dataSet and MoneyReceiptAdapter. It then reports the printed status "yes" through the
 * view model; the cancel button reports "No" and goes back. Printing goes through
 * getAsyncEscPosPrinter for the device chosen in browseBluetoothDevice, and falls back to
 * printViewnew and Printama when no device name is set or that job reports an error. The chosen
 * device, its name, printFromRecharge and printerSize live in companion objects, so they persist
 * across instances of this activity.
 */
package com.fennovel.agent_pos.ui.moneyReceipt

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections

import com.anggastudio.printama.Printama
import com.anggastudio.printama.PrinterUtil
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.request.PrinterRequest
import com.fennovel.agent_pos.data.models.response.payment.Invoice
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.MainActivity.Companion.printFromRecharge
import com.fennovel.agent_pos.ui.MainActivity.Companion.selectedDevice
import com.fennovel.agent_pos.ui.MainActivity.Companion.selectedDeviceName
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.print.AsyncBluetoothEscPosPrint
import com.fennovel.agent_pos.utils.print.AsyncEscPosPrint
import com.fennovel.agent_pos.utils.print.AsyncEscPosPrinter
import com.fennovel.agent_pos.viewModel.AddGasViewModel
import com.mazenrashed.printooth.data.PairedPrinter

import com.dantsu.escposprinter.connection.DeviceConnection

import dagger.hilt.android.AndroidEntryPoint

import app.databinding.ActivityMoneyReceiptBinding

import io.paperdb.Paper

import kotlinx.coroutines.launch

import app.ui.click.PrinterPrefs

import com.mazenrashed.printooth.Printooth

import com.mazenrashed.printooth.utilities.Printing

@AndroidEntryPoint
class MoneyReceiptActivity : Hilt_MoneyReceiptActivity() {
    /**
     * The one pending countdown: startTimer and closePrintMa cancel it before replacing it, and
     * onDestroy cancels it so that no callback fires after the activity is gone.
     */
    var cTimer: CountDownTimer? = null
    lateinit var moneyReciptAdapter: MoneyReceiptAdapter
    lateinit var binding: ActivityMoneyReceiptBinding
    /**
     * Read from preferences in onCreate (empty when missing), shown on screen and printed at the
     * foot of both receipt layouts.
     */
    lateinit var support_number: String
    private var printing: Printing? = null
    lateinit var voucher_comment: String
    val PERMISSION_BLUETOOTH = 1
    private val viewModel: MoneyReciptViewModel by viewModels()
    private val viewModelAddGas: AddGasViewModel by viewModels()
    private var token: String = ""

    /**
     * Cancels the pending countdown if there is one; onDestroy calls it.
     */
    fun cancelTimer() {
        if (cTimer != null) cTimer?.cancel()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_money_receipt)
        binding = ActivityMoneyReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val sharedPreferences = getSharedPreferences("HitPOS", MODE_PRIVATE)
        token = sharedPreferences?.getString("token", "") ?: ""
        val userId = sharedPreferences?.getString("userId", "")
        support_number = sharedPreferences?.getString("support_number", "") ?: ""
        voucher_comment = sharedPreferences?.getString("voucher_comment", "") ?: ""
        // Stored in the companion object; getAsyncEscPosPrinter uses the wider layout only for
        // exactly "80 mm" or "85 mm", so an empty or any other value gives the 32-column layout.
        printerSize = sharedPreferences?.getString("printer_size", "") ?: ""
        binding.tvSupportNumber.text = support_number
        binding.tvVoucherComments.text = voucher_comment
        // the printer saved for Printama, which prints when no printer is chosen here
        getSavedPrinter()

        // A Printing is obtained only when a printer is stored under "paired printer";
        // otherwise printing stays null.
        if (Paper.book().read<PairedPrinter>("paired printer", null) != null) {
            printing = (Printooth.printer());
        }
        checkPermissions()
        // Both requests of the view model report a failure here, as the server's message.
        lifecycleScope.launch {
            // The value "0" is skipped, so no toast appears for it; the collection belongs to
            // lifecycleScope and ends when the activity is destroyed.
            viewModel.responseCode.collect { message ->
                if (message != "0") Toast.makeText(this@MoneyReceiptActivity, message, Toast.LENGTH_SHORT).show()
            }
        }
        // When printFromRecharge is set, initListeners starts printing right away, before dataSet
        // fills the screen; both print paths read ConstValue.printerResponse directly rather than
        // the views.
        initListeners()
        moneyReciptAdapter = MoneyReceiptAdapter()
        binding.rvPayment.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        binding.rvPayment.adapter = moneyReciptAdapter
        // Without a stored response there is nothing to show: a non-empty paymentId triggers
        // getMoneyReciptData and the activity closes at once, so neither the status request nor
        // the Bluetooth steps below run.
        if (ConstValue.printerResponse != null) {
            // The user id label is only set when pos_id is present; otherwise it keeps the text
            // the layout gives it.
            if (ConstValue.printerResponse!!.data!!.payment!!.pos_id != null) {
                binding.tvUserId.text = ConstValue.printerResponse!!.data!!.payment!!.pos_id.toString()
            }
            dataSet(ConstValue.printerResponse!!)
        } else {
            if (ConstValue.paymentId != "") {
                viewModel.getMoneyReciptData(ConstValue.paymentId)
            }
            finish()
            return
        }
        var bluetoothAdapter: BluetoothAdapter? = null
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Falls back to "" when payment or its prepaid_code is null; the outer null check always
        // passes here, because the null case has already returned above.
        var prepaidCode: String = if (ConstValue.printerResponse != null) {
            if (ConstValue.printerResponse!!.data?.payment != null) {
                if (ConstValue.printerResponse!!.data?.payment!!.prepaid_code != null) {
                    ConstValue.printerResponse!!.data?.payment!!.prepaid_code!!
                } else {
                    ""
                }
            } else {
                ""
            }
        } else {
            ""
        }
        // toString on a null id gives the text "null", and that text is what goes into the
        // request.
        val id: String = ConstValue.printerResponse?.data?.payment?.id.toString()
        val request = PrinterRequest(prepaidCode, "yes", id)
        // The "yes" status is sent on every creation that shows a receipt.
        viewModel.getPrinterStatusData(request)
        // Devices without a Bluetooth adapter stop here, after the status request has already been
        // sent.
        if (bluetoothAdapter == null) {
            return
        }
        // Bluetooth that is off is switched on directly, but only when BLUETOOTH_CONNECT is
        // granted; without it the method returns and Bluetooth stays off.
        if (!bluetoothAdapter.isEnabled) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            bluetoothAdapter.enable()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
    }

    /**
     * Asks for at most one group per call: storage first, and the second group only once storage
     * is already granted; both requests use code 1.
     */
    private fun checkPermissions() {
        val permissionStorageGranted =
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // This check is on BLUETOOTH_SCAN, while the request it leads to asks for
        // ConstValue.PERMISSIONS_LOCATION.
        val permissionLocationGranted =
            ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN)
        if (permissionStorageGranted != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, ConstValue.PERMISSIONS_STORAGE, 1)
        } else if (permissionLocationGranted != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, ConstValue.PERMISSIONS_LOCATION, 1)
        }
    }

    /**
     * Looks up the device whose name PrinterPrefs holds as bonded and writes that device's name
     * into tvPrinterNam. If no device matches, or BLUETOOTH_CONNECT is missing, the label keeps
     * its layout text.
     */
    private fun getSavedPrinter() {
        Printama.b = Printama(this)
        val bondedPrinterName = PrinterPrefs.getBondedDevice()
        val device = Printama.getPrinter(bondedPrinterName)

        if (device != null) {
            val textPrinterName = findViewById<TextView>(R.id.tvPrinterNam)

            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }

            val printerName = device.name

            textPrinterName.text = printerName
        }
    }

    /**
     * Wires the printer picker, cancel and print buttons, and may also print at once during
     * onCreate.
     */
    private fun initListeners() {
        binding.ivPrinterSelect.setOnClickListener()
        {
            // Browsing needs BLUETOOTH_ADMIN; without it the tap does nothing. Any exception from
            // the list or the dialog is swallowed, and the previous choice stays in place.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_ADMIN
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    browseBluetoothDevice()
                } catch (e: ClassNotFoundException) {
                } catch (e: NoSuchFieldException) {
                } catch (e: NullPointerException) {
                } catch (e: Exception) {

                }
            }


        }
        // Cancel reports status "No", using the same prepaid code and id rules as onCreate. It
        // then goes through onBackPressed, so a recharge flow returns to MainActivity.
        binding.tvMoneyReceiptCancel.setOnClickListener {

            val prepaidCode: String = if (ConstValue.printerResponse?.data?.payment != null) {
                if (ConstValue.printerResponse!!.data?.payment!!.prepaid_code != null) {
                    ConstValue.printerResponse!!.data?.payment!!.prepaid_code!!
                } else {
                    ""
                }
            } else {
                ""
            }
            val id: String = ConstValue.printerResponse?.data?.payment?.id.toString()

            val request =
                PrinterRequest(prepaidCode, "No", id)
            viewModel.getPrinterStatusData(request)

            onBackPressed()
        }
        // A non-empty selectedDeviceName means a device was picked, so the receipt is sent to it.
        // On an error callback the receipt is printed again through printViewnew, and success does
        // nothing. An empty name, as after choosing "Default printer", goes straight to
        // printViewnew.
        binding.tvMoneyReceipt.setOnClickListener() {
            if (selectedDeviceName.length > 0) {
                val printer: AsyncEscPosPrinter = getAsyncEscPosPrinter(selectedDevice)
                AsyncBluetoothEscPosPrint(this,
                    object : AsyncEscPosPrint.OnPrintFinished() {
                        override fun onError(asyncEscPosPrinter: AsyncEscPosPrinter, codeException: Int) {
                            printViewnew()
                        }

                        override fun onSuccess(asyncEscPosPrinter: AsyncEscPosPrinter) {
                        }
                    }).execute(printer)

            } else {
                printViewnew()
            }
        }

        // The same choice as the print button, run once during onCreate when printFromRecharge is
        // set, so the receipt prints without a tap.
        if (printFromRecharge) {
            if (selectedDeviceName.length > 0) {
                val printer: AsyncEscPosPrinter = getAsyncEscPosPrinter(selectedDevice)
                AsyncBluetoothEscPosPrint(this,
                    object : AsyncEscPosPrint.OnPrintFinished() {
                        override fun onError(asyncEscPosPrinter: AsyncEscPosPrinter, codeException: Int) {
                            printViewnew()
                        }

                        override fun onSuccess(asyncEscPosPrinter: AsyncEscPosPrinter) {
                        }
                    }).execute(printer)
            } else {
                printViewnew()
            }
        }
    }

    /**
     * Offers the list from BluetoothPrintersConnections in a dialog; a null list shows no dialog
     * and changes nothing.
     */
    fun browseBluetoothDevice() {
        val bluetoothDeviceList = BluetoothPrintersConnections().getList()
        if (bluetoothDeviceList != null) {
            // One slot more than there are devices, for "Default printer" at position 0; two
            // printers give three entries, with their names at 1 and 2.
            val items = arrayOfNulls<String>(bluetoothDeviceList.size + 1)
            items[0] = "Default printer"
            var i = 0
            for (device in bluetoothDeviceList) {
                // The permission is checked inside the loop; if BLUETOOTH_CONNECT is missing, the
                // method returns before the dialog is built, so nothing is shown.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                items[++i] = device.device.name
            }
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle("Bluetooth printer selection")
            alertDialog.setItems(
                items
            ) { dialogInterface, i1 ->
                // the first entry is "Default printer", so list positions are shifted by one
                val index = i1 - 1
                // Picking entry 0 gives index -1: selectedDevice becomes null, and the array
                // access below throws ArrayIndexOutOfBoundsException, which sets the name to "".
                // Picking entry 2 selects bluetoothDeviceList[1] and its name. Both values live in
                // MainActivity's companion, so the choice also holds for later receipts.
                selectedDevice = if (index == -1) null else bluetoothDeviceList[index]

                try {
                    selectedDeviceName = bluetoothDeviceList[index]?.device?.name.toString()
                } catch (e: ArrayIndexOutOfBoundsException) {
                    selectedDeviceName = ""
                }
            }
            val alert = alertDialog.create()
            // A touch outside the list does not dismiss it; a pick or the back key closes it.
            alert.setCanceledOnTouchOutside(false)
            alert.show()
        }
    }

    /**
     * Runs printViewnew once after one second, replacing any earlier countdown, including a
     * pending closePrintMa close; onTick does nothing.
     */
    fun startTimer() {
        if (cTimer != null) {
            cTimer?.cancel()
        }
        cTimer = object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                printViewnew()
            }
        }.start()
    }

    /**
     * With printFromRecharge set, back opens MainActivity instead of returning to the screen
     * below; otherwise it only finishes.
     */
    override fun onBackPressed() {
        if (printFromRecharge == true) {
            val intent = Intent(this, MainActivity::class.java)
            // back to the MainActivity below rather than a second one
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        } else finish()
    }

    /**
     * Copies payment fields into the labels and throws if data or payment is null. Total and
     * deposit both show payment_amount. The invoice list reaches the adapter only when it is
     * non-null; otherwise the list is left as it was.
     */
    fun dataSet(recipt: PaymentResponse) {
        binding.tvPrinterDate.text = recipt.data!!.payment!!.payment_date
        binding.tvTrancetionNumber.text = recipt.data!!.payment!!.id
        binding.tvPrepaidCodeR.text = recipt.data!!.payment!!.prepaid_code
        binding.tvMeterNumber.text = recipt.data!!.payment!!.meter_serial_no
        binding.tvCardNumber.text = recipt.data!!.payment!!.card_no
        val data: List<Invoice>? = recipt.data!!.invoices
        if (data != null) {
            moneyReciptAdapter.updateMoneyRecipt(
                data
            )
        }
        binding.tvTotal.text = recipt.data!!.payment!!.payment_amount
        binding.tvDeposit.text = recipt.data!!.payment!!.payment_amount
        binding.tvcustomerCode.text = recipt.data!!.payment!!.customer_code
        binding.operatorName.text = recipt.data!!.payment!!.operator_name
    }

    /**
     * Fallback print through Printama, used when no device is chosen or the other job fails. It
     * writes the title, payment rows, deposit, item table, total, support number and voucher
     * comment, all taken from ConstValue.printerResponse. The catches below ignore every exception
     * that leaves this try block, so nothing is reported to the user.
     */
    public fun printViewnew() {
        try {
            // The shared Printama.b is replaced with an instance bound to this activity before it is
            // used.
            Printama.b = Printama(this)
            Printama.b.connect { printAma ->
                val printer = printAma.a_5
                printer.c(PrinterUtil.k)
                printAma.printText("  Money Receipt\n")
                printAma.setNormalText()
                printAma.printText("\n")
                printer.c(PrinterUtil.k)
                printer.d(-1)
                printer.b("")
                printAma.setNormalText()
                printAma.printTextJustify("Date & Time ", ConstValue.printerResponse!!.data!!.payment!!.payment_date)
                printAma.addNewLine()
                printAma.printTextJustify(
                    "Payment ID  ",
                    ConstValue.printerResponse!!.data?.payment!!.id
                )
                printAma.addNewLine()
                printAma.printTextJustify("Customer Code", ConstValue.printerResponse!!.data!!.payment!!.customer_code)
                printAma.addNewLine()
                printAma.printTextJustify("Prepaid Code", ConstValue.printerResponse!!.data!!.payment!!.prepaid_code)
                printAma.addNewLine()
                printAma.printTextJustify("Meter No", ConstValue.printerResponse!!.data!!.payment!!.meter_serial_no)
                printAma.addNewLine()
                printAma.printTextJustify("Card No", ConstValue.printerResponse!!.data!!.payment!!.card_no)
                printAma.addNewLine()
                // Only the Pos ID text is skipped when pos_id is null; the newline after it still
                // prints, leaving an empty line.
                if (ConstValue.printerResponse!!.data!!.payment!!.pos_id != null) printAma.printTextJustify(
                    "Pos ID",
                    ConstValue.printerResponse!!.data!!.payment!!.pos_id!!
                )
                printAma.addNewLine()
                printAma.printTextJustify("Operator", ConstValue.printerResponse!!.data!!.payment!!.operator_name)
                printAma.addNewLine()
                printAma.printDashedLine()
                printAma.addNewLine()
                val tallyValue: String = printAma.d(
                    "Deposit Amount(TK)",
                    ConstValue.printerResponse!!.data?.payment!!.payment_amount
                )
                printer.c(PrinterUtil.j)
                printAma.printText(tallyValue)
                printAma.setNormalText()
                printAma.addNewLine()
                printAma.printDashedLine()
                printAma.addNewLine()
                var header = "Item    "
                val stringBuilder1 = StringBuilder()
                // The header starts as "Item    " (8 characters); this loop adds exactly two
                // spaces, and "Unit Rate" then follows, making 19 characters in all.
                for (i in 0..1) {
                    stringBuilder1.append(" ")
                }
                header = "$header${stringBuilder1}Unit Rate"
                val builder = StringBuilder(header)
                // centre "Qty" in what is left of the 32-column line
                val remainingSpace = 32 - header.length - 3
                // With the 19-character header, remainingSpace is 32 − 19 − 3 = 10, totalSpaces is
                // 4 and spaces is 2. The line so far reads "Item      Unit Rate  Qty", 24
                // characters, before the Amount part is added.
                val totalSpaces = (remainingSpace - 6)
                val spaces = totalSpaces / 2
                val stringBuilder = StringBuilder()
                for (i in 0 until spaces) {
                    stringBuilder.append(" ")
                }
                builder.append("${stringBuilder}Qty")
                header = builder.toString()
                header = StringBuilder(header).append(printAma.f(header, "Amount")).toString()
                header = StringBuilder(header).append("Amount").toString()
                printer.c(PrinterUtil.j)
                printAma.printText(header)
                printAma.setNormalText()
                printAma.addNewLine()
                printAma.printDashedLine()
                printAma.addNewLine()
                for (item in ConstValue.printerResponse?.data?.invoices!!) {
                    printAma.l()
                    // wrap long item names into 11-character lines
                    val sb = StringBuilder(item.item_name.trim())
                    // Names under 11 characters get six spaces and no break, so "Gas" becomes
                    // "Gas" plus six spaces, 9 characters, before the price.
                    if (sb.length < 11) {
                        sb.append("      ")
                    }
                    if (sb.length > 11) {
                        sb.insert(11, "\n")
                    }
                    // Lengths here include the newline just inserted. Totals of 15 to 19 are
                    // padded to exactly 21, and 12 to 14 get seven spaces (19 to 21). "Service
                    // Charge" (14) becomes "Service Cha", a newline, "rge" plus six spaces: 21
                    // characters.
                    if (sb.length > 11) {
                        if (sb.length < 15) {
                            sb.append("       ")
                        } else if (sb.length < 16) {
                            sb.append("      ")
                        } else if (sb.length < 17) {
                            sb.append("     ")
                        } else if (sb.length < 18) {
                            sb.append("    ")
                        } else if (sb.length < 19) {
                            sb.append("   ")
                        } else if (sb.length < 20) {
                            sb.append("  ")
                        }
                    }

                    // These breaks count earlier newlines and padding, so only names of 19 or more
                    // characters reach them. A 25-character name splits into lines of 11, 10 and 4
                    // characters.
                    if (sb.length > 22) {
                        sb.insert((22), "\n")
                    }
                    if (sb.length > 33) {
                        sb.insert((33), "\n")
                    }
                    if (sb.length > 44) {
                        sb.insert((44), "\n")
                    }


                    // The row is the name block, two spaces, the price, two spaces, the quantity,
                    // one space and the amount; the numbers follow the last line of a wrapped name
                    // rather than fixed columns.
                    val text =
                        "${sb}  ${item.price}  ${item.quantity} ${item.amount}"
                    printAma.setNormalText()
                    printAma.printText(text)
                    printAma.addNewLine()
                }
                printAma.setNormalText()
                printer.a()
                printAma.printDashedLine()
                printAma.addNewLine()
                // The printed total is payment_amount again, the same as the deposit, not a sum of
                // the invoice amounts.
                val totalValue: String = printAma.d(
                    "Total :",
                    ConstValue.printerResponse!!.data!!.payment!!.payment_amount
                )
                printer.c(PrinterUtil.j)
                printAma.printText(totalValue)
                printAma.setNormalText()
                printer.a()
                printAma.printText("\n")
                printAma.setNormalText()
                printer.d(-1)
                printer.b("Customer Support Number" + "\n")
                printAma.l()
                // An empty support number or voucher comment still prints its line break, leaving
                // a blank line.
                val support_number1 = "$support_number\n"
                printer.d(-1)
                printer.b(support_number1)
                printAma.l()
                val voucher_comment2 = "$voucher_comment\n"
                printer.d(-1)
                printer.b(voucher_comment2)
                printAma.printText("\n")
                printAma.addNewLine()
                printAma.setNormalText()
                printer.a()
                printer.a()
                printer.a()
                printer.a()
                // The connection is closed at the end of the same callback, not through
                // closePrintMa's delayed close.
                printAma.close()
            }
        } catch (e: ClassNotFoundException) {
        } catch (e: NoSuchFieldException) {
        } catch (e: NullPointerException) {
        } catch (e: Exception) {

        }
    }

    /**
     * Closes the given Printama three seconds later. It shares cTimer with startTimer, so a later
     * startTimer call cancels the pending close, and onDestroy cancels it too.
     */
    fun closePrintMa(printMa: Printama) {
        if (cTimer != null) cTimer?.cancel()
        // This waits 3 seconds before calling printMa.close().
        cTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {

                printMa.close()
            }


        }.start()
    }

    /**
     * Both branches need printerResponse with data, payment and invoices non-null. A null throws
     * out to the click handler, which has no catch. A null pos_id prints an empty Pos ID value,
     * whereas printViewnew skips that row.
     */
    fun getAsyncEscPosPrinter(printerConnection: DeviceConnection?): AsyncEscPosPrinter {
        val printer: AsyncEscPosPrinter
        val logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.karnaphuli_png_printer)
        var invoice = ""
        // 32-column layout unless an 80 mm or 85 mm printer is configured
        if (!printerSize.equals("80 mm") && !printerSize.equals("85 mm")) {
            // Same breaks at 11, 22, 33 and 44 as printViewnew but without padding, because the
            // [L] and [R] tags place the price, quantity and amount; the price is trimmed here but
            // not in the wide branch.
            for(item in ConstValue.printerResponse?.data?.invoices!!)
            {
                val sb = StringBuilder(item.item_name.trim())
                if (sb.length > 11) {
                    sb.insert((11), "\n")
                }
                if (sb.length > 22) {
                    sb.insert((22), "\n")
                }
                if (sb.length > 33) {
                    sb.insert((33), "\n")
                }
                if (sb.length > 44) {
                    sb.insert((44), "\n")
                }


                // Logs each row's wrapped name and trimmed price under the tag "moneyReceiptccc".
                Log.i("moneyReceiptccc", "$sb-${item.price.trim()}")
                invoice += ("[L]$sb[R]  ${item.price.trim()}[R] ${item.quantity}[R]${item.amount}" + "\n")
            }
            printer =
                AsyncEscPosPrinter(printerConnection, 203, 48f, 32)

            // Uses the DantSu ESC/POS formatted-text tags: [L], [C] and [R] align each column, and
            // <font> and <b> set size and bold. Fields go through toString, so a null one prints
            // as "null", except pos_id, which prints empty. In this layout the date follows its
            // label on the left instead of being right-aligned.
            var money_ReceiptMsg = "[C]<font size='wide'>Money Receipt</font>\n" +
                    "[L]<font size='normal'>Date & Time ${ConstValue.printerResponse!!.data!!.payment!!.payment_date.toString()}\n" +
                    "[L]<font size='normal'>Payment ID  [R]${ConstValue.printerResponse!!.data?.payment!!.id}\n" +
                    "[L]<font size='normal'>Customer Code    [R]${ConstValue.printerResponse!!.data!!.payment!!.customer_code.toString()}\n" +
                    "[L]<font size='normal'>Prepaid Code   [R]${ConstValue.printerResponse!!.data!!.payment!!.prepaid_code.toString()}\n" +
                    "[L]<font size='normal'>Meter No   [R]${ConstValue.printerResponse!!.data!!.payment!!.meter_serial_no.toString()}\n" +
                    "[L]<font size='normal'>Card No     [R]${ConstValue.printerResponse!!.data!!.payment!!.card_no.toString()}\n" +
                    "[L]<font size='normal'>Pos ID   [R]${ConstValue.printerResponse!!.data!!.payment!!.pos_id ?: ""}\n" +
                    "[L]<font size='normal'>Operator [R]${ConstValue.printerResponse!!.data!!.payment!!.operator_name.toString()}\n" +
                    "[C]--------------------------------\n" +
                    "[L]Deposit Amount(TK)[R] ${ConstValue.printerResponse!!.data?.payment!!.payment_amount.toString()}\n" +
                    "[C]--------------------------------\n" +
                    "[C]<b>Item</b>     [C]<b>Unit Rate</b>[C] <b>Qty</b>[C]<b>  Amount</b>\n" +
                    "${invoice}" +
                    "[C]--------------------------------\n" +
                    "[R]<b>Total : ${ConstValue.printerResponse!!.data!!.payment!!.payment_amount.toString()}</b>\n" +
                    "[C]<b><font size='normal'>Customer Support Number</font></b>\n" +
                    "[C]<font size='normal'>$support_number</font>\n" +
                    "[C]<font size='normal'>${voucher_comment}</font>\n" +
                    "[L]\n"
            printer.addTextToPrint(money_ReceiptMsg)
        } else {
            // Breaks every 14 characters at 14, 28, 42 and 56, and each inserted newline counts
            // toward the next position, so a 30-character name splits into lines of 14, 13 and 3.
            for(item in ConstValue.printerResponse?.data?.invoices!!)
            {
                val sb = StringBuilder(item.item_name.trim())

                if (sb.length > 14) {
                    sb.insert((14), "\n")
                }
                if (sb.length > 28) {
                    sb.insert((28), "\n")
                }
                if (sb.length > 42) {
                    sb.insert((42), "\n")
                }
                if (sb.length > 56) {
                    sb.insert((56), "\n")
                }

                invoice += ("[L]$sb [R] ${item.price}[R] ${item.quantity}[R]${item.amount}" + "\n")
            }
            printer =
                AsyncEscPosPrinter(printerConnection, 203, 55f, 42)

            var money_ReceiptMsg = "[C]<font size='wide'>Money Receipt</font>\n" +
                    "[L]<font size='normal'>Date & Time [R]${ConstValue.printerResponse!!.data!!.payment!!.payment_date.toString()}\n" +
                    "[L]<font size='normal'>Payment ID  [R]${ConstValue.printerResponse!!.data?.payment!!.id}\n" +
                    "[L]<font size='normal'>Customer Code    [R]${ConstValue.printerResponse!!.data!!.payment!!.customer_code.toString()}\n" +
                    "[L]<font size='normal'>Prepaid Code   [R]${ConstValue.printerResponse!!.data!!.payment!!.prepaid_code.toString()}\n" +
                    "[L]<font size='normal'>Meter No   [R]${ConstValue.printerResponse!!.data!!.payment!!.meter_serial_no.toString()}\n" +
                    "[L]<font size='normal'>Card No     [R]${ConstValue.printerResponse!!.data!!.payment!!.card_no.toString()}\n" +
                    "[L]<font size='normal'>Pos ID   [R]${ConstValue.printerResponse!!.data!!.payment!!.pos_id ?: ""}\n" +
                    "[L]<font size='normal'>Operator [R]${ConstValue.printerResponse!!.data!!.payment!!.operator_name.toString()}\n" +
                    "[C]----------------------------------------\n" +
                    "[L]Deposit Amount(TK)[R] ${ConstValue.printerResponse!!.data?.payment!!.payment_amount.toString()}\n" +
                    "[C]----------------------------------------\n" +
                    "[C]<b>Item</b>     [C]<b>   Unit Rate</b>[C] <b>  Qty</b>[C]<b> Amount</b>\n" +
                    "${invoice}" +
                    "[C]----------------------------------------\n" +
                    "[R]<b>Total : ${ConstValue.printerResponse!!.data!!.payment!!.payment_amount.toString()}</b>\n" +
                    "[C]<b><font size='normal'>Customer Support Number</font></b>\n" +
                    "[C]<font size='normal'>$support_number</font>\n" +
                    "[C]<font size='normal'>${voucher_comment}</font>\n" +
                    "[L]\n"
            printer.addTextToPrint(money_ReceiptMsg)


        }
        // The job is only built here; the caller runs it through
        // AsyncBluetoothEscPosPrint.execute.
        return printer
    }

    /**
     * Stretches to the exact size with a separate factor per axis, so the aspect ratio is not
     * kept: 400×200 to 200×50 scales by 0.5 and 0.25. The input is recycled, so the caller must
     * not use bm afterwards.
     */
    fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bm.width
        val height = bm.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // CREATE A MATRIX FOR THE MANIPULATION
        val matrix = Matrix()
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight)

        // "RECREATE" THE NEW BITMAP
        val resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
        bm.recycle()
        return resizedBitmap
    }

    private fun imageresize() {
    }

    companion object {
        /**
         * Shared through the companion object and overwritten from preferences on every onCreate;
         * only "80 mm" and "85 mm" change the ESC/POS layout.
         */
        var printerSize: String = ""
    }
}
