/*
 * Runnable that prints one MaterialRecordDetailRes.BodyBean.MaterialSignedBean through
 * Prints.PrintMaterialRecordsTicket1, taking a bean where PrintMaterialRecordTicket takes a map.
 * It then posts the boolean result in a PrinterBlooenBean on the default EventBus from the UI
 * thread.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

import org.greenrobot.eventbus.EventBus;

public class PrintNewMaterialRecordTicket implements Runnable {
    Page page = null;
    Activity activity;
    MaterialRecordDetailRes.BodyBean.MaterialSignedBean data;

    public PrintNewMaterialRecordTicket(Page pages, MaterialRecordDetailRes.BodyBean.MaterialSignedBean data, Activity activity) {
        this.page = pages;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Width and height are PrinterFragment statics read at run time, and the bean goes to the
        // print call exactly as given to the constructor.
        final boolean bPrintResult = Prints.PrintMaterialRecordsTicket1(activity.getApplicationContext(), page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, data);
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
