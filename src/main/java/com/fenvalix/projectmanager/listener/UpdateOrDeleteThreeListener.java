/*
 * Three no-argument callbacks, one for each numbered option from one to three.
 */
package com.fenvalix.projectmanager.listener;

public interface UpdateOrDeleteThreeListener {
    void onOneClick();
    void onTwoClick();
    void onThreeClick();
}
