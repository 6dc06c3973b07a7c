// Stand-in for ZBar (net.sourceforge.zbar): the codes found in the last frame scanned.
package net.sourceforge.zbar;

import java.util.ArrayList;

public class SymbolSet extends ArrayList<Symbol> {
}
