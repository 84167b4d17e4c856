/*
 * Reads one FeliCa card over NfcF, checks that it is the expected card, and copies a long run of
 * its blocks into the FeliCa receiver's fields and into the shared ConstValue lists. Control runs
 * in a fixed order: connect, empty the shared lists and reset the two totals, compare IDm values,
 * read blocks one at a time into a local BlockDataList, decode the header blocks, append card and
 * error history, then walk the hourly ring and then the daily ring. Most block reads may fail
 * without stopping the call, but blocks 134 to 143 must all be read. The function returns true
 * only when both rings pass their range checks. Every return path, true or false, first tries to
 * close the connection. targetIDm and targetServiceCode must be set on the receiver before the
 * call.
 */
package com.fennovel.agent_pos.utils.felica

import android.nfc.Tag
import android.nfc.tech.NfcF
import com.fennovel.agent_pos.utils.ConstValue
import java.io.IOException
import java.util.Objects

/**
 * The result tells the caller whether the whole inspection finished, while the data itself lands
 * in receiver fields and ConstValue lists. A null targetIDm throws NullPointerException at the IDm
 * comparison before any block is requested. A null targetServiceCode makes every block read throw
 * inside its try, so the call ends at the 134 to 143 group and returns false. A false result does
 * not mean nothing changed: whatever was assigned or appended before the failing check keeps its
 * new value.
 */
