/*
 * Shows a screen for choosing a sign type, where four rows each open the same day-or-night popup
 * with a different code. Back press and the back icon both go through moveBack, which starts a new
 * MessageFragment and deletes this one. popupWindow is created in init and used only by click, so
 * the rows work only after init has run. setCodeBack installs the back handler in MainActivity,
 * and onHiddenChanged installs it again whenever the fragment is shown.
 */
package com.fenvalix.projectmanager.fragment;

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

public class OilSignFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_in)
    LinearLayout llIn;
    @BindView(R.id.ll_out)
    LinearLayout llOut;
    @BindView(R.id.ll_just_out)
    LinearLayout llJustOut;
    @BindView(R.id.ll_db)
    LinearLayout llDb;
    @BindView(R.id.ll)
    LinearLayout ll;
    private DayOrNightPopupWindow popupWindow;

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, since nothing in this fragment calls one.
        return null;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        llIn.setOnClickListener(this);
        llOut.setOnClickListener(this);
        llJustOut.setOnClickListener(this);
        llDb.setOnClickListener(this);
        // Passing null still makes the container clickable on Android, so taps on its empty area
        // are consumed here instead of reaching views beneath it.
        ll.setOnClickListener(null);
    }

    @Override
    protected void initViews() {
        // The bottom navigation is hidden while this screen is up.
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_oil_sign;
    }

    @Override
    protected void init() {
        tvTitle.setText(getString(R.string.select_sign_type));
        // One popup instance is reused for all four rows; a row click only changes the code passed
        // to it.
        popupWindow = new DayOrNightPopupWindow();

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
    public void click(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                moveBack();
                break;

            // Each row passes its own fixed code, 7 to 10, to showDayOrNight; that code is the
            // only thing that differs between the rows.
            case R.id.ll_in:
                //入场
                popupWindow.showDayOrNight(getActivity(), 7);
                break;

            case R.id.ll_out:
                //退场
                popupWindow.showDayOrNight(getActivity(), 8);
                break;

            case R.id.ll_just_out:
                //进场未退
                popupWindow.showDayOrNight(getActivity(), 9);
                break;

            case R.id.ll_db:
                //电表
                popupWindow.showDayOrNight(getActivity(), 10);
                break;

            default:
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.findFragmentByTag("MessageFragment");
        // Shows a fresh MessageFragment under the tag "MessageFragment" and then removes this
        // fragment, so returning here later builds a new sign screen.
        FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The back handler is installed again only when the fragment becomes visible, so back
        // press goes to moveBack while this screen is shown.
        if (!hidden) {
            setCodeBack();
        }
    }
}
