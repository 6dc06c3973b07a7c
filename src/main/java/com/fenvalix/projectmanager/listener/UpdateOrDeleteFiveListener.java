/*
 * Five no-argument callbacks, one for each numbered option from one to five.
 */
package com.fenvalix.projectmanager.listener;

public interface UpdateOrDeleteFiveListener {
    void onOneClick();
    void onTwoClick();
    void onThreeClick();
    void onFourClick();
    void onFiveClick();
}
