/*
 * Shows a searchable, paged list of aerial videos for one project and opens a full-screen player
 * when a row is tapped. init reads projectId from the arguments, binds the adapter to beanList and
 * asks the presenter for the first page. The presenter reads the query back through getProId,
 * getLimitStart and getSearchName, then answers through setList or onFailed. pageNum is a row
 * offset that moves in steps of 10: refresh and search reset it to 0 and clear the rows, load-more
 * adds 10, and a failure takes the step back.
 */
package com.fenvalix.projectmanager.smartsite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.UAVListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.adapter.UAVListAdapter;
import com.fenvalix.projectmanager.smartsite.contract.UAVListContract;
import com.fenvalix.projectmanager.smartsite.presenter.UAVListPresenter;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 无人机航拍列表
 */

public class UAVListFragment extends BaseFragment implements UAVListContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    /**
     * Kept as the concrete type so the fragment can call getList directly; createPresenter fills
     * it before init runs.
     */
    private UAVListPresenter presenter;
    /**
     * The same list instance is handed to the adapter in init, so it is always changed in place
     * and followed by notifyDataSetChanged, never replaced.
     */
    private List<UAVListBean.BodyBean> beanList;
    private UAVListAdapter adapter;
    /**
     * Row offset of the next page, returned by getLimitStart; after two load-mores it is 20.
     */
    private int pageNum = 0;
    /**
     * Time of the latest keystroke; splashhandler compares against it to drop searches that a
     * later keystroke has overtaken.
     */
    private long mill;
    private int projectId;
    /**
     * Empty until the search box first changes (the list call posts it as searchName); a cleared box gives "" too.
     */
    private String mSearchName = "";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new UAVListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    mSearchName = "";
                } else {
                    mSearchName = fragmentAlldataSearch.getText().toString();
                }
                // search only after typing has paused for 500 ms
                mill = System.currentTimeMillis();
                // Every keystroke posts its own runnable, and earlier ones still run, so the check
                // inside splashhandler decides which one actually searches.
                Handler handler = new Handler();
                handler.postDelayed(new UAVListFragment.splashhandler(), 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-to-refresh restarts from offset 0 and empties the shown rows before
                // asking again, so the new first page does not append to old data.
                pageNum = 0;
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Moves forward one page of 10 rows; onFailed takes this step back if the request
                // fails.
                pageNum = pageNum + 10;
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
        return R.layout.fragment_only_rv;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // The fragment must be given arguments; a bundle without the "projectId" key reads as 0.
        projectId = bundle.getInt("projectId");
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        fragmentAlldataSearch.setVisibility(View.VISIBLE);
        fragmentAlldataSearch.setHint("搜索视频名称");
        tvTitle.setText("无人机航拍");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        beanList = new ArrayList<>();
        adapter = new UAVListAdapter(getContext(), beanList);
        adapter.setOnItemClickListener(new UAVListAdapter.UAVListVH.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                Intent intent = new Intent(getContext(), UAVFullActivity.class);
                intent.putExtra("name", beanList.get(postion).getVideoName());
                // The player gets a full address made by prefixing the server base to the row's
                // relative video path.
                intent.putExtra("url", HYConstant.NEW_IMAGE_URL + beanList.get(postion).getVideoUrl());
                startActivity(intent);
            }
        });
        rv.setAdapter(adapter);
        // The first request goes out with offset 0 and the empty search name.
        presenter.getList();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
        // Runs after every click routed here, not only after the back button.
        EditTextChangeUtils.edit(fragmentAlldataSearch, getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-registers the back-key callback each time the fragment is shown again, because other
        // fragments may have replaced it while this one was hidden.
        if (!hidden)
            setCodeBack();
    }

    @Override
    protected void setCodeBack() {
        // While this fragment is shown, a back press handled by MainActivity calls moveBack.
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
    public void onFailed(String msg) {
        // Both are ended because the failure may belong to either a refresh or a load-more.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // Takes back the load-more step so a retry asks for the same page; the guard keeps the
        // offset at 0 when the first page fails.
        if (pageNum >= 10) {
            pageNum = pageNum - 10;
        }
        toastException(msg);
    }

    @Override
    public int getProId() {
        return projectId;
    }

    @Override
    public int getLimitStart() {
        return pageNum;
    }

    @Override
    public String getSearchName() {
        return mSearchName;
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
    public void setList(UAVListBean list) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // An empty page while rows are already shown means there is no more data. An empty page
        // with nothing shown means the search found nothing, so the empty view replaces the list.
        // Any other page is appended, so offsets 0 and 10 together show 20 rows.
        if (list.getBody().size() == 0 && beanList.size() != 0) {
            ToastUtil.showToast(getActivity(), "无更多数据");
        } else if (list.getBody().size() == 0) {
            empty.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.GONE);
            ToastUtil.showToast(getActivity(), "查询出没有信息");
            beanList.clear();
            adapter.notifyDataSetChanged();
        } else {
            empty.setVisibility(View.GONE);
            ll_parent.setVisibility(View.VISIBLE);
            beanList.addAll(list.getBody());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Fires 500 ms after a keystroke and searches only if no later keystroke moved mill. With keys
     * at 0 and 300 ms, the run at 500 sees a 200 ms gap and skips, and the run at 800 sees 500 ms
     * and reloads.
     */
    class splashhandler implements Runnable {

        public void run() {
            if (System.currentTimeMillis() - mill >= 500) {
                // A new search starts again from the first page and drops the rows of the previous
                // query.
                pageNum = 0;
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
        }

    }
}
