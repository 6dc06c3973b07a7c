// Stand-in for the bluetooth ticket printer SDK (com.lvrenyang.io): a bluetooth printer at an address. Any well-formed
// bluetooth address connects.
package com.lvrenyang.io;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public class BTPrinting extends IO {

    public boolean Open(String address, Context context) {
        if (address != null && BluetoothAdapter.checkBluetoothAddress(address)) {
            setOpened(true);
            return true;
        }
        openFailed();
        return false;
    }
}
