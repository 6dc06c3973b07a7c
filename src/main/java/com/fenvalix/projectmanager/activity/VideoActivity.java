/*
 * Plays the video whose address and title come in the extras "url" and "name", with the standard
 * MediaController for playback controls. Playback starts in init, and onDestroy stops it when the
 * screen closes.
 */
package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;

/**
 * Plays one video. Callers pass the title under "name" and the video address under "url".
 */
public class VideoActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private VideoView vvVideo;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void findViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        vvVideo = (VideoView) findViewById(R.id.vv_video);
    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // The title is shown as passed in.
        tvTitle.setText(intent.getStringExtra("name"));
        String url = intent.getStringExtra("url");
        // The controller is attached even when there is no address to play.
        vvVideo.setMediaController(new MediaController(this));
        // A null or empty address leaves the player idle; nothing is loaded or started.
        if (url != null && url.length() > 0) {
            // The string is parsed as-is into a Uri, so local and network addresses both work.
            vvVideo.setVideoURI(Uri.parse(url));
            vvVideo.start();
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
        // Stops playback and frees the player when the screen is destroyed.
        vvVideo.stopPlayback();
    }
}
