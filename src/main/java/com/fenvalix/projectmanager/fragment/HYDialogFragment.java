/*
 * Builds a loading dialog from the progress layout with a custom style and a transparent window
 * background. Neither the back key nor a touch outside dismisses it, and it shows a fixed loading
 * message.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;

public class HYDialogFragment extends DialogFragment {
    public static HYDialogFragment newInstance() {
        HYDialogFragment dialogFragment = new HYDialogFragment();
        return dialogFragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.progress_dialog);
        dialog.setContentView(R.layout.layout_progress_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 设置背景透明
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        ProgressBar proBar = (ProgressBar) dialog.findViewById(R.id.pro_bar);
        // On Lollipop and newer the progress bar's indeterminate drawable is swapped for the white
        // variant; older versions keep the layout's drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            proBar.setIndeterminateDrawable(getActivity().getResources().getDrawable(R.drawable.progress_drawable_white));
        }
        msg.setText("玩命加载中...");
        return dialog;
    }
}
