// Stand-in for the bluetooth ticket printer SDK (com.lvrenyang.io): what the connection reports to the app.
package com.lvrenyang.io;

public interface IOCallBack {

    void OnOpen();

    void OnOpenFailed();

    void OnClose();
}
