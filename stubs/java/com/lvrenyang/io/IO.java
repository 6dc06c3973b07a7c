// Stand-in for the bluetooth ticket printer SDK (com.lvrenyang.io): a connection to a printer. There is no printer here: an open
// connection takes every byte written to it, as a printer that prints at once, and keeps them as its printed paper.
package com.lvrenyang.io;

import java.io.ByteArrayOutputStream;

public abstract class IO {

    private volatile boolean opened;
    private IOCallBack callBack;
    private final ByteArrayOutputStream paper = new ByteArrayOutputStream();

    public void SetCallBack(IOCallBack callBack) {
        this.callBack = callBack;
    }

    public boolean IsOpened() {
        return opened;
    }

    protected void setOpened(boolean value) {
        boolean was = opened;
        opened = value;
        if (callBack != null && value) {
            callBack.OnOpen();
        } else if (callBack != null && was) {
            callBack.OnClose();
        }
    }

    protected void openFailed() {
        if (callBack != null) {
            callBack.OnOpenFailed();
        }
    }

    /** Sends count bytes from offset; answers how many were taken, or -1 when not connected. */
    public int Write(byte[] buffer, int offset, int count) {
        if (!opened) {
            return -1;
        }
        synchronized (paper) {
            paper.write(buffer, offset, count);
        }
        return count;
    }

    /** All that this printer has printed so far (the printer commands and text, as sent). */
    public byte[] Printed() {
        synchronized (paper) {
            return paper.toByteArray();
        }
    }

    public void Close() {
        setOpened(false);
    }
}
