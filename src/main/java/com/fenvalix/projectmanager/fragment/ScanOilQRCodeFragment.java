/*
 * Drives a camera screen that decodes barcodes and QR codes from live preview frames and sends a
 * matching result on to the oil-sign screen. The surface callbacks own the Camera: surfaceCreated
 * opens it, surfaceChanged starts the preview, the frame callback and autofocus, and
 * surfaceDestroyed releases it. Each preview frame is cropped to the finder area and handed to one
 * AsyncDecode at a time, whose onPostExecute runs on the UI thread and either navigates or goes
 * back. The fields str, strData and i carry a result from the worker thread to that step and stop
 * it from acting twice.
 */
package com.fenvalix.projectmanager.fragment;

import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.camera.CameraManager;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewMaterialMsgFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.FinderView;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import www.hy.com.User;

public class ScanOilQRCodeFragment extends BaseFragment implements SurfaceHolder.Callback {
    private static String TAG = "xiaoqiang";

    static {
        // Runs once, when the class is first loaded, so the native library is in place before init
        // builds the ImageScanner.
        System.loadLibrary("iconv");
    }


    private Camera mCamera;
    private ImageScanner scanner;
    private Handler autoFocusHandler;
    /**
     * Replaced by a new task for each accepted frame; the frame callback reads its isStoped flag
     * to drop frames while a decode is still running.
     */
    private AsyncDecode asyncDecode;
    private int tag;
    /**
     * Written by doInBackground on the worker thread and read by onPostExecute on the UI thread;
     * it is empty when a frame held no symbol.
     */
    private String str;
    /**
     * The accepted result, passed on as QR_RES by toFragment.
     */
    private String strData;
    private String type;
    /**
     * Set to 1 once a result has been acted on, so later frames are ignored until onHiddenChanged
     * resets it when the fragment is shown again.
     */
    private int i = 0;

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

    /**
     * Changed only through setFlashLightOpen, so it matches the last state sent to CameraManager.
     */
    private boolean flashLightOpen = false;

    @BindView(R.id.iv_write)
    ImageView ivWrite;
    @BindView(R.id.tv_write)
    TextView tvWrite;
    @BindView(R.id.tv_light)
    TextView tvLight;

    /**
     * Writes DAY_OR_NIGHT and QR_RES into the Bundle returned by getArguments rather than a new
     * one, and hands that same object to NewOilSignFragment as its arguments.
     */
    private void toFragment(int dayOrNight, int type) {
        Bundle bundle = getArguments();
        bundle.putInt("DAY_OR_NIGHT", dayOrNight);

        NewOilSignFragment oilFragment = new NewOilSignFragment();
        bundle.putString("QR_RES", strData);
        if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
            bundle.putString("buildDepartName",getArguments().getString("buildDepartName"));
        }
        oilFragment.setArguments(bundle);
        FragmentFactory.addFragment(oilFragment,this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        // onClick below tells the three views apart by id.
        ivLight.setOnClickListener(this);
        ivCancelScan.setOnClickListener(this);
        ivWrite.setOnClickListener(this);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.camera_fragment;
    }

    @Override
    protected void init() {
        // CameraManager must be set up before the surface callback fires, because surfaceCreated
        // calls CameraManager.get().
        CameraManager.init(getActivity());
        mHolder = previewView.getHolder();
        // The push-buffer type is what camera preview needed on older Android versions.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // From here on the surface callbacks drive the camera's open, preview and release.
        mHolder.addCallback(this);
        scanner = new ImageScanner();
        // Symbol type 0 applies the setting to every symbology; a density of 3 makes zbar scan
        // every third column, and the next line does the same for rows.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);
        autoFocusHandler = new Handler();
        // This instance is never executed, so its stoped flag stays true and the first preview
        // frame passes the isStoped check.
        asyncDecode = new AsyncDecode();
        tag = getArguments().getInt("tag", -1);
    }

