/*
 * Runnable that sends a map of string fields to Prints.PrintMaterialRecordsTicket on the given
 * page, using PrinterFragment's static width and height. Afterwards, on the UI thread, it posts
 * the returned boolean inside a PrinterBlooenBean on the default EventBus.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PrintMaterialRecordTicket implements Runnable {
    Page page = null;
    Activity activity;
    HashMap<String, String> list;

    public PrintMaterialRecordTicket(Page pages, HashMap<String, String> list, Activity activity) {
        this.page = pages;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void run() {
        final boolean bPrintResult = Prints.PrintMaterialRecordsTicket(activity.getApplicationContext(), page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, list);
        page.GetIO().IsOpened();
        // Each run posts one new PrinterBlooenBean, so running the same instance twice yields two
        // events.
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
