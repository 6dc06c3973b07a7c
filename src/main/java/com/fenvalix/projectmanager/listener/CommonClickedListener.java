/*
 * Generic click callback with one untyped object, so the implementer must cast it.
 */
package com.fenvalix.projectmanager.listener;

public interface CommonClickedListener {
    void sorryIAmClicked(Object o);
}
