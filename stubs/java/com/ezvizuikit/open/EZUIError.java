// Stand-in for the EZVIZ camera SDK (com.ezvizuikit.open): why a play failed.
package com.ezvizuikit.open;

public class EZUIError {

    private final String errorString;

    EZUIError(String errorString) {
        this.errorString = errorString;
    }

    public String getErrorString() {
        return errorString;
    }
}
