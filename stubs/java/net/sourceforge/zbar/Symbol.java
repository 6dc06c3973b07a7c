// Stand-in for ZBar (net.sourceforge.zbar): one code found in a frame, its kind and its text.
package net.sourceforge.zbar;

public class Symbol {

    public static final int NONE = 0;
    public static final int ISBN10 = 10;
    public static final int EAN13 = 13;
    public static final int ISBN13 = 14;
    public static final int CODABAR = 38;
    public static final int QRCODE = 64;
    public static final int CODE128 = 128;

    private final int type;
    private final String data;

    Symbol(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
