/*
 * Mutable holder pairing a byte array read from a card with a block number. Both the constructor
 * and the setter reject a null array through Kotlin null checks, which throw NullPointerException.
 */
package com.fennovel.agent_pos.ui.refund;

import kotlin.jvm.internal.Intrinsics;

public final class ReadBlockDataForRefund {
	private byte[] ReadData;

	private int ReadBlock;

	public final byte[] getReadData() {
		return this.ReadData;
	}

	public final void setReadData(byte[] readData) {
		Intrinsics.checkNotNullParameter(readData, "<set-?>");
		// Stores the given array itself, so later changes made by the caller show through
		// getReadData.
		this.ReadData = readData;
	}

	public final int getReadBlock() {
		return this.ReadBlock;
	}

	public final void setReadBlock(int readBlock) {
		this.ReadBlock = readBlock;
	}

	public ReadBlockDataForRefund(byte[] ReadData, int ReadBlock) {
		super();
		Intrinsics.checkNotNullParameter(ReadData, "ReadData");
		this.ReadData = ReadData;
		this.ReadBlock = ReadBlock;
	}
}
