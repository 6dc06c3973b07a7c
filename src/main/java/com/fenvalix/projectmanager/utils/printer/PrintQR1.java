/*
 * Runnable that prints the qrCode and name strings through Prints.PrintTicketQR1 on the given
 * page. It then posts the returned boolean in a PrinterBlooenBean on the default EventBus from the
 * UI thread.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

import org.greenrobot.eventbus.EventBus;

public class PrintQR1 implements Runnable {
    Page page = null;

    Activity activity;
    String qrCode;
    String name;

    /**
     * Unlike the other print Runnables here, the activity comes second, followed by qrCode and
     * then name; swapping the two strings still compiles but passes each to the print call in the
     * other's place.
     */
    public PrintQR1(Page pages, Activity activity, String qrCode, String name) {
        this.page = pages;
        this.qrCode = qrCode;
        this.name = name;
        this.activity = activity;
    }

    @Override
    public void run() {
        final boolean bPrintResult = Prints.PrintTicketQR1(activity.getApplicationContext(), page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, qrCode, name);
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
