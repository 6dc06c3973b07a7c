/*
 * Shows a paged, searchable list of measure-project sub-records for one project, and opens a
 * detail screen when a row is tapped. init reads the project id, record id, title and function
 * list from the arguments, sets up the adapter over the shared mData list and asks the presenter
 * for the first page. The presenter reads the offset, ids and search text back through the
 * contract getters and answers through setList or onFailed. Pull-to-refresh, each search edit and
 * an EventBus "update" event reset the offsets and clear mData before reloading, while load-more
 * keeps the current offset. EventBus registration in init is paired with unregistration in
 * onDestroyView.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.MeasureProjectNextListPresenter;
import com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.contract.MeasureProjectNextListContract;
import com.fenvalix.projectmanager.model.bean.MeasurePeojectListBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectNextListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeasureProjectNextListFragment extends BaseFragment implements MeasureProjectNextListContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    LinearLayout emptyLayout;
    @BindView(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    Unbinder unbinder;
    /**
     * Backing list shared with the adapter, which is built over this same instance. Rows are
     * appended or cleared here and the adapter is then notified, so both always see the same
     * contents.
     */
    private List<MeasureProjectNextListBean.ListBean> mData;
    private MeasureProjectNextListAdapter adapter;
    /**
     * Paging window: limitStart is the offset the presenter reads through getStartLimit, and
     * pageSize is fixed at 10 in init. limitEnd is only used to become the next limitStart, so
     * with pageSize 10 the window moves from 0–10 to 10–20 after each page that setList accepts.
     */
    private int limitStart;
    private int pageSize;
    private int limitEnd;
    /**
     * Both ids come from the arguments under the keys projectId and id, and the presenter reads
     * them back through getProjectId and getItemBillId. Bundle.getInt gives 0 when a key is
     * absent.
     */
    private int mProId;
    private int itemBillId;

    /**
     * Passed unchanged from the arguments to each detail fragment that is opened from this list.
     */
    private List<MeasurePeojectListBean.FunctionBean> function;
    MeasureProjectNextListPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, so the bindings are attached to that view only after
        // super returns; the Unbinder kept here is released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the register call in init, so the fragment stops receiving update events once
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if (event.getType().equals("update")) {
            limitStart = 0;
            limitEnd = limitStart + pageSize;
            mData.clear();
            presenter.getList();
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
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
    public int getStartLimit() {
        return limitStart;
    }

    @Override
    public void setList(MeasureProjectNextListBean list) {
        // If the server reports a total at or below the current offset there is nothing more to load, so
        // the offsets stay unchanged and only the refresh indicators stop. A total of 0 skips this
        // branch and shows the empty layout below.
        if (list.getTotal() != 0 && list.getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        } else {
            // Advances the window by one page. Trace with pageSize 10 and total 25: pages start at
            // 0, 10 and 20, and after the third page limitStart is 30. The next load-more then
            // meets 25 <= 30, so it only shows the toast and stops the indicators.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            if (list.getTotal() == 0) {
                //说明没有数据，显示“无数据”
                emptyLayout.setVisibility(View.VISIBLE);
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
            } else {
                emptyLayout.setVisibility(View.GONE);
                // A page that comes back empty while the total is nonzero still moves the offsets
                // on, but leaves mData and the adapter untouched.
                if (list.getList().size() != 0) {
                    mData.addAll(list.getList());
                    adapter.notifyDataSetChanged();
                }
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
            }
        }
    }

    @Override
    public int getProjectId() {
        return mProId;
    }

    @Override
    public String getSearchName() {
        // Returns the current search text, which is an empty string when the box is empty; the
        // presenter reads it on each request.
        return fragmentAlldataSearch.getText().toString();
    }

    @Override
    public int getItemBillId() {
        return itemBillId;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so the listeners and init can call getList directly.
        presenter = new MeasureProjectNextListPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        // Pull-to-refresh restarts from offset 0 and empties the list first. Load-more requests
        // again from the current limitStart, which setList advanced after the last accepted page.
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mData.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.getList();
            }
        });

        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mData.clear();
                adapter.notifyDataSetChanged();
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                presenter.getList();
            }
        });

    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        fragmentAlldataSearch.setHint("搜索名称、付款人、备注");
        mRefresh.setLoadMore(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tvTitle.setText(bundle.getString("titleName"));
            //获取从上一个界面传递过来的项目id
            mProId = bundle.getInt("projectId");

            itemBillId = bundle.getInt("id");
            //获取从上一个界面传递过来的role
            function = (List<MeasurePeojectListBean.FunctionBean>) bundle.getSerializable("function");
        }

        // mData, the offsets and the adapter are set up before the first getList at the end of
        // init, because setList writes into all of them.
        mData = new ArrayList<>();
        fragmentAlldataSearch.setVisibility(View.VISIBLE);
        limitStart = 0;
        pageSize = 10;
        limitEnd = limitStart + pageSize;
        adapter = new MeasureProjectNextListAdapter(mData, getContext());

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        // Tapping a row opens MeasureProjectDetailsFragment on top of this one. It passes the
        // function list, the project id under the key mProjectId, and the id of the tapped row in
        // mData.
        adapter.setOnItemClickListener(new MeasureProjectNextListAdapter.BranchWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                BaseFragment baseFragment = new MeasureProjectDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("function", (Serializable) function);
                // 传一个次级项目id
                bundle.putInt("mProjectId", mProId);
                bundle.putInt("id", mData.get(postion).getId());
                baseFragment.setArguments(bundle);
                FragmentFactory.addFragment(baseFragment, MeasureProjectNextListFragment.this);
            }
        });

        presenter.getList();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to moveBack, which closes this fragment through
        // FragmentFactory.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    public void moveBack() {
        FragmentFactory.backFragment(this);
    }
}
