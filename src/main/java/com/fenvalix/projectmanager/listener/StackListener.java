/*
 * Four string callbacks for start and end values, plus separate startT and endT values.
 */
package com.fenvalix.projectmanager.listener;

public interface StackListener {
    void setStartString(String startString);

    void setEndString(String endString);

    void setStartTString(String startTString);

    void setEndTString(String endTString);
}
