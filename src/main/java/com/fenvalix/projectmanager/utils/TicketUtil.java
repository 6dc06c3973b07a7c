/*
 * Hides a ticket button unless the local database holds a Function row named "打印小票" (print
 * receipt). The rows are queried through the application's DAO session.
 */
package com.fenvalix.projectmanager.utils;

import android.view.View;
import android.widget.Button;

import com.fenvalix.projectmanager.HongYouApplication;

import java.util.List;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class TicketUtil {
    public static void rightCheck(Button ticketButton) {
        List<Function> list = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("打印小票")).list();
        // A null or empty result hides the button. A found row leaves the button's visibility
        // unchanged, so this never makes it visible.
        if (list==null || list.size() <= 0) {
            if (ticketButton!=null){
                ticketButton.setVisibility(View.GONE);
            }
        }
    }
}
