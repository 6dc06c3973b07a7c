/*
 * Single no-argument item-click callback that supplies no position or data.
 */
package com.fenvalix.projectmanager.listener;

public interface SignSuccessOrFailedListener {
    void onItemClick();
}
