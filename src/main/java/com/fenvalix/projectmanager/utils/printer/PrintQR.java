/*
 * Runnable that prints the gongren string through Prints.PrintTicketQR on the given page, with
 * PrinterFragment's static width and height.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

public class PrintQR implements Runnable {
    Page page = null;
    String gongren;
    Activity activity;

    /**
     * Argument order is page, text, activity, and the text is stored unchanged.
     */
    public PrintQR(Page pages, String gongren, Activity activity) {
        this.page = pages;
        this.gongren = gongren;
        this.activity = activity;
    }

    @Override
    public void run() {
        Prints.PrintTicketQR(activity.getApplicationContext(), page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, gongren);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
}
