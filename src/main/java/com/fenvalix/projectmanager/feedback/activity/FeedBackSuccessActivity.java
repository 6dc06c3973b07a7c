/*
 * Shows a fixed confirmation screen after feedback is sent. It has no presenter, sets the title to
 * the text meaning "feedback" and closes itself when the back icon is tapped or the back key is
 * pressed.
 */
package com.fenvalix.projectmanager.feedback.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;

import io.rong.imkit.R;

public class FeedBackSuccessActivity extends BaseActivity {

    private ImageView back;
    private TextView title;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return com.fenvalix.projectmanager.R.layout.activity_feedback_success;
    }

    @Override
    protected void findViews() {
        // View ids here come from the imported io.rong.imkit.R class while the layout comes from
        // the app's own R, so the app layout must contain views carrying those ids.
        title = (TextView) findViewById(R.id.tv_title);
        back = (ImageView) findViewById(R.id.iv_back);
    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        title.setText("意见反馈");
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back key press finishes the activity; the method still returns false, so the event
        // is reported as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
