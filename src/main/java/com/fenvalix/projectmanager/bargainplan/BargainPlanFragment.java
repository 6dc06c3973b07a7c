/*
 * Shows a paged, searchable list of contract plans for the project id stored in preferences, and
 * opens detail or add screens from it. The presenter reads its query values back through the
 * getter methods (search text, project id, page offset, project and enable status) and reports
 * results to dataArrived and dataFuctionFlag. limitStart is the shared paging offset:
 * pull-to-refresh, a text change or a back-to-home event reset it to zero and clear the list
 * before requesting again, and each page that arrives with a non-zero total adds 10 to it. The add
 * icon stays disabled until the permission response lists a 新增 function.
 */
package com.fenvalix.projectmanager.bargainplan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.bargainplan.adapter.BargainPlanAdapter;
import com.fenvalix.projectmanager.bargainplan.presenter.BargainPlanPresenter;
import com.fenvalix.projectmanager.bargainplan.presenter.contract.BargainPlanContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 合同计划主页面
 */

public class BargainPlanFragment extends BaseFragment implements BargainPlanContract.View, TextWatcher {

    /**
     * Kept with its concrete type so the fragment can call its specific request methods; it is
     * assigned in createPresenter and also returned to the base class.
     */
    private BargainPlanPresenter bargainPlanPresenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)//右边图标
    ImageView ivIconSet;
    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    @BindView(R.id.search)//搜索
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    private BargainPlanAdapter adapter;
    private List<BargainPlanListBean.BodyBean.ContractPlanListBean> mDatas;
    /**
     * Offset handed to the presenter as a string by getStartLimit; it grows by 10 after each page
     * is appended in dataArrived.
     */
    private int limitStart;
    /**
     * Read once in init from the "id" preference, defaulting to 0.
     */
    private int mProjectId;


    @Override
    protected BasePresenter createPresenter() {
        bargainPlanPresenter = new BargainPlanPresenter();
        return bargainPlanPresenter;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_bargain_plan_list;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        search.setOnClickListener(this);
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);

        // A full refresh resets the offset and empties the list so the first page replaces the old
        // rows; load more keeps the offset so the next page is appended. Both call
        // setLoading(false) on the presenter before requesting.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                bargainPlanPresenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                bargainPlanPresenter.getBanZuMumber();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                bargainPlanPresenter.setLoading(false);
                bargainPlanPresenter.getBanZuMumber();
            }
        });

    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("合同计划");
        mProjectId = SPTool.getInt("id", 0);
        //新增按钮在确认有权限前不可用
        ivIconSet.setEnabled(false);
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new BargainPlanAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // The first page and the permission check are both requested at startup; their answers
        // arrive separately through dataArrived and dataFuctionFlag.
        bargainPlanPresenter.getBanZuMumber();
        bargainPlanPresenter.getFuctionFlag();

    }

    /**
     * Add and item clicks hide this fragment instead of leaving it, so the loaded list and offset
     * remain when it is shown again. The search button hides itself, reveals the search box and
     * opens the keyboard on it.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                KeyBoardUtils.closeKeybord(search, getActivity());
                moveBack();
                break;
            case R.id.iv_icon_set:
                FragmentFactory.addFragmentByTag(new BargainPlanAddFragment(), "BargainPlanAddFragment");
                FragmentFactory.hideFragment(this);
                KeyBoardUtils.closeKeybord(search, getActivity());
                break;
            case R.id.ib_test_notifyItemchanged:
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
            default:
        }
    }

    /**
     * Routes the hardware back key to moveBack; it is registered again in onHiddenChanged each
     * time this fragment becomes visible.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.showSpecialFragment(this, new NewProjectMsgDetailsFragment());

    }

    @Override
    public void showSuccessMsg() {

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

    /**
     * Worked example with total 25: offset 0 gives 10, then 20, then 30 as pages append; the next
     * load more sees 25 <= 30 with an offset above 0 and only shows "no more data". The offset > 0
     * test makes a fresh query with total 0 fall through to the empty-list branch instead.
     */
    @Override
    public void dataArrived(BargainPlanListBean list) {
        //加载完所有数据后，显示的内容
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                //进行赋值，和页面显示
                limitStart += 10;
                mDatas.addAll(list.getBody().getContractPlanList());
                llNoData.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The item listener is set again each time a page lands; it opens the details screen
            // with the id of the tapped row in mDatas.
            adapter.setOnItemClickListener(new BargainPlanAdapter.BargainPlanVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {//进入详情
                    Bundle bundle = new Bundle();
                    BargainPlanDetailsFragment bargainPlanDetailsFragment = new BargainPlanDetailsFragment();
                    bundle.putInt("id", mDatas.get(postion).getId());
                    bargainPlanDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(bargainPlanDetailsFragment, "BargainPlanDetailsFragment");
                    FragmentFactory.hideFragment(BargainPlanFragment.this);
                    KeyBoardUtils.closeKeybord(search, getActivity());
                }
            });
        }

    }

    /**
     * Only the first entry of the response is scanned. Any exception, such as an empty data list
     * failing get(0), leaves the add icon disabled.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                    ivIconSet.setEnabled(true);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void dataFuction(List<BargainPlanListBean.FunctionBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunctionName().equals("添加")) {

            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * Pairs with the register call in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the search box holds text, clearing it fires onTextChanged, which makes the request;
     * otherwise the request is made here, so one fetch happens in either case.
     */
    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        limitStart = 0;
        mDatas.clear();
        if (search.getText().length() > 0) {
            search.getText().clear();
        } else {
            bargainPlanPresenter.getBanZuMumber();
        }
    }

    @Override
    public String getSearchName() {
        // Search text passed through CheckNullUtil before it is sent as a query value.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public int getprojectId() {
        return mProjectId;
    }

    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public String getProjectState() {
        // Both status getters return "-1" when the preference is missing.
        return SPTool.getInt("projectStatus", -1) + "";
    }

    @Override
    public String getEnableStatus() {
        return SPTool.getInt("enableStatus", -1) + "";
    }

    @Override
    public void onFailed(String msg) {
        super.toastException(msg);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every edit to the search text restarts the query from the first page with an empty list.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        bargainPlanPresenter.getBanZuMumber();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }
}
