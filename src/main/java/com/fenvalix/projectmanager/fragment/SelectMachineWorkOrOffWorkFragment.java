/*
 * Machine clock-in screen that leads to the scan screen. The labour row, or the day or night
 * choice of the popup built by showDayOrNight, checks the camera permission. When it is held, it
 * starts a CaptureFragment with type "TYPE3", signTag 3 and signFlag "0" (labour row and day) or
 * "1" (night). The material row starts one with type "TYPE4", signTag 4 and no signFlag. The back
 * arrow and the activity's back key run moveBack, which shows a new MessageFragment and removes
 * this screen.
 */
package com.fenvalix.projectmanager.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

/**
 * description ：  机械选择上下班或者点击料单
 */
public class SelectMachineWorkOrOffWorkFragment extends BaseFragment {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_iconSet)
    ImageView ivIconSet;
    @BindView(R.id.ll_labour)
    LinearLayout llLabour;
    @BindView(R.id.ll_material)
    LinearLayout llMaterial;
    @BindView(R.id.ll)
    LinearLayout ll;

    private View view;
    /**
     * Set only by showDayOrNight, and dismissed from the popup's day and night listeners once a
     * scan is started.
     */
    private PopupWindow pWindow;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {

        ivBack.setOnClickListener(this);
        llLabour.setOnClickListener(this);
        llMaterial.setOnClickListener(this);
        // Registering ll makes it clickable, so its taps stop there; onClick has no case for its
        // id, so such a tap runs nothing.
        ll.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_select_work_or_offwork;
    }

    @Override
    protected void init() {
        // Same title and same layout, fragment_select_work_or_offwork, as the worker screen.
        tvTitle.setText("选择上下班");
    }

    @Override
    protected void setCodeBack() {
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
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_labour:
                //跳转到二维码扫描界面(上下班)
                //检测是否有相机权限
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Without CAMERA, the tap only requests it, with request code 0, and opens
                    // nothing.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);  //申请相机权限
                } else {
                    // The labour row sends the same arguments as the popup's day choice: type
                    // "TYPE3", signFlag "0" and signTag 3.
                    Bundle bundle = new Bundle();
                    CaptureFragment captureFragment = new CaptureFragment();
                    bundle.putString("type", "TYPE3");  //跳转时传递类型
                    bundle.putString("signFlag", "0");  //传递上下班标志  上班是0
                    bundle.putInt("signTag", 3);//传递类型
                    captureFragment.setArguments(bundle);
                    FragmentFactory.startFragment(captureFragment);
                }
                break;
            case R.id.ll_material:
                // Passes only type "TYPE4" and signTag 4, with no signFlag, and starts the scan
                // directly.
                Bundle bundle = new Bundle();
                CaptureFragment captureFragment = new CaptureFragment();
                bundle.putString("type", "TYPE4");  //跳转时传递类型
                bundle.putInt("signTag", 4);//传递类型
                captureFragment.setArguments(bundle);
                FragmentFactory.startFragment(captureFragment);
                break;
        }
    }


    /**
     * Opens a new MessageFragment tagged "MessageFragment" and then deletes this fragment.
     */
    private void moveBack() {
        FragmentFactory.findFragmentByTag("MessageFragment");
        FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
        FragmentFactory.delFragment(SelectMachineWorkOrOffWorkFragment.this);
    }

    /**
     * Shows a full-screen, focusable popup centred on the activity's decor view. Both choices
     * repeat the camera check and dismiss the popup only after starting a scan, so when the
     * permission is missing the popup stays open.
     */
    public void showDayOrNight() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_day_or_night, null);
        pWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        LinearLayout ll_day = (LinearLayout) view.findViewById(R.id.ll_day);
        LinearLayout ll_night = (LinearLayout) view.findViewById(R.id.ll_night);
        ll_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请权限
                //检测是否有相机权限
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);  //申请相机权限
                } else {
                    Bundle bundle = new Bundle();
                    CaptureFragment captureFragment = new CaptureFragment();
                    bundle.putString("type", "TYPE3");  //跳转时传递类型
                    bundle.putString("signFlag", "0");  //传递上下班标志  上班是0
                    bundle.putInt("signTag", 3);//传递类型
                    captureFragment.setArguments(bundle);
                    FragmentFactory.startFragment(captureFragment);
                    pWindow.dismiss();
                }
            }
        });
        ll_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检测是否有相机权限
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);  //申请相机权限
                } else {
                    Bundle bundle = new Bundle();
                    CaptureFragment captureFragment = new CaptureFragment();
                    bundle.putString("type", "TYPE3");  //跳转时传递类型
                    // signFlag "1" here, against "0" for the day choice; type "TYPE3" and signTag
                    // 3 are unchanged.
                    bundle.putString("signFlag", "1");  //传递上下班标志  上班是0
                    bundle.putInt("signTag", 3);//传递类型
                    captureFragment.setArguments(bundle);
                    FragmentFactory.startFragment(captureFragment);
                    pWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Registering again on every reshow makes the activity's back key run this fragment's
        // moveBack again.
        if (!hidden) {  //页面重新启用之后也要注册监听
            setCodeBack();
        }
    }
}
