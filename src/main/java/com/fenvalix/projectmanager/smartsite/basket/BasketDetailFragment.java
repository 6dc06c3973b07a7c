/*
 * Shows the details of one hanging-basket device. init registers with EventBus, sets the title,
 * reads projectId from the arguments and asks the presenter for the device list. The result comes
 * back through setList, which shows the first device or, if the list is empty, the no-data layout.
 * setDatail fills in the name, time and state, plus four measurements that are each coloured by
 * their over-limit flag. An EventBus ListBean event redraws the same fields. Clicks open the
 * record screen or the list screen, or go back. The back key is routed to this fragment each time
 * it becomes visible.
 */
package com.fenvalix.projectmanager.smartsite.basket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.PCMFragment;
import com.fenvalix.projectmanager.model.bean.HangingBasketNoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.basket.contract.BasketDetailContract;
import com.fenvalix.projectmanager.smartsite.basket.presenter.BasketDetailPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.widget.MyScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BasketDetailFragment extends BaseFragment implements BasketDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_switch)
    LinearLayout ll_switch;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.msv_scroll)
    MyScrollView msv_scroll;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.tv_text5)
    TextView tv_text5;
    @BindView(R.id.tv_text6)
    TextView tv_text6;

    /**
     * Set in createPresenter and used by init to call getList.
     */
    private BasketDetailPresenter presenter;
    private int projectId, serialId;
    /**
     * serialNo is taken from the displayed device's devsn and handed to the record screen.
     */
    private String serialNo, from;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BasketDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Registers this fragment for the four controls; their ids are handled in click.
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        ll_switch.setOnClickListener(this);
        iv_return.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_basket_detail;
    }

    @Override
    protected void init() {
        // Must be paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        tv_title.setText("吊篮");
        // The records button stays hidden until setList finds at least one device, because the
        // record screen needs serialNo from it.
        tv_right.setVisibility(View.GONE);
        tv_right.setText("运行记录");
        // Bundle.getInt returns 0 when "projectId" is absent.
        projectId = getArguments().getInt("projectId");

        Bundle arguments = getArguments();
        if (arguments != null) {
            from = arguments.getString("from");
        }

        // The presenter's answer is delivered through setList.
        presenter.getList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void setList(HangingBasketNoBean list) {
        // Only the first element is displayed. An empty list hides the records button and shows
        // the no-data layout, and getList() must not return null.
        if (list.getList().size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            tv_right.setVisibility(View.VISIBLE);
            setDatail(list.getList().get(0));
        } else {
            tv_right.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    private void setDatail(HangingBasketNoBean.ListBean data) {
        // Without a serial name only devsn is shown; otherwise both are joined with "_", e.g. "A1"
        // and "123" give "A1_123".
        if (data.getSerialName() == null) {
            tv_name.setText(data.getDevsn());
        } else {
            tv_name.setText(data.getSerialName()+"_"+data.getDevsn());
        }
        serialNo = data.getDevsn();
        tv_text1.setText(data.getLocaletime());
        // States 1, 2 and 3 map to captions meaning idle, abnormal and normal, each with its own
        // colour. Any other value leaves the text and colour from the previously shown data.
        if (data.getDeviceState() == 1) {
            tv_text2.setText("空闲");
            tv_text2.setTextColor(getContext().getResources().getColor(R.color.color_f57c00));
        } else if (data.getDeviceState() == 2) {
            tv_text2.setText("异常");
            tv_text2.setTextColor(getContext().getResources().getColor(R.color.color_ff0));
        } else if (data.getDeviceState() == 3) {
            tv_text2.setText("正常");
            tv_text2.setTextColor(getContext().getResources().getColor(R.color.color_00c853));
        }
        // Each measurement gets a unit suffix (a weight of 0.8 shows as "0.8t"), and both branches
        // set a colour, so redrawing from an event also resets a colour left over from earlier
        // data.
        tv_text3.setText(data.getWeight() + "t");
        if (data.isWeightOver()) {
            tv_text3.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_text3.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_text4.setText(data.getSpeed() + "m/s");
        if (data.isSpeedOver()) {
            tv_text4.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_text4.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_text5.setText(data.getHeight() + "m");
        if (data.isHeightOver()) {
            tv_text5.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_text5.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_text6.setText(data.getAngle() + "°");
        if (data.isAngleOver()) {
            tv_text6.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_text6.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }

    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public int getSerialId() {
        return serialId;
    }

    @Override
    public void click(View v) {
        // Dispatches the four controls registered in setListeners.
        switch (v.getId()) {
            case R.id.tv_right: {
                // The record screen receives serialNo, projectId and the name exactly as currently
                // displayed.
                BasketRecordFragment fragment = new BasketRecordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("serialNo", serialNo);
                bundle.putInt("projectId", projectId);
                bundle.putString("name", tv_name.getText().toString());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            }
            case R.id.iv_return: {
                FragmentFactory.showSpecialFragment(this, new PCMFragment());
                break;
            }
            case R.id.iv_back: {
                moveBack();
                break;
            }
            case R.id.ll_switch: {
                FragmentFactory.addFragment(new BasketListFragment(), this);
                break;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the inflated root; they stay null until this runs.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, its back handler is reinstalled, so the hardware back
        // key calls moveBack.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // Replaces MainActivity's current back handler; whichever fragment set it last receives
        // back presses.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(HangingBasketNoBean.ListBean data) {
        setDatail(data);
    }
}
