/*
 * Lists the project's monthly-rented equipment in pages, with search, pull-to-refresh, load-more
 * and an add button. limitStart is the paging offset shared by every path. init, refresh, a text
 * change and BackToHomeEvent reset it to 0 and clear mDatas before asking the presenter, while
 * dataArrived appends each page and advances the offset. The presenter can read the query through
 * getSearchName, getprojectId and getStartLimit. Tapping a row opens the details fragment for that
 * id and hides this one. The add icon opens the add screen and is enabled only when the add
 * function is granted.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.MonthMachineAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.MonthMachineBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.MonthMachineMsgPresenter;
import com.fenvalix.projectmanager.presenter.contract.MonthMachineMsgContract;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 包月设备 清单
 */
public class MonthMachineMsgFragment extends BaseFragment implements MonthMachineMsgContract.View, TextWatcher {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    /**
     * Rows shown in the list; cleared and refilled in place, with each change followed by
     * notifyDataSetChanged.
     */
    private List<MonthMachineBean.BodyBean.MonthlyEquipmentsBean> mDatas;
    private MonthMachineMsgPresenter presenter;
    private MonthMachineAdapter adapter;
    /**
     * Offset of the next page sent as the start limit; it grows by 10 for each non-empty reply.
     */
    private int limitStart;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    /**
     * Project id saved under "id"; 0 when none is stored.
     */
    private int mProjectId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MonthMachineMsgPresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            // Pull-to-refresh restarts from offset 0 with an empty list; load-more keeps the
            // offset and the list so the next page is appended.
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMonthMachine();

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                presenter.getMonthMachine();

            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_month_machine;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so the fragment still receives
        // BackToHomeEvent while it is hidden behind the details screen.
        EventBus.getDefault().register(this);
        tvTitle.setText("包月设备");
        mProjectId = SPTool.getInt("id", 0);
        // Stays disabled until dataFuction sees the add function.
        ivIconSet.setEnabled(false);
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new MonthMachineAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        presenter.getMonthMachine();

    }


    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBackAnim();
            }
        });
    }

    @Override
    public void click(View v) {


        switch (v.getId()) {
            // The search icon replaces itself with the search field and opens the keyboard.
            case R.id.ib_test_notifyItemchanged:

                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
            case R.id.iv_back:
                EditTextChangeUtils.edit(search, getActivity());
                moveBackAnim();
                break;
            case R.id.iv_icon_set:
                // Hides rather than removes this fragment, so its rows and offset are kept.
                MonthMachineAddFragment monthMachineAddFragment = new MonthMachineAddFragment();
                FragmentFactory.addFragmentByTag(monthMachineAddFragment, "MonthMachineAddFragment");
                FragmentFactory.hideFragment(this);
                EditTextChangeUtils.edit(search, getActivity());
                break;
        }


    }

    private void moveBackAnim() {
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProjectMsgDetailsFragment"));
        FragmentFactory.delFragment(this);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the event posted by the details screen after a delete, through the registration
     * made in init.
     */
    @Subscribe
    public void onEventMainThread(BackToHomeEvent backToHomeEvent) {
        // Reloads from the first page with the search cleared. Clearing non-empty text fires
        // onTextChanged, which resets and requests, so no second request is made here.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        if (search.getText().length() > 0) {
            search.getText().clear();
        } else {
            presenter.getMonthMachine();
        }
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

    @Override
    public void dataArrived(MonthMachineBean monthMachineBean) {
        // Covers load-more past the end: the offset is already at or beyond the total and this is
        // not the first page. For example, a total of 25 gives replies at offsets 0, 10 and 20,
        // which raises limitStart to 30. The next load-more finds 25 <= 30 and only shows the
        // no-more toast.
        if (monthMachineBean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {

            // A zero total means nothing matched, so the list is emptied and the empty-state
            // layout is shown.
            if (monthMachineBean.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                llNoData.setVisibility(View.GONE);
                mDatas.addAll(monthMachineBean.getBody().getMonthlyEquipments());
                adapter.notifyDataSetChanged();

            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both indicators are ended here, whichever gesture started the request.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The listener is set again on each reply. It reads the row from mDatas at click time,
            // so the position matches the current list.
            adapter.setOnItemClickListener(new MonthMachineAdapter.MonthMachineVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    MonthMachineDetailsFragment monthMachineDetailsFragment = new MonthMachineDetailsFragment();
                    // Only the id is passed, so the details screen reads tag as 0 and returns
                    // here.
                    bundle.putInt("id", mDatas.get(postion).getId());
                    monthMachineDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(monthMachineDetailsFragment, "MonthMachineDetailsFragment");
                    FragmentFactory.hideFragment(MonthMachineMsgFragment.this);
                    EditTextChangeUtils.edit(search, getActivity());
                }
            });
        }
    }


    @Override
    public void dataFuction(List<MonthMachineBean.FunctionBean> functionBean) {
        // Any entry named as the add function shows and enables the add icon; without one, the
        // icon stays disabled from init.
        for (int i = 0; i < functionBean.size(); i++) {
            if (functionBean.get(i).getFunctionName().equals("添加")) {

                ivIconSet.setBackgroundResource(R.mipmap.pcm_add);

                ivIconSet.setEnabled(true);
            }

        }
    }


    @Override
    public String getSearchName() {
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public int getprojectId() {
        return mProjectId;
    }

    @Override
    public String getStartLimit() {
        // Sent as text, for example "20" for the third page.
        return limitStart + "";
    }

    @Override
    public String getProjectState() {
        return SPTool.getInt("projectStatus", -1) + "";
    }

    @Override
    public String getEnableStatus() {
        return SPTool.getInt("enableStatus", -1) + "";
    }


    /**
     * Ends both indicators so a failed request does not leave the spinner running.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    /**
     * Every change to the text, including clearing it, restarts from the first page with the new
     * text and sends a request.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getMonthMachine();
    }


    @Override
    public void afterTextChanged(Editable s) {

    }
}
