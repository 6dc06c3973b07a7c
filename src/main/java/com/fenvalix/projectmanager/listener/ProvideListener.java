/*
 * Callback that returns an integer type together with a name string.
 */
package com.fenvalix.projectmanager.listener;

public interface ProvideListener {
    void provideBack(int type, String name);
}
