/*
 * Shows one engineering-specification document. init() reads the "id" argument and asks the
 * presenter for details. showDetail() then fills in the name, tag list, upload time and share
 * dialog, and requests write-storage permission. When permission is granted, the presenter is
 * asked to download the file into the public Downloads folder, and dowonFileSuccess() renders the
 * local copy in the PDF view. mLoadFileUrl, set in showDetail(), is read by the permission
 * callback, so the permission request must follow it. Back presses go through MainActivity and are
 * registered again each time the fragment becomes visible.
 */
package com.fenvalix.projectmanager.engineeringspecifications.fragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.engineeringspecifications.adapter.ClassifyAdapter;
import com.fenvalix.projectmanager.engineeringspecifications.bean.EngineeringSpecificationsDetailBean;
import com.fenvalix.projectmanager.engineeringspecifications.presenter.EngineeringSpecificationsDetailPresenter;
import com.fenvalix.projectmanager.engineeringspecifications.presenter.contract.EngineeringSpecificationsDetailContract;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ShareDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.ProgressWebView;
import com.library.flowlayout.FlowLayoutManager;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EngineeringSpecificationsDetailFragment extends BaseFragment implements EngineeringSpecificationsDetailContract.View {
    @BindView(R.id.ProgressWebView)
    ProgressWebView mProgressWebView;
    @BindView(R.id.rl_root_file)
    RelativeLayout mRlRootFile;
    @BindView(R.id.pdfView)
    PDFView mPdfView;
    @BindView(R.id.tv_file_name)
    TextView mTvFileName;
    @BindView(R.id.rv_classify)
    RecyclerView mRvClassify;
    @BindView(R.id.tv_upload_time)
    TextView mTvUploadTime;


    private EngineeringSpecificationsDetailPresenter presenter;
    private ClassifyAdapter mClassifyAdapter;
    private List<String> mListClassify;
    private String mLoadFileUrl;
    private TbsReaderView mTbsReaderView;
    /**
     * getLocalFile() and displayFile() both build on this fixed name. For example,
     * parseFormat("ES_PREVIEW_FILE.pdf") finds the dot at index 15 and returns "pdf".
     */
    public static String ES_PREVIEW_FILENAME = "ES_PREVIEW_FILE.pdf";


    /**
     * Used by the permission callbacks to tell this storage request apart from others.
     */
    private static final int REQUEST_CODE_PERMISSION = 100;
    /**
     * Passed to the settings dialog shown after the user has denied permission permanently.
     */
    private static final int REQUEST_CODE_SETTING = 200;
    /**
     * Runs when the user has denied the permission before. The positive button resumes the
     * request, which then reaches permissionListener; the negative button cancels it.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // 这里使用自定义Dialog。
            AlertDialog.newBuilder(getActivity())
                    .setTitle("授权")
                    .setMessage("您已经拒绝手机读写存储授权，是否重新授权？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.resume();
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.cancel();
                        }
                    })
                    .show();
        }
    };
    /**
     * On a grant, asks the presenter to download mLoadFileUrl into the public Downloads directory.
     * showDetail() sets that URL before permission() runs, so it is filled in here.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION:
                    presenter.downloadFile(mLoadFileUrl, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION:
                    ToastUtil.showToast(getContext(), "获取手机读写存储权限失败");
                    break;
                default:
                    break;
            }
            // If the denial is permanent, asking again does nothing, so the user is sent to the
            // system settings dialog instead.
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                AndPermission.defaultSettingDialog(getActivity(), REQUEST_CODE_SETTING)
                        .setTitle("权限申请失败")
                        .setMessage("发现您禁用了手机读写存储读写权限，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置").show();
            }
        }
    };
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    private ShareDialog mShareDialog;

    /**
     * Keeps a typed reference so later calls can use presenter-specific methods such as
     * getDetail() and downloadFile().
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new EngineeringSpecificationsDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Both views use this fragment as their click listener; click() below tells them apart by
        // id.
        mIvBack.setOnClickListener(this);
        mIvIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_engineering_pecifications_detail;
    }

    @Override
    protected void init() {
        // The share icon stays hidden until showDetail() has data to share.
        mTvTitle.setText("工程规范详情");
        mIvIconSet.setImageResource(R.mipmap.gcgf_fx);
        mIvIconSet.setVisibility(View.GONE);
        initTbsReaderView();
        initClassify();
        // The dialog must exist before presenter.getDetail(), because showDetail() writes the
        // share URL, title and text into it.
        mShareDialog = new ShareDialog(getContext());
        // With no arguments, id keeps its default "", and getDetailId() returns that.
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        presenter.getDetail();
    }

    /**
     * Creates the TBS document reader and adds it to fill rl_root_file; its action callback
     * ignores every event.
     */
    private void initTbsReaderView() {
        mTbsReaderView = new TbsReaderView(getContext(), new TbsReaderView.ReaderCallback() {

            @Override
            public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {
            }

        });
        mRlRootFile.addView(mTbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The adapter holds mListClassify itself, so showDetail() can clear and refill the same list
     * and then refresh it.
     */
    private void initClassify() {
        mListClassify = new ArrayList<>();
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        mRvClassify.setLayoutManager(flowLayoutManager);
        mClassifyAdapter = new ClassifyAdapter(getActivity());
        mRvClassify.setAdapter(mClassifyAdapter);
        mClassifyAdapter.setDates(mListClassify);
    }

    private void initWebView() {
        WebSettings webSettings = mProgressWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Uses cached content whenever a copy exists, even a stale one, and goes to the network
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);
        }
        webSettings.setDefaultTextEncodingName("UTF-8");
        mProgressWebView.loadUrl(mLoadFileUrl);

        mProgressWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load, so a page with a bad certificate is not shown.
                sslErrorHandler.cancel();
            }
        });

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Both the back icon and the hardware back press end in moveBack().
                moveBack();
                break;
            case R.id.iv_icon_set:
                // The share dialog is created in init(); the icon is only visible after
                // showDetail() has set the share data.
                if (mShareDialog != null) {
                    mShareDialog.show();
                }
                break;
        }
    }

    /**
     * 设置 Back 事件监听
     */
    @Override
    protected void setCodeBack() {
        // Registers the back handler on the activity. Another fragment can replace it, which is
        // why onHiddenChanged() registers it again.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // Hands the fragment back to FragmentFactory, which decides which screen to return to.
        FragmentFactory.backFragment(EngineeringSpecificationsDetailFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed first, then removed from the file container if that still
        // exists.
        if (mProgressWebView != null) {
            mProgressWebView.removeAllViews();
            mProgressWebView.destroy();
            if (mRlRootFile != null) {
                mRlRootFile.removeView(mProgressWebView);
            }
        }
        if (mTbsReaderView != null) {
            // Stops the TBS reader before the base class tears down the fragment.
            mTbsReaderView.onStop();
        }
        super.onDestroy();
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Uses the base class's progress dialog; hideLoading() cancels the same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * Defaults to "" rather than null, so getDetailId() always returns a string.
     */
    private String id = "";

    @Override
    public String getDetailId() {
        return id;
    }

    @Override
    public void showDetail(EngineeringSpecificationsDetailBean bean) {
        // With no body, nothing is updated: the share icon stays hidden and no download starts.
        if (bean.getBody() != null) {
            mTvFileName.setText(bean.getBody().getFileName());
            mListClassify.clear();
            // Empty values are skipped. For example, type "A" with an empty industry gives a
            // one-item list ["A"].
            if (!TextUtils.isEmpty(bean.getBody().getFileType())) {
                mListClassify.add(bean.getBody().getFileType());
            }
            if (!TextUtils.isEmpty(bean.getBody().getFileIndustry())) {
                mListClassify.add(bean.getBody().getFileIndustry());
            }
            mClassifyAdapter.setDates(mListClassify);
            // Shows the creation time followed by two spaces and "上传"; a null createAt appears as
            // "null".
            mTvUploadTime.setText(bean.getBody().getCreateAt() + "  上传");
            // The server path is appended to HYConstant.NEW_IMAGE_URL. Sharing and downloading
            // both use this absolute URL.
            mLoadFileUrl = HYConstant.NEW_IMAGE_URL + bean.getBody().getFileUrl();
            mShareDialog.setShareUrl(mLoadFileUrl);
            mShareDialog.setShareTitle(bean.getBody().getFileName());
            // Type and industry are joined with two spaces; a null part appears as "null" in the
            // text.
            mShareDialog.setShareText(bean.getBody().getFileType() + "  " + bean.getBody().getFileIndustry());
            mIvIconSet.setVisibility(View.VISIBLE);
            // Runs last so the permission callback downloads the URL set just above.
            permission();
        }
    }

    @Override
    public void dowonFileSuccess(boolean isDownloadSuccess) {
        if (isDownloadSuccess) {
            // Loads the downloaded copy at the fixed Downloads path. Pages scroll vertically, fit
            // the view width, have 10dp gaps and snap to the screen.
            mPdfView.fromFile(getLocalFile())
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    // allows to specify password if the file is password protected
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                    // spacing between pages in dp. To define spacing color, set view background
                    .spacing(10)
                    .autoSpacing(false) // add dynamic spacing to fit each page on its own on the screen
                    .pageFitPolicy(FitPolicy.WIDTH) // mode to fit pages in the view
                    .pageSnap(true) // snap pages to screen boundaries
                    .pageFling(false) // make a fling change only a single page like ViewPager
                    .nightMode(false) // toggle night mode
                    .load();
        } else {
            // On a failed download only a toast is shown, and the PDF view stays empty.
            ToastUtil.showToast(getContext(), "文件加载失败");
        }
    }

    private void displayFile() {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", getLocalFile().getPath());
        // The TBS reader gets the local file and uses the external storage root as its temporary
        // folder.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // The reader is asked by file extension ("pdf" here), and the file is opened only if the
        // reader accepts that format.
        boolean result = mTbsReaderView.preOpen(parseFormat(ES_PREVIEW_FILENAME), false);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }
    }

    private File getLocalFile() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ES_PREVIEW_FILENAME);
    }

    private String parseFormat(String fileName) {
        // Returns the text after the last dot. With no dot, lastIndexOf gives -1, so the whole
        // name comes back.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    private void permission() {

        // Asks for WRITE_EXTERNAL_STORAGE. The result goes to permissionListener, and a needed
        // explanation goes to rationaleListener.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(permissionListener)
                .rationale(rationaleListener)
                .start();
    }
}
