// Stand-in for the unserved Printooth library: a printing session; the app keeps one but prints nothing through it.
package com.mazenrashed.printooth.utilities;

public class Printing {
}