    @Override
    protected void setCodeBack() {
        // The hardware back key leaves the screen the same way as the cancel button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private boolean permitted() {

        // Without the permission, toggleFlashLight changes only the label.
        return ContextCompat.checkSelfPermission(getActivity(), "android.permission.FLASHLIGHT") == PackageManager.PERMISSION_GRANTED;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel_scan:
                moveBack();
                break;
            case R.id.iv_light:
                toggleFlashLight();
                break;
            case R.id.iv_write:
                // Manual entry: unlike toFragment, this builds a fresh Bundle, with signTag 5 and
                // type set to the oil label.
                NewMaterialMsgFragment fragment= new NewMaterialMsgFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("signTag",5);

                // Optional keys are copied only when non-empty, so a missing or empty value stays
                // absent in the new Bundle.
                if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                    bundle.putString("zhang", getArguments().getString("zhang"));
                }
                if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                    bundle.putString("industry", getArguments().getString("industry"));
                }
                if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                    bundle.putString("buildDepartName",getArguments().getString("buildDepartName"));
                }
                //传递projectName
                bundle.putInt("mProId",getArguments().getInt("mProId"));
                // These keys, and mProId above, are copied even when absent, so the next screen
                // gets null strings, or 0 for mProId.
                bundle.putString("mProName",getArguments().getString("mProName"));
                bundle.putString("pricingCode",getArguments().getString("pricingCode"));
                bundle.putString("industryType",getArguments().getString("industryType"));
                bundle.putString("type","油料");
                bundle.putBoolean("choseNoProject",true);
                // Takes the first stored User; an empty user table makes get(0) throw
                // IndexOutOfBoundsException, and the id is turned into a string by the
                // concatenation.
                bundle.putString("project",HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId()+"");

                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment,this);
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Clearing the flag lets a new scan navigate again after returning to this screen.
            i = 0;
        }
    }

    /**
     * The label flips on every tap, and the flag goes through setFlashLightOpen only when
     * permitted() is true.
     */
    public void toggleFlashLight() {
        if (flashLightOpen) {
            if (permitted()) {
                setFlashLightOpen(false);
            }
            tvLight.setText("打开闪光灯");
        } else {
            if (permitted()) {
                setFlashLightOpen(true);
            }
            tvLight.setText("关闭闪光灯");
        }
    }

    public void setFlashLightOpen(boolean open) {
        // Acts only on a real change, so repeated calls with the same value never reach
        // CameraManager.
        if (flashLightOpen != open) {
            flashLightOpen = !flashLightOpen;
            CameraManager.get().setFlashLight(open);
        }
    }

    public boolean isFlashLightOpen() {
        return flashLightOpen;
    }

    /**
     * Called for every preview frame. Frames that arrive while the current decode is unfinished
     * are dropped, not queued.
     */
    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (asyncDecode.isStoped()) {

                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = parameters.getPreviewSize();

                // "Y800" is zbar's 8-bit grayscale format; the frame data begins with the
                // width*height luminance plane, which is all zbar reads here.
                Image barcode = new Image(size.width, size.height, "Y800");

                // Height and width are passed swapped, matching the portrait display from
                // setDisplayOrientation(90) while frames keep the camera's landscape size.
                Rect rect = finderView.getScanImageRect(size.height, size.width);

                // The rectangle's axes are swapped back into frame coordinates: for top=100,
                // left=50, width=400, height=300, the crop becomes x=100, y=50, width 300, height
                // 400.
                barcode.setCrop(rect.top, rect.left, rect.height(), rect.width());

                barcode.setData(data);
                // An AsyncTask can run only once, so each accepted frame gets a new task.
                asyncDecode = new AsyncDecode();
                asyncDecode.execute(barcode);

            }
        }
    };

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        public void onAutoFocus(boolean success, Camera camera) {

            // Each completed focus schedules the next one a second later, which makes focusing
            // continuous.
            autoFocusHandler.postDelayed(doAutoFocus, 1000);
        }
    };

    private Runnable doAutoFocus = new Runnable() {
        public void run() {
            // surfaceDestroyed nulls mCamera, which ends the focus loop at the next tick.
            if (mCamera == null || autoFocusCallback == null) {
                return;
            }
            mCamera.autoFocus(autoFocusCallback);
        }
    };

    private class AsyncDecode extends AsyncTask<Image, Void, Void> {

        /**
         * Starts true so the first frame is accepted. It is cleared in onPreExecute, before the
         * task is queued, and set again in onPostExecute on the UI thread.
         */
        private boolean stoped = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            stoped = false;
        }

        @Override
        protected Void doInBackground(Image... params) {
            stoped = false;
            StringBuilder sb = new StringBuilder();
            Image barcode = params[0];

            // Returns the number of symbols found; 0 means none, and str then ends up empty.
            int result = scanner.scanImage(barcode);

            if (result != 0) {
                SymbolSet syms = scanner.getResults();
                // Every branch appends the symbol's data with no separator, so two codes in one
                // frame become one joined string; only the log message differs.
                for (Symbol sym : syms) {
                    switch (sym.getType()) {
                        case Symbol.ISBN13:
                            Log.d(TAG, "ISBN13图书查询   : " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case Symbol.ISBN10:
                            Log.d(TAG, "ISBN10图书查询  :   " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case Symbol.CODE128:
                            Log.d(TAG, "128编码格式二维码:  " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case 38:
                            Log.d(TAG, "条形码  " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case Symbol.QRCODE:
                            Log.d(TAG, "QR码二维码  :" + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case Symbol.NONE:
                            Log.d(TAG, "未知   : " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        default:
                            Log.d(TAG, "其他:   " + sym.getData());
                            sb.append(sym.getData());
                            break;
                    }

                }
            }
            str = sb.toString();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            stoped = true;
            // Acts on a non-empty result only once per showing; the flag is set before navigating
            // so later decodes finishing in the same state do nothing.
            if (str != null && !str.equals("") && i != 1) {
                i = 1;

                strData = str;

                Bundle bundle = getArguments();
                type = bundle.getString("type");

                if (strData.equals("")) {
                    ToastUtil.showToast(getActivity(), "Scan failed!");
                } else {
                    final int dayOrNight = getArguments().getInt("DAY_OR_NIGHT", -1);
                    final int fragmentType = getArguments().getInt("OIL_SIGN_TYPE", -1);
                    // A substring test: "abc-yl-12" opens the oil-sign screen, while "abc" shows a
                    // toast and goes back.
                    if (strData != null && strData.contains("yl")) {
                        toFragment(dayOrNight,fragmentType);
                    } else {
                        // The toast is skipped when the fragment is no longer attached, but
                        // moveBack still runs.
                        if (getActivity() != null) {
                            ToastUtil.showToast(getActivity(), "请扫描正确类型的二维码");
                        }
                        moveBack();
                    }
                }
            }
        }

        public boolean isStoped() {
            return stoped;
        }
    }

    /**
     * Set in init and checked in surfaceChanged for a surface before the preview is attached.
     */
    private SurfaceHolder mHolder;


    /**
     * Called immediately after the surface is first created.  Implementations
     * of this should start up whatever rendering code they desire.  Note
     * that only one thread can ever draw into a {@link Surface}, so you
     * should not draw into the Surface here if your normal rendering will be
     * in another thread.
     *
     * @param holder The SurfaceHolder whose surface is being created.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // On any failure the camera is released and left null; the calls in surfaceChanged
            // then throw, and those errors are caught there.
            mCamera = Camera.open();
            CameraManager.get().openDriver(mCamera, holder);
        } catch (Exception e) {
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // The callback is cleared before release so no further frame reaches a released
            // camera.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            // Nulling the field also stops the doAutoFocus loop.
            mCamera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder,
                               int format, int width, int height) {


        if (mHolder.getSurface() == null) {
            return;
        }

        try {
            // Stops any running preview before it is reconfigured; the error when none was
            // running, or the camera is null, is ignored.
            mCamera.stopPreview();
        } catch (Exception e) {

        }

        try {
            // Rotates only the on-screen preview into portrait; frame data stays in the camera's
            // orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setPreviewCallback(previewCallback);
            mCamera.startPreview();

            // Starts the first focus; autoFocusCallback chains every later one.
            mCamera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Log.d("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }

}
