/*
 * Vehicle sign-in screen that hands off to the scan screen. Tapping the labour row, or either
 * choice in the day/night popup built by showDayOrNight, checks the camera permission. When the
 * permission is held, it starts a CaptureFragment whose arguments carry type "TYPE5", signTag 5
 * and a signFlag. Both the back arrow and the activity's back key run moveBack, which shows a new
 * MessageFragment and removes this screen. onHiddenChanged registers the back-key handler again
 * whenever the screen becomes visible.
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
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

public class SelectCarFragment extends BaseFragment {


    @BindView(R.id.ll)
    LinearLayout ll;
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

    Unbinder unbinder;
    /**
     * Content view of the day/night popup. It and pWindow are set only by showDayOrNight, and the
     * popup's listeners reach pWindow through its field to dismiss it.
     */
    private View view;
    private PopupWindow pWindow;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen only navigates, so every action is handled in onClick and in
        // the popup listeners.
        return null;
    }

    @Override
    protected void setListeners() {

        // llMaterial, tvRight and ivIconSet get no listener here, so only the back arrow and the
        // labour row reach onClick.
        ivBack.setOnClickListener(this);
        llLabour.setOnClickListener(this);
        // Setting even a null listener makes ll clickable, so it takes taps instead of letting
        // them fall through to views beneath it, while nothing runs on the tap.
        ll.setOnClickListener(null);

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_select_car;
    }

    @Override
    protected void init() {
        tvTitle.setText("车辆签到");
    }

    @Override
    protected void setCodeBack() {
        // Installs the handler the activity runs for its back key; onHiddenChanged calls this
        // again.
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
                    // Without the permission, this tap only asks for it, with request code 0, and
                    // opens nothing; the scan screen starts only on a tap made while CAMERA is
                    // granted.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);  //申请相机权限
                } else {
                    // Type "TYPE5" and signTag 5 go with every scan started from this screen, and
                    // signFlag "0" is the same value the day choice in showDayOrNight passes,
                    // while the night choice passes "1".
                    Bundle bundle = new Bundle();
                    CaptureFragment captureFragment = new CaptureFragment();
                    bundle.putString("type", "TYPE5");  //跳转时传递类型
                    bundle.putString("signFlag", "0");  //传递上下班标志  上班是0
                    bundle.putInt("signTag", 5);//传递类型
                    captureFragment.setArguments(bundle);
                    FragmentFactory.startFragment(captureFragment);
                }
                break;
        }
    }


    /**
     * Opens a new MessageFragment under the tag "MessageFragment" first and only then deletes this
     * fragment.
     */
    private void moveBack() {
        FragmentFactory.findFragmentByTag("MessageFragment");
        FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
        FragmentFactory.delFragment(SelectCarFragment.this);
    }

    /**
     * Shows a full-screen, focusable popup centred on the activity's decor view with a day and a
     * night choice. Each choice repeats the camera check from onClick and, when the permission is
     * held, starts the TYPE5 scan and dismisses the popup; otherwise the popup stays open.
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
                    bundle.putString("type", "TYPE5");  //跳转时传递类型
                    bundle.putString("signFlag", "0");  //传递上下班标志  上班是0
                    bundle.putInt("signTag", 5);//传递类型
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
                    bundle.putString("type", "TYPE5");  //跳转时传递类型
                    // signFlag "1" here, against "0" for the day choice; type and signTag stay the
                    // same.
                    bundle.putString("signFlag", "1");  //传递上下班标志  上班是0
                    bundle.putInt("signTag", 5);//传递类型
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
        // moveBack once it is visible again.
        if (!hidden) {  //页面重新启用之后也要注册监听
            setCodeBack();
        }
    }
}
