/*
 * Input filter for a decimal amount. The parent DigitsKeyListener, built with no sign and with a
 * decimal point, first strips characters that are not allowed. This class then rejects an edit
 * that would leave more than digits characters after the decimal point, with a limit of 2 unless
 * setDigits changes it. An accepted edit is returned as a SpannableStringBuilder over the kept
 * range, and a rejected one is replaced by an empty string.
 */
package com.fennovel.agent_pos.data.models;

import kotlin.jvm.internal.Intrinsics;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public final class MoneyValueFilter extends DigitsKeyListener {
    private int digits;

    public MoneyValueFilter() {
        super(false, true);
        digits = 2;
    }

    @Override
    public CharSequence filter(CharSequence source, int srcStart, int srcEnd, Spanned dest, int destStart, int destEnd) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");

        // If the parent returns a replacement, later checks measure that replacement from index 0;
        // a null result means the source range is kept unchanged.
        CharSequence filteredChar = super.filter(source, srcStart, srcEnd, dest, destStart, destEnd);
        CharSequence source2 = source;
        if (filteredChar != null) {
            srcStart = 0;
            srcEnd = filteredChar.length();
            source2 = filteredChar;
        }

        int inputLength = srcEnd - srcStart;
        if (inputLength == 0) {
            return source2;
        }

        int destinationLength = dest.length();
        String emptyString = "";

        // A decimal point before the insertion point limits how many digits may follow it
        for (int i = 0; i < destStart; i++) {
            if (dest.charAt(i) == '.') {
                // Counts the characters that would follow the point after the edit. With digits 2,
                // typing "4" at the end of "12.3" gives 4 - 3 + 1 - 0 = 2, which is accepted;
                // typing "5" after "12.34" gives 3, which is rejected.
                return destinationLength - (++i) + inputLength - (destEnd - destStart) <= digits ? new SpannableStringBuilder(source2, srcStart, srcEnd) : emptyString;
            }
        }

        // A decimal point in the inserted text limits the digits after it plus the rest of dest
        int i = srcStart;
        while (i < srcEnd) {
            if (source2.charAt(i) != '.') {
                i++;
                continue;
            }

            // Counts the inserted characters after the point plus the dest text after the edit.
            // Pasting "0.123" into an empty field gives 5 - 2 + 0 = 3, which is over the limit of
            // 2, so it is rejected.
            return (srcEnd - (++i) + (destinationLength - destEnd)) <= digits ? new SpannableStringBuilder(source2, srcStart, srcEnd) : emptyString;
        }

        return new SpannableStringBuilder(source2, srcStart, srcEnd);
    }

    /**
     * Takes effect on the next filter call; it is not applied to text already in the field.
     */
    public final void setDigits(int digits) {
        this.digits = digits;
    }
}
