/*
 * Shows one site camera full screen, chosen from a list passed in the launching intent, and plays
 * its live stream through the EZ SDK player onto a SurfaceView. Left and right arrows step through
 * the list, and a background thread updates an on-screen clock every second. Screenshot and
 * recording buttons first ask for the system screen-capture consent. A screenshot is written by
 * Shotter and then uploaded through the presenter. When the upload succeeds, the returned path is
 * stored for presenter.update(), which reads it back through getProImg and getProjectId.
 */
package com.fenvalix.projectmanager.smartsite;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ezvizuikit.open.EZUIKit;
import com.ezvizuikit.open.EZUIPlayer;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.AllVideosBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.UploadFileBean;
import com.fenvalix.projectmanager.smartsite.contract.MonitorFullContract;
import com.fenvalix.projectmanager.smartsite.presenter.MonitorFullPresenter;
import com.fenvalix.projectmanager.utils.UIUtils;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
智慧工地 - 单台摄像头全屏
 */
public class MonitorFullActivity extends BaseActivity implements MonitorFullContract.View, View.OnClickListener {

    private LinearLayout ll_parent1;
    private LinearLayout ll_parent2;
    private RelativeLayout llController;
    private LinearLayout ll_title;
    private ImageView ivBack;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_text2;
    private EZUIPlayer mEZUIPlayer;
    private SurfaceView sv_view;
    private ProgressBar pro_bar;
    private ImageView iv_right;
    private ImageView iv_left;

    /**
     * Webview
     */
    private WebSettings webSettings;
    private String url;
    private static final String TAG = "TAG";

    /**
     * Index into mSmartData of the camera being shown. Arrow clicks change it by one, and the
     * arrows' visibility keeps it within 0..dataSize-1 as long as only visible arrows are pressed.
     */
    private int position;
    //数据
    private List<AllVideosBean.ListBean> mSmartData;

    /**
     * RECORD_REQUEST_CODE routes the capture-consent result to the recording branch of
     * onActivityResult. The storage and audio codes mark permission requests whose denial finishes
     * the activity.
     */
    private static final int RECORD_REQUEST_CODE = 101;
    private static final int STORAGE_REQUEST_CODE = 102;
    private static final int AUDIO_REQUEST_CODE = 103;
    /**
     * Routes the capture-consent result to the screenshot branch of onActivityResult.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 10387;


    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    private RecordService recordService;
    private MonitorFullPresenter presenter;
    private String projectImg;

    /**
     * List size cached once in onCreate and used to hide the right arrow on the last camera.
     */
    private int dataSize;
    private boolean isShijiazhuang;
    private String projectId;
    private File logoFile;

