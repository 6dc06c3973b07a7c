// Stand-in for the bluetooth ticket printer SDK (com.lvrenyang.io): page mode printing (a ticket laid out as a page), sent through the connection set.
package com.lvrenyang.io;

public class Page {

    // Until a connection is set, the page has one that is not open: a print fails and says so.
    private IO io = new BTPrinting();

    public void Set(IO io) {
        this.io = io;
    }

    public IO GetIO() {
        return io;
    }
}
