/*
 * Shows a paged, searchable list of quality-contract settlement items for the contract whose id
 * arrives in the fragment arguments. Each request goes through QualityClearPresenter.getDetails,
 * and this view supplies the contract id, search text and page offset through its contract
 * getters. setDetailsData is the contract callback that takes a page: it appends rows and advances
 * the offset. Pull-to-refresh, every search text change and reshowing the fragment all reset the
 * offset to zero and clear the rows before requesting again, while load-more reuses the current
 * offset. A row tap opens the details fragment, and the back icon or back key returns to the
 * contract details fragment and removes this one.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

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
import com.fenvalix.projectmanager.bargain.qualitybargain.adapter.QualityBargainClearAdapter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.QualityClearPresenter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityClearContract;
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
 * 功能: 质量合同结算列表
 */

public class QualityBargainClearFragment extends BaseFragment implements QualityClearContract.View, TextWatcher {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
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
     * Assigned only in createPresenter. init, the refresh listener and the text watcher all call
     * getDetails on it.
     */
    QualityClearPresenter presenter;
    private QualityBargainClearAdapter adapter;

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * must be notified after each change.
     */
    private List<QualityClearActionBean.BodyBean.ListBean> mDatas;
    /**
     * Offset of the next page, handed out as text by getLimitStart. Zero means the first page.
     */
    private int limitStart;
    /**
     * Set to limitStart + pageSize after each reset and each page. setDetailsData copies it into
     * limitStart to move on to the next page.
     */
    private int limitEnd;
    private int pageSize = 10;
    /**
     * Contract id from the arguments' "id" entry. It stays 0 when no arguments are set.
     */
    private int contractId;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_document;
    }

    @Override
    protected void init() {
        tvTitle.setText("合同结算");
        search.setHint("请输入结算项名称");
        if (getArguments() != null)
            contractId = getArguments().getInt("id");
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas = new ArrayList<>();
        adapter = new QualityBargainClearAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A row click opens the details fragment with that row's id, hides this list by its tag
        // and passes the search box to EditTextChangeUtils.edit.
        adapter.setOnItemClickListener(new QualityBargainClearAdapter.BargainClearVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                QualityClearActionBean.BodyBean.ListBean projectFileModelsBean = mDatas.get(postion);
                QualityBargainClearDetailsFragment fragment = new QualityBargainClearDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", projectFileModelsBean.getId());
                fragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(fragment, "QualityBargainClearDetailsFragment");
                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("QualityBargainClearFragment"));
                EditTextChangeUtils.edit(search, getActivity());
            }
        });
        // Requests the first page, since limitStart was just set to 0.
        presenter.getDetails();
    }

    /**
     * 创建 Presenter
     *
     * @return Presenter 实例
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new QualityClearPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        search.setOnClickListener(null);
        // Every edit to the search text restarts the query from page one through onTextChanged.
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down starts over: the offset goes back to 0 and the rows are removed
                // before the request, so the first page is not appended after old rows.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more asks for the page at the current limitStart, which setDetailsData
                // already advanced after the previous page.
                presenter.getDetails();

            }
        });
    }

    /**
     * 点击事件实现方法
     *
     * @param v （控件）点击的事件源控件
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                EditTextChangeUtils.edit(search, getActivity());
                moveBack();
                break;
            // This case is reachable only once setDetailsData has attached the icon's listener.
            // The upload screen receives the contract id, plus this fragment's name as "type".
            case R.id.iv_icon_set:
                UploadBalanceFragment uploadBalanceFragment = new UploadBalanceFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", contractId);
                bundle.putString("type", "QualityBargainClearFragment");
                uploadBalanceFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(uploadBalanceFragment, "UploadBalanceFragment");
                FragmentFactory.hideFragment(this);
                EditTextChangeUtils.edit(search, getActivity());
                break;
            // Swaps the toggle button for the search box and opens the keyboard on it.
            case R.id.ib_test_notifyItemchanged:
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
        }
    }

    /**
     * 初始化View
     */
    @Override
    protected void initViews() {

    }

    /**
     * Resets limitStart and limitEnd to the first page. Clearing search text that was not empty
     * also fires onTextChanged, which resets and requests on its own.
     */
    public void updateFragment() {
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas.clear();
        boolean hadText = search.getText().length() > 0;
        search.getText().clear();
        if (!hadText)
            presenter.getDetails();
    }

    @Override
    protected void setCodeBack() {
        // Points the activity's back-key handling at moveBack. onHiddenChanged installs it again
        // each time this fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible again, the list reloads from the first page and
        // the back handler is reclaimed.
        if (!hidden) {
            updateFragment();
            setCodeBack();
        }
    }

    /**
     * 请求失败时提示错误信息
     *
     * @param errorType 错误提示
     */
    @Override
    public void onFailed(String errorType) {
        toastException(errorType);
    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * @return 单据id
     */
    @Override
    public String getItemId() {
        // The contract id as text, which is "0" when no arguments were given.
        return String.valueOf(contractId);
    }

    /**
     * 显示加载动画
     */
    @Override
    public void showLoading() {
        getDialog().show();
    }

    /**
     * 隐藏加载动画
     */
    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * @return 获取输入的搜索条件
     */
    @Override
    public String getSearchName() {
        // The search text, passed through CheckNullUtil.checkStringNull before it serves as the
        // name filter.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    /**
     * @return 分页起始位置
     */
    @Override
    public String getLimitStart() {
        return String.valueOf(limitStart);
    }

    /**
     * 设置质量合同结算数据
     *
     * @param list 质量合同结算数据
     */
    @Override
    public void setDetailsData(QualityClearActionBean list) {

        // The add icon is shown and wired to click only when a function entry is named "添加". The
        // loop stops at the first match.
        if (list != null) {
            List<QualityClearActionBean.FunctionBean> function = list.getFunction();
            if (function != null && function.size() > 0) {
                for (int i = 0; i < function.size(); i++) {
                    QualityClearActionBean.FunctionBean bean = function.get(i);
                    if (bean != null && "添加".equals(bean.getFunctionName())) {
                        ivIconSet.setVisibility(View.VISIBLE);
                        ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                        ivIconSet.setOnClickListener(this);
                        break;
                    }


                }
            }
        }

        // Paging trace with total 25: offset 0 appends and moves to 10/20, then offset 10 moves to
        // 20/30, and offset 20 moves to 30/40. At offset 30, 25 <= 30 and the offset is above 0,
        // so a no-more-data toast ends load-more and the offsets stay put. The limitStart > 0 test
        // keeps an empty first page out of this branch.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 empties the list and shows a no-results toast instead of appending.
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                mDatas.addAll(list.getBody().getList());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // The next offset is taken from limitEnd, so pages advance by pageSize. Both refresh
            // indicators are then stopped.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    /**
     * 返回上级界面
     */
    private void moveBack() {
        // Reveals the fragment tagged QualityBargainDetailsFragment and deletes this one. The back
        // icon and the back key both end here.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QualityBargainDetailsFragment"));
        FragmentFactory.delFragment(this);
    }

    /**
     * 在改变输入框内容之前
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 在改变输入框内容时，重新从第一页搜索
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke restarts paging: the offset goes back to 0, the rows are cleared and a
        // new request goes out with the current text. Clearing non-empty text in updateFragment
        // also lands here.
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getDetails();
    }

    /**
     * 在改变输入框内容后
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onStop() {
        super.onStop();
    }
}
