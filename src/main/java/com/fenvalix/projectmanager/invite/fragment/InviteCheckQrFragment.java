/*
 * Runs a camera preview and decodes barcodes from it with ZBar until one gives text.
 * surfaceCreated opens the camera, and surfaceChanged starts the preview with a frame callback and
 * autofocus. When no decode is running, a frame is cropped to the finder rectangle and decoded by
 * an AsyncDecode task on a background thread. A non-empty result goes to onScanned if the fragment
 * is visible. Autofocus keeps itself going while the camera is open, one second after each focus
 * ends.
 */
package com.fenvalix.projectmanager.invite.fragment;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.camera.CameraManager;
import com.fenvalix.projectmanager.invite.activity.InviteActivity;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.widget.FinderView;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

/**
 * 描述：扫描邀请二维码. The first step of InviteActivity: a decoded code opens InviteOneFragment
 * with the text under "result", as ScanCheckQrFragment does for its own check screen.
 */
public class InviteCheckQrFragment extends BaseFragment implements SurfaceHolder.Callback {

    /**
     * Starts off, so the first tap turns the light on.
     */
    private boolean flashLightOpen = false; // 记录闪光灯是否打开
    /**
     * Null before surfaceCreated, after surfaceDestroyed, or when opening the camera failed; the
     * callbacks check it before use.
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
    @BindView(R.id.tv_right)
    TextView tv_right;

    private Handler autoFocusHandler;
    private ImageScanner scanner;
    /**
     * Starts as a task that has never run and reports stopped, so the first frame is allowed to
     * start a decode.
     */
    private AsyncDecode asyncDecode;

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
        return R.layout.fragment_invite_check_qr;
    }

    @Override
    protected void init() {
        fragmentSignTvTitle.setText("扫码加入");
        tv_right.setVisibility(View.GONE);
        CameraManager.init(getActivity());
        mHolder = previewView.getHolder();
        // Older Android versions need PUSH_BUFFERS for a camera preview surface; newer ones ignore
        // the setting.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mHolder.addCallback(this);
        scanner = new ImageScanner();
        // Symbol type 0 applies the setting to all symbologies; density 3 makes ZBar scan only
        // every third column and row, which is faster but can miss very small codes.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);
        autoFocusHandler = new Handler();
        asyncDecode = new AsyncDecode();
    }

    @Override
    protected void setCodeBack() {
        // Back on this first step closes the whole activity instead of going back one step.
        InviteActivity.getInviteActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                getActivity().finish();
            }
        });
    }

    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {
            // One decode at a time; frames that arrive meanwhile are dropped.
            if (asyncDecode.isStoped()) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                // Y800 is 8-bit greyscale. The preview data (NV21 by default) begins with a
                // brightness plane of width×height bytes, and that plane is all ZBar reads here.
                Image barcode = new Image(size.width, size.height, "Y800");
                // Height and width go in swapped against the preview size; the display is turned
                // 90 degrees in surfaceChanged, but the frame data is not.
                Rect scanImageRect = finderView.getScanImageRect(size.height, size.width);
                // setCrop takes x, y, width, height. Here top is passed as x, left as y, and the
                // rectangle's height and width as width and height, which matches the swapped
                // axes.
                barcode.setCrop(scanImageRect.top, scanImageRect.left, scanImageRect.height(), scanImageRect.width());
                barcode.setData(data);
                // A new task each time, because an AsyncTask can be executed only once.
                asyncDecode = new AsyncDecode();
                asyncDecode.execute(barcode);
            }
        }
    };

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            // Each finished focus, successful or not, schedules the next one a second later
            // through doAutoFocus, instead of focusing without pause.
            autoFocusHandler.postDelayed(doAutoFocus, 1000);
        }
    };

    private Runnable doAutoFocus = new Runnable() {
        public void run() {
            // The camera may have been released during that second; if so the focus loop ends
            // here.
            if (mCamera != null && autoFocusCallback != null)
                mCamera.autoFocus(autoFocusCallback);
        }
    };

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel_scan:
                getActivity().finish();
                break;
            case R.id.iv_light:
                toggleFlashLight();
                break;
            default:
                break;
        }
    }

    /**
     * 打开关闭闪光灯
     */
    public void toggleFlashLight() {
        // The flag changes before the camera is told, and the label then names the opposite action
        // for the next tap.
        flashLightOpen = !flashLightOpen;
        CameraManager.get().setFlashLight(flashLightOpen);
        tvLight.setText(flashLightOpen ? "关闭闪光灯" : "打开闪光灯");
    }

    /**
     * Opens the first invite step with the decoded text.
     */
    public void onScanned(String decodedText) {
        InviteOneFragment inviteOneFragment = new InviteOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("result", decodedText);
        inviteOneFragment.setArguments(bundle);
        FragmentFactory.addInviteFragment(inviteOneFragment, this);
    }

    /**
     * 扫码的异步加载
     */
    private class AsyncDecode extends AsyncTask<Image, Void, Void> {

        /**
         * True until onPreExecute and again from onPostExecute; the frame callback only starts a
         * decode while it is true.
         */
        private boolean stoped = true;
        /**
         * Stays empty when nothing was found, and onPostExecute ignores an empty result.
         */
        private String decodedText = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            stoped = false;
        }

        protected Void doInBackground(Image... params) {
            stoped = false;
            StringBuilder sb = new StringBuilder();
            // scanImage returns the number of symbols found; at zero the builder stays empty.
            // Several symbols are joined with no separator, so two codes "A" and "B" give "AB".
            if (scanner.scanImage(params[0]) != 0) {
                SymbolSet syms = scanner.getResults();
                for (Symbol sym : syms) {
                    sb.append(sym.getData());
                }
            }
            decodedText = sb.toString();
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            stoped = true;
            // A result that arrives while the fragment is not visible is thrown away.
            if (decodedText != null && !decodedText.equals("") && isVisible()) {
                onScanned(decodedText);
            }
        }

        public boolean isStoped() {
            return stoped;
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open opens the first back-facing camera. If it throws, mCamera stays null and
            // surfaceChanged starts no preview.
            mCamera = Camera.open();
            CameraManager.get().openDriver(mCamera, holder);
        } catch (Exception e) {
            mCamera = null;
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // The frame callback is removed before release, so no frame arrives for a released
            // camera.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Nothing to start without a surface, or when the camera did not open.
        if (mHolder.getSurface() == null || mCamera == null) {
            return;
        }
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }
        try {
            // Turns only the on-screen preview; the frames given to previewCallback keep the
            // sensor's orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setPreviewCallback(previewCallback);
            mCamera.startPreview();
            // Starts the focus loop that autoFocusCallback keeps going.
            mCamera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
