/*
 * Shows a menu of sign-type rows, and tapping a row opens a DayOrNightPopupWindow with an integer
 * code for that row. The back icon and the activity's back key both go through moveBack, which
 * replaces this screen with a MessageFragment. BaseFragment drives the hooks: init builds the
 * popup and sets the title, and setListeners routes row clicks to click(View). onHiddenChanged
 * registers the back handler again each time the fragment is shown.
 */
package com.fenvalix.projectmanager.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.view.DayOrNightPopupWindow;

public class MaterialSignFragment extends BaseFragment {
    @BindView(R.id.ll_in)
    LinearLayout llIn;
    @BindView(R.id.ll_out)
    LinearLayout llOut;
    @BindView(R.id.ll_db)
    LinearLayout llDb;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_just_out)
    LinearLayout llJustOut;
    @BindView(R.id.ll_tk)
    LinearLayout llTk;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private static final String TAG = "TAG";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;

    /**
     * Built once in init and reused for every row tap, so click relies on init having run before
     * any row can be tapped.
     */
    private DayOrNightPopupWindow popupWindow;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        llIn.setOnClickListener(this);
        llOut.setOnClickListener(this);
        llDb.setOnClickListener(this);
        llJustOut.setOnClickListener(this);
        llTk.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // In the Android View implementation, a null listener still marks the container clickable,
        // so taps on its empty space are consumed here instead of reaching views underneath.
        ll.setOnClickListener(null);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_sign;
    }

    @Override
    protected void init() {
        popupWindow = new DayOrNightPopupWindow();
        tvTitle.setText(getResources().getString(R.string.select_sign_type));
    }

    @Override
    protected void setCodeBack() {
        // 设置backCode监听
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Starts the message screen before deleting this fragment, so a screen is already in place
     * when this one is removed.
     */
    private void moveBack() {
        FragmentFactory.findFragmentByTag("MessageFragment");
        FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
        // 删除
        FragmentFactory.delFragment(this);
    }

    @Override
    public void click(View v) {
        Log.d(TAG, "onClick() called with: v = [" + v + "]");
        // Each row passes its own integer to the shared popup, which decides what to show from
        // that number; the back icon takes the same path as the back key.
        switch (v.getId()) {
            case R.id.ll_in:
                popupWindow.showDayOrNight(getActivity(), 0);
                break;
            case R.id.ll_out:
                popupWindow.showDayOrNight(getActivity(), 1);
                break;
            case R.id.ll_db:
                popupWindow.showDayOrNight(getActivity(), 3);
                break;
            //退库
            case R.id.ll_tk:
                popupWindow.showDayOrNight(getActivity(), 2);
                break;
            //直接出领
            case R.id.ll_just_out:
                popupWindow.showDayOrNight(getActivity(), 4);
                break;
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    /**
     * Re-registering the back handler on show makes the activity's back key route to moveBack
     * again once this fragment is visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // 如果隐藏了就不执行了
        if (hidden) {
            return;
        }
        setCodeBack();
    }
}
