/*
 * Runnable that prints a bitmap through Prints.PrintTicket using settings read from
 * PrinterFragment's static fields: width, cutter, drawer, beeper, count, content, compression
 * method and return check. It then shows a toast on the UI thread. Unlike the page-based Runnables
 * here, it posts no EventBus event.
 */
package com.fenvalix.projectmanager.utils.printer;

import android.app.Activity;
import android.graphics.Bitmap;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.utils.Prints;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.lvrenyang.io.Pos;

public class PrintPicture implements Runnable {
    Pos pos = null;
    String gongren;
    Activity activity;
    Bitmap bitmap;

    public PrintPicture(Bitmap pic, Pos pos, Activity activity) {
        this.pos = pos;
        this.activity = activity;
        this.bitmap = pic;
    }

    @Override
    public void run() {
        final boolean bPrintResult = Prints.PrintTicket(bitmap, activity.getApplicationContext(), PrinterFragment.nPrintWidth,
                PrinterFragment.bCutter,PrinterFragment.bDrawer, PrinterFragment.bBeeper, PrinterFragment.nPrintCount,
                PrinterFragment.nPrintContent,PrinterFragment.nCompressMethod,PrinterFragment.bCheckReturn);
        pos.GetIO().IsOpened();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A true result selects the printsuccess string and false selects printfailed; the
                // toast is shown with the application context.
                ToastUtil.showToast(activity.getApplicationContext(), bPrintResult ? activity.getResources().getString(R.string.printsuccess) : activity.getResources().getString(R.string.printfailed));
            }
        });
    }
}
