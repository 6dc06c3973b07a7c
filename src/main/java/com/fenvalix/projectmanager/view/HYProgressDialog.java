package com.fenvalix.projectmanager.view;

import android.app.Dialog;
import android.content.Context;

import com.fenvalix.projectmanager.R;

/**
 * 加载中对话框：与 HYDialogFragment 相同的样式和布局，请求进行时显示。
 * Touching outside does not close it; the back key does.
 */
public class HYProgressDialog extends Dialog {

    public HYProgressDialog(Context context) {
        super(context, R.style.progress_dialog);
        setContentView(R.layout.layout_progress_dialog);
        setCanceledOnTouchOutside(false);
    }
}
