/*
 * Keeps block data read from a card, keyed by block number, for storing and fetching.
 */
package com.fennovel.agent_pos.ui.refund

import com.fennovel.agent_pos.utils.felica.FeliCa.ReadBlockData

class BlockDataListForRefund {
    var dataList: ArrayList<ReadBlockData> = ArrayList()
    /**
     * Always appends a new entry; isUpdate true also overwrites earlier entries with the same
     * block number.
     */
    fun addReadBlockData(bArr: ByteArray, readBlock: Int, isUpdate: Boolean) {
        dataList.forEach {
            if (it.readBlock == readBlock) {
                if (isUpdate) it.readData = bArr
                ReadBlockData(bArr, readBlock)
            }
        }
        dataList.add(ReadBlockData(bArr, readBlock))
    }

    /**
     * Returns the earliest entry with a matching block number.
     */
    fun getReadBlockData(readBlock: Int): ByteArray {
        dataList.forEach {
            if (it.readBlock == readBlock) {
                return it.readData as ByteArray
            }
        }
        return null as ByteArray
    }
}
