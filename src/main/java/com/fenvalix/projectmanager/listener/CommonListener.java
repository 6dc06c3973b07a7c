/*
 * Generic click callback with a single Object argument and no position.
 */
package com.fenvalix.projectmanager.listener;

public interface CommonListener {
    void commonClick(Object o);
}
