/*
 * Two callbacks that set a start string and an end string separately.
 */
package com.fenvalix.projectmanager.listener;

public interface SelectZhuanghaoListener {
    void setStartString(String startString);

    void setEndString(String endString);
}
