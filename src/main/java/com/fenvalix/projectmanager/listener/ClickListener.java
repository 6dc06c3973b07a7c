/*
 * Generic click callback that passes an untyped object and its integer position.
 */
package com.fenvalix.projectmanager.listener;

public interface ClickListener {
    void clicked(Object o,int position);
}
