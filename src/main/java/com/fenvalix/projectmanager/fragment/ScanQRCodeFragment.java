/*
 * Shows a camera preview on a SurfaceView, decodes barcodes from it with ZBar, and sends the
 * decoded text on to a material-sign screen. The SurfaceHolder callbacks open the camera, start
 * the preview with previewCallback and start an autofocus loop. While no decode is running, each
 * preview frame is cropped to the finder rectangle and handed to a new AsyncDecode. Its background
 * step joins the data of all symbols into scanResult. Its UI-thread step then opens
 * NewMaterialSignFragment, or shows a toast and goes back. handledState stops a result from being
 * handled twice until the fragment is shown again.
 */
package com.fenvalix.projectmanager.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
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

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.camera.CameraManager;
import com.fenvalix.projectmanager.materialsign.NewMaterialSignFragment;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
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

public class ScanQRCodeFragment extends BaseFragment implements SurfaceHolder.Callback {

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
    @BindView(R.id.iv_write)
    ImageView ivWrite;
    @BindView(R.id.tv_write)
    TextView tvWrite;
    @BindView(R.id.tv_light)
    TextView tvLight;
    /**
     * Filled from the "type" string argument when a scan result is handled.
     */
    private String type;

    private ImageScanner scanner;

    private Handler autoFocusHandler;

    private Camera mCamera;
    private SurfaceHolder mHolder;
    /**
     * The current decode task; previewCallback starts a new decode only while this one reports
     * isStoped().
     */
    private AsyncDecode asyncDecode;
    private boolean flashLightOpen = false;
    /**
     * Written on the AsyncTask background thread and read in onPostExecute on the UI thread.
     */
    private String scanResult;
    /**
     * 0 means a scan may still be acted on and 1 means one already was; onHiddenChanged sets it
     * back to 0 when the fragment is shown again.
     */
    private int handledState = 0;

    private String strData = "";
    private int tag;
    private static String TAG = "xiaoqiang";

    static {
        // Runs when the class is initialized, so the native library is loaded before init creates
        // an ImageScanner.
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
        ivWrite.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.camera_fragment;
    }

    @Override
    protected void init() {
        // Must run before surfaceCreated, which uses CameraManager.get().
        CameraManager.init(getActivity());

        mHolder = previewView.getHolder();
        // Needed for camera preview surfaces on old Android versions; newer versions ignore this
        // setting.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mHolder.addCallback(this);


        scanner = new ImageScanner();
        // A density of 3 makes the scanner sample every third pixel row and column, which is
        // faster but can miss very small codes.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);

        autoFocusHandler = new Handler();

        asyncDecode = new AsyncDecode();
        // getArguments() must not be null here, and it is also read in onClick and onPostExecute.
        tag = getArguments().getInt("tag", -1);
    }

