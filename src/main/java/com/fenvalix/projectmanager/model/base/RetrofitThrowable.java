package com.fenvalix.projectmanager.model.base;

/**
 * The failure that BaseCallback hands on: the HTTP status code and message of a failed response,
 * or the description of a network or conversion failure.
 */
public class RetrofitThrowable extends Throwable {
    private int errorCode;
    private String error;
    private String errorDescription;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    @Override
    public String getMessage() {
        return errorDescription != null ? errorDescription : error;
    }
}
