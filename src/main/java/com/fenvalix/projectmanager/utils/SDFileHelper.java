package com.fenvalix.projectmanager.utils;

import android.content.Context;

/**
 * 文件存储: the adapters keep one for the context they show in.
 */
public class SDFileHelper {

    private Context context;

    public SDFileHelper(Context context) {
        this.context = context;
    }
}
