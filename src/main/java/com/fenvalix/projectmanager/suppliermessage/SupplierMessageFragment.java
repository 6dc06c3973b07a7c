/*
 * Runs a paged supplier list on top of a presenter. init builds the empty list and adapter and
 * asks for the first page, and workerArrived appends each page and advances the offset. Three
 * triggers reset the list to offset 0 before asking again: pull-to-refresh, any change to the
 * search text, and a BackToHomeEvent on the event bus. Load-more asks with the offset as it
 * stands. All these paths share mDatas, the adapter and limitStart, so each reset clears the rows
 * and notifies the adapter before the new request.
 */
package com.fenvalix.projectmanager.suppliermessage;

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


import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.PCMFragment;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.suppliermessage.adapter.SupplierMessageAdapter;
import com.fenvalix.projectmanager.suppliermessage.presenter.SupplierMessagePresenter;
import com.fenvalix.projectmanager.suppliermessage.presenter.contract.SupplierMessageContract;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 供应商信息: the tenant's suppliers, ten at a time, filtered by the search text. A supplier opens
 * its details; "添加" (when granted) adds one. Adding, changing or deleting one reloads the list.
 */
public class SupplierMessageFragment extends BaseFragment implements SupplierMessageContract.View, TextWatcher {
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivIconSet;
    private ClearEditText search;
    private RecyclerView rv;
    private MaterialRefreshLayout refresh;
    private RelativeLayout llNoData;
    /**
     * Backing list the adapter was built on. It is cleared and refilled in place and never
     * replaced, so the adapter always sees the current rows.
     */
    private List<SuppilerMessageListBean.BodyBean.ListBean> mDatas;
    private SupplierMessageAdapter adapter;
    /**
     * Offset of the next page. It is 0 after any reset and rises by 10 each time a page with a
     * nonzero total arrives; getStartLimit gives it as text.
     */
    private int limitStart;
    private SupplierMessagePresenter presenter;
    private ImageView ivBack;
    private ImageButton ibTestNotifyItemchanged;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, so the fragment can call getWorker on it directly.
        presenter = new SupplierMessagePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        // The fragment is the search box's own watcher, so every edit lands in onTextChanged and
        // restarts the list.
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down starts over: the offset goes back to 0 and the rows are cleared
                // before the request, so the first page replaces the old rows instead of following
                // them.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getWorker();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the rows and asks with the current offset; workerArrived decides
                // whether anything is left.
                presenter.getWorker();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        ivIconSet = (ImageView) rootView.findViewById(R.id.iv_icon_set);
        search = (ClearEditText) rootView.findViewById(R.id.search);
        rv = (RecyclerView) rootView.findViewById(R.id.rv);
        refresh = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);
        llNoData = (RelativeLayout) rootView.findViewById(R.id.ll_no_data);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        ibTestNotifyItemchanged = (ImageButton) rootView.findViewById(R.id.ib_test_notifyItemchanged);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_danwei;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText("供应商信息");
        // Add stays disabled until dataFuction finds a function named 添加.
        ivIconSet.setEnabled(false);
        refresh.setLoadMore(true);
        // The list and adapter must exist before the first getWorker, because its result is added
        // to mDatas and shown through the adapter.
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new SupplierMessageAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        presenter.getWorker();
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

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                KeyBoardUtils.closeKeybord(search, getActivity());
                moveBack();
                break;
            case R.id.iv_icon_set:
                AddSupplierMessageFragment addFragment = new AddSupplierMessageFragment();
                FragmentFactory.addFragment(addFragment);
                FragmentFactory.hideFragment(this);
                KeyBoardUtils.closeKeybord(search, getActivity());
                break;
            case R.id.ib_test_notifyItemchanged:
                // The button gives way to the search field, which is then shown with the keyboard
                // raised on it.
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
        }
    }

    /**
     * Leaves the list by starting a new PCMFragment with the argument tag = 1; both the back icon
     * and the back key come here.
     */
    private void moveBack() {
        PCMFragment pcmFragment = new PCMFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 1);
        pcmFragment.setArguments(bundle);
        FragmentFactory.startFragment(pcmFragment);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the list becomes visible again, the back key handler is set anew to moveBack.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {

        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        // With text in the box, clearing it fires onTextChanged, which reloads on its own. Only an
        // empty box needs the explicit request here, so the list is fetched once either way.
        if (search.getText().length() > 0) {
            search.getText().clear();
        } else {
            presenter.getWorker();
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
    public void workerArrived(SuppilerMessageListBean data) {
        // No more pages: with total 25 and pages of 10, offsets 0, 10 and 20 load and leave
        // limitStart at 30. The next load-more then sees 25 <= 30 and only stops the load-more
        // spinner. The limitStart > 0 test keeps the first page from ever taking this branch.
        if (data.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();

        } else {
            // A zero total empties the list and shows the no-data view. Any other total appends
            // the page and moves the offset on by 10, whatever the page's size.
            if (data.getBody().getTotal() != 0) {
                limitStart += 10;

                llNoData.setVisibility(View.GONE);
                mDatas.addAll(data.getBody().getList());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }

            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();

            // The click listener is set again on each arrival. It reads mDatas at click time, so
            // position indexes the rows as they are then.
            adapter.setOnItemClickListener(new SupplierMessageAdapter.SupplierMessageVH.MyItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Bundle bundle = new Bundle();
                    SupplierMessageDetailsFragment detailsFragment = new SupplierMessageDetailsFragment();
                    // Only "id" is passed. Details then reads "tag" as 0, so its back button
                    // returns to this list.
                    bundle.putInt("id", mDatas.get(position).getId());
                    detailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(detailsFragment, "SupplierMessageDetailsFragment");
                    FragmentFactory.hideFragment(SupplierMessageFragment.this);
                    KeyBoardUtils.closeKeybord(search, getActivity());
                }
            });
        }
    }

    @Override
    public void dataFuction(List<SuppilerMessageListBean.FunctionBean> functionBeans) {
        // Every entry is checked. The add icon and its enabled state change only when one entry is
        // named 添加, and nothing here turns them off again.
        for (int i = 0; i < functionBeans.size(); i++) {
            if (functionBeans.get(i).getFunctionName().equals("添加")) {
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
    public String getStartLimit() {
        return limitStart + "";
    }


    @Override
    public void onFailed(String eMsg) {
        // On failure both spinners stop, so a pull or load-more can be tried again; the rows and
        // offset stay as they were.
        toastException(eMsg);
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit, even of one character, restarts from offset 0 with the new text, giving one
        // request per change.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getWorker();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
