/*
 * Plays a bundled video clip, first copying it from the app's assets to hongyou/ai.mp4 on external
 * storage if it is not there yet. init calls playVideo, which checks the file with initDownPath; a
 * missing file or unmounted storage leads to cpAssertVideoToLocalPath, otherwise the player is set
 * up at once. Both paths hide the progress bar and show the play button once the player has a
 * source, and a click on that button hides it and the mask image and starts playback. onPause
 * releases every player, so playback stops when the page leaves the screen.
 */
package com.fenvalix.projectmanager.fragment;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HomeVideoFragment extends BaseFragment {

    private JZVideoPlayerStandard mVideoView;
    private ProgressBar mProgressBar;
    private ImageView mPlayBtn;
    /**
     * Fixed destination under the external storage root; setUp and the copy rebuild the same path
     * by hand instead of reading this field.
     */
    private String MP4URL = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hongyou/ai.mp4";
    private ImageView ivMusk;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        mPlayBtn.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        mVideoView = (JZVideoPlayerStandard) rootView.findViewById(R.id.fragment_today_video);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.fragment_home_page_one_progress);
        mPlayBtn = (ImageView) rootView.findViewById(R.id.fragment_today_play_btn);
        ivMusk = rootView.findViewById(R.id.iv_musk);
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home_video;
    }

    @Override
    protected void init() {
        playVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void setCodeBack() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_today_play_btn:
                //开始播放
                mPlayBtn.setVisibility(View.GONE);
                ivMusk.setVisibility(View.GONE);
                mVideoView.startVideo();
        }
    }


    public void playVideo() {
        //判断是否已经将视频文件存放到本地
        if (!initDownPath(MP4URL)) {
            cpAssertVideoToLocalPath();//开始复制mp4 到本地指定目录
        } else {
            mVideoView.setUp(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hongyou/ai.mp4", 0, "BIM");
            mProgressBar.setVisibility(View.GONE);
            mPlayBtn.setVisibility(View.VISIBLE);
        }
    }

    //判断是否已经存在
    public static boolean initDownPath(String path) {
        // An unmounted card counts as a missing file, which sends playVideo down the copy path.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return new File(path).exists();
        } else {
            return false;
        }
    }


    //开始复制操作
    public void cpAssertVideoToLocalPath() {
        Context mContext = getContext();
        OutputStream myOutput = null;
        InputStream myInput = null;
        try {
            // FileOutputStream does not create the hongyou directory, so it is created here first.
            new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hongyou").mkdirs();
            myOutput = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hongyou/ai.mp4");
            //打开assets文件夹"ai.mp4"的输入流
            myInput = mContext.getAssets().open("ai.mp4");
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream; a
            // 2500-byte asset goes out as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int length = myInput.read(buffer);
            while (length > 0) {
                myOutput.write(buffer, 0, length);
                length = myInput.read(buffer);
            }
            myOutput.flush();
            myOutput.close();
            mPlayBtn.setVisibility(View.VISIBLE);
            mVideoView.setUp(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hongyou/ai.mp4", 0, "BIM");
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partial file, so the next playVideo finds nothing and copies again
            // instead of playing a truncated clip.
            new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hongyou/ai.mp4").delete();
        } finally {
            // Runs even when the copy failed; the player is set up and the play button shown
            // only after a complete copy. The streams are closed either way.
            try {
                if (myInput != null) myInput.close();
                if (myOutput != null) myOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The spinner goes away whether or not the copy succeeded.
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
