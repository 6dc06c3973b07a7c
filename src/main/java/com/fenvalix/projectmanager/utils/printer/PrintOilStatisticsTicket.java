/*
 * Runnable that sends a map of string fields to Prints.PrintOilStatisticsTicket on the given page,
 * using PrinterFragment's width and height as they stand when run executes. Afterwards it posts
 * the returned boolean in a PrinterBlooenBean on the default EventBus from the UI thread.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PrintOilStatisticsTicket implements Runnable {
    Page page = null;
    Activity activity;
    HashMap<String, String> list;

    public PrintOilStatisticsTicket(Page pages, HashMap<String, String> list, Activity activity) {
        this.page = pages;
        this.list = list;
        this.activity = activity;

    }

    @Override
    public void run() {
        final boolean bPrintResult = Prints.PrintOilStatisticsTicket(activity.getApplicationContext(), page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, list);
        page.GetIO().IsOpened();
        // Subscribers on EventBus's posting thread mode receive the bean on the main thread
        // because of this hop.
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
