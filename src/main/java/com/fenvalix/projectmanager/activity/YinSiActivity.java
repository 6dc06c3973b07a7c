/*
 * Loads the page address from the "url" extra into a WebView, with the "name" extra as the title.
 * Unlike SupplierActivity it leaves JavaScript at the WebView default, which is off. The back key
 * steps back through the page history before it closes the screen.
 */
package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;

/**
 * Shows the privacy policy or the user agreement. Callers pass the title under "name" and the
 * page address under "url".
 */
public class YinSiActivity extends BaseActivity {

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
        Intent intent = getIntent();
        tvTitle.setText(intent.getStringExtra("name"));
        // Keeps links that are tapped inside this WebView.
        wvContent.setWebViewClient(new WebViewClient());
        String url = intent.getStringExtra("url");
        // Without a "url" extra the WebView stays blank.
        if (url != null) {
            wvContent.loadUrl(url);
        }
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
        // Once there is no history left, back closes the screen.
        return super.onKeyDown(keyCode, event);
    }
}