    @Override
    protected void setCodeBack() {
        // Sends a hardware back press to moveBack, so it pops this fragment through
        // FragmentFactory.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {

                moveBack();

            }
        });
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
                // Builds a new Bundle rather than reusing this fragment's arguments, and copies
                // the three optional strings only when they are non-empty.
                NewMaterialMsgFragment fragment = new NewMaterialMsgFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("signTag", 6);
                if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                    bundle.putString("zhang", getArguments().getString("zhang"));
                }
                if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                    bundle.putString("industry", getArguments().getString("industry"));
                }
                if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                    bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                }
                bundle.putInt("mProId", getArguments().getInt("mProId"));
                bundle.putString("mProName", getArguments().getString("mProName"));
                bundle.putString("pricingCode", getArguments().getString("pricingCode"));
                bundle.putString("industryType", getArguments().getString("industryType"));
                bundle.putString("type", "材料");
                bundle.putBoolean("choseNoProject", true);
                // Takes the default project id of the first stored User, so at least one User row
                // must exist.
                bundle.putString("project", "" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Called for every preview frame; frames that arrive while a decode is running are dropped.
     */
    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (asyncDecode.isStoped()) {
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = parameters.getPreviewSize();

                Image image = new Image(size.width, size.height, "Y800");
                // Width and height are passed swapped, and so are the crop's axes, to match the
                // 90-degree display rotation, because the frame bytes keep the sensor's
                // orientation.
                Rect rect = finderView.getScanImageRect(size.height, size.width);
                image.setCrop(rect.top, rect.left, rect.height(), rect.width());
                image.setData(data);

                // An AsyncTask can run only once, so each decode needs a new instance.
                asyncDecode = new AsyncDecode();
                asyncDecode.execute(image);
            }
        }
    };


    /**
     * Together with doAutoFocus this makes a loop: each finished focus posts another focus attempt
     * 1000 ms later, until mCamera becomes null.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            autoFocusHandler.postDelayed(doAutoFocus, 1000);
        }
    };

    private Runnable doAutoFocus = new Runnable() {
        @Override
        public void run() {
            if (mCamera != null && autoFocusCallback != null) {
                mCamera.autoFocus(autoFocusCallback);
            }
        }
    };

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If opening fails, mCamera is left null; surfaceChanged then fails inside its try
            // blocks, only logs the error, and no preview runs.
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
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Returns early when there is no surface yet to preview on.
        if (mHolder.getSurface() == null) {
            return;
        }
        try {
            // Stops any running preview before it is reconfigured; the exception is ignored
            // because the preview may not have started yet.
            mCamera.stopPreview();
        } catch (Exception e) {
        }
        try {
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setPreviewCallback(previewCallback);
            mCamera.startPreview();
            mCamera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Log.d("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview callback is cleared before release so that no frame reaches a released
        // camera, and setting mCamera to null ends the doAutoFocus loop.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }


    /**
     * Decodes one cropped frame off the UI thread and acts on the result on the UI thread.
     */
    private class AsyncDecode extends AsyncTask<Image, Void, Void> {
        /**
         * Starts as true so that the first preview frame after init can start a decode.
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
            StringBuilder builder = new StringBuilder();
            Image barcode = params[0];
            // Returns the number of symbols found; 0 means nothing was decoded and leaves the
            // builder empty.
            int result = scanner.scanImage(barcode);
            if (result != 0) {
                SymbolSet syms = scanner.getResults();
                // Every branch appends the same data and only the log label differs. Several
                // symbols are joined with no separator, so "A1" and "B2" give "A1B2".
                for (Symbol sym : syms) {
                    switch (sym.getType()) {
                        case 0:
                            Log.d(TAG, "未知   : " + sym.getData());
                            builder.append(sym.getData());
                            break;
                        case 38:
                            Log.d(TAG, "条形码  " + sym.getData());
                            builder.append(sym.getData());
                            break;
                        case 64:
                            Log.d(TAG, "QR码二维码  :" + sym.getData());
                            builder.append(sym.getData());
                            break;
                        case 10:
                            Log.d(TAG, "ISBN10图书查询  :   " + sym.getData());
                            builder.append(sym.getData());
                            break;
                        case 14:
                            Log.d(TAG, "ISBN13图书查询   : " + sym.getData());
                            builder.append(sym.getData());
                            break;
                        case 128:
                            Log.d(TAG, "128编码格式二维码:  " + sym.getData());
                            builder.append(sym.getData());
                            break;
                        default:
                            Log.d(TAG, "其他:   " + sym.getData());
                            builder.append(sym.getData());
                            break;
                    }
                }
            }
            // Holds an empty string when nothing was found, and onPostExecute ignores that case.
            scanResult = builder.toString();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Lets previewCallback start the next decode.
            stoped = true;
            // A result is acted on only when it is non-empty and no earlier result has been
            // handled since the fragment was last shown.
            if (scanResult != null && !scanResult.equals("") && handledState != 1) {
                handledState = 1;
                strData = scanResult;
                Bundle bundle = getArguments();
                type = bundle.getString("type");
                if (strData.equals("")) {
                    ToastUtil.showToast(getActivity(), "Scan failed!");
                } else {
                    //扫描到二维码
                    int dayOrNight = getArguments().getInt("DAY_OR_NIGHT", -1);
                    int type = getArguments().getInt("MATERIAL_SIGN_TYPE", -1);
                    // The check matches "cl" anywhere in the text, so "x9cl2" is accepted too.
                    if (strData != null && strData.contains("cl")) {
                        toFragment(dayOrNight, type);
                    } else {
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


    //拍照必须满足android的动态权限
    private boolean permitted() {
        return selfPermissionGranted(android.Manifest.permission.CAMERA);
    }

    /**
     * Returns true on API levels below 23 and when the package lookup fails. Otherwise it uses the
     * framework check for apps targeting 23 or higher, and PermissionChecker for older targets.
     */
    public boolean selfPermissionGranted(String permission) {
        boolean result = true;
        try {
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= 23) {
                // targetSdkVersion >= 23, 使用aboveApi23的方式判断
                if (info.applicationInfo.targetSdkVersion >= 23) {
                    result = getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                } else {
                    result = PermissionChecker.checkSelfPermission(getActivity(), permission) == PermissionChecker.PERMISSION_GRANTED;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reuses this fragment's own argument Bundle, adds the decoded text as "QR_RES", and passes
     * the same Bundle object to NewMaterialSignFragment.
     */
    private void toFragment(int dayOrNight, int type) {
        Bundle bundle = getArguments();
        bundle.putInt("DAY_OR_NIGHT", dayOrNight);
        NewMaterialSignFragment oilFragment = new NewMaterialSignFragment();
        //二维码的数据
        bundle.putString("QR_RES", strData);
        if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
            bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
        }
        oilFragment.setArguments(bundle);
        FragmentFactory.addFragment(oilFragment, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view makes this fragment ready to handle a new scan.
        if (!hidden) {
            handledState = 0;
        }
    }


    /**
     * The label text changes on every tap, while flashLightOpen and the flash change only when the
     * camera permission is granted.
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

    /**
     * Does nothing when the requested state equals the current one; the flag is flipped before the
     * CameraManager call, whose exceptions are swallowed.
     */
    public void setFlashLightOpen(boolean open) {
        if (flashLightOpen != open) {
            flashLightOpen = !flashLightOpen;
            try {
                CameraManager.get().setFlashLight(open);
            } catch (Exception e) {

            }
        }
    }

    public boolean isFlashLightOpen() {
        return flashLightOpen;
    }

}
