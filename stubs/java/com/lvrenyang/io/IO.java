// Stand-in for the bluetooth ticket printer SDK (com.lvrenyang.io): a connection to a printer. There is no printer here: an open
// connection takes every byte written to it, as a printer that prints at once.
package com.lvrenyang.io;

public abstract class IO {

    private volatile boolean opened;
    private IOCallBack callBack;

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
        return opened ? count : -1;
    }

    public void Close() {
        setOpened(false);
    }
}
