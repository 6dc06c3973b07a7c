package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

/**
 * 会话界面: hosts the IM kit's ConversationFragment. RongIM opens it through the
 * rong://{package}/conversation/{type}?targetId=...&title=... intent; the title shows in the bar.
 * Opened without that data (after a group report or a member change) it shows the empty screen.
 * A group conversation's bar offers the group's info (GroupInfoActivity, under the group's "id").
 */
public class ConversationActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;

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
        tvRight = (TextView) findViewById(R.id.tv_right);
    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            tvTitle.setText(uri.getQueryParameter("title"));
            if (Conversation.ConversationType.GROUP.getName().equals(uri.getLastPathSegment())) {
                tvRight.setVisibility(View.VISIBLE);
            }
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_conversation, new ConversationFragment())
                .commit();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_right) {
            Intent intent = new Intent(this, GroupInfoActivity.class);
            intent.putExtra("id", getIntent().getData().getQueryParameter("targetId"));
            startActivity(intent);
        }
    }
}
