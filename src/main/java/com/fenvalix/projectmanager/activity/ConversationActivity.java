package com.fenvalix.projectmanager.activity;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * 会话界面: hosts the IM kit's ConversationFragment. RongIM opens it through the
 * rong://{package}/conversation/{type}?targetId=...&title=... intent; the title shows in the bar.
 * Opened without that data (after a group report or a member change) it shows the empty screen.
 */
public class ConversationActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void findViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            tvTitle.setText(uri.getQueryParameter("title"));
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_conversation, new ConversationFragment())
                .commit();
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
}
