/*
 * Reads and writes a FeliCa card's blocks over Android NfcF, turning 16-byte blocks into credit,
 * unit price, fee, refund, customer-code, history and meter-log values, and turning new values
 * back into block bytes. readTag must run first: it polls the card, stores the IDm and the fixed
 * service code, and sets strCardId, whose last hex byte keys the byte transform used for Encrypt
 * fields. Read methods send one Read Without Encryption command per block, collect the blocks in a
 * BlockDataList and decode fields into this object's public properties. Write methods read blocks,
 * change them in memory through the set* encoders, then send one Write Without Encryption command
 * per block in list order. Log methods fill lists in ConstValue: get19BlockData, get20BlockData or
 * get110BlockData adds a starting entry and timestamp, and getHourLog or getDayilyLog then walks
 * backwards from it.
 */
package com.fennovel.agent_pos.utils.felica

import android.content.Context
import android.nfc.Tag
import android.nfc.tech.NfcF

import com.fennovel.agent_pos.data.models.CardHistory
import com.fennovel.agent_pos.data.models.ContinueModel
import com.fennovel.agent_pos.data.models.ErrorHistory
import com.fennovel.agent_pos.data.models.ServiceLog
import com.fennovel.agent_pos.data.models.request.LogData
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.L

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.MessageFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds the card session state shared by every method: targetIDm, targetServiceCode and size come
 * from readTag and go into every command, and strCardId supplies the transform key. Decoded values
 * stay in the public properties until another read overwrites them.
 */
class FeliCa(var ctx: Context?) {
    /**
     * One block's 16 data bytes and its block number. The set* encoders change ReadData in place,
     * so the arrays a write method sends are the same ones parse returned and the setters then
     * changed.
     */
    class ReadBlockData(var ReadData: ByteArray, var ReadBlock: Int)

    /**
     * Ordered list of blocks. writeWithoutEncryption and writeWithoutEncryptionRecharge go through
     * dataList in insertion order, so the order of addReadBlockData calls is the order in which
     * blocks are written to the card.
     */
    class BlockDataList() {
        var dataList = arrayListOf<ReadBlockData>()
        /**
         * Linear search that returns the first entry with this block number. If no entry matches
         * it throws NullPointerException; callers that make this call inside a try get false as
         * the result.
         */
        fun getReadBlockData(readBlock: Int): ByteArray {
            for (data in dataList) {
                if (data.ReadBlock == readBlock) {
                    return data.ReadData
                }
            }
            throw NullPointerException()
        }

        /**
         * If an entry for this block number already exists and isReading is true, that entry's
         * data is replaced. A new entry is then appended in every case. Because getReadBlockData
         * returns the first match, the earlier entry is the one callers see.
         */
        fun addReadBlockData(readData: ByteArray, readBlock: Int, isReading: Boolean) {
            for (data in dataList) {
                if (data.ReadBlock == readBlock) {
                    if (isReading) {
                        data.ReadData = readData
                    }
                    ReadBlockData(readData, readBlock)
                }
            }
            // Reached after the loop even when a match was found, so each call adds exactly one
            // entry.
            dataList.add(ReadBlockData(readData, readBlock))
        }
    }

    /**
     * Chooses whether the per-byte transform keyed by strCardId is applied. NotEncrypt fields pass
     * through unchanged: the version byte, the card and error history blocks, the service log and
     * the meter-log blocks.
     */
    enum class IsEncryption {
        NotEncrypt, Encrypt
    }

    /**
     * Values decoded by the last successful readCardRechargeSupport, rechargeReadCard or refund.
     * They are never reset between reads, so a property that a method does not decode keeps its
     * earlier value. For example, refund does not set unit or basicFee.
     */
    var versionNO = 0

    var cardStatus: String? = null
    var cardIDm: String? = null
    var strCustomerId: String? = null
    /**
     * Stores the group byte's two hex digits read back as a decimal number. See
     * readCardRechargeSupport for how this is done.
     */
    var cardGroup = 0

    var credit = 0.0;
    var unit = 0.0
    var basicFee = 0
    var refund1 = 0.0
    var refund2 = 0.0
    var openCount = 0
    var emergencyValue = 0.0
    var historyNO = 0
    var errorNO = 0
    /**
     * Lid time already formatted by getWebApiDate. A card with no lid time stored gives a year of
     * 0001.
     */
    var lidTime = ""

    /**
     * Working totals for rebuilding the meter logs. amount and dayAmount start at 0.0. The seeding
     * methods set them only while they are still 0.0, and each backwards step then subtracts that
     * step's usage.
     */
    var amount = 0.0
    var amountRaw = 0.0
    var dayAmount = 0.0
    /**
     * Call counters. count goes up once per inspectionBinaryToDecimal call and countd once per
     * BCDToDaily call.
     */
    var count = 0
    var countd = 0
    var countmm = 0
    /**
     * totalCount goes up once for each log byte processed by either backwards walk. differenceStep
     * counts the hourly bytes that were non-zero.
     */
    var totalCount = 0
    var differenceStep = 0
    /**
     * Byte position where the next backwards walk starts. At -1 the loop range is empty, so the
     * walk does nothing until a caller sets a start index. After each walk the value is set to 15,
     * so later calls cover all 16 bytes of a block.
     */
    var lastIndex = -1
    var dayLastIndex = -1
    /**
     * 16-bit values taken from bytes 0..1 of the seeding blocks. This class only stores them.
     */
    var dayLastBlockNumber = -1
    var lastBlockNumber = -1
    /**
     * Epoch milliseconds of the oldest hourly entry added so far. get19BlockData and
     * get20BlockData set it, and each getHourLog step moves it back by 3,600,000 ms.
     */
    var timestamp = 0L // hourly
    /**
     * Daily version of timestamp. get110BlockData sets it, and each getDayilyLog step moves it
     * back by 86,400,000 ms.
     */
    var dayTimestamp = 0L

    /**
     * Uppercase hex of the card ID, 16 characters for an 8-byte ID. Characters 14..15 are the
     * transform key. Any Encrypt decode or encode before this is set fails inside substring.
     */
    var strCardId = ""
    /**
     * Service code stored high byte first (0x00, 0x09). The command builders write it low byte
     * first.
     */
    var targetServiceCode = byteArrayOf()
    /**
     * Number of blocks asked for in each read command. checkDataLength requires each parsed
     * response to hold exactly this many blocks.
     */
    var size = 1;
    /**
     * The card's 8-byte IDm, taken from the polling response. Every read and write command carries
     * it.
     */
    var targetIDm = byteArrayOf();

    /**
     * Goes up on each setDoubleToByte or setDoubleToBytePrepaidCodeTest call. It is not read in
     * this class.
     */
    var ii = 1

    /**
     * Turns a byte into its card form as (255 - b + key) mod 256, where key is the last IDm byte.
     * Example with key 0x20 and b = 0x05: 255 - 5 + 32 = 282 = 0x11A, which becomes 0x1A.
     * decryptValue undoes this.
     */
    fun encryptValue(isEncryption: IsEncryption, b: Byte): Byte {
        if (isEncryption == IsEncryption.NotEncrypt) return b
        var dataTest = strCardId.substring(14, 16)
        val tempInt = (255 - b.toUByte().toInt() + hex2int(dataTest)) // 255 - b
        val binary = tempInt.toString(16)
        // A result above 0xFF has three hex digits. Keeping the last two is the same as taking it
        // mod 256.
        if (binary.length > 2) {
            val tempTempInt = binary.substring(binary.length - 2, binary.length)
            return hex2int(tempTempInt).toByte()
        }
        return tempInt.toByte()
    }

    /**
     * Same computation as encryptValue, keyed by the same characters of strCardId.
     */
    fun encryptValueCD(isEncryption: IsEncryption, b: Byte): Byte {
        if (isEncryption == IsEncryption.NotEncrypt) return b
        var dataTest = strCardId.substring(14, 16)
        val tempInt = (255 - b.toUByte().toInt() + hex2int(dataTest)) // 255 - b
        val binary = tempInt.toString(16)
        if (binary.length > 2) {
            val tempTempInt = binary.substring(binary.length - 2, binary.length)
            return hex2int(tempTempInt).toByte()
        }
        return tempInt.toByte()
    }

    /**
     * Undoes encryptValue as 255 - (256 + b - key), truncated to a byte. Example with key 0x20 and
     * b = 0x1A: a = 256 + 26 - 32 = 250, and 255 - 250 = 5, which gives back 0x05. A field whose
     * stored bytes all equal key - 1 therefore decodes as zeros.
     */
    private fun decryptValue(
        isEncryption: IsEncryption, b: Byte
    ): Byte {
        if (isEncryption == IsEncryption.NotEncrypt) return b
        var dataTest = strCardId.substring(14, 16)
        val a = 256 + b.toUByte().toInt() - hex2int(dataTest)
        val r = 255 - a
        return r.toByte()
    }


