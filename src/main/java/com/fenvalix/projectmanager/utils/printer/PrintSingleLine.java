/*
 * Runnable that prints one string through Prints.PrintTicketSingleText on the given page, using
 * PrinterFragment's static width and height. It then posts the returned boolean in a
 * PrinterBlooenBean on the default EventBus from the UI thread.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

import org.greenrobot.eventbus.EventBus;

public class PrintSingleLine implements Runnable {
    Page page = null;
    String name;
    Activity activity;

    public PrintSingleLine(Page pages, String text, Activity activity) {
        this.page = pages;
        // The constructor's text argument is stored in the name field, which run passes to the
        // print call.
        this.name = text;
        this.activity = activity;
    }

    @Override
    public void run() {
        final boolean bPrintResult = Prints.PrintTicketSingleText(activity.getApplicationContext(), page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, name);
        page.GetIO().IsOpened();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                PrinterBlooenBean b = new PrinterBlooenBean();
                b.setPrinterResult(bPrintResult);
                EventBus.getDefault().post(b);
            }
        });
    }
}
