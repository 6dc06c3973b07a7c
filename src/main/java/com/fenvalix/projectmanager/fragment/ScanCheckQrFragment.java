/*
 * Runs a camera preview, decodes barcodes from its frames with ZBar, and opens CheckQrFragment
 * with the text from the first non-empty result. init registers the fragment as the SurfaceHolder
 * callback and builds the scanner. surfaceCreated opens the camera, surfaceChanged starts the
 * preview with the frame callback and autofocus, and surfaceDestroyed releases the camera. Each
 * accepted frame is cropped to the finder rectangle and handed to a one-shot AsyncDecode, and
 * frames are dropped while a decode is still running. An autofocus loop re-triggers focus a second
 * after each completion, and the cancel button and back press both return to SetFragment.
 */
package com.fenvalix.projectmanager.fragment;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.camera.CameraManager;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.FinderView;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

/**
 * 描述：验证二维码扫描页面
 */
public class ScanCheckQrFragment extends BaseFragment implements SurfaceHolder.Callback {

    private static String TAG = "ScanCheckQrFragment";
    /**
     * Local record of the flash state; setFlashLightOpen is the only writer and changes it only
     * when the requested state differs.
     */
    private boolean flashLightOpen = false; // 记录闪光灯是否打开
    /**
     * Null until surfaceCreated succeeds and again after surfaceDestroyed; doAutoFocus checks it,
     * which ends the focus loop.
     */
    private Camera mCamera;
    private SurfaceHolder mHolder;

    @BindView(R.id.preview_view)
    SurfaceView previewView;
    @BindView(R.id.finder_view)
    FinderView finderView;
    @BindView(R.id.iv_cancel_scan)
    ImageView ivCancelScan;
    @BindView(R.id.fragment_sign_tv_title)
    TextView fragmentSignTvTitle;
    @BindView(R.id.iv_light)
    ImageView ivLight;
    @BindView(R.id.tv_light)
    TextView tvLight;

    private Handler autoFocusHandler;

    private ImageScanner scanner;

    static {
        // Loaded once at class initialisation, before init creates the ZBar scanner, which runs in
        // native code.
        System.loadLibrary("iconv");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        ivLight.setOnClickListener(this);
        ivCancelScan.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.camera_verify_fragment;
    }

    @Override
    protected void init() {
        // Set up before the surface callback is added, because surfaceCreated calls
        // CameraManager.get().
        CameraManager.init(getActivity());
        mHolder = previewView.getHolder();
        // The push-buffer type is needed for camera preview on old platform releases and is
        // ignored on newer ones.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mHolder.addCallback(this);
        /**
         * 实例化扫码条件
         */
        scanner = new ImageScanner();
        // Density 3 on both axes makes ZBar sample every third pixel row and column, trading
        // detection of small codes for speed.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);
        autoFocusHandler = new Handler();
        // This first instance is never executed; its stoped flag starts true, which lets the first
        // preview frame through.
        asyncDecode = new AsyncDecode();
    }

