/*
 * Runnable that passes a map of string fields to Prints.PrintMaterialStatisticsTicket on the given
 * page, sized by PrinterFragment's static width and height read at run time. It then hops to the
 * UI thread and posts the returned boolean in a PrinterBlooenBean on the default EventBus.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PrintMaterialStatisticsTicket implements Runnable {

    Page page = null;
    Activity activity;
    HashMap<String, String> list;

    public PrintMaterialStatisticsTicket(Page pages, HashMap<String, String> list, Activity activity) {
        this.page = pages;
        this.list = list;
        this.activity = activity;

    }

    @Override
    public void run() {
        final boolean bPrintResult = Prints.PrintMaterialStatisticsTicket(activity.getApplicationContext(), page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, list);
        page.GetIO().IsOpened();
        // The print call has already returned before this is queued, so the posted bean always
        // carries the final result.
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
