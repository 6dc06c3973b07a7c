/*
 * Shows the entry screen for work-quantity sign-in, which offers two choices. The labour row opens
 * DayOrNightPopupWindow with the value 5, and the material row starts ProAmountUnworkingFragment
 * under the tag "F". Views come from the BindView fields, and no presenter is created. Both the
 * hardware back key, through setCodeBack, and the back icon run moveBack to return to
 * MessageFragment.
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

/**
 * 工程量签到入口页面
 */
public class ProjectAmountSignFragment extends BaseFragment {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_labour)
    LinearLayout llLabour;
    @BindView(R.id.ll_material)
    LinearLayout llMaterial;
    private DayOrNightPopupWindow popupWindow;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        llLabour.setOnClickListener(this);
        llMaterial.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ll.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_pro_amount;
    }

    @Override
    protected void init() {
        // Created once in init and reused for every labour click.
        popupWindow = new DayOrNightPopupWindow();
        tvTitle.setText(getResources().getString(R.string.select_working_unworking));
    }

    @Override
    protected void setCodeBack() {
        ((MainActivity) getActivity()).setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {

        switch (v.getId()) {
            case R.id.ll_labour:

                popupWindow.showDayOrNight(getActivity(), 5);

                break;
            case R.id.ll_material:
                FragmentFactory.startFragment(new ProAmountUnworkingFragment(), "F");

                break;

            case R.id.iv_back:
                moveBack();
                break;
        }

    }

    /**
     * Starts a new MessageFragment under the tag "MessageFragment", then deletes this fragment
     * through FragmentFactory.
     */
    private void moveBack() {
        FragmentFactory.findFragmentByTag("MessageFragment");
        FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
        FragmentFactory.delFragment(ProjectAmountSignFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reinstalls the MainActivity back handler each time the fragment is shown again.
        if (!hidden) {
            setCodeBack();
        }
    }
}