    @Override
    protected void setCodeBack() {
        // Replaces MainActivity's back handler, so the back press leaves this screen the same way
        // as the cancel button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private AsyncDecode asyncDecode;


    /**
     * 扫码的监听回调
     */
    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

        public void onPreviewFrame(byte[] data, Camera camera) {
            // Frames arrive on the thread that opened the camera (the main thread here), and
            // execute runs onPreExecute before returning. stoped is therefore already false when
            // the next frame comes, and frames that arrive mid-decode are discarded.
            if (asyncDecode.isStoped()) {
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = parameters.getPreviewSize();
                // Y800 reads the buffer as 8-bit luminance; the default NV21 preview layout starts
                // with a full width-by-height luminance plane, which is what the scanner sees.
                Image barcode = new Image(size.width, size.height, "Y800");
                // Height and width are passed swapped, and the rect's top, left, height and width
                // go to setCrop in that order, mapping the finder area shown on the display
                // rotated 90 degrees back onto the unrotated sensor frame.
                Rect scanImageRect = finderView.getScanImageRect(size.height, size.width);
                barcode.setCrop(scanImageRect.top, scanImageRect.left, scanImageRect.height(),
                        scanImageRect.width());
                barcode.setData(data);
                // An AsyncTask can execute only once, so each accepted frame gets a fresh
                // instance.
                asyncDecode = new AsyncDecode();
                asyncDecode.execute(barcode);
            }
        }
    };
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            // Every completed focus attempt, successful or not, schedules the next one a second
            // later, giving a continuous loop.
            autoFocusHandler.postDelayed(doAutoFocus, 1000);
        }
    };
    private Runnable doAutoFocus = new Runnable() {
        public void run() {
            if (mCamera != null && autoFocusCallback != null)
                mCamera.autoFocus(autoFocusCallback);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel_scan:
                moveBack();
                break;
            case R.id.iv_light:
                toggleFlashLight();
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.startFragment(SetFragment.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The @BindView fields stay null until this bind runs, so code that uses them must run
        // after onCreateView.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * 打开关闭闪光灯
     */
    public void toggleFlashLight() {
        // The label is always set to the action opposite to the new flash state.
        if (flashLightOpen) {
            setFlashLightOpen(false);
            tvLight.setText("打开闪光灯");
        } else {
            setFlashLightOpen(true);
            tvLight.setText("关闭闪光灯");
        }
    }

    /**
     * 打开或关闭闪光灯
     *
     * @param open
     */
    public void setFlashLightOpen(boolean open) {
        if (flashLightOpen != open) {
            flashLightOpen = !flashLightOpen;
            // 开启关闭闪光灯
            CameraManager.get().setFlashLight(open);
        }
    }

    public boolean isFlashLightOpen() {
        return flashLightOpen;
    }

    /**
     * 扫码的异步加载
     */
    private class AsyncDecode extends AsyncTask<Image, Void, Void> {

        /**
         * Starts true so a frame can be accepted before any decode has run; it is set back to true
         * only in onPostExecute.
         */
        private boolean stoped = true;
        private String decodedText = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            stoped = false;
        }

        protected Void doInBackground(Image... params) {
            stoped = false;
            StringBuilder sb = new StringBuilder();
            final Image barcode = params[0];
            // scanImage returns the number of symbols found, so zero leaves decodedText empty.
            int result = scanner.scanImage(barcode);
            if (result != 0) {
                SymbolSet syms = scanner.getResults();
                for (Symbol sym : syms) {
                    // Every branch appends the symbol data and only the log label differs. Several
                    // symbols are joined with no separator: "AB" then "12" gives "AB12".
                    switch (sym.getType()) {

                        case 0:
                            Log.d(TAG, "未知   : " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case 38:
                            Log.d(TAG, "条形码  " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case 64:
                            Log.d(TAG, "QR码二维码  :" + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case 14:
                            Log.d(TAG, "ISBN13图书查询   : " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case 10:
                            Log.d(TAG, "ISBN10图书查询  :   " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case 128:
                            Log.d(TAG, "128编码格式二维码:  " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        default:
                            Log.d(TAG, "其他:   " + sym.getData());
                            sb.append(sym.getData());

                    }

                }
            }
            decodedText = sb.toString();
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            stoped = true;
            // A non-empty result is passed to CheckQrFragment under the key "result"; an empty one
            // does nothing, and scanning continues with the next frame.
            if (decodedText != null && !decodedText.equals("")) {
                if (decodedText.equals("")) {
                    ToastUtil.showToast(getActivity(), "Scan failed!");
                } else {
                    //跳转验证信息界面
                    CheckQrFragment checkQrFragment = new CheckQrFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", decodedText);
                    checkQrFragment.setArguments(bundle);
                    FragmentFactory.startFragment(checkQrFragment);
                }
            }
        }

        public boolean isStoped() {
            return stoped;
        }

    }

    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // With no argument, Camera.open() opens the first back-facing camera and returns null
            // if there is none.
            mCamera = Camera.open();
            CameraManager.get().openDriver(mCamera, holder);
        } catch (Exception e) {
            // Releases a camera that opened but then failed in openDriver, so it is not held after
            // the error.
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
            Log.d(TAG, "Error opening camera: " + e.getMessage());
            ToastUtil.showToast(getActivity(), "打开相机失败");
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // The frame callback is cleared before release so that no further frames reach the
            // decoder.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mHolder.getSurface() == null) {
            return;
        }
        try {
            // The preview must be stopped before its display settings change. On the first call
            // there is no preview, and if opening failed mCamera is null; the catch blocks absorb
            // both cases.
            mCamera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }
        try {
            // Only the on-screen preview is rotated; frame data stays in sensor orientation, which
            // is why the crop swaps axes.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setPreviewCallback(previewCallback);
            mCamera.startPreview();
            mCamera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Log.d("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }

}
