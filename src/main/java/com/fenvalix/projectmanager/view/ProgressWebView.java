/*
 * WebView subclass that adds a horizontal ProgressBar as its own child and drives it from its
 * chrome client's progress callbacks.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * WebView with a thin progress bar along its top edge that follows the page load and hides when
 * the page is complete.
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar spans the full width and is 6 px tall; with a maximum of 100 it takes the load
        // percentage directly.
        progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 6));
        progressbar.setMax(100);
        addView(progressbar);
        // A later setWebChromeClient call from outside replaces this client, and the bar then
        // stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar, and any lower value shows it again, so each new page
                // load brings it back.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    if (progressbar.getVisibility() == View.GONE) {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
