// Stand-in for the EZVIZ camera SDK (com.videogo.exception): an SDK call that failed.
package com.videogo.exception;

public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }
}
