/*
 * Runnable that passes the page and list to Prints.PrintCarRecordTicket on whichever thread runs
 * it. It then moves to the UI thread to post a PrinterBlooenBean holding the returned boolean on
 * the default EventBus. Width and height come from PrinterFragment's static fields.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrintCarRecordTicket implements Runnable {
    Page page = null;
    Activity activity;
    List list;

    public PrintCarRecordTicket(Page pages, List list, Activity activity) {
        this.page = pages;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void run() {
        final boolean bPrintResult = Prints.PrintCarRecordTicket(activity.getApplicationContext(), page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, list);
        page.GetIO().IsOpened();
        // Posting from inside runOnUiThread means subscribers using EventBus's posting thread mode
        // handle the result on the main thread.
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
