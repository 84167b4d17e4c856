// Stand-in for the unserved Printooth library: hands out the printing session of the paired printer.
package com.mazenrashed.printooth;

import com.mazenrashed.printooth.utilities.Printing;

public final class Printooth {
    private Printooth() {
    }

    public static Printing printer() {
        return new Printing();
    }
}