    /**
     * When RecordService binds, the service is stored and given the display's width, height and
     * density. The record button's label is then set from isRunning(), so it reads "停止" if a
     * recording was already in progress.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            RecordService.RecordBinder binder = (RecordService.RecordBinder) iBinder;
            recordService = binder.getRecordService();
            recordService.setConfig(metrics.widthPixels, metrics.heightPixels,
                    metrics.densityDpi);
            // The record button is enabled only once recordService is set, because the ll_parent2
            // click branch calls methods on it.
            ll_parent2.setEnabled(true);

            if (recordService.isRunning()) {
                tv_text2.setText("停止");
            } else {
                tv_text2.setText("录像");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };
    /**
     * Current live player. preparePlay overwrites this field, so each camera switch stops and
     * releases the old player first.
     */
    private EZPlayer player;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MonitorFullPresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_fullscreen;
    }

    @Override
    protected void findViews() {
        ll_parent1 = (LinearLayout) findViewById(R.id.ll_parent1);
        ll_parent2 = (LinearLayout) findViewById(R.id.ll_parent2);
        llController = (RelativeLayout) findViewById(R.id.llController);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_text2 = (TextView) findViewById(R.id.tv_text2);
        mEZUIPlayer = (EZUIPlayer) findViewById(R.id.okPlayer);
        sv_view = (SurfaceView) findViewById(R.id.sv_view);
        pro_bar = (ProgressBar) findViewById(R.id.pro_bar);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_left = (ImageView) findViewById(R.id.iv_left);
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        sv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the title bar's visibility as the single state and flips the title bar and
                // the controller together.
                if (ll_title.getVisibility() == View.GONE) {
                    ll_title.setVisibility(View.VISIBLE);
                    llController.setVisibility(View.VISIBLE);
                } else {
                    ll_title.setVisibility(View.GONE);
                    llController.setVisibility(View.GONE);
                }
            }
        });
        ll_parent1.setOnClickListener(this);
        ll_parent2.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initDialog() {
    }

    /**
     * Message code for a clock tick in mHandler. The screenshot upload uses code 2.
     */
    private static final int msgKey1 = 1;
    /** The clock; stopped in onDestroy. */
    private TimeThread timeThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above, makes the status and navigation bars translucent so the video can
        // fill the screen.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        findViews();
        setListeners();
        Intent intent = getIntent();
        // The access token is set before preparePlay creates the first player.
        EZUIKit.setAccessToken(intent.getStringExtra("accessToken"));
        position = intent.getIntExtra("position", 0);
        // The intent must carry a non-empty list and a valid position, otherwise get(position)
        // throws.
        mSmartData = (List<AllVideosBean.ListBean>) intent.getSerializableExtra("data");
        isShijiazhuang = intent.getBooleanExtra("isShijiazhuang", false);
        projectId = intent.getStringExtra("projectId");
        dataSize = mSmartData.size();
        tv_name.setText(mSmartData.get(position).getCameraName());

        // Arrow rule: hide left at index 0 and right at the last index. For example, with 3
        // cameras and position 2, left shows and right hides. With a single camera, both hide.
        if (position == 0) {
            iv_left.setVisibility(View.GONE);
        } else {
            iv_left.setVisibility(View.VISIBLE);
        }
        if (position == dataSize - 1) {
            iv_right.setVisibility(View.GONE);
        } else {
            iv_right.setVisibility(View.VISIBLE);
        }

        // Playback starts before the clock thread and before any permission prompts.
        preparePlay();
        (timeThread = new TimeThread()).start();
        // projectionManager is only obtained on API 21+. Both capture click branches check the
        // same version before using it.
        if (Build.VERSION.SDK_INT >= 21) {
            projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            // Storage and audio are requested separately, one permission per request. A denial of
            // either ends the activity in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(MonitorFullActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(MonitorFullActivity.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
            }
            if (ContextCompat.checkSelfPermission(MonitorFullActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(MonitorFullActivity.this, new String[]{
                        Manifest.permission.RECORD_AUDIO}, AUDIO_REQUEST_CODE);
            }
        } else {
            Toast.makeText(this, "手机版本过低,无法抓屏", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_parent1: //抓拍
                if (Build.VERSION.SDK_INT < 21) {
                    Toast.makeText(this, "手机版本过低,无法抓屏", Toast.LENGTH_SHORT).show();
                } else {
                    // Only asks for consent here. The screenshot itself is taken in
                    // onActivityResult under REQUEST_MEDIA_PROJECTION.
                    startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
                }
                break;
            case R.id.ll_parent2:
                if (Build.VERSION.SDK_INT < 21) {
                    Toast.makeText(this, "手机版本过低,无法录像", Toast.LENGTH_SHORT).show();
                } else {
                    // Acts as a toggle: a running recording is stopped and the label reset to
                    // "录像". Otherwise consent is requested, and recording starts in
                    // onActivityResult.
                    if (recordService.isRunning()) {
                        recordService.stopRecord();
                        tv_text2.setText("录像");
                        Toast.makeText(this, "录像成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent captureIntent = projectionManager.createScreenCaptureIntent();
                        startActivityForResult(captureIntent, RECORD_REQUEST_CODE);
                    }
                }
                break;
            case R.id.iv_left:
                // Decrements first, then recomputes both arrows. For example, moving from 1 to 0
                // hides left and shows right when dataSize > 1. The old player is stopped and
                // released before preparePlay builds one for the new camera's serial number.
                position--;
                if (position == 0) {
                    iv_left.setVisibility(View.GONE);
                } else {
                    iv_left.setVisibility(View.VISIBLE);
                }
                if (position == dataSize - 1) {
                    iv_right.setVisibility(View.GONE);
                } else {
                    iv_right.setVisibility(View.VISIBLE);
                }
                tv_name.setText(mSmartData.get(position).getCameraName());
                player.stopRealPlay();
                player.release();
                preparePlay();
                break;
            case R.id.iv_right:
                // Mirror of the left branch: incrementing to dataSize-1 hides the right arrow. The
                // old player is released before the new one is created.
                position++;
                if (position == 0) {
                    iv_left.setVisibility(View.GONE);
                } else {
                    iv_left.setVisibility(View.VISIBLE);
                }
                if (position == dataSize - 1) {
                    iv_right.setVisibility(View.GONE);
                } else {
                    iv_right.setVisibility(View.VISIBLE);
                }
                tv_name.setText(mSmartData.get(position).getCameraName());
                player.stopRealPlay();
                player.release();
                preparePlay();
                break;
        }
    }

    /**
     * NewApi is suppressed because getMediaProjection needs API 21. Both request codes only come
     * from click branches guarded by that version check.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RECORD_REQUEST_CODE:

                if (resultCode == RESULT_OK) {
                    // Hides the title bar and controller before capture begins, so they are not on
                    // screen during the recording.
                    ll_title.setVisibility(View.GONE);
                    llController.setVisibility(View.GONE);
                    mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                    recordService.setMediaProject(mediaProjection);
                    recordService.startRecord();
                    tv_text2.setText("停止");
                }

                break;
            case REQUEST_MEDIA_PROJECTION:

                if (resultCode == RESULT_OK && data != null) {
                    // Controls are hidden here as well, before the screenshot is taken.
                    ll_title.setVisibility(View.GONE);
                    llController.setVisibility(View.GONE);
                    // The finished file is stored in logoFile and message 2 is sent to mHandler,
                    // so the upload is started from the handler's thread rather than inside the
                    // callback.
                    Shotter shotter = new Shotter(this, resultCode, data);
                    shotter.startScreenShot(new Shotter.OnShotListener() {
                        @Override
                        public void onFinish(File file) {
                            Toast.makeText(MonitorFullActivity.this, "抓拍成功", Toast.LENGTH_SHORT).show();
                            logoFile = file;
                            Message msg = new Message();
                            // 上传截图
                            msg.what = 2;
                            mHandler.sendMessage(msg);
                        }
                    });
                } else {
                    Toast.makeText(this, "抓拍失败", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }

    }

    /**
     * Created at field initialisation on the activity's thread, so clock ticks and upload requests
     * are both handled there. msgKey1 refreshes tv_time; 2 uploads logoFile.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgKey1:
                    long sysTime = System.currentTimeMillis();
                    Date date = new Date(sysTime);

                    // A new formatter is built on each tick. The time is shown with seconds, so
                    // the display changes once per TimeThread message.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    tv_time.setText(sdf.format(date));
                    break;
                case 2:
                    presenter.uploadFile(logoFile);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, since each of these requests asks for exactly
        // one permission. An empty result array leaves the activity open.
        if (requestCode == STORAGE_REQUEST_CODE
                || requestCode == AUDIO_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
                finish();
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void updateRes(BackData data) {
        // Only status code "1" shows the confirmation toast. Any other code is silently ignored.
        if (data.getStatusCode().equals("1")) {
            Toast.makeText(this, "项目图片设置成功！", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void uploadSuccess(UploadFileBean data) {
        // Takes the first entry of the upload response body as the image path. update() then reads
        // it through getProImg together with getProjectId.
        projectImg = data.getBody().get(0);
        presenter.update();
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public String getProImg() {
        return projectImg;
    }

    @Override
    public void onFailed(String msg) {

    }

    /**
     * Creates a player for the current camera's serial number and shows the progress bar. The bar
     * is hidden only when the player's handler receives message 102; other messages are ignored.
     */
    private void preparePlay() {
        player = EZOpenSDK.getInstance().createPlayer
                (mSmartData.get(position).getSerialNum(), 1);
        player.setHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 102: // 播放成功
                        pro_bar.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        // The surface is attached before startRealPlay so the stream has somewhere to render.
        player.setSurfaceHold(sv_view.getHolder());
        //进度条
        pro_bar.setVisibility(View.VISIBLE);

        player.startRealPlay();
    }

    /**
     * Builds a black, full-size RelativeLayout with an indeterminate ProgressBar centred in it,
     * using the R.drawable.progress drawable.
     */
    private View initProgressBar() {
        RelativeLayout relativeLayout = new RelativeLayout(UIUtils.getContext());
        relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(lp);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ProgressBar mProgressBar = new ProgressBar(UIUtils.getContext());
        Drawable drawable = getResources().getDrawable(R.drawable.progress);
        mProgressBar.setIndeterminateDrawable(drawable);
        relativeLayout.addView(mProgressBar, rlp);
        return relativeLayout;
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back finishes the activity and reports the key as handled. Any other key returns false
        // without calling super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            ret = true;
        }
        return ret;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting wakes TimeThread from sleep. Its catch block then returns, ending the clock
        // loop. The current player is then stopped and released.
        timeThread.interrupt();
        player.stopRealPlay();
        player.release();
    }

    /**
     * Sends a msgKey1 message to mHandler roughly once a second. Its only exit is an
     * InterruptedException, which onDestroy triggers.
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            super.run();
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = msgKey1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            } while (true);
        }
    }


}
