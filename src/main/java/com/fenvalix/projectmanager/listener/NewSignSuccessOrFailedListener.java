/*
 * Two no-argument callbacks that tell a confirm action apart from a bill action.
 */
package com.fenvalix.projectmanager.listener;

public interface NewSignSuccessOrFailedListener {
    void onConfirmClick();

    void onBillClick();
}
