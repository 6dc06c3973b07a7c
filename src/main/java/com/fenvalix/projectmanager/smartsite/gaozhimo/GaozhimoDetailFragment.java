/*
 * Shows the live status of one monitored device. On init it reads the project id from the
 * arguments and asks the presenter for the device list. The presenter calls back into setList,
 * which shows the first entry or the no-data panel. Another entry can arrive later through
 * EventBus when one is picked in GaozhimoListFragment, and it replaces what is shown. setDatail
 * also stores the entry's devsn in serialNo. The presenter reads that through getSerialId, and it
 * is handed to the record screen when the right-hand title button is tapped.
 */
package com.fenvalix.projectmanager.smartsite.gaozhimo;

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
import com.fenvalix.projectmanager.model.bean.HighFormworkNoListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.gaozhimo.contract.GaozhimoDetailContract;
import com.fenvalix.projectmanager.smartsite.gaozhimo.presenter.GaozhimoDetailPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.widget.MyScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the contract View, so the presenter pulls its query inputs from getProjectId and
 * getSerialId and pushes results into setList.
 */
public class GaozhimoDetailFragment extends BaseFragment implements GaozhimoDetailContract.View {
    @BindView(R.id.ll_switch)
    LinearLayout ll_switch;
    @BindView(R.id.msv_scroll)
    MyScrollView msv_scroll;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_return)
    ImageView iv_return;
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
    @BindView(R.id.tv_text7)
    TextView tv_text7;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Comes from the "projectId" argument in init; Bundle.getInt gives 0 when that key is absent.
     */
    private int projectId;
    /**
     * Null until setDatail has shown an entry; it then holds the devsn of the entry currently
     * displayed.
     */
    private String serialNo;
    private GaozhimoDetailPresenter presenter;
    private String from;

    @Override
    protected BasePresenter createPresenter() {
        // Kept as the concrete type so init can call getList on it directly.
        presenter = new GaozhimoDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // These four views share this fragment as their listener, and their clicks are dispatched
        // by view id in click.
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
        return R.layout.fragment_gaozhimo_detail;
    }

    @Override
    protected void init() {
        // Registering here lets onEventMainThread receive entries posted by the list screen;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        tv_title.setText("高支模");
        // The record button stays hidden until setList finds at least one entry, because before
        // that serialNo has no value to pass on.
        tv_right.setVisibility(View.GONE);
        tv_right.setText("运行记录");
        projectId = getArguments().getInt("projectId");
        Bundle arguments = getArguments();
        if (arguments!=null){
            from = arguments.getString("from");
        }
        // The answer arrives asynchronously through setList or onFailed.
        presenter.getList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so a destroyed fragment no longer receives posted
        // entries.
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
    public void setList(HighFormworkNoListBean list) {
        // Only index 0 is displayed: a list of three devices shows the first, and the others are
        // reachable through the list screen.
        if (list.getList().size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            tv_right.setVisibility(View.VISIBLE);
            setDatail(list.getList().get(0));
        } else {
            tv_right.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String getSerialId() {
        return serialNo;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            // Opens the device list; picking an entry there posts it back to this fragment's
            // subscriber.
            case R.id.ll_switch:
                FragmentFactory.addFragment(new GaozhimoListFragment(), this);
                break;
            case R.id.iv_return:
                FragmentFactory.showSpecialFragment(this, new PCMFragment());
                break;
            case R.id.tv_right:
                // The record screen gets the serial, project id and the name text currently on
                // screen, so it always matches the entry last shown here.
                GaozhimoRecordFragment fragment = new GaozhimoRecordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("serialNo", serialNo);
                bundle.putInt("projectId", projectId);
                bundle.putString("name",tv_name.getText().toString());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        if (!hidden) {
            setCodeBack();
        }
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

    /**
     * No thread mode is given, so EventBus uses its default and delivers on the posting thread;
     * the list fragment posts from an item click.
     */
    @Subscribe
    public void onEventMainThread(HighFormworkNoListBean.ListBean data) {
        setDatail(data);
    }

    private void setDatail(HighFormworkNoListBean.ListBean data) {
        // A null serial name shows the bare devsn; otherwise both are joined, so name "A" with
        // devsn "001" shows "A_001".
        if (data.getSerialName() == null) {
            tv_name.setText(data.getDevsn());
        } else {
            tv_name.setText(data.getSerialName() + "_" + data.getDevsn());
        }
        serialNo = data.getDevsn();
        // Only state codes 1, 2 and 3 are handled; any other value leaves the previous label and
        // colour on tv_text1.
        if (data.getDeviceState() == 1) {
            tv_text1.setText("空闲");
            tv_text1.setTextColor(getContext().getResources().getColor(R.color.color_f57c00));
        } else if (data.getDeviceState() == 2) {
            tv_text1.setText("异常");
            tv_text1.setTextColor(getContext().getResources().getColor(R.color.color_ff0));
        } else if (data.getDeviceState() == 3) {
            tv_text1.setText("正常");
            tv_text1.setTextColor(getContext().getResources().getColor(R.color.color_00c853));
        }
        tv_text2.setText(data.getLocaletime());
        // Each reading gets its unit suffix, and its colour is chosen by the matching over flag:
        // color_ff6 when flagged, handle_now otherwise. For example, weight 2.5 shows "2.5t".
        tv_text3.setText(data.getWeight() + "t");
        if (data.isWeightOver()) {
            tv_text3.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_text3.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_text4.setText(data.getHor() + "cm");
        if (data.isHorOver()) {
            tv_text4.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_text4.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_text5.setText(data.getVert() + "m");
        if (data.isVertOver()) {
            tv_text5.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_text5.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_text6.setText(data.getVa() + "°");
        if (data.isVaOver()) {
            tv_text6.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_text6.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_text7.setText(data.getHa() + "°");
        if (data.isHaOver()) {
            tv_text7.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_text7.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
    }


}