fun FeliCa.inspectCardtwoBlock(tag: Tag): Boolean {
    val nfcF = NfcF.get(tag)
    // connect() is outside every try, so a failure to connect throws straight to the caller, and
    // none of the clearing or reading below runs.
    nfcF.connect()
    // The five shared lists are emptied before the card is compared. A tag with a different IDm
    // therefore still leaves them empty, and every later step in a successful call only appends.
    // Any earlier contents are gone once this line runs.
    ConstValue.hourLog.clear()
    ConstValue.dailyLog.clear()
    ConstValue.errorHistory.clear()
    ConstValue.cardHistory.clear()
    ConstValue.serviceLog.clear()
    // get19BlockData/get110BlockData take the card's meter reading only while these are 0, so a
    // second inspection on this instance starts from the card again.
    amount = 0.0
    dayAmount = 0.0
    // strCardId is taken from the presented tag on every call, matching or not. It is stored on
    // the receiver even when the function later returns false.
    strCardId = getCardIdm(tag.id)
    // Both sides go through getCardIdm, so the comparison is between two values in the same form.
    // Anything unequal skips all reading and falls through to the close at the end, which returns
    // false.
    if (strCardId == getCardIdm(targetIDm!!)) {
        // blockDataList exists only for this call and holds one entry for each block read
        // successfully, keyed by block number. The decoding further down looks blocks up by that
        // number, so the numbers passed to addReadBlockData must match the ones passed to
        // getReadBlockData.
        val blockDataList = FeliCa.BlockDataList()

        // Each block read follows the same steps. readWithoutEncryption returns the request bytes
        // for targetIDm, size, targetServiceCode and the block number. transceive sends them and
        // returns the reply. parse turns the reply into an indexable result, and its element 0 is
        // stored for that block. Any exception in these steps is caught and dropped. That covers a
        // transport error, an empty parse result (index 0 throws) and a null service code. The
        // block is then never added, and reading moves on to the next one.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 0))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 0, true)
        } catch (e: Exception) {
        }

        // Blocks 1 and 2 are later combined into strCustomerId, and block 2 also feeds cardGroup.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 1))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 1, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 2))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 2, true)
        } catch (e: Exception) {
        }

        // Block 3 is read once but decoded five times later: cardStatus, credit, unit and
        // basicFee.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 3))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 3, true)
        } catch (e: Exception) {
        }

        // Block 4 is the source of refund1 and refund2.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 4))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 4, true)
        } catch (e: Exception) {
        }

        // Block 5 is the source of both historyNO and errorNO.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 5))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 5, true)
        } catch (e: Exception) {
        }

        // The block numbers jump from 5 to 7, so block 6 is never requested. Block 7 supplies
        // openCount and the raw value behind lidTime.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 7))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 7, true)
        } catch (e: Exception) {
        }

        // Block 8 supplies emergencyValue. Blocks 9 and 10 are not requested, and the next read is
        // block 11.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 8))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 8, true)
        } catch (e: Exception) {
        }

        // Blocks 11 to 13 carry the five card-history entries: two from 11, two from 12 and one
        // from 13. Block 13 also carries the first error-history entry.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 11))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 11, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 12))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 12, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 13))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 13, true)
        } catch (e: Exception) {
        }

        // Blocks 14 and 15 share one try, unlike their neighbours. If block 14 fails, block 15 is
        // never requested and neither block is added. If only block 15 fails, block 14 stays
        // added. Both blocks feed error history.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 14))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 14, true)

            val transceive2 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 15))
            val parse2 = parse(transceive2)
            blockDataList.addReadBlockData(parse2[0], 15, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 16))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 16, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 17))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 17, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 18))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 18, true)
        } catch (e: Exception) {
        }

        // Block 19 (handed to get19BlockData) and block 20 (the first block of the hourly ring)
        // share one try. A failure on block 19 also means block 20 is never requested.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 19))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 19, true)

            val transceive2 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 20))
            val parse2 = parse(transceive2)
            blockDataList.addReadBlockData(parse2[0], 20, true)
        } catch (e: Exception) {
        }

        // Blocks 21 to 109 complete the hourly ring, and each is read in its own try. Every block
        // from 20 to 109 is later passed to getHourLog, so a failed read here leaves a block that
        // is looked up but was never added.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 21))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 21, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 22))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 22, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 23))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 23, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 24))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 24, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 25))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 25, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 26))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 26, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 27))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 27, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 28))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 28, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 29))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 29, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 30))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 30, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 31))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 31, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 32))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 32, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 33))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 33, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 34))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 34, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 35))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 35, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 36))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 36, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 37))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 37, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 38))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 38, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 39))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 39, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 40))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 40, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 41))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 41, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 42))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 42, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 43))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 43, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 44))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 44, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 45))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 45, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 46))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 46, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 47))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 47, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 48))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 48, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 49))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 49, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 50))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 50, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 51))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 51, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 52))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 52, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 53))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 53, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 54))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 54, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 55))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 55, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 56))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 56, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 57))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 57, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 58))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 58, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 59))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 59, true)
        } catch (e: Exception) {
        }

        // This is still inside the hourly ring. The order of the reads does not affect decoding,
        // because every lookup below is by block number.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 60))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 60, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 61))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 61, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 62))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 62, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 63))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 63, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 64))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 64, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 65))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 65, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 66))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 66, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 67))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 67, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 68))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 68, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 69))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 69, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 70))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 70, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 71))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 71, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 72))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 72, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 73))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 73, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 74))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 74, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 75))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 75, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 76))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 76, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 77))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 77, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 78))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 78, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 79))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 79, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 80))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 80, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 81))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 81, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 82))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 82, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 83))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 83, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 84))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 84, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 85))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 85, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 86))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 86, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 87))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 87, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 88))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 88, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 89))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 89, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 90))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 90, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 91))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 91, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 92))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 92, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 93))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 93, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 94))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 94, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 95))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 95, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 96))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 96, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 97))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 97, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 98))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 98, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 99))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 99, true)
        } catch (e: Exception) {
        }

        // Hourly ring blocks continue up to 109. Changing the ring's end block means changing the
        // reads here, the range check and the wrap-around start below together.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 100))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 100, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 101))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 101, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 102))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 102, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 103))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 103, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 104))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 104, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 105))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 105, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 106))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 106, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 107))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 107, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 108))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 108, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 109))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 109, true)
        } catch (e: Exception) {
        }

        // Block 110 sits between the two rings. It goes to get110BlockData, not to a log reader.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 110))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 110, true)
        } catch (e: Exception) {
        }

        // Blocks 111 to 133 form the daily ring, each read in its own try. All of them are later
        // passed to getDayilyLog.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 111))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 111, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 112))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 112, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 113))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 113, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 114))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 114, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 115))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 115, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 116))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 116, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 117))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 117, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 118))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 118, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 119))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 119, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 120))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 120, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 121))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 121, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 122))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 122, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 123))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 123, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 124))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 124, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 125))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 125, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 126))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 126, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 127))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 127, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 128))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 128, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 129))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 129, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 130))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 130, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 131))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 131, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 132))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 132, true)
        } catch (e: Exception) {
        }

        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 133))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 133, true)
        } catch (e: Exception) {
        }

        // Blocks 134 to 143 are read inside a single try, and this is the only group whose failure
        // ends the call. The first failing read stops the rest of the group, and the catch closes
        // the connection and returns false before any decoding runs. So these ten blocks are
        // required, while blocks 0 to 133 may be missing and decoding still goes ahead.
        try {
            val transceive1 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 134))
            val parse1 = parse(transceive1)
            blockDataList.addReadBlockData(parse1[0], 134, true)

            val transceive2 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 135))
            val parse2 = parse(transceive2)
            blockDataList.addReadBlockData(parse2[0], 135, true)

            val transceive3 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 136))
            val parse3 = parse(transceive3)
            blockDataList.addReadBlockData(parse3[0], 136, true)

            val transceive4 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 137))
            val parse4 = parse(transceive4)
            blockDataList.addReadBlockData(parse4[0], 137, true)

            val transceive5 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 138))
            val parse5 = parse(transceive5)
            blockDataList.addReadBlockData(parse5[0], 138, true)

            val transceive6 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 139))
            val parse6 = parse(transceive6)
            blockDataList.addReadBlockData(parse6[0], 139, true)

            val transceive7 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 140))
            val parse7 = parse(transceive7)
            blockDataList.addReadBlockData(parse7[0], 140, true)

            val transceive8 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 141))
            val parse8 = parse(transceive8)
            blockDataList.addReadBlockData(parse8[0], 141, true)

            val transceive9 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 142))
            val parse9 = parse(transceive9)
            blockDataList.addReadBlockData(parse9[0], 142, true)

            val transceive10 = nfcF.transceive(readWithoutEncryption(targetIDm, size, targetServiceCode!!, 143))
            val parse10 = parse(transceive10)
            blockDataList.addReadBlockData(parse10[0], 143, true)
        } catch (e: Exception) {
            // close() is wrapped so that only an IOException from it is ignored, and the result
            // stays false.
            try {
                nfcF.close()
            } catch (e: IOException) {
            }
            return false
        }

        // From here on every value comes from blockDataList by block number. For a block whose
        // read failed above, getReadBlockData gets a number that was never added, and what it
        // returns in that case is decided by BlockDataList.
        versionNO = getVersionNo(blockDataList.getReadBlockData(0))
        // Masking with 255 keeps the low 8 bits of the integer, so the text is always two
        // uppercase hex digits. For example, a raw value whose toInt() is -1 gives 255 and then
        // "FF", and a value of 5 gives "05".
        cardStatus = String.format("%02X", getCardStatus(blockDataList.getReadBlockData(3)).toInt() and 255)
        // Because the check above passed, this getCardIdm result equals strCardId for the same
        // call.
        cardIDm = getCardIdm(targetIDm!!)
        // The customer id is built from blocks 1 and 2 together, so a failed read of either one
        // reaches getCustomerId.
        strCustomerId = getCustomerId(blockDataList.getReadBlockData(1), blockDataList.getReadBlockData(2))
        try {
            // The same two-digit hex text is then read back with String.toInt(), which parses
            // decimal. For example, "12" becomes 12, while text with a letter such as "0A" throws
            // NumberFormatException. That exception is caught, and cardGroup keeps whatever value
            // it had before this call.
            cardGroup = String.format("%02X", getCardGroup(blockDataList.getReadBlockData(2)).toInt() and 255).toInt()
        } catch (e: Exception) {
        }
        // Each of the ten blocks goes through getService134, and its result is checked for null
        // and then discarded. A null result throws NullPointerException out of this function
        // without closing or returning a value. The lookups themselves always find their blocks,
        // because a failed read in this group already returned false.
        Objects.requireNonNull(getService134(blockDataList.getReadBlockData(134)))
        Objects.requireNonNull(getService134(blockDataList.getReadBlockData(135)))
        Objects.requireNonNull(getService134(blockDataList.getReadBlockData(136)))
        Objects.requireNonNull(getService134(blockDataList.getReadBlockData(137)))
        Objects.requireNonNull(getService134(blockDataList.getReadBlockData(138)))
        Objects.requireNonNull(getService134(blockDataList.getReadBlockData(139)))
        Objects.requireNonNull(getService134(blockDataList.getReadBlockData(140)))
        Objects.requireNonNull(getService134(blockDataList.getReadBlockData(141)))
        Objects.requireNonNull(getService134(blockDataList.getReadBlockData(142)))
        Objects.requireNonNull(getService134(blockDataList.getReadBlockData(143)))
        // credit, unit and basicFee all come from block 3, the same block as cardStatus above.
        credit = getCreditInspect(blockDataList.getReadBlockData(3))
        unit = getUnit(blockDataList.getReadBlockData(3))
        basicFee = getBasicFee(blockDataList.getReadBlockData(3))
        // refund1 and refund2 both come from block 4.
        refund1 = getRefund1(blockDataList.getReadBlockData(4))
        refund2 = getRefund2(blockDataList.getReadBlockData(4))
        // openCount comes from block 7, which also supplies lidTime a few lines below.
        openCount = getOpenCount(blockDataList.getReadBlockData(7))
        emergencyValue = getEmergencyValue(blockDataList.getReadBlockData(8))
        // historyNO and errorNO both come from block 5.
        historyNO = getCardHistoryNo(blockDataList.getReadBlockData(5))
        // errorNO goes through a string round trip. For example, a value of 3 becomes "3" and then
        // 3, and -5 becomes "-5" and then -5. If the string form is not a decimal integer,
        // NumberFormatException leaves the function here uncaught.
        errorNO = getErrorNo(blockDataList.getReadBlockData(5)).toString().toInt()
        // The raw value from block 7 is extracted by getLidTime and then passed through
        // getWebApiDate before it is stored.
        lidTime = getWebApiDate(getLidTime(blockDataList.getReadBlockData(7)))
        // The list was emptied at the start, so after these five appends cardHistory holds exactly
        // the entries from getCardHistory1 to getCardHistory5, in that order. Index 0 is entry 1.
        ConstValue.cardHistory.add(getCardHistory1(blockDataList.getReadBlockData(11)))
        ConstValue.cardHistory.add(getCardHistory2(blockDataList.getReadBlockData(11)))
        ConstValue.cardHistory.add(getCardHistory3(blockDataList.getReadBlockData(12)))
        ConstValue.cardHistory.add(getCardHistory4(blockDataList.getReadBlockData(12)))
        ConstValue.cardHistory.add(getCardHistory5(blockDataList.getReadBlockData(13)))
        // Error history is appended as entries 1 to 10: one from block 13, one from 14, and two
        // each from 15, 16, 17 and 18. This gives ten entries in order, after the list was emptied
        // at the start.
        ConstValue.errorHistory.add(getErrorHistory1(blockDataList.getReadBlockData(13)))
        ConstValue.errorHistory.add(getErrorHistory2(blockDataList.getReadBlockData(14)))
        ConstValue.errorHistory.add(getErrorHistory3(blockDataList.getReadBlockData(15)))
        ConstValue.errorHistory.add(getErrorHistory4(blockDataList.getReadBlockData(15)))
        ConstValue.errorHistory.add(getErrorHistory5(blockDataList.getReadBlockData(16)))
        ConstValue.errorHistory.add(getErrorHistory6(blockDataList.getReadBlockData(16)))
        ConstValue.errorHistory.add(getErrorHistory7(blockDataList.getReadBlockData(17)))
        ConstValue.errorHistory.add(getErrorHistory8(blockDataList.getReadBlockData(17)))
        ConstValue.errorHistory.add(getErrorHistory9(blockDataList.getReadBlockData(18)))
        ConstValue.errorHistory.add(getErrorHistory10(blockDataList.getReadBlockData(18)))
        // lastBlockNumber is first read on the lines right after this call, and dayLastBlockNumber
        // right after get110BlockData. Keep each get call ahead of the range check that follows
        // it.
        get19BlockData(blockDataList.getReadBlockData(19))
        // Hourly log blocks 20..109 form a ring: read from the newest block down to 20, then from 109 back to it.
        val hourStartBlock = 20 + (lastBlockNumber / 16)
        // The quotient picks the ring block and the remainder picks the position. For example,
        // lastBlockNumber 35 gives 35 / 16 = 2, so the start block is 22 and lastIndex is 3.
        // Values from 0 to 1439 pass, since 1439 / 16 = 89 gives block 109. A value of 1440 gives
        // block 110 and is rejected. Negative values are rejected explicitly, because integer
        // division truncates: -1 / 16 is 0, which would otherwise give block 20. A rejection
        // returns false after the histories and header fields have already been written.
        if (lastBlockNumber < 0 || hourStartBlock > 109) {
            try {
                nfcF.close()
            } catch (e: IOException) {
            }
            return false
        }
        // lastIndex is assigned before the first getHourLog call, so each hourly block is read
        // with this call's value in place. With 35 the remainder is 3.
        lastIndex = lastBlockNumber % 16
        var hourBlock = hourStartBlock
        // The first walk runs from the start block down to 20. With a start block of 22 it visits
        // 22, 21 and 20.
        while (hourBlock >= 20) {
            getHourLog(blockDataList.getReadBlockData(hourBlock))
            hourBlock--
        }
        // The second walk wraps from 109 down to the start block, inclusive. With a start block of
        // 22 it visits 109 down to 22, which is 88 blocks. That makes 91 getHourLog calls over 90
        // blocks, with block 22 passed both first and last. For any accepted start block the count
        // is 91.
        if (hourStartBlock <= 109) {
            var wrappedHourBlock = 109
            while (wrappedHourBlock >= hourStartBlock) {
                getHourLog(blockDataList.getReadBlockData(wrappedHourBlock))
                wrappedHourBlock--
            }
        }
        // Block 110 goes to get110BlockData, and dayLastBlockNumber is read right after this call.
        get110BlockData(blockDataList.getReadBlockData(110))
        // Daily log blocks 111..133 form a ring in the same way.
        val dayStartBlock = 111 + (dayLastBlockNumber / 16)
        // The daily ring is split the same way. For example, dayLastBlockNumber 20 gives 20 / 16 =
        // 1, so the start block is 112 and dayLastIndex is 4. Values from 0 to 367 pass, since 367
        // / 16 = 22 gives block 133, and 368 gives block 134 and is rejected. A rejection here
        // comes after the whole hourly ring has already been passed to getHourLog.
        if (dayLastBlockNumber < 0 || dayStartBlock > 133) {
            try {
                nfcF.close()
            } catch (e: IOException) {
            }
            return false
        }
        // dayLastIndex is assigned before the first getDayilyLog call. With 20 it is 4.
        dayLastIndex = dayLastBlockNumber % 16
        var dayBlock = dayStartBlock
        // The first daily walk runs from the start block down to 111. With a start block of 112 it
        // visits 112 and 111.
        while (dayBlock >= 111) {
            getDayilyLog(blockDataList.getReadBlockData(dayBlock))
            dayBlock--
        }
        // The wrap runs from 133 down to the start block, inclusive. With a start block of 112
        // that is 22 blocks. That makes 24 getDayilyLog calls over the 23 ring blocks, with block
        // 112 passed both first and last.
        if (dayStartBlock <= 133) {
            var wrappedDayBlock = 133
            while (wrappedDayBlock >= dayStartBlock) {
                getDayilyLog(blockDataList.getReadBlockData(wrappedDayBlock))
                wrappedDayBlock--
            }
        }

        // This is the only path that returns true. It is reached after both rings have been
        // walked, and an IOException from close() is ignored.
        try {
            nfcF.close()
        } catch (e: IOException) {
        }
        return true
    }
    // This path is reached only when the IDm values differ. By then the shared lists are already
    // empty, amount and dayAmount are 0, and strCardId holds the presented card's id, but no block
    // has been requested.
    try {
        nfcF.close()
    } catch (e: IOException) {
    }
    return false
}
