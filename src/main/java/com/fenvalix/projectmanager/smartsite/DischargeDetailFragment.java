/*
 * Shows the live readings of one unloading platform: weight, remaining battery, a status label and
 * its steel-wire list, all filled from the presenter's detail response in dataArrived. The
 * presenter reads the device through getProjectId and getSerialId, so serialId must be set before
 * each getDetail call. When opened from SiteListFragment the id comes from the arguments and the
 * detail is requested at once. When opened from PCMMessageFragment, getList runs first and setList
 * takes the first device before requesting its detail. WorkUpdateBean events can later switch the
 * device, and the title-bar buttons open the run-record screen, the site list or PCMFragment.
 */
package com.fenvalix.projectmanager.smartsite;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.fenvalix.projectmanager.model.bean.UnloadPlatformDetailBean;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.adapter.DischargeListAdapter;
import com.fenvalix.projectmanager.smartsite.contract.DischargeDetailContract;
import com.fenvalix.projectmanager.smartsite.presenter.DischargeDetailPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DischargeDetailFragment extends BaseFragment implements DischargeDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.msv_scroll)
    MyScrollView msv_scroll;
    @BindView(R.id.rv_view)
    MyRecyclerView rv_view;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_electricity)
    TextView tv_electricity;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.ll_parent_no_data)
    LinearLayout ll_parent_no_data;
    @BindView(R.id.ll_switch)
    LinearLayout ll_switch;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Route tag from the arguments; init compares it against the two known sender names to choose
     * the first presenter call.
     */
    private String from;
    private DischargeListAdapter adapter;
    /**
     * Handed to the adapter at construction; later rows reach the adapter through adapter.setData,
     * not through this list.
     */
    private List<UnloadPlatformDetailBean.DataBean.SteelWiresBean> mDatas;
    private DischargeDetailPresenter presenter;
    /**
     * Filled only by dataArrived, so it stays null until the first detail response; the run-record
     * button passes it on.
     */
    private String serialNo;
    private int projectId;
    /**
     * Read by the presenter through getSerialId; assigned from the arguments, the first list entry
     * or an event, each time just before getDetail.
     */
    private int serialId;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field so getDetail and getList can be called; the same instance is
        // returned to the base class.
        presenter = new DischargeDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {

        // All four views share this fragment as listener; click(View) tells them apart by view id.
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        ll_switch.setOnClickListener(this);
        iv_return.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        //标题栏布局是否隐藏
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_discharge_detail;
    }

    @Override
    protected void init() {
        // Needed for onEventMainThread to receive WorkUpdateBean events; paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        tv_title.setText("卸料平台详情");
        tv_right.setText("运行记录");
        projectId = getArguments().getInt("projectId");
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
        }
        mDatas = new ArrayList<>();
        adapter = new DischargeListAdapter(mDatas, getContext());
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(adapter);
        // Any other route value starts no request, and the screen stays empty.
        if (from.equals("SiteListFragment")) {
            tv_name.setText(bundle.getString("name"));
            serialId = bundle.getInt("serialId");
            presenter.getDetail();
        } else if (from.equals("PCMMessageFragment")) {
            // No device is known yet on this route; setList picks one and then requests its
            // detail.
            presenter.getList();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String errorMSg) {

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
    public void setList(UnloadPlatformListBean bean) {
        List<UnloadPlatformListBean.DataBeanX.DataBean> mlist = bean.getData().getData();
        // An empty list hides the run-record button and shows ll_no_data, and no detail is
        // requested.
        if (mlist.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            // Name and number are joined with an underscore: name "A" and number "12" give "A_12";
            // a null name shows only "12".
            if (mlist.get(0).getSerialName() == null) {
                tv_name.setText(mlist.get(0).getSerialNo());
            } else {
                tv_name.setText(mlist.get(0).getSerialName() + "_" + mlist.get(0).getSerialNo());
            }

            // Only the first entry of the list is used.
            serialId = mlist.get(0).getId();
            presenter.getDetail();
        } else {
            tv_right.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dataArrived(UnloadPlatformDetailBean bean) {
        UnloadPlatformDetailBean.DataBean mBean = bean.getData();
        serialNo = mBean.getSerialNo();
        tv_weight.setText(mBean.getWeight() + "kg");
        // The server's over-limit flag picks color_ff6, otherwise handle_now; the battery line
        // below uses the same rule.
        if(mBean.isWeightOver()){
            tv_weight.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        }else{
            tv_weight.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_electricity.setText(mBean.getRemainBattery() + "%");
        if(mBean.isRemainBatteryOver()){
            tv_electricity.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        }else{
            tv_electricity.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        // Only the string "0" counts as normal (正常); every other value is shown as overweight (超重)
        // in color_ff6.
        if (mBean.getStatus().equals("0")) {
            tv_status.setText("正常");
            tv_status.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        } else {
            tv_status.setText("超重");
            tv_status.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        }

        List<UnloadPlatformDetailBean.DataBean.SteelWiresBean> list = mBean.getSteelWires();
        // With no steel wires the list panel is hidden but the adapter is not cleared, so rows
        // from an earlier device stay in the hidden list.
        if (list.size() > 0) {
            ll_parent_no_data.setVisibility(View.GONE);
            ll_parent.setVisibility(View.VISIBLE);
            adapter.setData(list);
        } else {
            ll_parent_no_data.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.GONE);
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
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // The record screen gets the serial number from the last detail response plus the
                // name text currently shown.
                DischargeRecordFragment fragment = new DischargeRecordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("serialNo", serialNo);
                bundle.putInt("projectId", projectId);
                bundle.putString("name", tv_name.getText().toString());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.ll_switch:
                SiteListFragment siteListFragment= new SiteListFragment();
                Bundle bundle1=new Bundle();
                bundle1.putString("type","4");
                siteListFragment.setArguments(bundle1);
                FragmentFactory.addFragment(siteListFragment,this);
                break;
            case R.id.iv_return:
                // Jumps straight to PCMFragment through showSpecialFragment instead of popping one
                // level like iv_back.
                FragmentFactory.showSpecialFragment(this,new PCMFragment());
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container,
                savedInstanceState);
        // Binding happens after the base class has inflated the layout; the bound views stay null
        // before this line.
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
            // Re-registers this fragment's back handler with MainActivity each time it becomes
            // visible again.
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

    @Subscribe
    public void onEventMainThread(WorkUpdateBean bean) {
        // Only events typed "SiteListFragment" are handled; their title carries the serial id as a
        // decimal string.
        if("SiteListFragment".equals(bean.getType())){
            tv_name.setText(bean.getName());
            // Restores the views that an empty setList hid, before loading the chosen device.
            ll_no_data.setVisibility(View.GONE);
            tv_right.setVisibility(View.VISIBLE);
            // Integer.parseInt throws NumberFormatException if the title is not a plain integer.
            serialId=Integer.parseInt(bean.getTitle());
            presenter.getDetail();
        }
    }
}
