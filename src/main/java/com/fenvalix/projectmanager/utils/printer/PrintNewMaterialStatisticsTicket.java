/*
 * Runnable that prints one MaterialStatisticsInfoRes.BodyBean.MaterialSignedBean through
 * Prints.PrintMaterialStatisticsTicket1, then posts the returned boolean in a PrinterBlooenBean on
 * the default EventBus from the UI thread.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticsInfoRes;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

import org.greenrobot.eventbus.EventBus;

public class PrintNewMaterialStatisticsTicket implements Runnable {

    Page page = null;
    Activity activity;
    /**
     * This nested bean type belongs to MaterialStatisticsInfoRes, not to MaterialRecordDetailRes
     * despite the shared simple name, so instances from the record detail response cannot be
     * passed here.
     */
    MaterialStatisticsInfoRes.BodyBean.MaterialSignedBean data;

    public PrintNewMaterialStatisticsTicket(Page pages, MaterialStatisticsInfoRes.BodyBean.MaterialSignedBean data, Activity activity) {
        this.page = pages;
        this.data = data;
        this.activity = activity;

    }

    @Override
    public void run() {
        final boolean bPrintResult = Prints.PrintMaterialStatisticsTicket1(activity.getApplicationContext(), page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, data);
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
