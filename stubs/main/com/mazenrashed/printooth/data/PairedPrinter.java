// Stand-in for the unserved Printooth library: the printer it stores as paired (the app only looks whether one is stored).
package com.mazenrashed.printooth.data;

public class PairedPrinter {
}
