/*
 * Worker clock-in screen with two actions that lead to the scan screen. The labour row checks the
 * camera permission and, if it is held, adds a CaptureFragment with type "TYPE1", signFlag "0" and
 * signTag 1. The material row starts one with type "TYPE2" and signTag 2 and no signFlag. The back
 * arrow and the activity's back key run moveBack, which shows a new MessageFragment and removes
 * this screen, and onHiddenChanged registers the back-key handler again when the screen is shown.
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
 * description ：  公人人选择上下班或者点击料单
 */
public class SelectGongRenWorkOrOffWorkFragment extends BaseFragment {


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
     * Set only by showDayOrNight; the night listener dismisses the popup through this field.
     */
    private PopupWindow pWindow;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {

        // Three views reach onClick: the back arrow, the labour row and the material row.
        ivBack.setOnClickListener(this);
        llLabour.setOnClickListener(this);
        llMaterial.setOnClickListener(this);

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
        tvTitle.setText("选择上下班");
        // A null listener still makes ll clickable, so taps on it are taken and run nothing rather
        // than reaching views underneath.
        ll.setOnClickListener(null);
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
                    // Without CAMERA, this tap only requests it and opens nothing; the scan screen
                    // needs a new tap once the permission is held.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);  //申请相机权限
                } else {
                    Bundle bundle = new Bundle();
                    CaptureFragment captureFragment = new CaptureFragment();
                    bundle.putString("type", "TYPE1");  //跳转时传递类型
                    bundle.putString("signFlag", "0");  //传递上下班标志  上班是0
                    bundle.putInt("signTag", 1);//传递类型
                    captureFragment.setArguments(bundle);
                    // This path uses addFragment, while the material row and the night popup
                    // choice use startFragment.
                    FragmentFactory.addFragment(captureFragment);
                }
                break;
            case R.id.ll_material:
                // The material path passes only type "TYPE2" and signTag 2, with no signFlag, and
                // goes straight to startFragment.
                Bundle bundle = new Bundle();
                CaptureFragment captureFragment = new CaptureFragment();
                bundle.putString("type", "TYPE2");  //跳转时传递类型
                bundle.putInt("signTag", 2);//传递类型
                captureFragment.setArguments(bundle);
                FragmentFactory.startFragment(captureFragment);
                break;
        }
    }


    /**
     * Opens a new MessageFragment under the tag "MessageFragment", then deletes this fragment.
     */
    private void moveBack() {
        FragmentFactory.findFragmentByTag("MessageFragment");
        FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
        FragmentFactory.delFragment(SelectGongRenWorkOrOffWorkFragment.this);
    }

    /**
     * Shows a full-screen, focusable popup centred over the activity's decor view with a day and a
     * night choice. The night choice checks CAMERA and, when it is granted, starts a TYPE1 scan
     * with signFlag "1" and signTag 1 and dismisses the popup.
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
                    bundle.putString("type", "TYPE1");  //跳转时传递类型
                    bundle.putString("signFlag", "1");
                    bundle.putInt("signTag", 1);//传递类型
                    captureFragment.setArguments(bundle);
                    FragmentFactory.startFragment(captureFragment);
                    pWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Registering again on each reshow makes the activity's back key run this fragment's
        // moveBack again.
        if (!hidden) {  //页面重新启用之后也要注册监听
            setCodeBack();
        }
    }
}
