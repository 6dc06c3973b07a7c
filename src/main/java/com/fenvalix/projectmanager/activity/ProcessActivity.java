/*
 * Logs in to the management site through ProcessPresenter.fadeLogin. Only on onSucceed does it
 * swap the empty background for a browser showing the stored site address. A progress bar follows
 * page loading, and back steps through the browser's history before leaving.
 */
package com.fenvalix.projectmanager.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.presenter.ProcessPresenter;
import com.fenvalix.projectmanager.presenter.contract.ProcessContract;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.HYProgressDialog;

/**
 * 进度管理: logs in to the management site with the stored user, then shows its pages in a
 * WebView. Without a successful login the empty background stays.
 */
public class ProcessActivity extends BaseActivity implements ProcessContract.View {

    private WebView mWebView;
    private ImageView ivBack;
    private TextView tvTitle;
    private ProgressBar pb;
    private LinearLayout llNoData;
    /**
     * Kept so init can start the login; the same object is handed to the base class.
     */
    private ProcessPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProcessPresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_process;
    }

    @Override
    protected void findViews() {
        mWebView = (WebView) findViewById(R.id.wv_process_graph);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        pb = (ProgressBar) findViewById(R.id.pb_wv);
        llNoData = findViewById(R.id.ll_back_ground);
    }

    @Override
    protected void initDialog() {
        hyProgressDialog = new HYProgressDialog(this);
    }

    @Override
    protected void init() {
        tvTitle.setText("进度管理");
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lays the page out at its full width, scaled to fit the
        // screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows while a page loads and hides at 100, so 40 shows 40% and 100 hides
                // it.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
            }
        });
        // The result comes back in onSucceed or onFailed.
        presenter.fadeLogin();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSucceed() {
        // The page is loaded only after login succeeds, so the site can see that session.
        llNoData.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB));
    }

    @Override
    public void onFailed(String error) {
        // A null or empty error shows no toast, and the background simply stays.
        if (error != null && error.length() > 0) {
            ToastUtil.showToast(this, error);
        }
    }
}
