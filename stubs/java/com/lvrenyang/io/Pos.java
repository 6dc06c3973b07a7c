// Stand-in for the bluetooth ticket printer SDK (com.lvrenyang.io): line-by-line (POS) printing, sent through the connection set.
package com.lvrenyang.io;

public class Pos {

    private IO io;

    public void Set(IO io) {
        this.io = io;
    }

    public IO GetIO() {
        return io;
    }
}
