/*
 * Runs one work-day record ticket print and reports whether it worked. run() passes the stored
 * page, the map and the print size to Prints, then wraps the boolean result in a
 * PrinterBlooenBean. It posts that bean on EventBus from the UI thread, so listeners learn the
 * outcome without this class holding a callback.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PrintWorkDayRecordTicket implements Runnable{
    Activity activity;
    /**
     * Key-value pairs passed unchanged to Prints as the ticket content.
     */
    HashMap<String , String > list;
    Page page = null;

    public PrintWorkDayRecordTicket(Page page, HashMap<String , String > list, Activity activity) {

        this.page= page;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Width and height are read from PrinterFragment's static fields when run() executes, not
        // when the task is built.
        final boolean bPrintResult = Prints.PrintWorkDayRecortTicket(activity.getApplicationContext(),
                page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, list);
        page.GetIO().IsOpened();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PrinterBlooenBean bean = new PrinterBlooenBean();
                bean.setPrinterResult(bPrintResult);
                EventBus.getDefault().post(bean);
            }
        });
    }
}
