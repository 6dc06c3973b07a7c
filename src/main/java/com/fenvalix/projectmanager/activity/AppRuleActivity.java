/*
 * Shows the app's terms-of-use page in a WebView under a fixed title, and finishes on the back
 * button or the Back key. It returns no presenter.
 */
package com.fenvalix.projectmanager.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import io.rong.imkit.R;

public class AppRuleActivity extends BaseActivity {
    @BindView(com.fenvalix.projectmanager.R.id.webview)
    WebView webview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.fenvalix.projectmanager.R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void findViews() {

    }

    @Override
    protected void initDialog() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Returns false for every key, including keys other than Back, so none of them reach the
        // superclass handling.
        return false;
    }

    @Override
    protected void init() {
        tvTitle.setText("筑智使用条约");
        // The base address is read from stored preferences under MANAGE_URL, with
        // HYConstant.DEFAULT_WEB as the fallback. The page path is appended directly, so the base
        // needs its trailing slash.
        webview.loadUrl(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + "front/index/mobilTermsOfUse.html");
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return com.fenvalix.projectmanager.R.layout.activity_rule;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
