/*
 * Shows full-screen, focusable PopupWindows over an activity for sign-in and verification results.
 * Every show method follows the same steps: inflate a layout, show it centred on the activity's
 * decor view, set a result image, and wire click handlers that report to a listener and then
 * dismiss. Each call replaces pWindow with the new popup, so getPop and setSucceed always act on
 * the popup created most recently. NewSignSuccess reports through newListener, and the other six
 * show methods report through listener.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.NewSignSuccessOrFailedListener;
import com.fenvalix.projectmanager.listener.SignSuccessOrFailedListener;

public class SignSuccessOrFailed {
    private Activity activity;
    private PopupWindow pWindow;
    /**
     * Called with onItemClick by the single-image popups; may stay null, in which case a tap only
     * dismisses.
     */
    private SignSuccessOrFailedListener listener;
    /**
     * Used only by NewSignSuccess, with two separate callbacks.
     */
    private NewSignSuccessOrFailedListener newListener;
    boolean isSucceed;

    public void setListener(SignSuccessOrFailedListener listener) {
        this.listener = listener;
    }

    public void setNewListener(NewSignSuccessOrFailedListener newListener) {
        this.newListener = newListener;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    /**
     * Returns the popup from the latest show call, or null if none has run yet.
     */
    public PopupWindow getPop(){
        return pWindow;
    }

    /**
     * Two buttons: tvText1 reports onBillClick and leaves the popup open, while tvText2 reports
     * onConfirmClick and then dismisses it.
     */
    public void NewSignSuccess(Activity activity){
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_sign_success, null);
        // MATCH_PARENT in both directions with focusable true, so the popup covers the whole
        // window and takes input away from the activity behind it.
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        // Anchored to the decor view at the centre with zero offsets, which requires the
        // activity's window to already be attached when this runs.
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView tvText1 = (TextView) view.findViewById(R.id.tv_text1);
        TextView tvText2 = (TextView) view.findViewById(R.id.tv_text2);
        tvText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newListener != null) {
                    newListener.onBillClick();
                }
            }
        });
        tvText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newListener != null) {
                    newListener.onConfirmClick();
                }
                // Dismisses whatever popup pWindow holds at click time, which is this one only as
                // long as no other show method has run since.
                pWindow.dismiss();

            }
        });
    }
    /**
     * Success result: dialog_sign_success layout, a single tappable image, and
     * listener.onItemClick on tap.
     */
    public void SignSuccess(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sign_success, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        // The image is set as the view's background rather than its source, and it also serves as
        // the only tappable area.
        iv.setBackgroundResource(R.mipmap.cj_tc_cjcg);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
                // The listener runs before the dismiss, so it is called while the popup is still
                // on screen.
                pWindow.dismiss();

            }
        });
    }

    /**
     * The four failure methods share the dialog_sign_failed layout and are told apart only by the
     * image resource they set.
     */
    public void SignWorkerFailed(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sign_failed, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        // Worker sign-in failure image.
        iv.setBackgroundResource(R.mipmap.tc_grqd);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
                pWindow.dismiss();
            }
        });

    }

    public void SignOffWorkerFailed(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sign_failed, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        // Worker sign-off failure image.
        iv.setBackgroundResource(R.mipmap.tc_grcf);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
                pWindow.dismiss();
            }
        });


    }

    public void SignMachineFailed(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sign_failed, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        // Machine sign-in failure image.
        iv.setBackgroundResource(R.mipmap.tc_sbqd);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
                pWindow.dismiss();


            }
        });
    }

    public void SignOffMachineFailed(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sign_failed, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        // Machine sign-off failure image.
        iv.setBackgroundResource(R.mipmap.tc_sbcf);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
                pWindow.dismiss();
            }
        });
    }


    /**
     * Verification results reuse the dialog_sign_success layout and differ from SignSuccess only
     * in the image.
     */
    public void verifySuccess(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sign_success, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        iv.setBackgroundResource(R.mipmap.tc_yzcg);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
                pWindow.dismiss();

            }
        });
    }

    /**
     * Also inflates dialog_sign_success; the failure is shown only through the tc_yzsb image.
     */
    public void verifyFailed(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sign_success, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        iv.setBackgroundResource(R.mipmap.tc_yzsb);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
                pWindow.dismiss();

            }
        });
    }
    /**
     * Only dismisses the most recent popup and changes no flag; a show method must have run first,
     * or pWindow is still null.
     */
    public void setSucceed(){
        pWindow.dismiss();
    }
}
