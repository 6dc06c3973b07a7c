/*
 * Shows a contract's machine-rent settlement records in a paged list that can be searched and
 * pulled to refresh. init builds an empty list and adapter and asks the presenter for the first
 * page. The presenter reads the search text, item id and offset back through getSearchName,
 * getItemId and getLimitStart, then delivers rows to setDetailsData, permissions to dataFuction
 * and errors to onFailed. Refresh, a text change and re-showing the fragment all reset the offset
 * to 0 and clear the list before fetching again; load-more keeps the offset. Navigation hides and
 * shows fragments by tag through FragmentFactory, and back presses reach moveBack through
 * MainActivity.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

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
import com.fenvalix.projectmanager.bargain.machinerent.presenter.MachineRentClearPresenter;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentClearContract;
import com.fenvalix.projectmanager.bargain.material.adapter.MaterialBargainClearAdapter;
import com.fenvalix.projectmanager.bargain.qualitybargain.UploadBalanceFragment;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionBean;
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
 *  MachineRentClearFragment 机械租赁结算
 */

public class MachineRentClearFragment extends BaseFragment implements MachineRentClearContract.View, TextWatcher {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Offset of the next page, handed to the presenter as a string by getLimitStart; limitEnd is
     * always kept one pageSize beyond it.
     */
    private int limitStart;
    private int limitEnd;
    private MaterialBargainClearAdapter adapter;
    private List<MaterialBargainClearActionBean.BodyBean.ListBean> mDatas;
    MachineRentClearPresenter presenter;
    private int pageSize = 10;
    /**
     * Taken from the "id" argument in init and stays 0 when the fragment has no arguments;
     * forwarded to the upload screen.
     */
    private int contractId;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, so the listeners and callbacks below can call
        // getDetails directly.
        presenter = new MachineRentClearPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        search.setOnClickListener(null);
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                // Clearing the list and notifying the adapter before the fetch makes the list show
                // empty while the first page reloads from offset 0.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart, which setDetailsData has already moved one page past
                // the rows shown.
                presenter.getDetails();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    private void updateFragment() {
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas.clear();
        // Clearing non-empty text fires onTextChanged, which fetches on its own, so this fetches
        // only when the text was already empty; otherwise the same page would be requested twice.
        boolean hadText = search.getText().length() > 0;
        search.getText().clear();
        if (!hadText) {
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
        if (getArguments() != null) {
            contractId = getArguments().getInt("id");
        }
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas = new ArrayList<>();
        adapter = new MaterialBargainClearAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs after the adapter exists, since setDetailsData fills mDatas and notifies the
        // adapter.
        presenter.getDetails();

    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack; onHiddenChanged registers it again each
        // time this fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Coming back from a hidden state reloads from the first page with the search cleared.
            updateFragment();
            setCodeBack();
        }
    }
    @Override
    public void click(View v) {
        switch (v.getId()) {
            // Passes the contract id and this class's name as "type" to the upload screen, then
            // hides this fragment instead of removing it, so it can be shown again later.
            case R.id.iv_icon_set://上传结算
                UploadBalanceFragment uploadBalanceFragment = new UploadBalanceFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id", contractId);
                bundle1.putString("type", "MachineRentClearFragment");
                uploadBalanceFragment.setArguments(bundle1);
                FragmentFactory.addFragmentByTag(uploadBalanceFragment, "UploadBalanceFragment");

                FragmentFactory.hideFragment(this);
                EditTextChangeUtils.edit(search, getActivity());
                break;
            case R.id.ib_test_notifyItemchanged:
                // Swaps the search button for the search field and opens the keyboard on it.
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
            case R.id.iv_back:
                EditTextChangeUtils.edit(search, getActivity());
                moveBack();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change to the search text restarts paging at offset 0 and refetches, so results
        // always match the current text.
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getDetails();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public String getSearchName() {
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getItemId() {
        // Reads the "id" argument again rather than using contractId.
        return String.valueOf(getArguments().getInt("id"));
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
    public String getLimitStart() {
        return String.valueOf(limitStart);
    }

    private void moveBack() {
        // Shows the details fragment found by its tag and removes this one.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineRentDetailsFragment"));
        FragmentFactory.delFragment(this);
    }

    //获取数据
    @Override
    public void setDetailsData(MaterialBargainClearActionBean list) {
        // Only reached once at least one page has loaded: when the total is at or below the
        // offset, everything is already shown. Example: total 8 with offset 10 shows the
        // no-more-data toast and leaves the list unchanged.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 means the query matched nothing, so any rows still listed are cleared.
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                mDatas.addAll(list.getBody().getList());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Moves the window one page on. Example: start 0, end 10 becomes start 10, end 20,
            // which the next load-more request then sends.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            //子项点击事件
            adapter.setOnItemClickListener(new MaterialBargainClearAdapter.MaterialBargainClearVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    MaterialBargainClearActionBean.BodyBean.ListBean projectFileModelsBean = mDatas.get(postion);
                    MachineRentClearDetailsFragment machineRentClearAddFragment = new MachineRentClearDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", projectFileModelsBean.getId());
                    machineRentClearAddFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(machineRentClearAddFragment, "MachineRentClearDetailsFragment");
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("MachineRentClearFragment"));
                    EditTextChangeUtils.edit(search, getActivity());
                }
            });
        }

    }

    //权限判断
    @Override
    public void dataFuction(List<MaterialBargainClearActionBean.FunctionBean> list) {
        // The add icon gets its image, click handling and enabled state only when some entry's
        // function name equals the add label; otherwise the icon is left as the layout defines it.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunctionName().equals("添加")) {
                ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                ivIconSet.setOnClickListener(this);
                ivIconSet.setEnabled(true);
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Both refresh indicators are stopped so a failed request does not leave a spinner running
        // and another pull can start.
        toastException(msg);
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
