/*
 * Runnable that passes a map of string fields to Prints.PrintOilRecordsTicket on the given page
 * with PrinterFragment's static width and height. It then posts the boolean it returns as a
 * PrinterBlooenBean on the default EventBus from the UI thread.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PrintOilRecordTicket implements Runnable {
    Page page = null;
    Activity activity;
    HashMap<String, String> list;

    public PrintOilRecordTicket(Page pages, HashMap<String, String> list, Activity activity) {
        this.page = pages;
        this.list = list;
        this.activity = activity;

    }

    @Override
    public void run() {
        // The result is captured in a final local because the anonymous UI-thread Runnable below
        // reads it.
        final boolean bPrintResult = Prints.PrintOilRecordsTicket(activity.getApplicationContext(), page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, list);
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
