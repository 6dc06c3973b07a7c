/*
 * Shows two QR codes, one inviting a scanner to join the current user's company and one pointing
 * at a fixed download page, and lets the user share either one through WeChat or QQ. init builds
 * both bitmaps, writes each to a JPEG on external storage, and keeps both the bitmap and its file
 * path in fields. Each share button sets tag to pick a code and opens a bottom popup. The platform
 * handler then reads tag: WeChat gets the bitmap in memory, QQ gets the saved file path. The
 * title-bar back icon and the system back key both return to MyFragment.
 */
package com.fenvalix.projectmanager.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.QrCodeUtil;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import www.hy.com.TenantModel;
import www.hy.com.User;

/**
 * 公司二维码与下载二维码分享界面
 */

public class CompanyQrcodeFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_share_download)
    TextView tvShareDownload;
    @BindView(R.id.iv_share_download)
    ImageView ivShareDownload;
    @BindView(R.id.iv_download_qrCode)
    ImageView ivDownloadQrCode;
    @BindView(R.id.tv_enter_company)
    TextView tvEnterCompany;
    @BindView(R.id.iv_share_company)
    ImageView ivShareCompany;
    @BindView(R.id.iv_company_qrCode)
    ImageView ivCompanyQrCode;
    private PopupWindow pWindow;
    private View view;
    /**
     * Absolute paths of the saved JPEGs, set by saveBitmapToFile and saveBitmapToFile1 and read by
     * showQQ; each stays null when external storage was not mounted.
     */
    private String fileStringCompany;
    private String fileStringDownload;
    /**
     * Kept in fields so showWeichat can share the same bitmaps that init displayed, without
     * rebuilding them.
     */
    private Bitmap companyQrCode;
    private Bitmap downloadQrCode;
    /**
     * Selects the code to share: 0 means the download code, 1 means the company code. click writes
     * it before showShare, and the WeChat and QQ handlers read it.
     */
    private int tag;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen only reads local data and builds images.
        return null;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivShareDownload.setOnClickListener(this);
        ivShareCompany.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Hides the bottom navigation while this full-page screen is shown.
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_company_qrcode;
    }

    @Override
    protected void init() {
        List<TenantModel> tenantModels;
        tvTitle.setText("公司二维码");
        // Only the first stored tenant is used; with no tenants the invitation label keeps its
        // layout text.
        tenantModels = HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list();
        if (tenantModels.size() > 0) {
            tvEnterCompany.setText("扫码加入公司：" + tenantModels.get(0).getCompanyName());
        }
        // userId falls back to -1 when the preference is absent, and that -1 is then written into
        // the invitation link.
        int userId = SPTool.getInt("USER_ID", -1);
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Requires at least one stored user; get(0) throws IndexOutOfBoundsException on an empty
        // table.
        int tenantId = users.get(0).getTenantId();
        // The link is the stored management URL, or HYConstant.DEFAULT_WEB when none is stored,
        // followed by the invitation path and ids. For example, userId 7 and tenantId 3 give
        // "<base>invitation/index.html?userId=7&tenantId=3", encoded at 500 px with a logo in the
        // centre.
        companyQrCode = QrCodeUtil.createQRCodeWithLogo(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + "invitation/index.html?userId=" + userId + "&tenantId=" + tenantId, 500,
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon_ewmp));
        // Saved to disk because the QQ share takes a file path, not a bitmap.
        saveBitmapToFile(companyQrCode);
        ivCompanyQrCode.setImageBitmap(companyQrCode);
        downloadQrCode = QrCodeUtil.createQRCodeWithLogo("http://www.app.example:18080/web/scanCode/index.html", 500,
                BitmapFactory.decodeResource(getResources(), com.fenvalix.projectmanager.R.mipmap.wd_icon_logo));
        saveBitmapToFile1(downloadQrCode);
        ivDownloadQrCode.setImageBitmap(downloadQrCode);
    }

    /**
     * Writes the company code as a JPEG at quality 90 under "/hongyou" on external storage and
     * records its path in fileStringCompany. It returns the file, or null when storage is not
     * mounted or the stream cannot be opened.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(sdCardDir);
            //判断文件夹是否存在,如果不存在就创建，否则不创建
            if (!dirFile.exists()) {
                //通过file的mkdirs()方法创建目录中包含却不存在的文件夹
                dirFile.mkdirs();
            }
            // The name comes from System.nanoTime(), so each call normally creates a new file
            // rather than overwriting an earlier one.
            File file = new File(sdCardDir, System.nanoTime() + ".jpg");
            fileStringCompany = String.valueOf(file);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // Flushes and closes the stream before returning; closeStream handles any
                // IOException itself.
                closeStream(out);
                return file;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/" + "目录文件夹下");
            }
        }

        return null;
    }

    /**
     * Same steps as saveBitmapToFile, but for the download code; the path goes into
     * fileStringDownload so the two shares do not overwrite each other's path.
     */
    private File saveBitmapToFile1(Bitmap mBitmap) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(sdCardDir);
            //判断文件夹是否存在，如果不存在就创建，否则不创建
            if (!dirFile.exists()) {
                //通过file的mkdirs()方法创建目录中包含却不存在的文件夹
                dirFile.mkdirs();
            }
            File file = new File(sdCardDir, System.nanoTime() + ".jpg");
            fileStringDownload = String.valueOf(file);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                closeStream(out);
                return file;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/" + "目录文件夹下");
            }
        }

        return null;
    }

    @Override
    protected void setCodeBack() {
        // Routes the system back key through moveBack, so it behaves the same as the title-bar
        // back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_share_download:
                // tag must be set before showShare, because the popup's handlers read it only when
                // an option is tapped.
                tag = 0;
                showShare();
                break;
            case R.id.iv_share_company:
                tag = 1;
                showShare();
                break;
            default:
                break;
        }
    }

    //返回按钮
    private void moveBack() {
        FragmentFactory.startFragment(MyFragment.class);
    }

    private void showShare() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share, null);
        // Full-screen and focusable, so touches outside the sheet go to the popup instead of the
        // page beneath it.
        pWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancle);
        LinearLayout weichat = (LinearLayout) view.findViewById(R.id.ll_weichat);
        LinearLayout qq = (LinearLayout) view.findViewById(R.id.ll_qq);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });
        weichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share is launched first and the popup is dismissed afterwards; the QQ option
                // below follows the same order.
                showWeichat();
                pWindow.dismiss();
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQQ();
                pWindow.dismiss();
            }
        });
    }

    /**
     * Sends the selected code as in-memory image data, so it does not depend on the file save
     * having succeeded.
     */
    public void showWeichat() {
        OnekeyShare oks = new OnekeyShare();
        if (tag == 1) {
            oks.setImageData(companyQrCode);
        } else {
            oks.setImageData(downloadQrCode);
        }
        oks.setPlatform(Wechat.NAME);
        oks.show(getActivity());
    }

    public void showQQ() {
        OnekeyShare oks = new OnekeyShare();
        if (tag == 1) {
            // Passes the saved file path, which is null if the earlier save returned null.
            oks.setImagePath(fileStringCompany);
        } else {
            oks.setImagePath(fileStringDownload);
        }
        oks.setPlatform(QQ.NAME);
        oks.show(getActivity());
    }

    /**
     * Flush and close sit in separate try blocks, so a failed flush still lets close run.
     */
    private void closeStream(FileOutputStream out) {
        try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this bind call fills them from the inflated root
        // view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
