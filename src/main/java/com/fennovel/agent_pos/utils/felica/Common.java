/*
 * Holds static helpers that test whether a string parses as a double or an int. Each returns
 * success as its boolean result and passes the parsed value back through the first slot of an
 * array the caller supplies.
 */
package com.fennovel.agent_pos.utils.felica;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;

public final class Common {
    public static final Common INSTANCE = new Common();

    private Common() {
    }


    /**
     * The array must have at least one element. For example, "3.5" stores 3.5 in d[0] and returns
     * true.
     */
    public static boolean isNumDouble(String str, double[] d) {
        Intrinsics.checkNotNullParameter(str, "str");
        Intrinsics.checkNotNullParameter(d, "dArr");
        try {
            // Never taken; lets the ParseException catch below compile
            if (false) {
                throw (ParseException) null;
            }
            // d[0] is zeroed before parsing, so a string such as "abc" that fails to parse leaves
            // 0.0 there and the method returns false.
            d[0] = 0.0;
            d[0] = Double.parseDouble(str);
            return true;
        } catch (NumberFormatException | ParseException unused) {
            return false;
        }
    }


    /**
     * Works the same way for int. For example, "42" stores 42, while "4.2" or a value outside int
     * range leaves 0 and returns false.
     */
    public static boolean isNumInt(String str, int[] iArr) {
        Intrinsics.checkNotNullParameter(str, "str");
        Intrinsics.checkNotNullParameter(iArr, "iArr");
        try {
            // Never taken; lets the ParseException catch below compile
            if (false) {
                throw (ParseException) null;
            }
            iArr[0] = 0;
            iArr[0] = Integer.parseInt(str);
            return true;
        } catch (NumberFormatException | ParseException unused) {
            return false;
        }
    }
}
