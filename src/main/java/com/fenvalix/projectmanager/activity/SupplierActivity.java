/*
 * Opens the supplier platform's login page in a WebView with JavaScript and DOM storage enabled.
 * The base address comes from saved preferences, or from a default constant when none is saved.
 * The back key moves back through the page history first and leaves the screen only when there is
 * no history left.
 */
package com.fenvalix.projectmanager.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

/**
 * The supplier platform: its web pages (the same address MyFragment puts in its QR code), shown
 * in a WebView. Opened from the material and equipment screens to add a supplier there.
 */
public class SupplierActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private WebView wvContent;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    protected void findViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        wvContent = (WebView) findViewById(R.id.wv_content);
    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        tvTitle.setText("供应商平台");
        // The platform's pages run script and use DOM storage, so both are switched on before
        // loading.
        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, links open inside this WebView and not in an outside browser.
        wvContent.setWebViewClient(new WebViewClient());
        // The stored base (key "SUPPLIER_URL", else DEFAULT_SUPPLIER_URL) has the page path added
        // straight onto it, so the base must end with "/".
        wvContent.loadUrl(SPTool.getString("SUPPLIER_URL", HYConstant.DEFAULT_SUPPLIER_URL) + "Building_h5/login/login.html");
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
        // Back steps through the page history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvContent.canGoBack()) {
            wvContent.goBack();
            return true;
        }
        // With no page history left, the back key falls through and the screen closes as usual.
        return super.onKeyDown(keyCode, event);
    }
}
