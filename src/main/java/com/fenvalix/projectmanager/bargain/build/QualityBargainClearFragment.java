/*
 * Shows a paged, searchable list of settlement items for one contract, fetched through
 * QualityClearPresenter, and opens a detail or upload screen from it. The presenter reads the
 * contract id, search text and page offset back from this view through getItemId, getSearchName
 * and getLimitStart. It hands each result to setDetailsData, which appends a page and moves the
 * offset forward. Pull-to-refresh, any change to the search text and the fragment being shown
 * again all reset the offset to 0 and clear the list before fetching, while load-more fetches from
 * the current offset. init must run first because it creates the list and adapter these paths use.
 */
package com.fenvalix.projectmanager.bargain.build;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.bargain.build.adapter.QualityBargainClearAdapter;
import com.fenvalix.projectmanager.bargain.build.presenter.QualityClearPresenter;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.QualityClearContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.QualityClearActionBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同结算列表
 */

public class QualityBargainClearFragment extends BaseFragment implements QualityClearContract.View, TextWatcher {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.search)
    ClearEditText search;

    /**
     * Contract id taken from the "id" argument; it stays 0 when the fragment has no arguments.
     * getItemId sends it to the presenter as text, and it is passed on to the upload screen.
     */
    private int contractId;
    QualityClearPresenter presenter;
    /**
     * Offset of the next page to request, read by the presenter through getLimitStart; 0 means the
     * first page.
     */
    private int limitStart;
    /**
     * Set to limitStart plus pageSize by every reset and by each page that setDetailsData accepts;
     * setDetailsData copies it into limitStart to advance one page.
     */
    private int limitEnd;
    private int pageSize = 10;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged refers to this same list.
     */
    private List<QualityClearActionBean.BodyBean.ListBean> mDatas;
    private QualityBargainClearAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new QualityClearPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        // Removes any click listener from the search field; its input is handled through this
        // class's TextWatcher methods instead.
        search.setOnClickListener(null);
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A full refresh resets the offset to the first page and empties the list before
                // fetching, so the response replaces the items rather than extending them.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the current offset, which setDetailsData has already advanced
                // past the last page shown.
                presenter.getDetails();
            }
        });

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                EditTextChangeUtils.edit(search, getActivity());
                moveBack();
                break;
            // This case can only fire after setDetailsData has made the icon visible and set this
            // fragment as its listener. That happens only when the response's function list has an
            // entry named "添加".
            case R.id.iv_icon_set:
                UploadBalanceFragment uploadBalanceFragment = new UploadBalanceFragment();
                Bundle bundle = new Bundle();
                // The upload screen receives the contract id, plus this fragment's class name
                // under "type".
                bundle.putInt("id", contractId);
                bundle.putString("type", "QualityBargainClearFragment");
                uploadBalanceFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(uploadBalanceFragment, "UploadBalanceFragment");
                FragmentFactory.hideFragment(this);
                EditTextChangeUtils.edit(search, getActivity());

                break;

            case R.id.ib_test_notifyItemchanged:
                // Swaps the search button for the search field and brings up the keyboard on it.
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
        }
    }

    @Override
    protected void initViews() {

    }

    /**
     * Reloads from the first page. When the search field holds text, clearing it fires
     * onTextChanged, which resets again and fetches; otherwise the fetch is made here. Either path
     * makes exactly one request.
     */
    public void updateFragment() {
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas.clear();
        if (search.getText().length() > 0) {
            search.getText().clear();
        } else {
            presenter.getDetails();
        }
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_document;
    }

    @Override
    protected void init() {
        tvTitle.setText("合同结算");
        search.setHint("请输入结算项名称");
        // Without arguments, contractId stays 0.
        if (getArguments() != null) {
            contractId = getArguments().getInt("id");
        }
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        // The list must exist before the adapter is built from it and before the first fetch,
        // because setDetailsData and every reset path write into it.
        mDatas = new ArrayList<>();

        adapter = new QualityBargainClearAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter.setOnItemClickListener(new QualityBargainClearAdapter.BargainClearVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Opens the detail screen for the tapped item using that item's own id. It then
                // hides the fragment registered under the "QualityBargainClearFragment" tag so the
                // detail screen takes its place.
                QualityClearActionBean.BodyBean.ListBean projectFileModelsBean = mDatas.get(postion);
                QualityBargainClearDetailsFragment qualityBargainClearDetailsFragment = new QualityBargainClearDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", projectFileModelsBean.getId());
                qualityBargainClearDetailsFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(qualityBargainClearDetailsFragment, "QualityBargainClearDetailsFragment");
                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("QualityBargainClearFragment"));
                EditTextChangeUtils.edit(search, getActivity());
            }
        });
        presenter.getDetails();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack. onHiddenChanged installs this again each
        // time the fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Acts only when the fragment becomes visible. It reloads the list from the first page and
        // re-registers the back handler.
        if (hidden == false) {
            updateFragment();
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public String getItemId() {
        // Returned as text, so it is "0" when no id argument was given.
        return String.valueOf(contractId);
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
    public String getSearchName() {
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getLimitStart() {
        return String.valueOf(limitStart);
    }

    @Override
    public void setDetailsData(QualityClearActionBean list) {
        // Shows the add icon only if the function list contains an entry named "添加"; the loop
        // stops at the first match.
        if (list != null && list.getFunction() != null && list.getFunction().size() > 0) {
            List<QualityClearActionBean.FunctionBean> function = list.getFunction();
            for (int i = 0; i < function.size(); i++) {
                QualityClearActionBean.FunctionBean functionBean = function.get(i);
                if (functionBean != null && "添加".equals(functionBean.getFunctionName())) {
                    ivIconSet.setVisibility(View.VISIBLE);
                    ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                    ivIconSet.setOnClickListener(this);
                    break;
                }
            }
        }

        //limitStart 记录当前页面起始位置, total为总数据量
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            // Reached when the offset is past the first page and already at or beyond the total.
            // For example, offset 30 with total 25 leaves the list unchanged and only stops the
            // load-more spinner.
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A non-zero total appends this page's items; a total of 0 empties the list and shows
            // a no-data toast instead.
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                mDatas.addAll(list.getBody().getList());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Moves to the next page window whether or not items were added. Trace with total 25:
            // over three replies the offset goes 0 to 10 to 20 to 30, each reply adding a page. A
            // fourth load-more from 30 falls into the no-more-data branch above.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            // Both spinners are stopped because this reply may answer either a refresh or a
            // load-more.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    private void moveBack(){
        // Leaves this screen by showing the fragment tagged "QualityBargainDetailsFragment" and
        // then removing this one.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QualityBargainDetailsFragment"));
        FragmentFactory.delFragment(this);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit of the search text, including the clearing done in updateFragment,
            // restarts from the first page and fetches using the new text.
            limitStart=0;
            limitEnd = limitStart + pageSize;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getDetails();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
