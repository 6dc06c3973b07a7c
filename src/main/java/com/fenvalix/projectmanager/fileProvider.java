/*
 * Subclasses the support FileProvider unchanged, giving the app a provider class under its own
 * name.
 */
package com.fenvalix.projectmanager;

import android.support.v4.content.FileProvider;

public class fileProvider extends FileProvider {
}
