/*
 * Runnable that hands a string-to-string map to Prints.PrintEquipmentRecordsTicket on the given
 * page. Once that call returns, it posts the boolean result wrapped in a PrinterBlooenBean on the
 * default EventBus from the UI thread.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PrintEquipmentRecordsTicket implements Runnable {
    Page page = null;
    Activity activity;
    HashMap<String, String> list;

    public PrintEquipmentRecordsTicket(Page pages, HashMap<String, String> list, Activity activity) {
        this.page = pages;
        this.list = list;
        this.activity = activity;

    }

    @Override
    public void run() {
        // The application context is passed rather than the activity, and the result is kept in a
        // final local so the UI-thread Runnable can read it.
        final boolean bPrintResult = Prints.PrintEquipmentRecordsTicket(activity.getApplicationContext(), page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, list);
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
