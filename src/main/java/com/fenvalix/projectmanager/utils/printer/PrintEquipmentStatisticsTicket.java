/*
 * Runnable that runs Prints.PrintEquimentStatisticTicket with the page, the list and
 * PrinterFragment's current width and height. It then switches to the UI thread through the
 * activity to post the boolean outcome as a PrinterBlooenBean on EventBus.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrintEquipmentStatisticsTicket implements Runnable {
    Page page = null;
    Activity activity;
    List list;

    public PrintEquipmentStatisticsTicket(Page pages, List list, Activity activity) {
        this.page = pages;
        this.list = list;
        this.activity = activity;

    }

    @Override
    public void run() {
        final boolean bPrintResult = Prints.PrintEquimentStatisticTicket(activity.getApplicationContext(), page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, list);
        page.GetIO().IsOpened();
        // runOnUiThread runs the posting at once if already on the main thread, otherwise it
        // queues it there.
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
