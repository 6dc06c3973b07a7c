/*
 * Follows the same flow as the record ticket task, but for the work-day statistics ticket. run()
 * prints the stored list through Prints and posts the success flag as a PrinterBlooenBean on
 * EventBus from the UI thread.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrintWorkDayStatisticsTicket implements Runnable{
    Activity activity;
    /**
     * Raw list handed unchanged to Prints; its element type is not checked here.
     */
    List list;
    Page page = null;

    public PrintWorkDayStatisticsTicket(Page page, List list, Activity activity) {

        this.page= page;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void run() {
        // bPrintResult is final so the UI-thread Runnable below can capture it.
        final boolean bPrintResult = Prints.PrintWorkDayStatisticTicket(activity.getApplicationContext(),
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
