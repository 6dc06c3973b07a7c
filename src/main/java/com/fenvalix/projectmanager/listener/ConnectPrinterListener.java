/*
 * No-argument callback for an item click in a printer connection choice.
 */
package com.fenvalix.projectmanager.listener;

public interface ConnectPrinterListener {
    void onItemClickPrinter();
}