    /**
     * Session setup, and required before every other card method. It connects, polls with the
     * card's system code, then keeps the IDm, the single-block size, service 0x0009 and the ID hex
     * string in the fields that later commands and decoding depend on. It returns false if any
     * step throws or if close fails, but fields set before that point keep their new values.
     */
    fun readTag(tag: Tag): Boolean {
        var nfcF: NfcF? = null
        try {
            nfcF = NfcF.get(tag)
            nfcF.connect()

            //pollingしてidmとpmm取得
            val systemCode = nfcF.systemCode
            val res = polling(systemCode)
            val respon = nfcF.transceive(res)

            // In the polling response, bytes 2..9 hold the IDm, after the length byte and the
            // response-code byte.
            targetIDm = Arrays.copyOfRange(respon, 2, 10)
            size = 1;
            targetServiceCode = byteArrayOf(0x00, 0x09)

            // This sets the transform key. The read methods later compare it with targetIDm to
            // check that the same card is still present.
            strCardId = getCardIdm(tag.id)

            try {
                nfcF.close()
            } catch (ex: IOException) {
                return false
            }
            return true
        } catch (ex: Exception) {
            try {
                nfcF?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return false
        }

    }


    /**
     * Runs inspectCardtwoBlock on Dispatchers.IO, so the blocking NFC calls do not run on the
     * caller's thread. The result is passed through unchanged.
     */
    suspend fun inspectCardtwo(tag: Tag): Boolean {
        return withContext(Dispatchers.IO) {
            inspectCardtwoBlock(tag)
        }
    }

    /**
     * Full read used before a recharge. It clears the shared log lists, checks that the tag is the
     * card seen by readTag, reads blocks 0-5, 7 and 8 one at a time, then decodes every field into
     * the properties. connect runs outside any try, so a connect failure reaches the caller. The
     * function is suspend but does not switch dispatcher, so the blocking I/O runs on the caller's
     * context.
     */
    suspend fun readCardRechargeSupport(tag: Tag): Boolean {
        val nfcF = NfcF.get(tag)
        nfcF.connect()

        // Emptied here so that entries from an earlier card cannot mix with this card's logs.
        ConstValue.hourLog.clear()
        ConstValue.dailyLog.clear()
        ConstValue.errorHistory.clear()
        ConstValue.cardHistory.clear()

        strCardId = getCardIdm(tag.id)

        // Both sides are uppercase hex of an ID. A different card, or a card whose ID differs from
        // the polled IDm, ends the read with false before any block is read.
        if (strCardId != getCardIdm(targetIDm)) {
            try {
                nfcF.close()
            } catch (ex: IOException) {

            }
            return false
        }
        val blockDataList = BlockDataList()
        // Each transceive/parse pair fetches one block, since size is 1. Any I/O error, or a
        // non-zero status caught by parse, closes the tag and returns false before any property
        // changes. Block 6 is not read here.
        try {
            val res0 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x00
                )
            )
            val ds0 = parse(res0)
            blockDataList.addReadBlockData(ds0[0], 0x00, true)

            val res1 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x01
                )
            )
            val ds1 = parse(res1)
            blockDataList.addReadBlockData(ds1[0], 0x01, true)

            val res2 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x02
                )
            )
            val ds2 = parse(res2)
            blockDataList.addReadBlockData(ds2[0], 0x02, true)

            val res3 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x03
                )
            )
            val ds3 = parse(res3)
            blockDataList.addReadBlockData(ds3[0], 0x03, true)


            val res5 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x04
                )
            )
            val ds5 = parse(res5)
            blockDataList.addReadBlockData(ds5[0], 0x04, true)

            val res6 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x05
                )
            )
            val ds6 = parse(res6)
            blockDataList.addReadBlockData(ds6[0], 0x05, true)

            val res8 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x07
                )
            )

            val ds8 = parse(res8)
            blockDataList.addReadBlockData(ds8[0], 0x07, true)

            val res11 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x08
                )
            )

            val ds11 = parse(res11)
            blockDataList.addReadBlockData(ds11[0], 0x08, true)


        } catch (ex: Exception) {
            try {
                nfcF.close()
            } catch (e: IOException) {
            }
            return false
        }
        // Decoding runs after the reads and outside the try above, so a field that fails to
        // decode, such as a non-numeric credit in getCreditInspect, throws to the caller instead
        // of returning false.
        versionNO = getVersionNo(blockDataList.getReadBlockData(0x00))

        // The decoded status byte as two uppercase hex digits; for example, a status byte of 0x15
        // gives "15".
        cardStatus =
            String.format("%02X", getCardStatus(blockDataList.getReadBlockData(0x03)).toInt() and 0xff)
        cardIDm = getCardIdm(targetIDm)
        strCustomerId =
            getCustomerId(blockDataList.getReadBlockData(0x01), blockDataList.getReadBlockData(0x02))

        try {
            // The group byte's hex digits are parsed as decimal, so 0x77 becomes "77" and then 77.
            // A group with a hex letter, such as 0x4D, fails in toInt. The empty catch then leaves
            // cardGroup at its previous value.
            cardGroup = String.format(
                "%02X", getCardGroup(blockDataList.getReadBlockData(0x02)).toInt() and 0xff
            ).toInt()
        } catch (e: Exception) {
        }

        // Layout of block 3: byte 0 is the status, bytes 1..6 the credit as ddd.ddd, bytes 7..11
        // the unit as ddd.dd, and bytes 12..15 the basic fee as 4 digits. All are ASCII digits in
        // card form.
        credit = getCreditInspect(blockDataList.getReadBlockData(0x03))
        unit = getUnit(blockDataList.getReadBlockData(0x03))
        basicFee = getBasicFee(blockDataList.getReadBlockData(0x03))
        // Block 4 holds refund1 in bytes 0..5 and refund2 in bytes 6..11, both as ddd.ddd.
        refund1 = getRefund1(blockDataList.getReadBlockData(0x04))
        refund2 = getRefund2(blockDataList.getReadBlockData(0x04))
        // Block 7 holds the open count in bytes 1..2 and the lid time in bytes 9..13. Block 8
        // holds the emergency value in bytes 4..6.
        openCount = getOpenCount(blockDataList.getReadBlockData(0x07))
        emergencyValue = getEmergencyValue(blockDataList.getReadBlockData(0x08))
        // Block 5 holds the history number in bytes 4..5 and the error number in bytes 6..7.
        historyNO = getCardHistoryNo(blockDataList.getReadBlockData(0x05))
        errorNO = getErrorNo(blockDataList.getReadBlockData(0x05)).toString().toInt()
        lidTime = getWebApiDate(getLidTime(blockDataList.getReadBlockData(0x07)))

        try {
            nfcF.close()
        } catch (e: IOException) {
        }
        return true
    }


    /**
     * Formats with the default time zone. A calendar cleared by the read methods formats with year
     * 1970, which this replacement turns into 0001 so that a missing time stands out.
     */
    fun getWebApiDate(calendar: Calendar): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = calendar.time
        val dateStr = simpleDateFormat.format(date)
        return dateStr.replace("1970", "0001")
    }

    /**
     * Decodes 5 card-form bytes, 9..13, as 10 BCD digits in yyMMddHHmm order. All zero digits give
     * a cleared calendar. Text that SimpleDateFormat cannot parse becomes
     * RuntimeException("ClockTimeFlg"). SimpleDateFormat is lenient by default, so out-of-range
     * fields roll over instead of failing.
     */
    fun getLidTime(bArr: ByteArray): Calendar {
        val calendar = Calendar.getInstance()
        val byteToBitString =
            getByteToBitString(bArr, IsEncryption.Encrypt, 9, 5, "LID").substring(0, 40)
        // toLong drops leading zero digits, and %010d puts them back so the text keeps the
        // 10-character yyMMddHHmm shape. For example, digits 0412... become the Long 412... and
        // are padded back to 0412....
        val dateTime = String.format("%010d", BCDToLong(byteToBitString))
        if (dateTime == "0000000000") {
            calendar.clear()
        } else {
            try {
                val simpleDateFormat = SimpleDateFormat("yyMMddHHmm")
                val date = simpleDateFormat.parse(dateTime)
                calendar.time = date
            } catch (e: ParseException) {
                throw RuntimeException("ClockTimeFlg")
            }
        }
        return calendar
    }

    /**
     * Bytes 1..2 after the transform, read as one unsigned 16-bit number, so the range is
     * 0..65535.
     */
    fun getOpenCount(bs: ByteArray): Int {
        val count = bin2int(
            getByteToBitString(bs, IsEncryption.Encrypt, 1, 2, "OPEN")
        )
        return count
    }

    /**
     * Builds a 20-character code: 16 digits from the first block, each byte not an ASCII digit
     * replaced by '0', followed by 4 bytes from the second block with no filter. It returns the
     * last 13 characters. Example: block 1 holds 0000000000012345 and block 2 starts 6789, which
     * gives 0000123456789. Either block must be exactly 16 bytes or the method throws.
     */
    fun getCustomerId(bArr: ByteArray, bArr2: ByteArray): String {
        var ds: String = ""
        var a: UByte
        val dataCard = ByteArray(20)

        if (bArr.size != 16) {
            throw RuntimeException("GetCustomerId")
        }
        if (bArr2.size != 16) {
            throw RuntimeException("GetCustomerId")
        }
        for (index in 0..15) {
            a = decryptValue(IsEncryption.Encrypt, bArr[index]).toUByte()

            // 48..57 are the ASCII codes of '0'..'9'.
            if (48.toUByte() <= a && a < 58.toUByte()) {
                dataCard[index] = a.toByte()
            } else {
                dataCard[index] = 48.toByte()
            }
        }
        for (index in 0..3) {
            dataCard[index + 16] = decryptValue(IsEncryption.Encrypt, bArr2[index])
        }

        try {
            ds = String(
                dataCard, Charset.forName("US-ASCII")
            )
        } catch (ex: UnsupportedEncodingException) {
            ds = ""
        }

        ds[0]
        // The decoded string is always 20 characters here, so this keeps positions 7..19: the last
        // 9 digits of the first block plus the 4 bytes of the second.
        return try {
            ds.substring(ds.length - 13, ds.length)
        } catch (e: Exception) {
            Regex("^0+").replaceFirst(ds, "")
        }
    }


    /**
     * Reads each group of 4 bits as one decimal digit and joins the digits. Example: bits 0010
     * 0011 0000 0100 0001 give 23041. The bit count must be a multiple of 4 or the method throws.
     * A group above 1001 adds two digits, for example 1010 adds 10.
     */
    private fun BCDToLong(sStr: String): Long {
        if (sStr.length % 4 > 0) throw RuntimeException("BCDTo Out Of Range")
        var sOut = ""
        for (i in 0 until sStr.length / 4) {
            sOut += bin2int(sStr.substring(i * 4, (i * 4) + 4))
        }
        return sOut.toLong()
    }

    /**
     * Parses a binary string. Text that is not binary gives 0 instead of throwing; for example,
     * "102" gives 0.
     */
    private fun bin2int(sBinary: String): Int {
        return try {
            Integer.parseInt(sBinary, 2)
        } catch (e: Exception) {
            0
        }

    }


    /**
     * Same 20-character code as getCustomerId, but with no digit filter and not shortened.
     */
    fun getCustomerId20(bArr: ByteArray, bArr2: ByteArray): String {
        var ds: String = ""
        var dataCard = ByteArray(20)

        if (bArr.size != 16) {
            throw RuntimeException("GetCustomerId")
        }
        if (bArr2.size != 16) {
            throw RuntimeException("GetCustomerId")
        }

        for (index in 0..15) {
            dataCard[index] = decryptValue(IsEncryption.Encrypt, bArr[index])
        }

        for (index in 0..3) {
            dataCard[index + 16] = decryptValue(IsEncryption.Encrypt, bArr2[index])
        }

        try {
            ds = String(
                dataCard, Charset.forName("US-ASCII")
            )
        } catch (ex: UnsupportedEncodingException) {
            ds = ""
        }
        return ds

    }


    /**
     * Reads the credit like getCredit, but throws when the field is not a valid number. getCredit
     * instead returns whatever value Common.isNumDouble left in its output array.
     */
    fun getCreditInspect(bArr: ByteArray): Double {
        return getByteToDoubleInspect(bArr, IsEncryption.Encrypt, 1, 3, 3)
    }

    /**
     * Credit: bytes 1..6 read as ddd.ddd.
     */
    fun getCredit(bArr: ByteArray): Double {
        return getByteToDouble(bArr, IsEncryption.Encrypt, 1, 3, 3)
    }

    /**
     * Unit: bytes 7..11 read as ddd.dd; for example, 10050 gives 100.50.
     */
    fun getUnit(bArr: ByteArray): Double {
        return getByteToDouble(bArr, IsEncryption.Encrypt, 7, 3, 2)
    }

    /**
     * Basic fee: bytes 12..15 read as a 4-digit integer.
     */
    fun getBasicFee(bArr: ByteArray): Int {
        return getByteToInt(bArr, IsEncryption.Encrypt, 12, 4)
    }

    /**
     * refund1 uses bytes 0..5 and refund2 uses bytes 6..11 of block 4. Both are ddd.ddd.
     */
    fun getRefund1(bArr: ByteArray): Double {
        return getByteToDouble(bArr, IsEncryption.Encrypt, 0, 3, 3)
    }

    fun getRefund2(readBlockData: ByteArray): Double {
        return getByteToDouble(readBlockData, IsEncryption.Encrypt, 6, 3, 3)
    }

    fun getEmergencyValue(bArr: ByteArray): Double {
        // Bytes 4..6 give 6 BCD digits, which are divided by 1000. Example: card-form bytes that
        // decode to 0x01, 0x25, 0x00 give 012500, then 12500, then 12.5. setEmergencyValue writes
        // this layout.
        val bCDTo =
            BCDTo(getByteToBitString(bArr, IsEncryption.Encrypt, 4, 3, "EMERGENCY"), "EMERGENCY")
                .toDouble()
        return bCDTo / 1000.0
    }

    fun getCardHistoryNo(bArr: ByteArray): Int {
        // Bytes 4..5 after the transform, read as one unsigned 16-bit number. This matches the
        // 0..65535 range that setCardHistoryNo accepts.
        val byteToBitString = getByteToBitString(bArr, IsEncryption.Encrypt, 4, 2, "HISTORY")
        return Integer.parseInt(byteToBitString, 2)
    }

    fun getErrorNo(bs: ByteArray): Int {
        // Bytes 6..7 read as two ASCII digits, so the range is 0..99.
        val errorHis = getByteToInt(bs, IsEncryption.Encrypt, 6, 2)
        return errorHis;
    }


    /**
     * True only when the group byte is 0x77 and the status byte is 0x06, 0x30 or 0x15. Here b is
     * the status from getCardStatus and b1 the group from getCardGroup.
     */
    fun isGasChargeCard(b: Byte, b1: Byte): Boolean {
        return (b1 == 0x77.toByte()) && (b == 0x06.toByte() || b == 0x30.toByte() || b == 0x15.toByte())
    }


    /**
     * Same test as isGasChargeCard.
     */
    fun isGasChargeCardSupport(b: Byte, b1: Byte): Boolean {
        return (b1 == 0x77.toByte()) && (b == 0x06.toByte() || b == 0x30.toByte() || b == 0x15.toByte())
    }

    /**
     * Same as isGasChargeCardSupport, but status 0x05 is also accepted.
     */
    fun isGasChargeCardSupportWithRefund(b: Byte, b1: Byte): Boolean {
        return (b1 == 0x77.toByte()) && (b == 0x06.toByte() || b == 0x30.toByte() || b == 0x15.toByte() || b == 0x05.toByte())
    }

    /**
     * True only for group 0x77 together with status 0x05. refundCardwrite uses this as its
     * condition.
     */
    fun isRefundCard(b: Byte, b1: Byte): Boolean {
        return (b1 == 0x77.toByte()) && (b == 0x05.toByte())
    }

    /**
     * Takes i2 bytes starting at i, applies decryptValue, reads them as ASCII text and gets the
     * number through Common.isNumInt. The bytes go into the same positions of a 16-byte buffer, so
     * i + i2 must not exceed 16. Both branches return the value Common.isNumInt left in
     * mBoolean[0].
     */
    private fun getByteToInt(bArr: ByteArray, isEncryption: IsEncryption, i: Int, i2: Int): Int {
        if (bArr.size != 16) {
            throw RuntimeException("Failed to addCard.")
        }
        val endIndex = (i + i2) - 1
        var outString =
            ByteArray(16)
        for (cidx in i..endIndex) {
            if (isEncryption == IsEncryption.Encrypt) {
                outString[cidx] = decryptValue(isEncryption, bArr[cidx])
            } else {
                val a = bArr[cidx]
                outString[cidx] = a
            }
        }
        var mBoolean = IntArray(1)
        // Only positions i..i+i2-1 of the buffer are decoded as text; the other positions stay
        // zero and are ignored.
        val test = String(outString, i, i2, StandardCharsets.US_ASCII)
        if (!Common.isNumInt(
                test, mBoolean
            )
        ) {
            return mBoolean[0]
        }
        return mBoolean[0]
    }


    /**
     * Reads i2 integer digits and i3 fraction digits starting at byte i, and puts a point between
     * them before parsing. Example for the credit, with i = 1, i2 = 3 and i3 = 3: bytes 1..6
     * decode to "012500", which becomes "012.500" and then 12.5.
     */
    private fun getByteToDouble(
        bArr: ByteArray, isEncryption: IsEncryption, i: Int, i2: Int, i3: Int
    ): Double {
        val i4 = i2 + i3
        if (bArr.size != 16) {
            throw RuntimeException("Failed to addCard.")
        }
        val endIndex = (i + i4) - 1
        val outString =
            ByteArray(16)
        for (cidx in i..endIndex) {
            outString[cidx] = decryptValue(isEncryption, bArr[cidx])
        }
        var sb = StringBuilder(String(outString, i, i4, StandardCharsets.US_ASCII))
        // The point goes after the first i2 characters, which matches the pattern setDoubleToByte
        // writes.
        sb.insert(i2, ".")
        val mBoolean = doubleArrayOf(0.0)
        if (!Common.isNumDouble(sb.toString(), mBoolean)) {
            return mBoolean[0]
        }
        return mBoolean[0]
    }

    /**
     * Same parsing as getByteToDouble, but when the text is not a number it throws instead of
     * returning a fallback value.
     */
    private fun getByteToDoubleInspect(
        bArr: ByteArray, isEncryption: IsEncryption, i: Int, i2: Int, i3: Int
    ): Double {
        val i4 = i2 + i3
        if (bArr.size != 16) {
            throw RuntimeException("Failed to addCard.")
        }
        val endIndex = (i + i4) - 1
        val outString =
            ByteArray(16)
        for (cidx in i..endIndex) {
            outString[cidx] = decryptValue(isEncryption, bArr[cidx])
        }
        val sb = StringBuilder(String(outString, i, i4, StandardCharsets.US_ASCII))
        sb.insert(i2, ".")
        val mBoolean = doubleArrayOf(0.0)
        if (Common.isNumDouble(sb.toString(), mBoolean)) {
            return mBoolean[0]
        } else {
            throw RuntimeException("Failed to addCard.")
        }
    }


    /**
     * Applies decryptValue to bytes i..i+i2-1 and writes each as two uppercase hex digits; for
     * example, 0x0A gives "0A". The block must be 16 bytes or the method throws.
     */
    private fun getByteToHexString(
        bArr: ByteArray, isEncryption: IsEncryption, i: Int, i2: Int, str: String
    ): String {
        val byteToHexString =
            ""
        L.i("$str getByteToHexString:bArr:${bArr.contentToString()}")
        if (bArr.size != 16) {
            throw RuntimeException("Failed to addCard.")
        }
        val endIndex = (i + i2) - 1
        var str2 =
            byteToHexString
        for (i3 in i..endIndex) {
            str2 += decryptValue(isEncryption, bArr[i3]).toUByte().toString(16).padStart(
                2, '0'
            )
        }
        return str2.toUpperCase()
    }

    /**
     * Two uppercase hex digits per byte; for example, bytes 0x01 and 0xAB give "01AB". An 8-byte
     * IDm gives the 16 characters that the transform key is read from.
     */
    fun getCardIdm(bArr: ByteArray): String {
        return bArr.map { "%02X".format(it) }.joinToString("")
    }

    /**
     * Same as getByteToHexString, but a block of the wrong size returns the text "failed" instead
     * of throwing.
     */
    private fun getByteToHexStringServiceLog(
        bArr: ByteArray, isEncryption: IsEncryption, i: Int, i2: Int, str: String
    ): String {
        val byteToHexString =
            ""
        L.i("$str getByteToHexString:bArr:${bArr.contentToString()}")
        if (bArr.size == 16) {
            val endIndex = (i + i2) - 1
            var str2 =
                byteToHexString
            for (i3 in i..endIndex) {
                str2 += decryptValue(isEncryption, bArr[i3]).toUByte().toString(16).padStart(
                    2, '0'
                )
            }
            return str2.toUpperCase()
        }
        return "failed"
    }

    /**
     * Decodes two 8-byte raw entries from one block, at bytes 0..7 and 8..15. Each entry has five
     * 1-byte ID parts joined with '-', a status byte and a 2-byte hex value. Only entries whose
     * status text is not "0000" are added to ConstValue.serviceLog. The method returns the first
     * byte as hex.
     */
    fun getService134(bs: ByteArray): String {
        val encryption = IsEncryption.NotEncrypt
        val firstPart1 = getByteToHexString(bs, encryption, 0, 1, "")
        val firstPart2 = getByteToHexString(bs, encryption, 1, 1, "")
        val firstPart3 = getByteToHexString(bs, encryption, 2, 1, "")
        val firstPart4 = getByteToHexString(bs, encryption, 3, 1, "")
        val firstPart5 = getByteToHexString(bs, encryption, 4, 1, "")
        // The status is written with at least 4 binary digits, so only a zero byte gives "0000".
        // For example, 0x03 gives "0011" and is logged.
        val firstStatus = getByteToBitStringServiceCard(bs, encryption, 5, 1).toString()
        val firstValue = getByteToHexString(bs, encryption, 6, 2, "")
        val firstId = "$firstPart1-$firstPart2-$firstPart3-$firstPart4-$firstPart5"
        val firstLog = ServiceLog(firstId, firstStatus, firstValue)
        if (firstStatus != "0000") {
            ConstValue.serviceLog.add(firstLog)
        }
        // second service log entry, bytes 8..15
        val secondPart1 = getByteToHexStringServiceLog(bs, encryption, 8, 1, "")
        val secondPart2 = getByteToHexStringServiceLog(bs, encryption, 9, 1, "")
        val secondPart3 = getByteToHexStringServiceLog(bs, encryption, 10, 1, "")
        val secondPart4 = getByteToHexStringServiceLog(bs, encryption, 11, 1, "")
        val secondPart5 = getByteToHexStringServiceLog(bs, encryption, 12, 1, "")
        val secondStatus = getByteToBitStringServiceCard(bs, encryption, 13, 1).toString()
        val secondValue = getByteToHexStringServiceLog(bs, encryption, 14, 2, "")
        val secondId = "$secondPart1-$secondPart2-$secondPart3-$secondPart4-$secondPart5"
        val secondLog = ServiceLog(secondId, secondStatus, secondValue)
        if (secondStatus != "0000") {
            ConstValue.serviceLog.add(secondLog)
        }
        return getByteToHexString(bs, encryption, 0, 1, "")
    }

    /**
     * Applies decryptValue to bytes i..i+i2-1 and writes each as 8 binary digits, high bit first;
     * for example, 0x05 gives "00000101". The block must be 16 bytes or the method throws. The log
     * text is not used here.
     */
    fun getByteToBitString(
        bArr: ByteArray, isEncryption: IsEncryption, i: Int, i2: Int, log: String
    ): String {
        val byteToBitString =
            ""
        if (bArr.size != 16) {
            throw RuntimeException("Failed to addCard.")
        }
        val endIndex = (i + i2) - 1
        var str2 =
            byteToBitString
        for (i3 in i..endIndex) {
            str2 += decryptValue(isEncryption, bArr[i3]).toUByte().toString(2).padStart(8, '0')
        }
        return str2
    }

    /**
     * Pads each byte only to 4 binary digits, so a byte of 16 or more gives 5 to 8 digits. A block
     * of the wrong size gives "failed".
     */
    fun getByteToBitStringServiceCard(
        bArr: ByteArray, isEncryption: IsEncryption, i: Int, i2: Int
    ): String {
        val byteToBitString =
            ""
        if (bArr.size == 16) {
            val endIndex = (i + i2) - 1
            var str2 =
                byteToBitString
            for (i3 in i..endIndex) {
                str2 += decryptValue(isEncryption, bArr[i3]).toUByte().toString(2).padStart(4, '0')
            }
            return str2
        }
        return "failed"
    }

    /**
     * Needs at least 48 bits: bits 0..39 are a BCD yyMMddHHmm time, where all zero digits mean no
     * time, and bits 46..47 are the code, 0..3. Text that cannot be parsed throws
     * RuntimeException("GetCardHistory1").
     */
    private fun getCardHistory(str: String): CardHistory {
        val cardHistory =
            CardHistory()
        val calendar = Calendar.getInstance()
        val substring = str.substring(0, 40)
        val dateTime = java.lang.String.format("%010d", BCDToLong(substring))
        if (dateTime == "0000000000") {
            calendar.clear()
        } else {
            try {
                val simpleDateFormat = SimpleDateFormat("yyMMddHHmm")
                val date = simpleDateFormat.parse(dateTime)
                calendar.time = date
            } catch (e: ParseException) {
                throw RuntimeException("GetCardHistory1")
            }
        }
        cardHistory.code = bin2int(str.substring(46, 48))
        cardHistory.date_time = getWebApiDate(calendar)
        return cardHistory
    }

    /**
     * Adds c to the front until the length reaches n. A string already n long or longer comes back
     * unchanged, not shortened.
     */
    private fun padLeft(s: String, n: Int, c: Char): String {
        val sb = StringBuilder(s)
        var result = s
        while (result.length < n) {
            result = sb.insert(0, c).toString()
        }
        return result
    }

    /**
     * Each card history entry is 6 raw bytes, at byte 0 or byte 8 of a block. Numbers 1, 3 and 5
     * read offset 0; numbers 2 and 4 read offset 8.
     */
    fun getCardHistory1(bArr: ByteArray): CardHistory {
        val byteToBitString = getByteToBitString(bArr, IsEncryption.NotEncrypt, 0, 6, "CARD_HISTORY")
        return getCardHistory(byteToBitString)
    }

    fun getCardHistory2(bArr: ByteArray): CardHistory {
        val byteToBitString = getByteToBitString(bArr, IsEncryption.NotEncrypt, 8, 6, "CARD_HISTORY")
        return getCardHistory(byteToBitString)
    }

    fun getCardHistory3(bArr: ByteArray): CardHistory {
        val byteToBitString = getByteToBitString(bArr, IsEncryption.NotEncrypt, 0, 6, "CARD_HISTORY")
        return getCardHistory(byteToBitString)
    }

    fun getCardHistory4(bArr: ByteArray): CardHistory {
        val byteToBitString = getByteToBitString(bArr, IsEncryption.NotEncrypt, 8, 6, "CARD_HISTORY")
        return getCardHistory(byteToBitString)
    }

    fun getCardHistory5(bArr: ByteArray): CardHistory {
        val byteToBitString = getByteToBitString(bArr, IsEncryption.NotEncrypt, 0, 6, "CARD_HISTORY")
        return getCardHistory(byteToBitString)
    }

    /**
     * In a write response, byte 10 is the first status flag, after the length byte, the response
     * code and the 8-byte IDm. Any non-zero value stops the write sequence with an exception.
     */
    fun checkWriteResult(bArr: ByteArray) {
        if (bArr[10].toUByte().toInt() != 0) {
            throw RuntimeException("Write Without Encryption Command Error")
        }
    }

    /**
     * Every read asks for size blocks, so a response with any other block count throws here. The
     * write methods call this before they change anything.
     */
    fun checkDataLength(bArr: Array<ByteArray>) {
        if (this.size != bArr.size) {
            throw RuntimeException("CheckDataLength")
        }

    }

    /**
     * Needs 64 bits: a BCD time in bits 0..39, the alarm group in bits 46..47, and two ASCII
     * characters in bits 48..63 that form alarm_name. A zero time gives year 0001 through
     * getWebApiDate.
     */
    fun getErrorHistory(str: String): ErrorHistory {
        val calendar = Calendar.getInstance()
        val substring = str.substring(0, 40)
        val dateTime = java.lang.String.format("%010d", BCDToLong(substring))
        if (dateTime == "0000000000") {
            calendar.clear()
        } else {
            try {
                val simpleDateFormat = SimpleDateFormat("yyMMddHHmm")
                val date = simpleDateFormat.parse(dateTime)
                calendar.time = date
            } catch (e: ParseException) {
                throw RuntimeException("GetCardHistory1")
            }
        }
        val errorHistory = ErrorHistory()

        errorHistory.alarm_group = bin2int(str.substring(46, 48))
        try {
            val byteArray = ByteArray(2)
            byteArray[0] = bin2int(str.substring(48, 56)).toByte()
            byteArray[1] = bin2int(str.substring(56, 64)).toByte()
            errorHistory.alarm_name = String(byteArray, Charset.forName("US-ASCII"))
        } catch (e: UnsupportedEncodingException) {
        }

        errorHistory.reading_date = getWebApiDate(calendar)
        return errorHistory
    }

    /**
     * Each error history entry is 8 raw bytes, so a block holds two. Odd-numbered variants read
     * bytes 0..7 and even-numbered variants read bytes 8..15.
     */
    fun getErrorHistory1(bArr: ByteArray): ErrorHistory {
        val byteToBitString = getByteToBitString(bArr, IsEncryption.NotEncrypt, 0, 8, "ERROR_HISTORY")
        return getErrorHistory(byteToBitString)
    }

    fun getErrorHistory2(bArr: ByteArray): ErrorHistory {
        val byteToBitString = getByteToBitString(bArr, IsEncryption.NotEncrypt, 8, 8, "ERROR_HISTORY")
        return getErrorHistory(byteToBitString)
    }

    fun getErrorHistory3(bArr: ByteArray): ErrorHistory {
        val byteToBitString = getByteToBitString(bArr, IsEncryption.NotEncrypt, 0, 8, "ERROR_HISTORY")
        return getErrorHistory(byteToBitString)
    }

    fun getErrorHistory4(bArr: ByteArray): ErrorHistory {
        val byteToBitString = getByteToBitString(bArr, IsEncryption.NotEncrypt, 8, 8, "ERROR_HISTORY")
        return getErrorHistory(byteToBitString)
    }

    fun getErrorHistory5(bArr: ByteArray): ErrorHistory {
        val byteToBitString = getByteToBitString(bArr, IsEncryption.NotEncrypt, 0, 8, "ERROR_HISTORY")
        return getErrorHistory(byteToBitString)
    }

    fun getErrorHistory6(bArr: ByteArray): ErrorHistory {
        val byteToBitString = getByteToBitString(bArr, IsEncryption.NotEncrypt, 8, 8, "ERROR_HISTORY")
        return getErrorHistory(byteToBitString)
    }

    fun getErrorHistory7(bArr: ByteArray): ErrorHistory {
        val byteToBitString = getByteToBitString(bArr, IsEncryption.NotEncrypt, 0, 8, "ERROR_HISTORY")
        return getErrorHistory(byteToBitString)
    }

    fun getErrorHistory8(bArr: ByteArray): ErrorHistory {
        val byteToBitString = getByteToBitString(bArr, IsEncryption.NotEncrypt, 8, 8, "ERROR_HISTORY")
        return getErrorHistory(byteToBitString)
    }

    fun getErrorHistory9(bArr: ByteArray): ErrorHistory {
        val byteToBitString = getByteToBitString(bArr, IsEncryption.NotEncrypt, 0, 8, "ERROR_HISTORY")
        return getErrorHistory(byteToBitString)
    }

    fun getErrorHistory10(bArr: ByteArray): ErrorHistory {
        val byteToBitString = getByteToBitString(bArr, IsEncryption.NotEncrypt, 8, 8, "ERROR_HISTORY")
        return getErrorHistory(byteToBitString)
    }

    /**
     * The same status check as checkWriteResult, but it returns false instead of throwing.
     */
    fun checkWriteResultNewStatus(bArr: ByteArray): Boolean {
        if (bArr[10].toUByte().toInt() != 0) {
            return false
        }
        return true
    }

    /**
     * The same check as checkDataLength, but it returns false instead of throwing.
     */
    fun checkDataLengthBoolean(bArr: Array<ByteArray>): Boolean {
        if (this.size != bArr.size) {
            return false
        }
        return true
    }

    /**
     * システムコードからpollingコマンドを生成する
     */
    private fun polling(systemCode: ByteArray): ByteArray {
        // Builds a 6-byte polling command: length, command 0x00, the two system code bytes, 0x01
        // and the time slot byte 0x0f.
        val baos = ByteArrayOutputStream(100)

        // 最初の一桁，コマンド長さ(終わったら挿入)
        baos.write(0)

        // polling command
        baos.write(0x00)

        // systemCode
        baos.write(systemCode[0].toInt())
        baos.write(systemCode[1].toInt())

        baos.write(0x01)

        // 取得したい残りのtime slot
        baos.write(0x0f)

        // finish
        val ret = baos.toByteArray()

        // 先頭にコマンドの長さを挿入
        ret[0] = ret.size.toByte()
        return ret
    }


    /**
     * Builds a Read Without Encryption command for one service and i blocks starting at block d.
     * With i = 1 it is 16 bytes: length, 0x06, 8 IDm bytes, service count, two service code bytes,
     * block count, then 0x80 and the block number. ByteArrayOutputStream keeps only the low 8 bits
     * of each write, so a block number above 255 wraps.
     */
    fun readWithoutEncryption(
        idm: ByteArray?, i: Int, bArr2: ByteArray, d: Int
    ): ByteArray {
        val baos: ByteArrayOutputStream =
            ByteArrayOutputStream(100)

        // 最初の一桁，コマンド長さ(終わったら挿入)
        baos.write(0)

        // read without encryption command
        baos.write(0x06)

        // idm
        baos.write(idm)

        // Number of services in the command; only one service is used.
        baos.write(0x01)

        // サービス番号下位バイト
        baos.write(bArr2[1].toInt())

        // サービス番号上位バイト
        baos.write(bArr2[0].toInt())

        // ブロック数
        baos.write(i)

        // ブロックリスト本体
        // 本来はブロック範囲もサポートできるが，font
        // + blocknum で連続してアクセスする
        for (block in 0 until i) {
            // 上位バイト，block cmd
            baos.write(0x80)

            // 下位バイト，block num
            baos.write(d + block)
        }

        // finish
        val ret = baos.toByteArray()

        // 先頭にコマンドの長さを挿入
        ret[0] = ret.size.toByte()
        return ret
    }


    /**
     * 戻りコードからデータ区間のみ切り取る データ区間はブロック配列形式に変換する
     */
    fun parse(bArr: ByteArray): Array<ByteArray> {
        // Response layout: length, response code, 8 IDm bytes, status flags at 10 and 11, the
        // block count at 12, and 16-byte blocks from byte 13. A non-zero first status flag throws,
        // so callers never see data from a rejected read.
        if (bArr[10] != 0x00.toByte()) { // ERROR
            throw RuntimeException("Read Without Encryption Command Error")
        }
        val blockNum: Byte = bArr[12]
        val data = Array(blockNum.toInt()) { ByteArray(16) }
        for (i in 0 until blockNum) {
            // Block n starts at byte 13 + 16n; for example, the second block covers bytes 29..44.
            val s = 13 + i * 16
            for (j in 0..15) {
                data[i][j] = bArr[s + j]
            }
        }
        return data
    }


    /**
     * Byte 0 of block 0, raw, read as two BCD digits; for example, 0x12 gives 12. setVersionNo
     * writes this byte without the transform.
     */
    fun getVersionNo(bArr: ByteArray): Int {
        val data1 = "versionNo:bArr:${bArr.contentToString()}"
        L.i("$data1")
        return BCDTo(getByteToBitString(bArr, IsEncryption.NotEncrypt, 0, 1, "VERSION"), "VERSION")
    }

    /**
     * BCDToBin
     */

    private fun BCDTo(sStr: String, str2: String): Int {
        // Reads 4-bit groups as decimal digits, as BCDToLong does, but returns an Int. Eight
        // digits, up to 99999999, still fit in an Int.
        if (sStr.length % 4 > 0) throw RuntimeException("BCDTo Out Of Range")
        var sOut = ""
        for (i in 0 until sStr.length / 4) {
            sOut += bin2int(sStr.substring(i * 4, (i * 4) + 4))
        }
        sOut.toInt(16)
        return sOut.toInt()
    }


    /**
     * Seeds the hourly log from a raw block: byte 1 as two BCD digits divided by 1000 gives the
     * reading, and byte 0 gives the time digits. It sets amount and amountRaw only while amount is
     * 0.0, sets timestamp, and appends one entry with usage "0" to ConstValue.hourLog.
     */
    fun get20BlockData(bArr: ByteArray) {
        val ds = BCDTo(
            getByteToBitString(bArr, IsEncryption.NotEncrypt, 1, 1, "HOUR_LOG"), "Hour Log"
        ) / 1000.0
        // Only the first seeding call after amount is cleared sets the starting reading. Later
        // calls leave it alone.
        if (amount == 0.0) {
            amount = ds
            amountRaw = ds
        }
        val target = bArr;
        val cd = Calendar.getInstance()
        val bit = getByteToBitString(
            target, FeliCa.IsEncryption.NotEncrypt, 0, 1, "HOUR_LOG"
        )
        val date_time =
            java.lang.String.format("%010d", BCDToLong(bit.substring(0, bit.length)))
        if (date_time.equals("0000000000")) cd.clear() else {
            try {
                val sdf = SimpleDateFormat("yyMMddHHmm")
                cd.setTime(sdf.parse(date_time))
            } catch (e: ParseException) {
                throw RuntimeException("GetCardHistory1")
            }
        }
        var hours = ArrayList<Calendar?>()

        // The timestamp comes from parsing the same text again, and it is the starting point
        // getHourLog steps back from.
        val date = SimpleDateFormat("yyMMddHHmm").parse(date_time).time
        timestamp = date

        val dateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(timestamp)).toString()
        val data = LogData(dateTime, "0", ds.toString())
        ConstValue.hourLog.add(data)
    }

    /**
     * Seeds the hourly log from a raw block with bytes 0..1 as the last block number, bytes 2..5
     * as 8 BCD digits divided by 1000, and bytes 6..10 as a yyMMddHHmm time. It must run before
     * getHourLog, which reads and replaces the last hourLog entry.
     */
    fun get19BlockData(bArr: ByteArray) {
        val lastBlockNumberData =
            getByteToBitString(bArr, IsEncryption.NotEncrypt, 0, 2, "HOUR_LOG")
        val blockNumber = Integer.parseInt(lastBlockNumberData, 2)
        lastBlockNumber = blockNumber

        // Example: bytes 00 12 34 56 give "00123456", then 123456, then 123.456.
        val ds = BCDTo(
            getByteToBitString(bArr, IsEncryption.NotEncrypt, 2, 4, "HOUR_LOG"), "Hour Log"
        ) / 1000.0
        if (amount == 0.0) {
            amount = ds
            amountRaw = ds
        }
        val target = bArr;
        val cd = Calendar.getInstance()
        val bit = getByteToBitString(
            target, FeliCa.IsEncryption.NotEncrypt, 6, 5, "HOUR_LOG"
        )
        val date_time =
            java.lang.String.format("%010d", BCDToLong(bit.substring(0, bit.length)))
        if (date_time.equals("0000000000")) cd.clear() else {
            try {
                val sdf = SimpleDateFormat("yyMMddHHmm")
                cd.setTime(sdf.parse(date_time))
            } catch (e: ParseException) {
                throw RuntimeException("GetCardHistory1")
            }
        }
        var hours = ArrayList<Calendar?>()

        // timestamp becomes the time of this newest entry, and each getHourLog step moves it back
        // by one hour.
        val date = SimpleDateFormat("yyMMddHHmm").parse(date_time).time
        timestamp = date

        val dateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(timestamp)).toString()
        // The meter reading written is amount, which can be an earlier seed if amount was already
        // non-zero, rather than ds.
        val data = LogData(dateTime, "0", amount.toString())
        ConstValue.hourLog.add(data)
    }


    /**
     * Daily version of get19BlockData, with the same byte layout. It fills dayLastBlockNumber,
     * dayAmount and dayTimestamp and appends to ConstValue.dailyLog. It must run before
     * getDayilyLog.
     */
    fun get110BlockData(bArr: ByteArray) {

        val lastBlockNumberData =
            getByteToBitString(bArr, IsEncryption.NotEncrypt, 0, 2, "HOUR_LOG")
        val lastBlockNumberDecimal = Integer.parseInt(lastBlockNumberData, 2)
        dayLastBlockNumber = lastBlockNumberDecimal

        val ds = BCDTo(
            getByteToBitString(bArr, IsEncryption.NotEncrypt, 2, 4, "HOUR_LOG"), "Hour Log"
        ) / 1000.0
        if (dayAmount == 0.0) {
            dayAmount = ds
        }
        val target = bArr;
        val cd = Calendar.getInstance()
        val bit = getByteToBitString(
            target, FeliCa.IsEncryption.NotEncrypt, 6, 5, "HOUR_LOG"
        )
        val date_time =
            java.lang.String.format("%010d", BCDToLong(bit.substring(0, bit.length)))
        if (date_time.equals("0000000000")) cd.clear() else {
            try {
                val sdf = SimpleDateFormat("yyMMddHHmm")
                cd.setTime(sdf.parse(date_time))
            } catch (e: ParseException) {
                throw RuntimeException("GetCardHistory1")
            }
        }
        var hours = ArrayList<Calendar?>()

        val date = SimpleDateFormat("yyMMddHHmm").parse(date_time).time
        dayTimestamp = date

        val dateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(dayTimestamp)).toString()
        val data = LogData(dateTime, "0", dayAmount.toString())
        ConstValue.dailyLog.add(data)

    }


    /**
     * Returns the bits as plain binary, not BCD; for example, "00000011" gives 3. The length must
     * be a multiple of 4 or the method throws, and each call adds one to count.
     */
    private fun inspectionBinaryToDecimal(sStr: String): Int {
        if (sStr.length % 4 > 0) throw RuntimeException("BCDTo Out Of Range")
        var sOut = ""
        for (i in 0 until sStr.length / 4) {
            sOut += bin2int(sStr.substring(i * 4, (i * 4) + 4))
        }
        sOut.toInt(10)
        sOut.toInt(10)
        count++
        return Integer.parseInt(sStr, 2)
    }


    /**
     * Walks bytes lastIndex..0 of a raw block. Each byte is an hourly usage count worth 0.02 per
     * step. For each byte it gives the newest entry its usage, steps one hour back, and appends an
     * older entry with the reduced amount. ConstValue.hourLog must not be empty, because the last
     * entry is read first.
     */
    fun getHourLog(bArr2: ByteArray) {
        for (byteNo in lastIndex downTo 0) {
            totalCount++
            val hourlog = inspectionBinaryToDecimal(
                getByteToBitString(
                    bArr2, IsEncryption.NotEncrypt, byteNo, 1, "VERSION")
            )
            val diff: Double
            // Example: a byte of 5 gives diff 0.1, so an amount of 123.456 becomes 123.356 for the
            // next older entry.
            if (hourlog > 0) {
                differenceStep++
                diff = hourlog * 0.02
            } else {
                diff = 0.0
            }
            amount = amount - diff

            // The last entry is replaced, not edited, because LogData is built with its usage. Its
            // date and reading are kept and the new usage is added.
            val dateTimeBackword =
                ConstValue.hourLog[ConstValue.hourLog.size - 1].reading_date
            val currentReading =
                ConstValue.hourLog[ConstValue.hourLog.size - 1].meter_reading

            val dataBack = LogData(dateTimeBackword, diff.toString(), currentReading)

            ConstValue.hourLog.removeAt(ConstValue.hourLog.size - 1)
            ConstValue.hourLog.add(dataBack)
            val hourinms = 3600 * 1000.toLong()
            timestamp = timestamp - hourinms
            val date =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(Date(timestamp))
            // The log stops growing at 1440 entries. The check runs after the usage is filled in,
            // so the last entry still gets its usage.
            if (ConstValue.hourLog.size == 1440) {
                break
            }
            val data = LogData(date, "0", amount.toString())
            ConstValue.hourLog.add(data)

        }
        // After the first block has been walked from lastIndex, later blocks are walked from byte
        // 15.
        lastIndex = 15
    }


    /**
     * Daily version of getHourLog. Each byte is a plain binary count worth 0.1, each step goes
     * back one day, and the list is capped at 365 entries. ConstValue.dailyLog must not be empty,
     * so get110BlockData has to run first.
     */
    fun getDayilyLog(bArr2: ByteArray) {
        for (byteNo in dayLastIndex downTo 0) {
            totalCount++
            val dailyLog = BCDToDaily(
                getByteToBitString(
                    bArr2, IsEncryption.NotEncrypt, byteNo, 1, "VERSION"), "VERSION"
            )
            val diff: Double
            if (dailyLog > 0) {
                diff = dailyLog * 0.1
            } else {
                diff = 0.0
            }
            dayAmount = dayAmount - diff

            val dateTimeBackword = ConstValue.dailyLog[ConstValue.dailyLog.size - 1].reading_date
            val currentReading = ConstValue.dailyLog[ConstValue.dailyLog.size - 1].meter_reading

            val dataBack = LogData(dateTimeBackword, diff.toString(), currentReading)
            ConstValue.dailyLog.removeAt(ConstValue.dailyLog.size - 1)
            ConstValue.dailyLog.add(dataBack)
            val daysinInMs = 86400 * 1000.toLong()
            dayTimestamp = dayTimestamp - daysinInMs
            val date =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(Date(dayTimestamp))
            if (ConstValue.dailyLog.size == 365) {
                break
            }
            val data = LogData(date, "0", dayAmount.toString())
            ConstValue.dailyLog.add(data)

        }
        dayLastIndex = 15
    }


    /**
     * Returns the bits as plain binary; for example, "00001010" gives 10. The length must be a
     * multiple of 4 or the method throws, and each call adds one to countd.
     */
    private fun BCDToDaily(sStr: String, str2: String): Int {
        if (sStr.length % 4 > 0) throw RuntimeException("BCDTo Out Of Range")
        var sOut = ""
        for (i in 0 until sStr.length / 4) {
            sOut += bin2int(sStr.substring(i * 4, (i * 4) + 4))
        }
        val parsed = sStr.toInt(2)
        countd++
        return parsed
    }


    /********************DATA Writing **********/
    private fun setBitStringToByte(
        bArr: ByteArray, i: IsEncryption, str: String, i2: Int, i3: Int
    ) {
        // Writes a bit string into i3 bytes starting at i2, after applying encryptValue to each
        // byte. Shorter strings are padded on the left with '0' to 8 × i3 bits. A longer string is
        // not shortened, so only its first 8 × i3 bits are used.
        var str = str
        val i4 = 8 * i3
        if (str.length != i4) {
            str = this.padLeft(str, i4, '0')
        }
        for (i6 in 0 until i3) {
            val i7 = i6 * 8
            val substring = str.substring(i7, i7 + 8)
            bArr[i2 + i6] = encryptValue(i, bin2int(substring).toByte())
        }
    }

    /**
     * Writes an int as i3 zero-padded ASCII digits from byte i2; for example, a basic fee of 250
     * with i3 = 4 gives "0250". A number with more digits than i3 throws before any byte is
     * changed.
     */
    private fun setIntToByte(
        bArr: ByteArray, i1: IsEncryption, i: Int, i2: Int, i3: Int
    ) {
        val str = MessageFormat.format(
            "{0,number," + "0".repeat(i3) + "}", i
        )
        if (str.length != i3) {
            throw RuntimeException("Failed to Write.")
        }
        val bArr2: ByteArray
        bArr2 = try {
            str.toByteArray(StandardCharsets.US_ASCII)
        } catch (e: UnsupportedEncodingException) {
            byteArrayOf()
        }
        for (i6 in 0 until i3) {
            bArr[i2 + i6] = encryptValue(i1, bArr2[i6])
        }
    }


    /**
     * Formats d with Locale.US as i4 integer digits and i fraction digits, removes the point, and
     * writes the digits as ASCII from byte i3. Example: credit 12.5 with 3 and 3 gives "012.500",
     * then "012500" in bytes 1..6. Text whose length is not i4 + i + 1 throws before any byte is
     * written.
     */
    private fun setDoubleToByte(
        bArr: ByteArray, i2: IsEncryption, d: Double, i3: Int, i4: Int, i: Int
    ) {
        ii++
        val i6 = i4 + i
        val m = MessageFormat("{0,number," + "0".repeat(i4) + "." + "0".repeat(i) + "}", Locale.US).format(arrayOf(d))
        if (m.length != i6 + 1) {
            throw RuntimeException("Failed to Write.")
        }
        val bytes = m.replace(".", "").toByteArray(StandardCharsets.US_ASCII)
        for (i5 in 0 until i6) {
            bArr[i3 + i5] = encryptValue(i2, bytes[i5])
        }
    }

    /**
     * With i = 0 the pattern ends in ".", and DecimalFormat then always prints the point; for
     * example, 42 with i4 = 4 gives "0042.". This keeps the length check at i4 + 1 and leaves i4
     * digits after the point is removed.
     */
    private fun setDoubleToBytePrepaidCodeTest(
        bArr: ByteArray, i2: IsEncryption, d: Double, i3: Int, i4: Int, i: Int
    ) {
        ii++
        val i6 = i4 + i
        val m = MessageFormat(
            "{0,number," + "0".repeat(i4) + "." + "0".repeat(i) + "}", Locale.US
        ).format(arrayOf(d))
        if (m.length != i6 + 1) {
            throw RuntimeException("Failed to Write.")
        }
        val bytes = m.replace(".", "").toByteArray(StandardCharsets.US_ASCII)
        for (i5 in 0 until i6) {
            bArr[i3 + i5] = encryptValue(i2, bytes[i5])
        }
    }


    /**
     * Writes value1 and value2 as single bytes at positions 14 and 15, after applying
     * encryptValue. Any failure is rethrown as "setCHG1 Out Of Range".
     */
    private fun setCHG1(bArr: ByteArray, value1: Int, value2: Int) {
        try {
            setHexStringToByte(
                bArr, IsEncryption.Encrypt, Integer.toHexString(value1).padStart(
                    2, '0'
                ), 14, 1
            )
            setHexStringToByte(
                bArr, IsEncryption.Encrypt, Integer.toHexString(value2).padStart(
                    2, '0'
                ), 15, 1
            )
        } catch (ex: Exception) {
            throw RuntimeException("setCHG1 Out Of Range")
        }
    }

    /**
     * Same as setCHG1, but at positions 0 and 1.
     */
    private fun setCHG2(bArr: ByteArray, value1: Int, value2: Int) {
        try {
            setHexStringToByte(
                bArr, IsEncryption.Encrypt, Integer.toHexString(value1).padStart(
                    2, '0'
                ), 0, 1
            )
            setHexStringToByte(
                bArr, IsEncryption.Encrypt, Integer.toHexString(value2).padStart(
                    2, '0'
                ), 1, 1
            )
        } catch (ex: Exception) {
            throw RuntimeException("setCHG2 Out Of Range")
        }
    }


    /**
     * Pads a hex string to 2 × i3 digits and writes each pair as a byte from i2, after applying
     * encryptValue. Extra leading digits beyond 2 × i3 are ignored, and a pair that is not hex
     * becomes 0 through hex2int.
     */
    private fun setHexStringToByte(
        bArr: ByteArray, i: IsEncryption, str: String, i2: Int, i3: Int
    ) {
        val padStart =
            str.padStart(i3 * 2, '0')
        var i4 = 0
        for (i5 in 0 until i3) {
            val i6 = i5 * 2 + 0 + 2
            bArr[i2 + i5] = encryptValue(
                i, hex2int(
                    padStart.substring(
                        i4, i6
                    )
                ).toByte()
            )
            i4 = i6
        }
    }

    /**
     * Like setHexStringToByte but without padding, so str must have at least 2 × i3 hex digits or
     * substring throws. Only the first 2 × i3 digits are used.
     */
    private fun setHexStringToByteCardId(
        bArr: ByteArray, i: IsEncryption, str: String, i2: Int, i3: Int
    ) {
        var i4 = 0
        for (i5 in 0 until i3) {
            val i6 = i5 * 2 + 0 + 2
            bArr[i2 + i5] = encryptValue(
                i, hex2int(
                    str.substring(
                        i4, i6
                    )
                ).toByte()
            )
            i4 = i6
        }
    }



    /**
     * Turns the decimal value into byteCount BCD nibbles, working from the lowest digit upward.
     * Example: 12500 with 6 gives the digits 012500, which are 0000 0001 0010 0101 0000 0000.
     * Digits above byteCount are dropped. Despite the parameter name, byteCount counts digits, not
     * bytes.
     */
    private fun <T> toBCD(value: T, byteCount: Int): String {
        var tempValue = java.lang.String.valueOf(value).toLong()
        var str = ""
        for (i in 1..byteCount) {
            val mod = tempValue % 10
            str = padLeft(Integer.toString(mod.toInt(), 2), 4, '0') + str
            tempValue = (tempValue - mod) / 10
        }
        return str
    }


    /**
     * Accepts values from 0 up to i2 decimal digits long; for example, with i2 = 4 the range is
     * 0..9999.
     */
    private fun validInt(i: Int, i2: Int): Boolean {
        if (i < 0) {
            return false
        }
        return i == 0 || i.toString().length <= i2
    }

    /**
     * Accepts non-negative values whose Double.toString text has at most i2 integer digits and at
     * most i3 fraction digits. With 3 and 3, 999.999 passes and 1000.0 fails. A value printed in
     * exponent form is checked as that text.
     */
    private fun validDouble(
        d: Double, i2: Int, i3: Int
    ): Boolean {
        if (d < 0) {
            return false
        }
        if (d == 0.0) {
            return true
        }
        val obj = d.toString().split(".").toTypedArray()
        if (obj[0].length > i2) {
            return false
        }
        return if (obj.size > 1) {
            obj[1].length <= i3
        } else true
    }


    /**
     * Multiplies by 1000, rounds, and writes 6 BCD digits into bytes 4..6 after applying
     * encryptValue. This is the reverse of getEmergencyValue; for example, 12.5 gives 12500 and
     * the bytes 0x01, 0x25, 0x00.
     */
    fun setEmergencyValue(bArr: ByteArray, value: Double) {
        if (!validDouble(value, 3, 3)) {
            throw RuntimeException("EmergencyValue")
        }
        var bitString = toBCD(Math.round(value * 1000), 6)
        setBitStringToByte(bArr, IsEncryption.Encrypt, bitString, 4, 3)
    }

    /**
     * Only the listed status values are accepted. The value goes into byte 0 after encryptValue.
     */
    fun setCardStatus(bArr: ByteArray, i: Int) {
        if (i != 0x00 && i != 0x15 && i != 0x30 && i != 0x05 && i != 0x06) {
            throw RuntimeException("SetCardStatus Out Of Range")
        }
        setHexStringToByte(
            bArr, IsEncryption.Encrypt, Integer.toHexString(i).padStart(
                2, '0'
            ), 0, 1
        )
    }

    /**
     * Writes the credit as "ddd.ddd" digits into bytes 1..6 of block 3. The range check runs
     * first, so a value that is rejected leaves the block unchanged.
     */
    fun setCredit(bArr: ByteArray, d: Double) {
        if (!validDouble(d, 3, 3)) {
            throw RuntimeException("Credit Out Of Range")
        }
        setDoubleToByte(bArr, IsEncryption.Encrypt, d, 1, 3, 3)
    }

    /**
     * Writes the basic fee as 4 ASCII digits into bytes 12..15.
     */
    fun setBasicFee(bArr: ByteArray, value: Int) {
        if (!validInt(value, 4)) {
            throw RuntimeException("BasicFee Out Of Range")
        }
        setIntToByte(bArr, IsEncryption.Encrypt, value, 12, 4)
    }

    /**
     * Writes the unit as "ddd.dd" into bytes 7..11, matching getUnit.
     */
    fun setUnit(bArr: ByteArray, d: Double) {
        if (!validDouble(d, 3, 2)) {
            throw RuntimeException("Unit Out Of Range")
        }
        setDoubleToByte(bArr, IsEncryption.Encrypt, d, 7, 3, 2)
    }

    /**
     * The check allows up to 4 digits, but setIntToByte writes one digit into byte 15, so only
     * 0..9 are written and larger values throw there.
     */
    fun setCardGroup(bArr: ByteArray, i: Int) {
        if (!validInt(i, 4)) {
            throw RuntimeException("BasicFee Out Of Range")
        }
        L.i("WRITE : valid Int")
        setIntToByte(bArr, IsEncryption.Encrypt, i, 15, 1)
    }


    /**
     * The value's decimal text is used as a bit string and written raw into byte 0; for example, 1
     * gives 0x01.
     */
    fun setVersionNo(bArr: ByteArray, value: Int) {
        val bitString = value.toString()
        setBitStringToByte(bArr, IsEncryption.NotEncrypt, bitString, 0, 1)
    }

    /**
     * Writes the error number as two ASCII digits into bytes 6..7. Values above 99 pass the check
     * here but fail the length check in setIntToByte.
     */
    fun setError(bArr: ByteArray, value: Int) {
        if (!validInt(value, 4)) {
            throw RuntimeException("BasicFee Out Of Range")
        }
        setIntToByte(bArr, IsEncryption.Encrypt, value, 6, 2)
    }


    /**
     * The check uses the constant 30.0 and always passes. The method always writes 0.0 as "000000"
     * into bytes 0..5, the refund1 field.
     */
    fun setRefundData(bArr: ByteArray) {
        if (!validDouble(30.0, 3, 3)) {
            throw RuntimeException("refound Out Of Range")
        }
        setDoubleToByte(bArr, IsEncryption.Encrypt, 0.0, 0, 3, 3)
    }


    /**
     * Writes 0.0 into bytes 6..11, the refund2 field.
     */
    fun setRefund2Data(bArr: ByteArray) {
        if (!validDouble(30.0, 3, 3)) {
            throw RuntimeException("refound Out Of Range")
        }
        setDoubleToByte(bArr, IsEncryption.Encrypt, 0.0, 6, 3, 3)
    }


    /**
     * Writes the code as 4 ASCII digits into bytes 0..3 of block 2, which become the last 4
     * characters read by getCustomerId. Text that is not a number throws NumberFormatException.
     */
    fun setPrepaidCode2(bArr: ByteArray, d: String) {
        L.i("WRITE : valid Double")
        setDoubleToBytePrepaidCodeTest(bArr, IsEncryption.Encrypt, d.toDouble(), 0, 4, 0)
    }

    /**
     * Writes the code as 16 ASCII digits across all of block 1. The text is parsed as a Double
     * first.
     */
    fun setPrepaidCode(bArr: ByteArray, d: String) {
        setDoubleToBytePrepaidCodeTest(bArr, IsEncryption.Encrypt, d.toDouble(), 0, 16, 0)
    }


    /**
     * Writes the number as 16 bits into bytes 4..5 after encryptValue, matching getCardHistoryNo.
     */
    fun setCardHistoryNo(bArr: ByteArray, i: Int) {
        if (i < 0 || 65535 < i) {
            throw RuntimeException("CardHistoryNo")
        }
        setBitStringToByte(
            bArr, IsEncryption.Encrypt, Integer.toBinaryString(i), 4, 2
        )
    }

    /**
     * Packs 24 bits into bytes 4..6: 8 bits of continueValue, 8 bits of continueTime, five zero
     * bits, 1 flag bit and 2 bits of continueCon. Example with value 10, time 10, flag 1 and con
     * 1: the bytes are 0x0A, 0x0A and 0x05. Each range check throws before the block is changed.
     */
    fun setContinue1(bArr: ByteArray, continueModel: ContinueModel) {
        val m = "setContinue1 : ${bArr.contentToString()}"
        L.i("${m}CM:$continueModel")
        var str = ""
        if (continueModel.continueValue < 0 || 255 < continueModel.continueValue) {
            throw RuntimeException("ContinueValue1")
        }
        str += continueModel.continueValue.toString(2).padStart(
            8, '0'
        )
        L.i("setContinue1 : str: $str")
        if (continueModel.continueTime < 0 || 255 < continueModel.continueTime) {
            throw RuntimeException("ContinueTime1")
        }
        str += continueModel.continueTime.toString(2).padStart(8, '0')
        str += "00000"
        L.i("setContinue1 : str2: $str")
        if (continueModel.continueFlg != 0 && continueModel.continueFlg != 1) {
            L.i("setContinue1 : if1 out")
            throw RuntimeException("ContinueFlg1")
        } else {
            L.i("setContinue1 : if1")
            str += continueModel.continueFlg.toString()
        }
        if (continueModel.continueCon != 0 && continueModel.continueCon != 1 && continueModel.continueCon != 2) {
            L.i("setContinue1 : if2 out")
            throw RuntimeException("ContinueCon1")
        } else {
            L.i("setContinue1 : if2")
            setBitStringToByte(
                bArr,
                IsEncryption.Encrypt,
                str + continueModel.continueCon.toString(2).padStart(2, '0'),
                4,
                3
            )
        }
    }

    /**
     * Same 24-bit layout as setContinue1, written into bytes 7..9.
     */
    fun setContinue2(bArr: ByteArray, continueModel: ContinueModel) {
        var str = ""
        if (continueModel.continueValue < 0 || 255 < continueModel.continueValue) {
            throw RuntimeException("ContinueValue2")
        }
        str += continueModel.continueValue.toString(2).padStart(
            8, '0'
        )
        if (continueModel.continueTime < 0 || 255 < continueModel.continueTime) {
            throw RuntimeException("ContinueTime2")
        }
        val str2 = str + continueModel.continueTime.toString(2).padStart(8, '0') + "00000"
        if (continueModel.continueFlg != 0 && continueModel.continueFlg != 1) {
            throw RuntimeException("ContinueFlg2")
        } else {
            val str3 = str2 + continueModel.continueFlg.toString()
            if (continueModel.continueCon != 0 && continueModel.continueCon != 1 && continueModel.continueCon != 2) {
                throw RuntimeException("ContinueCon2")
            }
            setBitStringToByte(
                bArr,
                IsEncryption.Encrypt,
                str3 + continueModel.continueCon.toString(2).padStart(2, '0'),
                7,
                3
            )
        }

    }

    /**
     * Writes 4 hex-pair bytes into 0..3 after encryptValue. The text must have at least 8 hex
     * digits; padStart(2) only helps single-digit input.
     */
    fun setIndexValue(bArr: ByteArray, i: String) {
        setHexStringToByteCardId(
            bArr, IsEncryption.Encrypt, i.padStart(2, '0'), 0, 4
        )
    }

    /**
     * Writes 3 bytes into 0..2. "438400" gives 0x43, 0x84, 0x00, the same first two bytes that
     * setCHG2 writes.
     */
    fun setCHG2_PAR_CNT(bArr: ByteArray, i: String) {
        setHexStringToByteCardId(
            bArr, IsEncryption.Encrypt, i.padStart(2, '0'), 0, 3
        )
    }

    /**
     * Writes 4 bytes into positions 12..15 of the block.
     */
    fun setLogDaysCHGI(bArr: ByteArray, i: String) {
        setHexStringToByteCardId(
            bArr, IsEncryption.Encrypt, i.padStart(2, '0'), 12, 4
        )
    }

    /**
     * Writes 8 bytes into positions 8..15 of block 0. With strCardId as input this stores the
     * card's own IDm there.
     */
    fun setCardIDMHex(bArr: ByteArray, i: String) {
        setHexStringToByteCardId(
            bArr, IsEncryption.Encrypt, i.padStart(2, '0'), 8, 8
        )
    }

    /**
     * Writes 2 bytes into positions 14..15.
     */
    fun setLogCountGI(bArr: ByteArray, i: String) {
        setHexStringToByteCardId(
            bArr, IsEncryption.Encrypt, i.padStart(2, '0'), 14, 2
        )
    }

    /**
     * Writes 4 bytes into positions 10..13.
     */
    fun setMaxFlowtoLogInterval(bArr: ByteArray, i: String) {
        setHexStringToByteCardId(
            bArr, IsEncryption.Encrypt, i.padStart(2, '0'), 10, 4
        )
    }

    /**
     * Writes 4 bytes into positions 12..15. The onlyWrite value "30303030" is four 0x30 bytes,
     * which are ASCII '0' after decoding.
     */
    fun setUntreatedFee(bArr: ByteArray, i: String) {
        setHexStringToByteCardId(
            bArr, IsEncryption.Encrypt, i.padStart(2, '0'), 12, 4
        )
    }

    /**
     * Only the listed group values are accepted. The value goes into byte 15 after encryptValue.
     */
    fun setCardGroupHex(bArr: ByteArray, value: Int) {
        if (value != 0x00 && value != 0x15 && value != 0x4D && value != 0x58 && value != 0x77) {
            throw RuntimeException("SetCardStatus Out Of Range")
        }
        setHexStringToByte(
            bArr, IsEncryption.Encrypt, Integer.toHexString(value).padStart(
                2, '0'
            ), 15, 1
        )
    }

    /**
     * Pads the hex of the value to 32 digits and fills all 16 bytes. For 0, every byte becomes
     * encryptValue(0), which decodes back to zero, so the open count and lid time read as zero.
     */
    fun setOpenCountClockTimeLidTime(bArr: ByteArray, bArr2: Int) {
        setHexStringToByte(
            bArr, IsEncryption.Encrypt, Integer.toHexString(bArr2).padStart(
                2, '0'
            ), 0, 16
        )
    }

    /**
     * Recharge write. It reads blocks 2, 3, 5, 6 and 8, continues only when isGasChargeCard
     * accepts the status and group, changes blocks 3, 5, 6 and 8 in memory, and then writes all
     * five blocks back in list order. Every range check runs before the first write, so invalid
     * input ends in the catch with false and the card unchanged. It relies on targetIDm and size
     * from readTag.
     */
    fun rechargeCard(
        tag: Tag,
        newCredit: Double,
        newUnit: Double,
        newBasicFee: Int,
        newEmergencyValue: Double,
        str: String
    ): Boolean {
        val nfcF = NfcF.get(tag)
        try {
            nfcF!!.connect()
            val blockDataList = BlockDataList()
            val res2 =
                nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 2))
            val ds2 = parse(res2)
            val res3 =
                nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 3))
            val ds3 = parse(res3)
            val res5 =
                nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 5))
            val ds5 = parse(res5)
            val res6 =
                nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 6))
            val ds6 = parse(res6)
            val res8 =
                nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 8))
            val ds8 = parse(res8)
            // Each response must carry exactly size blocks before any data is used.
            checkDataLength(ds2)
            checkDataLength(ds3)
            checkDataLength(ds5)
            checkDataLength(ds6)
            checkDataLength(ds8)
            // isReading is false; each block number is added once here, so every block is written
            // once.
            blockDataList.addReadBlockData(ds2[0], 2, false)
            blockDataList.addReadBlockData(ds3[0], 3, false)
            blockDataList.addReadBlockData(ds5[0], 5, false)
            blockDataList.addReadBlockData(ds6[0], 6, false)
            blockDataList.addReadBlockData(ds8[0], 8, false)
            // The group comes from byte 15 of block 2 and the status from byte 0 of block 3, both
            // decoded with the transform.
            val cardGroup = getCardGroup(ds2[0])
            if (isGasChargeCard(getCardStatus(ds3[0]), cardGroup)) {
                // All changes go into the in-memory copies. Nothing reaches the card until
                // writeWithoutEncryption.
                setCredit(blockDataList.getReadBlockData(3), newCredit)
                setUnit(blockDataList.getReadBlockData(3), newUnit)
                setBasicFee(blockDataList.getReadBlockData(3), newBasicFee)
                setCardStatus(blockDataList.getReadBlockData(3), 0x15)
                // Adds one to the stored history number. At 65535, setCardHistoryNo throws and no
                // block is written.
                setCardHistoryNo(
                    blockDataList.getReadBlockData(5),
                    getCardHistoryNo(blockDataList.getReadBlockData(5)) + 1
                )
                setCHG1(blockDataList.getReadBlockData(5), 0, 12)
                setCHG2(blockDataList.getReadBlockData(8), 0x43, 0x84)
                setEmergencyValue(blockDataList.getReadBlockData(8), newEmergencyValue)
                val continueDataValue = ContinueModel(10, 10, 0x01, 0x01)
                val continueDataValue1 = ContinueModel(24, 5, 0x02, 0x01)
                setContinue1(blockDataList.getReadBlockData(6), continueDataValue)
                setContinue2(blockDataList.getReadBlockData(6), continueDataValue1)
                // Sends the blocks in list order: 2, 3, 5, 6 and then 8. A rejected block throws,
                // so later blocks are not sent and the catch returns false.
                writeWithoutEncryption(nfcF, blockDataList)
                // verify the credit held in the written block data
                if (getCredit(blockDataList.getReadBlockData(3)) == newCredit) {
                    try {
                        nfcF.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    return true
                }
                try {
                    nfcF.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return false
            }
            try {
                nfcF.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (nfcF != null) {
                try {
                    nfcF.close()
                } catch (e: IOException) {
                    try {
                        nfcF.close()
                    } catch (e2: IOException) {
                        e2.printStackTrace()
                    }
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    /**
     * Recharge read. It reads blocks 0-5, 7 and 8, and unlike readCardRechargeSupport it decodes
     * inside a try, so a bad field gives false instead of an exception. It uses getCredit, which
     * does not throw, and it does not decode the open count, the error number, the lid time or the
     * logs. connect runs outside any try.
     */
    fun rechargeReadCard(tag: Tag): Boolean {
        val nfcF = NfcF.get(tag)
        nfcF.connect()
        strCardId = getCardIdm(tag.id)
        if (strCardId != getCardIdm(targetIDm)) {
            try {
                nfcF.close()
            } catch (ex: IOException) {

            }
            return false
        }
        val blockDataList = BlockDataList()
        try {
            val res0 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x00
                )
            )
            blockDataList.addReadBlockData(parse(res0)[0], 0x00, true)

            val res1 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x01
                )
            )
            blockDataList.addReadBlockData(parse(res1)[0], 0x01, true)

            val res2 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x02
                )
            )
            blockDataList.addReadBlockData(parse(res2)[0], 0x02, true)

            val res3 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x03
                )
            )
            blockDataList.addReadBlockData(parse(res3)[0], 0x03, true)

            val res4 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x04
                )
            )
            blockDataList.addReadBlockData(parse(res4)[0], 0x04, true)

            val res5 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x05
                )
            )
            blockDataList.addReadBlockData(parse(res5)[0], 0x05, true)

            val res7 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x07
                )
            )
            blockDataList.addReadBlockData(parse(res7)[0], 0x07, true)

            val res8 = nfcF.transceive(
                readWithoutEncryption(
                    targetIDm, size, targetServiceCode, 0x08
                )
            )
            blockDataList.addReadBlockData(parse(res8)[0], 0x08, true)
        } catch (ex: Exception) {
            try {
                nfcF.close()
            } catch (e: IOException) {
            }
            return false
        }
        // Properties set before a failing field keep their new values, because the catch only
        // closes the tag and returns.
        try {
            versionNO = getVersionNo(blockDataList.getReadBlockData(0x00))
            cardStatus =
                String.format("%02X", getCardStatus(blockDataList.getReadBlockData(0x03)).toInt() and 0xff)
            cardIDm = getCardIdm(targetIDm)
            strCustomerId =
                getCustomerId(blockDataList.getReadBlockData(0x01), blockDataList.getReadBlockData(0x02))
            try {
                cardGroup = String.format(
                    "%02X", getCardGroup(blockDataList.getReadBlockData(0x02)).toInt() and 0xff
                ).toInt()
            } catch (e: Exception) {
            }
            credit = getCredit(blockDataList.getReadBlockData(0x03))
            unit = getUnit(blockDataList.getReadBlockData(0x03))
            basicFee = getBasicFee(blockDataList.getReadBlockData(0x03))
            refund1 = getRefund1(blockDataList.getReadBlockData(0x04))
            refund2 = getRefund2(blockDataList.getReadBlockData(0x04))
            emergencyValue = getEmergencyValue(blockDataList.getReadBlockData(0x08))
            historyNO = getCardHistoryNo(blockDataList.getReadBlockData(0x05))
        } catch (e: Exception) {
            try {
                nfcF.close()
            } catch (ex: IOException) {
            }
            return false
        }
        try {
            nfcF.close()
        } catch (e: IOException) {
        }
        return true
    }

    // refund with write
    fun refundCardwrite(
        tag: Tag, test1: Double, i: Int
    ): Boolean {
        // Refund write. It reads blocks 2-5, continues only for isRefundCard, sets the credit to
        // test1, the history number to i, refund1 to zero and the status to 0x15, and then writes
        // blocks 4, 3 and 5. A failed check, a rejected status or a write failure gives false.
        var nfcF: NfcF? = null
        nfcF = NfcF.get(tag)
        try {
            nfcF!!.connect()
            val blockDataList = BlockDataList()
            val res = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 2)
            )
            val ds = parse(res)
            val res2 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 3))
            val ds2 = parse(res2)
            val res4 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 4))
            val ds4 = parse(res4)
            val res5 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 5))
            val ds5 = parse(res5)
            checkDataLength(ds)
            checkDataLength(ds2)
            checkDataLength(ds4)
            checkDataLength(ds5)
            // Block 2 is read only to get the group byte and is not written back.
            blockDataList.addReadBlockData(ds4[0], 4, false)
            blockDataList.addReadBlockData(ds2[0], 3, false)
            blockDataList.addReadBlockData(ds5[0], 5, false)

            val cardGroup = getCardGroup(ds[0])
            if (isRefundCard(getCardStatus(ds2[0]), cardGroup)) {
                setCredit(blockDataList.getReadBlockData(3), test1)
                setCardHistoryNo(blockDataList.getReadBlockData(5), i)
                setRefundData(blockDataList.getReadBlockData(4))
                setCardStatus(blockDataList.getReadBlockData(3), 0x15)

                // Blocks are written one at a time in list order (4, 3, 5), and writing stops at
                // the first block that is rejected or throws.
                val writeSuccess = writeWithoutEncryptionRecharge(nfcF, blockDataList)
                if (!writeSuccess) {
                    try {
                        nfcF.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    return false
                } else {
                    try {
                        nfcF.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            } else {

                try {
                    nfcF.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return false
            }

            try {
                nfcF.close()
            } catch (e: IOException) {

            }
            return true
        } catch (ex: Exception) {
            // close runs and returns false here. Only if close throws does the code try to close
            // again and fall through to the final return false.
            try {
                nfcF?.close()
                return false
            } catch (e: IOException) {
                try {
                    nfcF?.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
                e.printStackTrace()
            }
        }

        return false
    }

    /**
     * Refund read. It reads blocks 0-5, requires all six entries, and decodes the version, status,
     * customer code, group, credit, both refunds and the history number. Decoding runs outside the
     * try, so a bad field throws to the caller.
     */
    fun refund(tag: Tag): Boolean {
        val blockSelect = listOf<Int>(0, 1, 2, 3, 4, 5)
        val nfcF = NfcF.get(tag)
        nfcF.connect()
        strCardId = getCardIdm(tag.id)
        if (strCardId != getCardIdm(targetIDm)) {
            try {
                nfcF.close()
            } catch (ex: IOException) {

            }
            return false
        }
        val blockDataList = BlockDataList()

        try {
            for (blockNumber in blockSelect) {
                val res = nfcF.transceive(
                    readWithoutEncryption(
                        targetIDm, size, targetServiceCode, blockNumber
                    )
                )
                val ds = parse(res)[0]
                blockDataList.addReadBlockData(ds, blockNumber, true)
            }
            // The loop adds one entry per block, so any count other than 6 means the list was not
            // filled as expected, and the method closes the tag and returns false.
            val cardParamSize = blockDataList.dataList.size
            if (cardParamSize != 6) {
                nfcF.close()
                return false
            }
        } catch (e: Exception) {
            try {
                nfcF.close()
            } catch (ex: IOException) {
            }
            return false
        }

        versionNO = getVersionNo(blockDataList.getReadBlockData(0))

        cardStatus =
            String.format("%02X", getCardStatus(blockDataList.getReadBlockData(3)).toInt() and 0xff)
        cardIDm = getCardIdm(targetIDm)
        strCustomerId =
            getCustomerId(blockDataList.getReadBlockData(1), blockDataList.getReadBlockData(2))
        try {
            cardGroup = String.format(
                "%02X", getCardGroup(blockDataList.getReadBlockData(2)).toInt() and 0xff
            ).toInt()
        } catch (e: Exception) {
        }
        credit = getCredit(blockDataList.getReadBlockData(3))
        refund1 = getRefund1(blockDataList.getReadBlockData(4))
        refund2 = getRefund2(blockDataList.getReadBlockData(4))
        historyNO = getCardHistoryNo(blockDataList.getReadBlockData(5))
        try {
            nfcF.close()
        } catch (e: IOException) {
        }
        return true
    }


    /**
     * Applies decryptValue to byte 0 of block 3 and returns it as a byte. Every branch of the when
     * returns the same value as hex2int(...).toByte().
     */
    fun getCardStatus(bArr: ByteArray): Byte
    {

        L.i("CARD_STATUS:bArr${bArr.contentToString()}")
        val byteToHexString = getByteToHexString(bArr, IsEncryption.Encrypt, 0, 1, "CARD_STATUS")
        when (byteToHexString) {
            "00" -> {
                L.i(
                    "CARD_STATUS:bArr:HexToInt:${hex2int(byteToHexString).toByte().toInt()}")
                return hex2int(byteToHexString).toByte()
            }
            "15" -> return hex2int(byteToHexString).toByte()
            "30" -> return 48
            "05" -> return 5
            else   -> return hex2int(byteToHexString).toByte()
        }
    }


    /**
     * Applies decryptValue to byte 15 of block 2 and returns it. The "00" branch gives the same
     * result as the fall-through.
     */
    fun getCardGroup(bArr: ByteArray): Byte {

        val byteToHexString = getByteToHexString(bArr, IsEncryption.Encrypt, 15, 1, "CARD_GROUP")
        when (byteToHexString) {
            "00" -> return hex2int(byteToHexString).toByte()
        }
        return hex2int(byteToHexString).toByte()
    }


    /**
     * Parses hex; text that is not hex, such as "zz", gives 0 instead of throwing.
     */
    fun hex2int(str: String): Int {
        return try {
            Integer.parseInt(str, 16)
        } catch (e: Exception) {
            0
        }
    }


    /**
     * Always returns true.
     */
    fun writeStatus(): Boolean {
        return true
    }

    /**
     * Writes a prepaid code onto the card. It reads blocks 1-5 and 8. For any group except 0x88 it
     * sets the credit to 0, the status to 0x30, the unit, the emergency value, refund1 to 0, the
     * prepaid code and a history number of 0, and then writes the six blocks. A non-numeric code
     * or an out-of-range value throws before any write and gives false.
     */
    fun support(
        tag: Tag,
        prepaidCode: String,
        int_unitRemaining: Double,
        int_emergencyValue: Double
    ): Boolean {
        val nfcF = NfcF.get(tag)
        try {
            nfcF!!.connect()
            val blockDataList = BlockDataList()
            val res1 =
                nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 1))
            val ds1 = parse(res1)
            val res2 =
                nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 2))
            val ds2 = parse(res2)
            val res3 =
                nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 3))
            val ds3 = parse(res3)
            val res4 =
                nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 4))
            val ds4 = parse(res4)
            val res5 =
                nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 5))
            val ds5 = parse(res5)

            val res11 =
                nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 8))
            val ds11 = parse(res11)
            cardIDm = getCardIdm(targetIDm)

            checkDataLength(ds1)
            checkDataLength(ds2)
            checkDataLength(ds3)
            checkDataLength(ds4)
            checkDataLength(ds11)
            blockDataList.addReadBlockData(ds1[0], 1, false)
            blockDataList.addReadBlockData(ds2[0], 2, false)
            blockDataList.addReadBlockData(ds3[0], 3, false)
            blockDataList.addReadBlockData(ds4[0], 4, false)
            blockDataList.addReadBlockData(ds5[0], 5, false)
            blockDataList.addReadBlockData(ds11[0], 8, false)
            val cardGroup = getCardGroup(ds2[0])
            if (cardGroup != 0x88.toByte()) {
                val cardHistoryNo = getCardHistoryNo(blockDataList.getReadBlockData(5))
                // Subtracting a value from itself always gives 0, so the history number is reset.
                val newCardHistoryNo = cardHistoryNo - cardHistoryNo
                setCredit(blockDataList.getReadBlockData(3), 0.0)
                setCardStatus(blockDataList.getReadBlockData(3), 0x30)
                setUnit(blockDataList.getReadBlockData(3), int_unitRemaining)
                setEmergencyValue(blockDataList.getReadBlockData(8), int_emergencyValue)
                setRefundData(blockDataList.getReadBlockData(4))
                // prepaid code: leading digits go to block 1, last four digits to block 2
                if (prepaidCode.length > 4) {
                    val prepaidCodeHight =
                        prepaidCode.substring(0, prepaidCode.length - 4)
                    val prepaidCodeLow =
                        prepaidCode.substring(prepaidCode.length - 4, prepaidCode.length)
                    setPrepaidCode(blockDataList.getReadBlockData(1), prepaidCodeHight)
                    setPrepaidCode2(blockDataList.getReadBlockData(2), prepaidCodeLow)
                } else {
                    val prepaidCodeLow = prepaidCode
                    setPrepaidCode2(blockDataList.getReadBlockData(2), prepaidCodeLow)
                    setPrepaidCode(blockDataList.getReadBlockData(1), "0")
                }
                setCardHistoryNo(blockDataList.getReadBlockData(5), newCardHistoryNo)
                // Throws at the first rejected block, which the outer catch turns into false.
                writeWithoutEncryption(nfcF, blockDataList)
                if (getCredit(blockDataList.getReadBlockData(3)) == 0.0) {
                    try {
                        nfcF.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    return true
                }
                try {
                    nfcF.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return false
            }
            try {
                nfcF.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (nfcF != null) {
                try {
                    nfcF.close()
                } catch (e: IOException) {
                    try {
                        nfcF.close()
                    } catch (e2: IOException) {
                        e2.printStackTrace()
                    }
                    e.printStackTrace()
                }
            }
        }

        return false
    }


    /**
     * Sets up a card in full. The tag must still match strCardId from the last readTag. It reads
     * nine blocks, and for any group except 0x88 it resets values, stores the unit, emergency
     * value, prepaid code, group 0x77, status 0x30, version 1 and the IDm copy, then writes every
     * block. isEmergency is not read.
     */
    fun onlyWrite(
        addCardNo: String,
        tag: Tag,
        prepaidCode: String,
        double_offUnit: Double,
        double_emergencyValue: Double,
        isEmergency: Boolean
    ): Boolean {
        val nfcF = NfcF.get(tag)
        try {
            nfcF.connect()
        } catch (e: Exception) {
            return false
        }

        // A different card, or an earlier read of a different card, stops the method before any
        // block is read.
        if (addCardNo != strCardId) {
            try {
                nfcF.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return false
        } else {
            try {
                val blockDataList = BlockDataList()
                val res1 =
                    nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 0))
                val ds1 = parse(res1)
                val res2 =
                    nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 1))
                val ds2 = parse(res2)
                val res3 =
                    nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 2))
                val ds3 = parse(res3)
                val res4 =
                    nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 3))
                val ds4 = parse(res4)
                val res5 =
                    nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 4))
                val ds5 = parse(res5)
                val res6 =
                    nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 5))
                val ds6 = parse(res6)
                val res7 =
                    nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 6))
                val ds7 = parse(res7)
                // This read fetches block 13, and the result is later stored and written as block
                // 7.
                val res8 =
                    nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 13))
                val ds8 = parse(res8)
                val res9 =
                    nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode, 8))
                val ds9 = parse(res9)


                cardIDm = getCardIdm(targetIDm)
                checkDataLength(ds1)
                checkDataLength(ds2)
                checkDataLength(ds3)
                checkDataLength(ds4)
                checkDataLength(ds5)
                checkDataLength(ds7)
                checkDataLength(ds8)
                checkDataLength(ds9)

                BlockDataList()
                blockDataList.addReadBlockData(ds1[0], 0, false)
                blockDataList.addReadBlockData(ds2[0], 1, false)
                blockDataList.addReadBlockData(ds3[0], 2, false)
                blockDataList.addReadBlockData(ds4[0], 3, false)
                blockDataList.addReadBlockData(ds5[0], 4, false)
                blockDataList.addReadBlockData(ds6[0], 5, false)
                blockDataList.addReadBlockData(ds7[0], 6, false)
                // ds8, the data from block 13, goes in under block number 7.
                // setOpenCountClockTimeLidTime later overwrites all 16 bytes of it, so none of
                // block 13's content is written.
                blockDataList.addReadBlockData(ds8[0], 7, false)
                blockDataList.addReadBlockData(ds9[0], 8, false)


                val cardGroup = getCardGroup(ds3[0])
                if (cardGroup != 0x88.toByte()) {
                    val cardHistoryNo = getCardHistoryNo(blockDataList.getReadBlockData(5))
                    // Always 0, as in support.
                    val newCardHistoryNo = cardHistoryNo - cardHistoryNo
                    setCredit(blockDataList.getReadBlockData(3), 0.0)
                    setBasicFee(blockDataList.getReadBlockData(3), 0)
                    setUnit(blockDataList.getReadBlockData(3), double_offUnit)

                    // These set* calls change only the in-memory blocks. Range errors throw before
                    // writeWithoutEncryptionRecharge runs, so invalid input leaves the card
                    // unchanged.
                    setVersionNo(blockDataList.getReadBlockData(0), 1)
                    setEmergencyValue(blockDataList.getReadBlockData(8), double_emergencyValue)
                    setRefundData(blockDataList.getReadBlockData(4))
                    setRefund2Data(blockDataList.getReadBlockData(4))
                    setError(blockDataList.getReadBlockData(5), 0)
                    setCardGroupHex(blockDataList.getReadBlockData(2), 0x77)
                    setCardIDMHex(blockDataList.getReadBlockData(0), strCardId)
                    setUntreatedFee(blockDataList.getReadBlockData(4), "30303030")
                    setIndexValue(blockDataList.getReadBlockData(5), "00000000")
                    setLogDaysCHGI(blockDataList.getReadBlockData(5), "00000000")
                    setLogCountGI(blockDataList.getReadBlockData(6), "0000")
                    setMaxFlowtoLogInterval(blockDataList.getReadBlockData(6), "00000000")
                    setCHG2_PAR_CNT(blockDataList.getReadBlockData(8), "438400")
                    val contineDataValue =
                        ContinueModel(10, 10, 0x01, 0x01)
                    val contineDataValue1 =
                        ContinueModel(24, 5, 0x02, 0x01)
                    setOpenCountClockTimeLidTime(blockDataList.getReadBlockData(7), 0)

                    setContinue1(blockDataList.getReadBlockData(6), contineDataValue)
                    setContinue2(blockDataList.getReadBlockData(6), contineDataValue1)

                    // prepaid code: leading digits go to block 1, last four digits to block 2
                    if (prepaidCode.length > 4) {
                        val prepaidCodeHight =
                            prepaidCode.substring(0, prepaidCode.length - 4)
                        val prepaidCodeLow = prepaidCode.substring(
                            prepaidCode.length - 4,
                            prepaidCode.length
                        )
                        setPrepaidCode(blockDataList.getReadBlockData(1), prepaidCodeHight)
                        setPrepaidCode2(blockDataList.getReadBlockData(2), prepaidCodeLow)
                    } else {
                        val prepaidCodeLow =
                            prepaidCode.substring(0, prepaidCode.length)
                        setPrepaidCode2(blockDataList.getReadBlockData(2), prepaidCodeLow)
                        setPrepaidCode(blockDataList.getReadBlockData(1), "0")
                    }
                    setCardHistoryNo(blockDataList.getReadBlockData(5), newCardHistoryNo)
                    setCardStatus(blockDataList.getReadBlockData(3), 0x30)

                    // Writes blocks 0 to 8 in order and stops at the first rejected block.
                    val isWrite = writeWithoutEncryptionRecharge(nfcF, blockDataList)

                    if (isWrite) {
                        try {
                            nfcF.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        return true
                    } else {
                        try {
                            nfcF.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        return false
                    }
                } else {
                    try {
                        nfcF.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    nfcF.close()
                } catch (e: IOException) {
                    try {
                        nfcF.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    e.printStackTrace()
                }

            }
            return false
        }
    }


    /**
     * Builds a summary of the decoded properties and the session fields for logging.
     */
    override fun toString(): String {
        return "FeliCa(errorHistory=$, " + "cardHistory=$, " + "lidTime='$lidTime', " + "errorNO=$errorNO, " + "historyNO=$historyNO, " + "emergencyValue=$emergencyValue, " + "openCount=$openCount, " + "refund2=$refund2, " + "refund1=$refund1, " + "cardGroup=$cardGroup, " + "strCustomerId='$strCustomerId', " + "cardIDm='$cardIDm', " + "cardStatus='$cardStatus', " + "versionNO=$versionNO, " + "basicFee=$basicFee, " + "unit=$unit, " + "credit=$credit, " + "strCardId='$strCardId', " + "targetServiceCode=${targetServiceCode.contentToString()}, " + "size=$size, " + "targetIDm=${targetIDm.contentToString()}, " + "ctx=$ctx)"
    }

    /**
     * Sends one write command per list entry, in order. checkWriteResult throws on the first
     * non-zero status, so later entries are not sent, and the exception reaches the caller.
     */
    fun writeWithoutEncryption(nfcF: NfcF, blockDataList: BlockDataList) {
        for (data in blockDataList.dataList) {
            try {
                val res = nfcF.transceive(
                    writeWithoutEncryptionFormat(
                        targetIDm, targetServiceCode, data.ReadBlock, data.ReadData
                    )
                )
                checkWriteResult(res)
            } catch (e: Exception) {
                throw e
            }
        }
    }


    /**
     * Like writeWithoutEncryption, but a rejected status or an I/O error returns false instead of
     * throwing. Blocks sent before the failure stay written.
     */
    fun writeWithoutEncryptionRecharge(
        nfcF: NfcF, blockDataList: BlockDataList
    ): Boolean {
        for (data in blockDataList.dataList) {
            try {
                val res = nfcF.transceive(
                    writeWithoutEncryptionFormat(
                        targetIDm, targetServiceCode, data.ReadBlock, data.ReadData
                    )
                )
                val confirm = checkWriteResultNewStatus(res)
                if (!confirm) {
                    return false
                }
            } catch (e: Exception) {
                return false
            }
        }
        return true
    }


    /**
     * Builds a 32-byte Write Without Encryption command for one block: length, 0x08, 8 IDm bytes,
     * service count 1, the two service code bytes, block count 1, 0x80, the block number and 16
     * data bytes. A missing or empty IDm fails require before anything is built.
     */
    fun writeWithoutEncryptionFormat(
        idm: ByteArray?, bArr2: ByteArray, i: Int, bArr3: ByteArray
    ): ByteArray {
        require(!(idm == null || idm.isEmpty()))
        val baos: ByteArrayOutputStream = ByteArrayOutputStream(100)

        // 最初の一桁，コマンド長さ(終わったら挿入)
        baos.write(0)

        // write without encryption command
        baos.write(0x08)

        // idm
        baos.write(idm)

        baos.write(0x01)

        // サービス番号下位バイト
        baos.write(bArr2[1].toInt())

        // サービス番号上位バイト
        baos.write(bArr2[0].toInt())

        // ブロック数
        baos.write(0x01)

        // ブロックリスト本体
        // 本来はブロック範囲もサポートできるが，
        // font + blocknum で連続してアクセスする
        for (block in 0 until 1) {
            // write block cmd
            baos.write(0x80)

            // block num
            baos.write(i + block)
        }

        // data to write, 16 byte
        for (data in 0 until 16) {
            // bArr3 must have at least 16 bytes or indexing throws.
            baos.write(bArr3[data].toInt())
        }

        // finish
        val ret = baos.toByteArray()

        // 先頭にコマンドの長さを挿入
        ret[0] = ret.size.toByte()
        return ret
    }

    /**
     * Builds one write command from the first entry in the list, in the same 32-byte layout as
     * writeWithoutEncryptionFormat. It returns the command bytes and sends nothing. With an empty
     * list the stream stays empty, and setting the length byte throws.
     */
    fun writeWithoutEncryptionFormatTestBySazzad(
        idm: ByteArray?, bArr2: ByteArray, blockDataList: BlockDataList

    ): ByteArray {
        require(!(idm == null || idm.isEmpty()))
        val baos = ByteArrayOutputStream(1000)

        // only the first block that can be written is put into the command
        for (data in blockDataList.dataList) {
            try {

                // 最初の一桁，コマンド長さ(終わったら挿入)
                baos.write(0)

                // write without encryption command
                baos.write(0x08)

                // idm
                baos.write(idm)

                baos.write(0x01)

                // サービス番号下位バイト
                baos.write(bArr2[1].toInt())

                // サービス番号上位バイト
                baos.write(bArr2[0].toInt())

                // ブロック数
                baos.write(0x01)

                // ブロックリスト本体
                // 本来はブロック範囲もサポートできるが，
                // font + blocknum で連続してアクセスする
                for (block in 0 until 1) {
                    // write block cmd
                    baos.write(0x80)

                    // block num
                    baos.write(data.ReadBlock + block)
                }

                // data to write, 16 byte
                for (d in 0 until 16) {
                    baos.write(data.ReadData[d].toInt())
                }

            } catch (e: Exception) {
                continue
            }
            // Leaves the loop after the first entry that was built without an exception.
            break
        }

        // finish
        val ret = baos.toByteArray()

        // 先頭にコマンドの長さを挿入
        ret[0] = ret.size.toByte()
        for (b in ret) {
        }

        return ret

    }


}
