/*
 * Callback that asks for the photo at a given position to be enlarged.
 */
package com.fenvalix.projectmanager.listener;

public interface PhotoEnlargeListener {
    void enlarge(int position);
}
