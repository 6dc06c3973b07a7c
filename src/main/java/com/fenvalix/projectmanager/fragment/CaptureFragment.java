/*
 * Turns camera preview frames into a scanned code and opens the matching sign-in or manual-entry
 * screen. init prepares the surface callback, the ZBar scanner, the autofocus handler, the
 * permission dialog and the sign arguments; surfaceCreated opens the camera, and surfaceChanged
 * starts the preview with previewCallback and a repeating autofocus loop. Each frame, while no
 * decode is running, is cropped to the finder area and decoded on AsyncDecode, whose onPostExecute
 * checks the "prefix,id" text against type. TYPE1 and TYPE3 results then call
 * presenter.doGetServerTimer, onServerTimeArrived and presenter.getDayOrNightStatus in turn, and
 * getDayOrNightStatusResponse opens the on-work or off-work screen; TYPE5 opens the car screen
 * directly. scanDone lets only one result through until onHiddenChanged shows the fragment again.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.camera.CameraManager;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.CapturePresenter;
import com.fenvalix.projectmanager.presenter.contract.CaptureContract;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewCarMessageFragment;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewMaterialMsgFragment;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.FinderView;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class CaptureFragment extends BaseFragment implements SurfaceHolder.Callback, CaptureContract.View {
    private static String TAG = "CaptureFragment";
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
    @BindView(R.id.iv_write)
    ImageView ivWrite;
    @BindView(R.id.tv_write)
    TextView tvWrite;
    /**
     * Opened in surfaceCreated; null when opening failed or after surfaceDestroyed released it.
     */
    private Camera mCamera;
    private ImageScanner scanner;
    private SurfaceHolder mHolder;
    private Handler autoFocusHandler;
    /**
     * Current decode task; a new one replaces it for each decoded frame, and its isStoped flag is
     * what lets previewCallback start the next decode.
     */
    private AsyncDecode asyncDecode;
    /**
     * Tracks the flash state the fragment last requested; only setFlashLightOpen changes it.
     */
    private boolean flashLightOpen = false;
    /**
     * 1 once a scan result has been acted on, blocking later results; onHiddenChanged sets it back
     * to 0 when the fragment is shown again.
     */
    private int scanDone = 0;
    /**
     * Written on the background thread in doInBackground and read on the main thread in
     * onPostExecute; empty when the last frame held no code.
     */
    private String scanResult = "";
    /**
     * The accepted scan text, passed on as "result" to the next screen.
     */
    private String strData = "";
    /**
     * Read from the arguments; onPostExecute acts on TYPE1, TYPE3 and TYPE5, and
     * getDayOrNightStatusResponse treats every value other than TYPE1 as a machine sign.
     */
    private String type;
    /**
     * Picks the manual-entry screen opened by iv_write: 1 or 2, 3 or 4, or any other value.
     */
    private int signTag;
    private String signFlag;
    /**
     * Set with itemId in onPostExecute from a valid "rg" or "jx" code and returned through getType
     * and getItemId.
     */
    private String workOrMachineType;
    private int itemId;
    /**
     * Shown when the camera cannot be opened; its confirm button sends the user to this app's
     * settings page.
     */
    private Dialog sureDelteDialog;
    private CapturePresenter presenter;
    /**
     * Set by onServerTimeArrived and returned by getTime unless the "time" preference is 1.
     */
    private String serverTime;

    static {
        // Runs once when the class is initialized, so the native library is loaded before init
        // creates any ZBar scanner.
        System.loadLibrary("iconv");
    }

    /**
     * Receives every preview frame; frames that arrive while a decode is running are dropped, so
     * at most one decode runs at a time.
     */
    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (asyncDecode.isStoped()) {
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = parameters.getPreviewSize();
                // Y800 is 8-bit grayscale, so ZBar reads only the luminance plane at the start of
                // the preview buffer.
                Image source = new Image(size.width, size.height, "Y800");
                // Height is passed before width to match the 90-degree display rotation set in
                // surfaceChanged; the preview buffer itself stays in landscape orientation.
                Rect scanImageRect = finderView.getScanImageRect(size.height, size.width);

                // ZBar's crop takes x, y, width, height; passing top, left, height and width
                // transposes the portrait finder rectangle onto the landscape buffer, so only the
                // finder area is scanned.
                source.setCrop(scanImageRect.top, scanImageRect.left, scanImageRect.height(), scanImageRect.width());
                source.setData(data);

                // A fresh task is needed because an AsyncTask can be executed only once.
                asyncDecode = new AsyncDecode();
                asyncDecode.execute(source);
            }
        }

    };


    /**
     * Each finished focus schedules another one a second later, so focusing repeats for as long as
     * doAutoFocus finds a camera.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            autoFocusHandler.postDelayed(doAutoFocus, 1000);
        }
    };

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Any failure here, such as a denied camera permission, shows the settings dialog and
            // leaves mCamera null.
            mCamera = Camera.open();
            CameraManager.get().openDriver(mCamera, holder);
        } catch (Exception e) {
            sureDelteDialog.show();
            mCamera = null;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // The preview callback is cleared before release so no frame is delivered to a
            // released camera.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview is stopped first because its display and callback are set up again below;
        // the empty catch covers stopping a preview that never started, or a null camera.
        if (mHolder.getSurface() == null) return;
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
        }
        try {
            // Rotates only the on-screen preview to portrait; frame data keeps the sensor
            // orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setPreviewCallback(previewCallback);
            mCamera.startPreview();
            // Starts the autofocus loop that autoFocusCallback and doAutoFocus keep going.
            mCamera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Log.d("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }

    private Runnable doAutoFocus = new Runnable() {
        public void run() {
            // The null check ends the loop once surfaceDestroyed has released the camera.
            if (mCamera != null && autoFocusCallback != null) {
                mCamera.autoFocus(autoFocusCallback);
            }

        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field so scan handling can call the presenter directly.
        presenter = new CapturePresenter();
        return presenter;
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
        // Must run before the surface is created, because surfaceCreated calls
        // CameraManager.get().openDriver.
        CameraManager.init(getActivity());
        mHolder = previewView.getHolder();
        // Push buffers are required for a camera preview surface on older Android versions; newer
        // ones ignore this setting.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        mHolder.addCallback(this);

        scanner = new ImageScanner();
        // Symbol type 0 applies the setting to all code types; a density of 3 scans every third
        // column and row, which is faster but can miss very small codes.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);

        autoFocusHandler = new Handler();
        // This first task is never executed, so its stoped flag stays true and the first frame can
        // start a decode.
        asyncDecode = new AsyncDecode();

        if (getArguments() != null) {
            signTag = getArguments().getInt("signTag");
            signFlag = getArguments().getString("signFlag");
            type = getArguments().getString("type");
        }

        // The confirm action opens the system application-details settings for this package so the
        // camera permission can be granted by hand.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示",
                "请手动开启拍照权限",
                "取消",
                "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureDelteDialog.dismiss();
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                        startActivity(localIntent);
                    }
                });
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to the same exit as the cancel button.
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
                // The single bar is a non-short-circuit OR, which gives the same result as || for
                // these boolean tests.
                if (signTag == 1 | signTag == 2) {
                    WorkerMsgFragment workerMsgFragment = new WorkerMsgFragment();
                    // getArguments returns this fragment's own Bundle, so the puts below change
                    // its arguments and the same Bundle becomes the new fragment's arguments.
                    Bundle bundle = getArguments();
                    bundle.putInt("signTag", signTag);
                    bundle.putString("signFlag", signFlag);
                    if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                        bundle.putString("zhang", getArguments().getString("zhang"));
                    }
                    if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                        bundle.putString("industry", getArguments().getString("industry"));
                    }
                    if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                        bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                    }
                    bundle.putString("from", "CaptureFragment");
                    bundle.putBoolean("choseNoProject", true);
                    // Reads the default project from the first stored user row, so at least one
                    // user must be saved locally.
                    bundle.putString("project", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId() + "");
                    bundle.putString("projectName", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectName());
                    workerMsgFragment.setArguments(bundle);
                    FragmentFactory.addFragment(workerMsgFragment, this);
                } else if (signTag == 3 | signTag == 4) {
                    NewMaterialMsgFragment newMaterialMsgFragment = new NewMaterialMsgFragment();
                    Bundle bundle = getArguments();
                    bundle.putInt("signTag", signTag);
                    bundle.putString("signFlag", signFlag);
                    if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                        bundle.putString("zhang", getArguments().getString("zhang"));
                    }
                    if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                        bundle.putString("industry", getArguments().getString("industry"));
                    }
                    if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                        bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                    }
                    bundle.putBoolean("choseNoProject", true);
                    // The material screen always receives type "设备" from this button.
                    bundle.putString("type", "设备");
                    bundle.putString("project", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId() + "");
                    newMaterialMsgFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newMaterialMsgFragment, this);
                } else {
                    NewCarMessageFragment newCarMessageFragment = new NewCarMessageFragment();
                    Bundle bundle = getArguments();
                    bundle.putInt("signTag", signTag);
                    bundle.putString("signFlag", signFlag);
                    if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                        bundle.putString("zhang", getArguments().getString("zhang"));
                    }
                    if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                        bundle.putString("industry", getArguments().getString("industry"));
                    }
                    if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                        bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                    }
                    bundle.putBoolean("choseNoProject", true);
                    bundle.putString("project", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId() + "");
                    newCarMessageFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newCarMessageFragment, this);
                }
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * True only when there are at least two comma parts and the second parses as an int: "rg,42"
     * and "rg,42,x" pass, while "rg", "rg,abc" and "rg, 42" fail.
     */
    private boolean hasNumericId(String[] parts) {
        if (parts.length < 2) {
            return false;
        }
        try {
            Integer.parseInt(parts[1]);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     * The BindView fields are filled only here, after the base class has inflated the layout, so
     * they are null before this point.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFailed(String msg) {

    }

    /**
     * These contract accessors return 0 and null until a valid "rg" or "jx" code has been parsed.
     */
    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public String getType() {
        return workOrMachineType;
    }

    @Override
    public void getDayOrNightStatusResponse(RequestStatusBean requestStatusBean) {
        // signType "0" leads to the on-work screens, any other value to the off-work screens;
        // worker or machine is chosen by type, and only TYPE1 and TYPE3 scans reach this method.
        if (requestStatusBean.getSignType().equals("0")) {
            if (type.equals("TYPE1")) {
                GongRenWorkSignFragment gongRenWorkSignFragment = new GongRenWorkSignFragment();
                // Reuses this fragment's argument Bundle, so the on-work screen also receives
                // signTag and everything else passed here.
                Bundle bundle = getArguments();
                bundle.putString("result", strData);
                bundle.putString("signFlag", signFlag);
                if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                    bundle.putString("zhang", getArguments().getString("zhang"));
                }
                if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                    bundle.putString("industry", getArguments().getString("industry"));
                }
                if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                    bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                }
                gongRenWorkSignFragment.setArguments(bundle);
                FragmentFactory.addFragment(gongRenWorkSignFragment, this);
            } else {
                MachineWorkSignFragment machineWorkSignFragment = new MachineWorkSignFragment();
                Bundle bundle = getArguments();
                bundle.putString("result", strData);
                bundle.putString("signFlag", signFlag);
                if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                    bundle.putString("zhang", getArguments().getString("zhang"));
                }
                if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                    bundle.putString("industry", getArguments().getString("industry"));
                }
                if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                    bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                }
                machineWorkSignFragment.setArguments(bundle);
                FragmentFactory.addFragment(machineWorkSignFragment, this);
            }
        } else {
            if (type.equals("TYPE1")) {
                GongRenOffWorkSignFragment gongRenOffWorkSignFragment = new GongRenOffWorkSignFragment();
                // A fresh Bundle is used here, so the off-work screens get only the result and the
                // three optional strings, without signFlag.
                Bundle bundle = new Bundle();
                bundle.putString("result", strData);
                if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                    bundle.putString("zhang", getArguments().getString("zhang"));
                }
                if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                    bundle.putString("industry", getArguments().getString("industry"));
                }
                if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                    bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                }
                gongRenOffWorkSignFragment.setArguments(bundle);
                FragmentFactory.addFragment(gongRenOffWorkSignFragment, this);
            } else {
                MachineOffWorkSignFragment machineOffWorkSignFragment = new MachineOffWorkSignFragment();
                Bundle bundle = new Bundle();
                bundle.putString("result", strData);
                if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                    bundle.putString("zhang", getArguments().getString("zhang"));
                }
                if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                    bundle.putString("industry", getArguments().getString("industry"));
                }
                if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                    bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                }
                machineOffWorkSignFragment.setArguments(bundle);
                FragmentFactory.addFragment(machineOffWorkSignFragment, this);
            }
        }

    }

    @Override
    public String getTime() {
        // A stored "time" of 1 uses the device's current time; any other value uses the last
        // server time, which is null before onServerTimeArrived has run.
        return SPTool.getInt("time", -1) == 1 ? DateCalculator.getSpecificCurrentTime() : serverTime;
    }

    @Override
    public void onServerTimeArrived(String serverTime) {
        // The server time is stored before the status request so getTime can return it while that
        // request runs.
        this.serverTime = serverTime;
        presenter.getDayOrNightStatus();
    }

    /**
     * Decodes one cropped frame off the main thread; stoped is true before execute and after
     * completion and false in between, and previewCallback reads it to avoid overlapping decodes.
     */
    private class AsyncDecode extends AsyncTask<Image, Void, Void> {
        private boolean stoped = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            stoped = false;
        }

        @Override
        protected Void doInBackground(Image... params) {
            StringBuilder sb = new StringBuilder();
            Image barcode = params[0];
            // scanImage returns the number of symbols found, so 0 means nothing was decoded and
            // scanResult becomes empty.
            int result = scanner.scanImage(barcode);
            if (result != 0) {
                SymbolSet syms = scanner.getResults();
                // Every branch logs with its own label and appends the same data; the data of
                // several codes in one frame is joined with no separator.
                for (Symbol sym : syms) {
                    switch (sym.getType()) {
                        case Symbol.NONE:
                            Log.d(TAG, "未知   : " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case Symbol.ISBN10:
                            Log.d(TAG, "ISBN10图书查询  :   " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case Symbol.ISBN13:
                            Log.d(TAG, "ISBN13图书查询   : " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case Symbol.CODABAR:
                            Log.d(TAG, "条形码  " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case Symbol.QRCODE:
                            Log.d(TAG, "QR码二维码  :" + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case Symbol.CODE128:
                            Log.d(TAG, "128编码格式二维码:  " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        default:
                            Log.d(TAG, "其他:   " + sym.getData());
                            sb.append(sym.getData());
                            break;
                    }
                }
            }

            scanResult = sb.toString();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Set before the result is handled so the next frame can start decoding even while
            // this result is still being routed.
            stoped = true;
            // only the first non-empty result is handled until the fragment is shown again
            if (scanResult != null && !scanResult.equals("") && scanDone != 1) {
                // Set first so results decoded later are ignored until the fragment is shown
                // again.
                scanDone = 1;
                strData = scanResult;
                // Expects "prefix,id": for example "rg,42" splits into ["rg", "42"], and under
                // TYPE1 itemId becomes 42.
                String[] splite1 = strData.split(",");
                for (int i = 0; i < splite1.length; i++) {
                }
                if (strData.equals("")) {
                    ToastUtil.showToast(getActivity(), "Scan failed!");
                } else {
                    if (type.equals("TYPE1")) {
                        // A TYPE1 code must start with "rg" and carry a numeric id; any other code
                        // shows a toast and leaves the scanner with scanDone still 1.
                        if (splite1[0].equals("rg") && hasNumericId(splite1)) {
                            workOrMachineType = "人工";
                            itemId = Integer.parseInt(splite1[1]);
                            // Continues in onServerTimeArrived, then getDayOrNightStatusResponse.
                            presenter.doGetServerTimer();
                        } else {
                            if (getActivity() != null) {
                                ToastUtil.showToast(getActivity(), "请扫描正确类型的二维码");
                            }
                            moveBack();
                        }

                    } else if (type.equals("TYPE3")) {
                        // A TYPE3 code must start with "jx" and carry a numeric id.
                        if (splite1[0].equals("jx") && hasNumericId(splite1)) {
                            workOrMachineType = "设备";
                            itemId = Integer.parseInt(splite1[1]);
                            presenter.doGetServerTimer();
                        } else {
                            if (getActivity() != null) {
                                ToastUtil.showToast(getActivity(), "请扫描正确类型的二维码");
                            }
                            moveBack();
                        }

                    } else if (type.equals("TYPE5")) {
                        // A TYPE5 code needs only the "car" prefix with no id check; the whole
                        // text is passed on as "result".
                        if (splite1[0].equals("car")) {
                            CarSignFragment carSignFragment = new CarSignFragment();
                            Bundle bundle = getArguments();
                            bundle.putString("result", strData);
                            bundle.putString("signFlag", signFlag);
                            if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                                bundle.putString("zhang", getArguments().getString("zhang"));
                            }
                            if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                                bundle.putString("industry", getArguments().getString("industry"));
                            }
                            if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                                bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                            }
                            carSignFragment.setArguments(bundle);
                            FragmentFactory.addFragment(carSignFragment, CaptureFragment.this);
                        } else {
                            if (getActivity() != null) {
                                ToastUtil.showToast(getActivity(), "请扫描正确类型的二维码");
                            }
                            moveBack();
                        }
                    }
                }

            }
        }

        public boolean isStoped() {
            return stoped;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Scanning is re-armed only when the fragment becomes visible again, for example on return
        // from the screen it opened.
        if (!hidden) {
            scanDone = 0;
        }
    }


    // 闪光灯开关
    public void toggleFlashLight() {
        // The label shows the action the next tap will perform, the opposite of the current state.
        if (flashLightOpen) {
            setFlashLightOpen(false);
            tvLight.setText("打开闪光灯");
        } else {
            setFlashLightOpen(true);
            tvLight.setText("关闭闪光灯");
        }
    }

    // 闪光灯开关
    public void setFlashLightOpen(boolean open) {
        // Requests for the state already set do nothing, so the camera is told only of real
        // changes.
        if (flashLightOpen == open) {
            return;
        }
        // Since open differs from the current state here, flipping the flag is the same as setting
        // it to open.
        flashLightOpen = !flashLightOpen;
        CameraManager.get().setFlashLight(open);
    }

    // 查询闪光灯是否开启
    public boolean isFlashLightOpen() {
        return flashLightOpen;
    }
}
