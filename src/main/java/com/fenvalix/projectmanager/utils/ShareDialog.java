/*
 * Shows a bottom-anchored, screen-wide dialog with four share targets and hands the chosen one to
 * the ShareSDK OnekeyShare helper. The constructor inflates the layout, lets ButterKnife fill the
 * four LinearLayout fields, then initDialog attaches one click listener per target and sizes the
 * window. Every listener reads the URL, title and text fields at click time, so the setters can be
 * called at any point before the user taps. Each tap builds a new OnekeyShare with the same image
 * and fields but a different platform constant, shows it, then closes this dialog.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fenvalix.projectmanager.R;

public class ShareDialog {
    private Context mContext;
    private Dialog mDialog;

    /**
     * The bound fields are package-private because ShareDialog_ViewBinding, in the same package,
     * assigns them directly; making them private would stop that assignment from compiling.
     */
    @BindView(R.id.ll_share_wechat)
    LinearLayout mLlShareWechat;
    @BindView(R.id.ll_share_circle)
    LinearLayout mLlShareCircle;
    @BindView(R.id.ll_share_qq)
    LinearLayout mLlShareQq;
    @BindView(R.id.ll_share_qzone)
    LinearLayout mLlShareQzone;

    /**
     * Null until setShareUrl is called; the same value is used as both the title URL and the URL
     * of every share.
     */
    private String mShareUrl;
    private String mShareTitle;
    private String mShareText;

    /**
     * Takes effect on the next tap without rebuilding the dialog, since the listeners read the
     * field only when clicked.
     */
    public void setShareUrl(String mShareUrl) {
        this.mShareUrl = mShareUrl;
    }

    public void setShareTitle(String mShareTitle) {
        this.mShareTitle = mShareTitle;
    }

    public void setShareText(String mShareText) {
        this.mShareText = mShareText;
    }


    public ShareDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.ShareDialog);
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share_new, null);
        // Binding must come before initDialog, which dereferences the four LinearLayout fields; in
        // the reverse order those fields are still null.
        ButterKnife.bind(this, mDialogView);
        mDialog.setContentView(mDialogView);

        initDialog();

        // Title and text default to the app name, and are assigned after initDialog, which is
        // harmless because no listener reads them before a click.
        mShareTitle = mContext.getString(R.string.app_name);
        mShareText = mContext.getString(R.string.app_name);
    }

    private void initDialog() {
        mLlShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh OnekeyShare and a freshly decoded bitmap are created on every tap, so
                // nothing carries over from an earlier share.
                OnekeyShare oks = new OnekeyShare();
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.gcgf_pdf);
                oks.setImageData(bitmap);
                oks.setTitleUrl(mShareUrl);

                oks.setUrl(mShareUrl);
                oks.setTitle(mShareTitle);
                oks.setText(mShareText);
                // The platform constant is the only thing that differs between the four listeners;
                // it pins this share to Wechat.NAME.
                oks.setPlatform(Wechat.NAME);
                oks.show(mContext);
                // This dialog is closed right after OnekeyShare.show, leaving the rest of the
                // share flow to OnekeyShare.
                dismiss();
            }
        });

        mLlShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnekeyShare oks = new OnekeyShare();
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.gcgf_pdf);
                oks.setImageData(bitmap);
                oks.setTitleUrl(mShareUrl);

                oks.setUrl(mShareUrl);
                oks.setTitle(mShareTitle);
                oks.setText(mShareText);
                // Same steps as the first listener, with WechatMoments.NAME as the target.
                oks.setPlatform(WechatMoments.NAME);
                oks.show(mContext);
                dismiss();
            }
        });

        mLlShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnekeyShare oks = new OnekeyShare();
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.gcgf_pdf);
                oks.setImageData(bitmap);
                oks.setTitleUrl(mShareUrl);

                oks.setUrl(mShareUrl);
                oks.setTitle(mShareTitle);
                oks.setText(mShareText);
                // Same steps again, targeting QQ.NAME.
                oks.setPlatform(QQ.NAME);
                oks.show(mContext);
                dismiss();
            }
        });

        mLlShareQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnekeyShare oks = new OnekeyShare();
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.gcgf_pdf);
                oks.setImageData(bitmap);
                oks.setTitleUrl(mShareUrl);

                oks.setUrl(mShareUrl);
                oks.setTitle(mShareTitle);
                oks.setText(mShareText);
                // Same steps again, targeting QZone.NAME.
                oks.setPlatform(QZone.NAME);
                oks.show(mContext);
                dismiss();
            }
        });

        // Places the dialog at the bottom of the screen and stretches it to the display width; for
        // example, on a display 1080 pixels wide p.width becomes 1080 while the height wraps the
        // inflated content.
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.getWidth();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
    }

    /**
     * The three methods below just delegate to the wrapped Dialog.
     */
    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
