package com.fenvalix.projectmanager.projectmessage.livevideo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ezvizuikit.open.EZUIKit;
import com.ezvizuikit.open.EZUIPlayer;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;

/**
 * 直播 - 单台摄像头全屏. LiveVideoFragment passes the camera's play address ("url"), its name, the
 * access token and the camera's serial and channel numbers; the player plays that address with
 * the token.
 */
public class LiveVideoFullActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvName;
    private EZUIPlayer mEZUIPlayer;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_video_full;
    }

    @Override
    protected void findViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvName = (TextView) findViewById(R.id.tv_name);
        mEZUIPlayer = (EZUIPlayer) findViewById(R.id.player_ui);
    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        tvName.setText(intent.getStringExtra("name"));
        // The token is set before the first play request, as LiveVideoFragment does.
        EZUIKit.setAccessToken(intent.getStringExtra("accessToken"));
        String url = intent.getStringExtra("url");
        if (url != null && url.length() > 0) {
            mEZUIPlayer.setUrl(url);
            mEZUIPlayer.startPlay();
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
    protected void onDestroy() {
        super.onDestroy();
        mEZUIPlayer.stopPlay();
        mEZUIPlayer.releasePlayer();
    }
}
