/*
 * Runnable that prints a map of string fields with Prints.PrintLocalMaterialSign on the given
 * page. It reports the returned boolean by posting a PrinterBlooenBean on the default EventBus
 * from the UI thread, the same result path the other page-based print Runnables here use.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;

import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.utils.Prints;
import com.lvrenyang.io.Page;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PrintMaterialSignCache implements Runnable {
    Page page = null;
    Activity activity;
    HashMap<String, String> list;

    public PrintMaterialSignCache(Page pages, HashMap<String, String> list, Activity activity) {
        this.page = pages;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The field holds the caller's map itself, so entries the caller changes before run
        // executes are the ones printed.
        final boolean bPrintResult = Prints.PrintLocalMaterialSign(activity.getApplicationContext(), page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, list);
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
