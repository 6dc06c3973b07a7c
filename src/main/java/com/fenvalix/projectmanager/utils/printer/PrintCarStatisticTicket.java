/*
 * Runnable that prints through Prints.PrintCarStatisticTicket with the given page and list, then
 * posts the boolean result as a PrinterBlooenBean on the default EventBus from the UI thread.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrintCarStatisticTicket implements Runnable {
    Page page = null;
    Activity activity;
    List list;

    public PrintCarStatisticTicket(Page pages, List list, Activity activity) {
        this.page = pages;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Width and height are read from PrinterFragment's statics when run executes, not when
        // this object is built, so settings changed in between apply to this print.
        final boolean bPrintResult = Prints.PrintCarStatisticTicket(activity.getApplicationContext(), page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, list);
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
