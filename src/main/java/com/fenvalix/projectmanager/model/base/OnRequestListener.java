/*
 * Listener pair for request outcomes, with untyped Object payloads for success and failure.
 */
package com.fenvalix.projectmanager.model.base;

public interface OnRequestListener {
    public void onSuccess(Object obj);
    void onFailed(Object obj);
}
