/*
 * Shows a searchable, paged list of specification entries and opens a detail fragment for a tapped
 * entry. A presenter fetches pages, reads the query back through getStartLimit, getFileName,
 * getFileType and getFileIndustry, and returns results through showList or onFailed. Typing and
 * pull-to-refresh both reset the offset to 0, empty the shared list and request again, while
 * load-more requests the next offset. Type and industry filters come fixed from the fragment
 * arguments, and the hardware back key is routed to the fragment stack whenever this fragment
 * becomes visible.
 */
package com.fenvalix.projectmanager.engineeringspecifications.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.engineeringspecifications.adapter.EngineeringSpecificationsListAdapter;
import com.fenvalix.projectmanager.engineeringspecifications.bean.EngineeringSpecificationsListBean;
import com.fenvalix.projectmanager.engineeringspecifications.presenter.EngineeringSpecificationsSearchPresenter;
import com.fenvalix.projectmanager.engineeringspecifications.presenter.contract.EngineeringSpecificationsSearchContract;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class EngineeringSpecificationsSearchFragment extends BaseFragment implements EngineeringSpecificationsSearchContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout mRefresh;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Paging offset handed to the presenter: 0 means the first page, and only showList advances
     * it.
     */
    private int limitStart;
    /**
     * The same list instance is given to the adapter, so it is changed in place and each change is
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<EngineeringSpecificationsListBean.BodyBean> mDatas;
    private EngineeringSpecificationsListAdapter adapter;
    /**
     * Null when the fragment was created without arguments; returned unchanged for every request.
     */
    private String fileType;
    private String fileIndustry;
    private EngineeringSpecificationsSearchPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field because the listeners, init and the callbacks call getList on it
        // directly.
        presenter = new EngineeringSpecificationsSearchPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every character change, so each keystroke restarts the query from offset 0
            // with an empty list. The reset must come before getList, because the presenter reads
            // the offset and the text back through this view.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入框变化，查询新的条件
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Re-enables load-more, which showList switches off once the end of the results is
                // reached.
                mRefresh.setLoadMore(true);
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                presenter.getList();
            }
        });
    }

    @Override
    protected void initViews() {

        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_engineering_pecifications_search;
    }

    @Override
    protected void init() {
        mTvTitle.setText("工程规范");

        // Arguments are read before the first getList, so the initial request already carries the
        // filters.
        if (getArguments() != null) {
            fileType = getArguments().getString("fileType");
            fileIndustry = getArguments().getString("fileIndustry");
        }
        // initList must run first, because it creates mDatas and the adapter that showList and the
        // listeners use.
        initList();
        presenter.getList();

    }

    private void initList() {
        mRefresh.setLoadMore(true);
        limitStart = 0;
        mDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        adapter = new EngineeringSpecificationsListAdapter(getActivity());
        adapter.setDates(mDatas);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new EngineeringSpecificationsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EngineeringSpecificationsDetailFragment engineeringSpecificationsDetailFragment = new EngineeringSpecificationsDetailFragment();
                Bundle bundle = new Bundle();
                // Passes the tapped entry's id as a string under "id"; the position indexes
                // mDatas, which is the adapter's own list.
                bundle.putString("id", String.valueOf(mDatas.get(position).getId()));
                engineeringSpecificationsDetailFragment.setArguments(bundle);
                FragmentFactory.addFragment(engineeringSpecificationsDetailFragment, EngineeringSpecificationsSearchFragment.this);
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Replaces the activity's back-key callback so the hardware back key pops this fragment,
        // just as the back icon does. onHiddenChanged installs it again each time the fragment is
        // shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //Fragment可见
            //重写物理按键
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFailed(String msg) {
        // Only stops both spinners; the list, the offset and the load-more state stay as they
        // were, and msg is not shown.
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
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
    public int getStartLimit() {
        return limitStart;
    }

    @Override
    public String getFileName() {
        // Returns null rather than an empty string when the box is empty.
        String search = null;
        if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
            search = mEtSearch.getText().toString();
        }
        return search;
    }

    @Override
    public String getFileType() {
        return fileType;
    }

    @Override
    public String getFileIndustry() {
        return fileIndustry;
    }

    @Override
    public void showList(EngineeringSpecificationsListBean bean) {
        // A null body ends paging: a toast is shown, both spinners stop and load-more is disabled,
        // while the list is kept.
        if (bean.getBody() == null) {
            ToastUtil.showToast(getContext(), "无更多数据");
            adapter.notifyDataSetChanged();
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            mRefresh.setLoadMore(false);
        } else if (bean.getBody().size() == 0 & limitStart > 0) {
            //在已加载过之后剩余的条数
            ToastUtil.showToast(getContext(), "无更多数据");
            // An empty page after at least one loaded page (limitStart above 0) means the end was
            // reached; only the load-more spinner is stopped here.
            mRefresh.finishRefreshLoadMore();
            mRefresh.setLoadMore(false);
        } else {
            if (bean.getBody().size() != 0) {
                // Advances by a fixed 10 whatever the page size, e.g. a first page of 7 rows still
                // moves the offset from 0 to 10 for the next load-more.
                limitStart += 10;
                mDatas.addAll(bean.getBody());
                adapter.notifyDataSetChanged();
            } else {
                //加载后返回的为0
                mDatas.clear();
                // Reached only when an empty page arrives at offset 0, meaning the query matched
                // nothing. The list is emptied and a no-results toast is shown, and load-more is
                // left enabled.
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        }
    }


}
