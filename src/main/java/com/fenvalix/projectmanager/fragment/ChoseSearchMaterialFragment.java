/*
 * Lets the user search material items by text and pick one, then opens NewOilSignFragment. Search
 * edits, pull-to-refresh, load-more and the first load each increment pendingRequests before
 * calling getMaterial. Each reply to materialArrived, or each onFailed, decrements it.
 * materialArrived applies a page only when that count returns to zero, so replies that arrive
 * while other requests are outstanding are skipped. Applied pages are appended, the offset
 * advances by 10, and the empty view is toggled. Cancel and back press leave through moveBack.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
import com.fenvalix.projectmanager.presenter.ChoseSearchMaterialContract;
import com.fenvalix.projectmanager.presenter.ChoseSearchMaterialPresenter;
import com.fenvalix.projectmanager.projectmessage.adapter.NewMaterialAdapter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoseSearchMaterialFragment extends BaseFragment implements ChoseSearchMaterialContract.View, TextWatcher {

    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.clear_search)
    ImageView clearSearch;
    @BindView(R.id.empty)
    LinearLayout empty;
    /**
     * Backing rows. The adapter is handed this list again through setData after each applied
     * reply.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private NewMaterialAdapter adapter;
    /**
     * Offset of the next page. It advances by 10 per applied non-empty page and is reset to 0 for
     * every fresh search.
     */
    private int limitStart;
    /**
     * Requests sent but not yet answered. It is raised right before each getMaterial call and
     * lowered, never below zero, by each reply or failure.
     */
    private int pendingRequests;
    private String projects = "";
    private ChoseSearchMaterialPresenter presenter;
    private String project = "";


    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChoseSearchMaterialPresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        etSearch.addTextChangedListener(this);
        tvCancel.setOnClickListener(this);
        clearSearch.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {//下拉刷新
                // The pull resets paging and counts the request before sending it, so its reply is
                // applied to an empty list from offset 0.
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                pendingRequests++;
                presenter.getMaterial();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                pendingRequests++;
                presenter.getMaterial();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_material_search_data;
    }

    @Override
    protected void init() {
        // Requires an arguments bundle, since a null one throws here. A key missing from the
        // bundle sets that field to null.
        project = getArguments().getString("project");
        projects = getArguments().getString("projects");
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new NewMaterialAdapter(mDatas, getContext(), false, false, "设备");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewMaterialAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Posts the item id and name as a "jixie" update, then opens NewOilSignFragment.
                // The delete and edit callbacks do nothing on this screen.
                EventBus.getDefault().post(new DataUpdateBean("jixie", mDatas.get(postion).getId() + "", mDatas.get(postion).getName()));
                FragmentFactory.showSpecialFragment(ChoseSearchMaterialFragment.this, new NewOilSignFragment());
            }

            @Override
            public void onDeleteClick(int postion) {

            }

            @Override
            public void onEditClick(int postion) {

            }
        });
        // Counted like every other request, so the first reply brings the count back to zero and
        // is applied.
        pendingRequests++;
        presenter.getMaterial();
    }

    @Override
    public void click(View v) {
        // Closes the keyboard first. Clearing the text fires onTextChanged, which counts and sends
        // a new search.
        KeyBoardUtils.closeKeybord(etSearch, getContext());
        switch (v.getId()) {
            case R.id.clear_search:
                etSearch.setText("");
                break;
            case R.id.tv_cancel:
                moveBack();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // A back press from MainActivity is routed to moveBack. onHiddenChanged registers this
        // again whenever the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        hideSoftMethod(tvCancel);
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view returned by the base class. The Unbinder is
        // kept so onDestroyView can null those fields, after which they must not be used until the
        // view is created again.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String msg) {
        // A failure also settles one request, so the count does not stay above zero. It then stops
        // both indicators without a message.
        pendingRequests = Math.max(0, pendingRequests - 1);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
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
    public void dataFuctionFlag(PlatformAuthoBean data) {

    }

    @Override
    public void materialArrived(MaterialMachineOilData bean) {
        // Each reply settles one request. Example: two quick edits raise the count 0, 1, 2; the
        // first reply drops it to 1 and returns unused, and the second drops it to 0 and is
        // applied. Skipped replies do not touch the list or the refresh indicators.
        pendingRequests = Math.max(0, pendingRequests - 1);
        if (pendingRequests > 0) {
            return;
        }

        // Same stopping rule as the other lists. Example: a total of 25 applies offsets 0, 10 and
        // 20, limitStart becomes 30, and the next load-more reports no more data.
        if (bean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (bean.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                empty.setVisibility(View.GONE);
                mDatas.addAll(bean.getBody().getMaterialInfoList());
                // The adapter receives the updated list through setData with both flags false, in
                // place of a bare notify.
                adapter.setData(mDatas, false, false);
            } else {
                mDatas.clear();
                adapter.setData(mDatas, false, false);
                empty.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void deleteRes(BackData bean) {

    }

    @Override
    public String getType() {
        return "";
    }

    @Override
    public String getStartLimit() {
        // Offset as decimal text, e.g. "30" after three applied pages.
        return "" + limitStart;
    }

    @Override
    public String getSearchName() {
        return etSearch.getText().toString();
    }

    @Override
    public int getItemId() {
        return 0;
    }

    @Override
    public String getProjects() {
        return projects;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit restarts from offset 0, empties the list and counts the new request, so
        // replies that arrive while later edits are still outstanding are skipped by
        // materialArrived.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        pendingRequests++;
        presenter.getMaterial();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
