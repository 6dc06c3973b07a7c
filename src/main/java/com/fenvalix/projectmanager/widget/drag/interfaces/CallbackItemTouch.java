package com.fenvalix.projectmanager.widget.drag.interfaces;

/**
 * Declares a single callback reporting an item moving between two positions.
 */
public interface CallbackItemTouch {
    void itemTouchOnMove(int oldPosition, int targetPosition);
}
