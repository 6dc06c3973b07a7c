/*
 * Shows a BIM model in a WebView, from the view token passed in the Intent or from a fresh one the
 * presenter fetches. init compares the Intent's createAt with the current time: if less than 12
 * hours apart it loads the page at once, otherwise it calls presenter.upload. That triggers a
 * chain of callbacks: uploadSuccess stores fileId and calls pull, pullSuccess polls every second
 * until the status is "success", then tokenSuccess loads the page with the new token and calls
 * sendTime. sendSuccess then posts a WorkUpdateBean on EventBus. The getters near the end are how
 * the presenter reads this activity's Intent values and state.
 */
package com.fenvalix.projectmanager.bim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.bim.presenter.BimDetailContract;
import com.fenvalix.projectmanager.bim.presenter.BimDetailPresenter;
import com.fenvalix.projectmanager.model.bean.BimDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.presenter.ProcessPresenter;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.view.HYProgressDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class BimDetailActivity extends BaseActivity implements BimDetailContract.View {

    private static final String TAG = "TAG";
    private WebView mWebView;
    private ImageView ivBack;//返回按钮
    private TextView tvTitle;//标题
    private ImageView ivIconSet;
    private WebSettings webSettings;//设置
    /**
     * Full page address: the stored MANAGE_URL (or the default) plus the detail path, viewToken
     * and flag=1. It is rebuilt when a new token arrives.
     */
    private String gantUrl;
    /**
     * Time in milliseconds at which the last one-second poll was scheduled; splashhandler compares
     * against it.
     */
    private long mill;
    private BimDetailPresenter presenter;
    /**
     * Starts as the Intent's token and is replaced by the one from tokenSuccess; getViewToken
     * returns the current value.
     */
    private String viewToken;
    private String createAt;
    private String time;
    private String status;
    private String message;
    private String ossUrl;
    private String fileName;
    /**
     * Set only in uploadSuccess, so getFileId returns null until the upload callback has run.
     */
    private String fileId;
    private int BimId;
    private ProcessPresenter processPresenter;
    /**
     * Created only on the refresh path, before upload starts, so it exists when pullSuccess
     * schedules a retry.
     */
    private Handler handler;
    private ProgressBar pb;
    private LinearLayout llNoData;

    @Override
    protected void findViews() {
        mWebView = (WebView) findViewById(R.id.wv_process_graph);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        ivIconSet = (ImageView) findViewById(R.id.iv_info);
        pb = (ProgressBar) findViewById(R.id.pb_wv);
        llNoData = findViewById(R.id.ll_back_ground);
    }

    @Override
    protected void initDialog() {
        hyProgressDialog = new HYProgressDialog(this);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        viewToken = intent.getStringExtra("viewToken");
        createAt = intent.getStringExtra("createAt");
        ossUrl = intent.getStringExtra("ossUrl");
        fileName = intent.getStringExtra("fileName");
        // Defaults to 0 when the Intent has no BimId extra.
        BimId = intent.getIntExtra("BimId", 0);
        tvTitle.setText(fileName);

        mWebView.getSettings().setJavaScriptEnabled(true); //允许使用js
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.getSettings().setUseWideViewPort(true); //缩放至屏幕大小
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // A 5 percent starting scale. Together with the wide viewport and overview mode, this lets
        // the page start zoomed out to fit.
        mWebView.setInitialScale(5);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress bar stays visible and tracks loading until the page reports 100,
                // then it is hidden.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
            }
        });
        gantUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.BIM_DETAIL + "?viewToken=" + viewToken + "&flag=1";
        try {
            //一、获取当前系统时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The current time is formatted with the same field order that isExpire parses, so it
            // can be compared against createAt.
            time = sdf.format(new Date());
            //二、时间对比
            if (isExpire(createAt, time)) {
                mWebView.loadUrl(gantUrl);
            } else {
                handler = new Handler();
                presenter.upload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_process;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    //改写物理按键——返回的逻辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key first steps back through the WebView's history, and only closes
        // the activity when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();// 返回前一个页面
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BimDetailPresenter();
        return presenter;
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. It returns
     * false when there is no ConnectivityManager, no info array, or no connected entry.
     */
    private boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onPause() {

        // The WebView is paused before the activity's own onPause; onResume does the reverse
        // order.
        if (Build.VERSION.SDK_INT >= 11)
            mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is hidden and then destroyed, so it is not drawn after its native resources
        // are released.
        mWebView.setVisibility(View.GONE);
        mWebView.destroy();
    }

    @Override
    public void uploadSuccess(BimDetailBean data) {
        fileId = data.getTranslateBean().getFileId();
        presenter.pull();
    }

    @Override
    public void pullSuccess(BimDetailBean bean) {
        status = bean.getTranslateBean().getStatus();
        // Any status other than "success" schedules another pull one second later, and this
        // repeats until the conversion succeeds.
        if (status.equals("success")) {
            presenter.getToken();
        } else {
            mill = System.currentTimeMillis();
            handler.postDelayed(new splashhandler(), 1000);
        }
    }

    @Override
    public void tokenSuccess(BimDetailBean bean) {
        viewToken = bean.getData();
        gantUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.BIM_DETAIL + "?viewToken=" + viewToken + "&flag=1";
        mWebView.loadUrl(gantUrl);
        // The new token is displayed first, then sendTime is called; the presenter reads
        // getViewToken at that point.
        presenter.sendTime();
    }

    @Override
    public void sendSuccess(BimDetailBean bean) {
        // A WorkUpdateBean tagged "BimDetailActivity" is broadcast only when the status code is
        // "1".
        if (bean.getStatusCode().equals("1")) {
            EventBus.getDefault().post(new WorkUpdateBean("BimDetailActivity"));
        }
    }

    //date2与date1相差不足12小时时返回true
    public static boolean isExpire(String date1, String date2) throws Exception {
        // A single M or d still parses two-digit values, so both the Intent's createAt and the
        // "yyyy-MM-dd" time from init fit this pattern. The difference is turned into fractional
        // hours: 10 hours 30 minutes gives 10.5, which returns true, and exactly 12.0 returns
        // false. A createAt later than date2 gives a negative result and also returns true.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
        Date dt1 = sdf.parse(date1);
        Date dt2 = sdf.parse(date2);
        long cha = dt2.getTime() - dt1.getTime();
        double result = cha * 1.0 / (1000 * 60 * 60);

        if (result < 12) {
            return true;
        } else {
            return false;

        }
    }

    @Override
    public String getFileId() {
        return fileId;
    }

    @Override
    public String getOssUrl() {
        return ossUrl;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public int getBimId() {
        return BimId;
    }

    @Override
    public String getViewToken() {
        return viewToken;
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * Run one second after pullSuccess sets mill. It calls pull again only if at least 1000 ms
     * have passed since then.
     */
    class splashhandler implements Runnable {

        @Override
        public void run() {
            long time = System.currentTimeMillis();
            if (System.currentTimeMillis() - mill >= 1000) {
                presenter.pull();
            }
        }

    }
}
