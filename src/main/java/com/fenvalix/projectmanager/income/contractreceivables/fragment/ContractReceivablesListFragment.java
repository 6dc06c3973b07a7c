/*
 * Shows a paged, searchable list of contract receivables for one project and drives a presenter
 * that reads its query back through the getters. init reads the default project from the first
 * stored user, wires the adapter to mDatas, and requests permissions and the first page. Search
 * text, pull-to-refresh, a project change and an approve event all reset limitStart to 0 and clear
 * mDatas before getList, while load-more keeps both. showList appends each page and advances
 * limitStart by 10, and deleteSuccess removes the row and steps the offset back. A delete goes
 * from the row tap to a confirm dialog to presenter.delete, which reads deleteId.
 */
package com.fenvalix.projectmanager.income.contractreceivables.fragment;

import android.app.Dialog;
import android.os.Bundle;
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
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.income.contractreceivables.adapter.ContractRecivablesListAdapter;
import com.fenvalix.projectmanager.income.contractreceivables.bean.ContractRecivablesListBean;
import com.fenvalix.projectmanager.income.contractreceivables.presenter.ContractRecivablesListPresenter;
import com.fenvalix.projectmanager.income.contractreceivables.presenter.contract.ContractRecivablesListContract;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:合同收款列表
 */

public class ContractReceivablesListFragment extends BaseFragment implements ContractRecivablesListContract.View,PopUpItemClickedListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.ll_projectName)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_projectName)
    TextView mTvProjectName;
    @BindView(R.id.tv_projectName_show)
    TextView mTvProjectNameShow;
    @BindView(R.id.iv_select_project_name)
    ImageView mIvSelectProjectName;
    @BindView(R.id.et_income_search)
    ClearEditText mEtIncomeSearch;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout mRefresh;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Offset of the next page sent to the server: advanced by 10 per non-empty page, reset to 0 on
     * reload, and decremented on delete.
     */
    private int limitStart;
    /**
     * Never null; it starts empty, and the text watcher maps empty text to "".
     */
    private String searchName = "";
    private Dialog sureDelteDialog;
    private HYPopupWindow hyPopupWindow;
    private int projectId;
    private String projectName;
    private ContractRecivablesListPresenter presenter;
    private ContractRecivablesListAdapter adapter;
    private List<ContractRecivablesListBean.RowsBean> mDatas;
    /**
     * Set together with deletePosition when the confirm dialog opens. The presenter reads deleteId
     * through getDeleteId, and deleteSuccess uses deletePosition.
     */
    private String deleteId;
    private int deletePosition;
    /**
     * Stays false until dataFuctionFlag finds the delete function in the permission list, so
     * deleting is refused before that response arrives.
     */
    private boolean canDelete = false;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ContractRecivablesListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mIvIconSet.setOnClickListener(this);
        mLlProjectName.setOnClickListener(this);
        mEtIncomeSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke restarts the list from offset 0 and refetches. Null or empty
                // text becomes "". The adapter is notified at once, so the list view reads no rows
                // that are gone.
                if (TextUtils.isEmpty(charSequence)) {
                    searchName = "";
                } else {
                    searchName = charSequence.toString();
                }
                mRefresh.setLoadMore(true);
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Pull-to-refresh restarts from offset 0 with load-more re-enabled, since showList may
        // have turned it off at the end of the data.
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                mRefresh.setLoadMore(true);
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            // Load-more keeps mDatas and limitStart, so getList fetches the page after the rows
            // already shown.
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
        return R.layout.fragment_income_list;
    }

    @Override
    protected void init() {
        mTvTitle.setText("合同收款");
        mIvIconSet.setVisibility(View.GONE);
        mEtIncomeSearch.setHint("搜索申请人、合同收款名称、甲方单位");
        EventBus.getDefault().register(this);
        // Expects at least one user row in the local database; get(0) throws on an empty table.
        // Both values come from that first row.
        projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        projectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectName();
        mTvProjectNameShow.setText(projectName);
        //刷新设置
        mRefresh.setLoadMore(true);
        limitStart = 0;
        // The adapter keeps this same list instance, which is why later code clears and refills it
        // instead of replacing it.
        mDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        adapter = new ContractRecivablesListAdapter(mDatas, getActivity());
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ContractRecivablesListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Status "C" rows open the add form in edit mode with the row id; other rows open
                // the read-only detail view.
                if("C".equals(mDatas.get(position).getStatus())) {
                    ContractRecivablesAddFragment contractRecivablesAddFragment = new ContractRecivablesAddFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id",mDatas.get(position).getId());
                    bundle.putString("type","edit");
                    bundle.putString("from","Edit_C");
                    contractRecivablesAddFragment.setArguments(bundle);
                    FragmentFactory.addFragment(contractRecivablesAddFragment,ContractReceivablesListFragment.this);
                }else{
                    ContractRecivablesDetailFragment contractRecivablesDetailFragment = new ContractRecivablesDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id",mDatas.get(position).getId());
                    contractRecivablesDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(contractRecivablesDetailFragment,ContractReceivablesListFragment.this);

                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Deleting needs both the permission flag and status "C"; in any other case the
                // code only shows a toast.
                if(canDelete && "C".equals(mDatas.get(position).getStatus())) {
                    // show does not block, so deleteId and deletePosition are stored before the
                    // user can press confirm.
                    sureDelteDialog.show();
                    deleteId = mDatas.get(position).getId();
                    deletePosition = position;
                }else{
                    ToastUtil.showToast(getContext(),"您没有删除权限！");
                }
            }
        });
        //创建删除弹框
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        // The permission request and the first page request are issued back to back. The add
        // button stays hidden, as set above, until dataFuctionFlag reveals it.
        presenter.getFuctionFlag();
        presenter.getList();

    }

    @Override
    public void click(View v) {
        // The keyboard is closed on every click, before the branch runs.
        KeyBoardUtils.closeKeybord(mEtIncomeSearch, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                ContractRecivablesAddFragment contractRecivablesAddFragment = new ContractRecivablesAddFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                bundle.putInt("projectId",projectId);
                bundle.putString("projectName",projectName);
                contractRecivablesAddFragment.setArguments(bundle);
                FragmentFactory.addFragment(contractRecivablesAddFragment, this);
                break;
            case R.id.ll_projectName:
                // The first click only constructs the popup; later clicks reopen the same
                // instance.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, ContractReceivablesListFragment.this, PopupSelectProjectNameHolder.class, true);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
        }
    }

    /**
     * 设置返回键的一些操作 和监听
     */
    @Override
    protected void setCodeBack() {
        // Registers back handling on the main activity so the hardware back button leaves this
        // fragment.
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
        // Re-registers the back handler each time the fragment becomes visible again, since
        // another fragment may have replaced it meanwhile.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件更新
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only "approve" events reload; other types are ignored.
        if ("approve".equals(event.getType())) {
            mRefresh.setLoadMore(true);
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getList();
        }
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
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public String getProjectId() {
        // Converted to text for the presenter's query.
        return projectId + "";
    }

    @Override
    public int getStartLimit() {
        return this.limitStart;
    }

    @Override
    public String getSearchName() {
        return this.searchName;
    }

    @Override
    public String getDeleteId() {
        return this.deleteId;
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Matches each function name against two fixed labels: one reveals the add button and sets
        // its image, and the other enables deletion. An exception from a missing or empty response
        // ends the scan and keeps whatever was set so far.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    mIvIconSet.setVisibility(View.VISIBLE);
                    mIvIconSet.setBackgroundResource(R.mipmap.pcm_add);
                }
                if(list.get(i).getFunctionName().equals("删除")){
                    canDelete = true;
                }
            }
        } catch (Exception e) {

        }
    }
    @Override
    public void showList(ContractRecivablesListBean bean) {
        // Example with a total of 25: offsets 0, 10 and 20 each load rows and advance limitStart
        // to 10, 20 and 30. The next load-more arrives with 25 <= 30 and 30 > 0, so it shows the
        // no-more toast and turns load-more off. A first page, with limitStart 0, never takes this
        // branch.
        if (bean.getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.setLoadMore(false);
        } else {
            if (bean.getTotal() != 0) {
                limitStart = limitStart + 10;
                mDatas.addAll(bean.getRows());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both indicators are finished because this one callback serves both pull-to-refresh
            // and load-more.
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        }
    }


    @Override
    public void deleteSuccess(BaseBean baseBean) {
        if ("1".equals(baseBean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            // deletePosition indexes mDatas as it was when the dialog opened. limitStart drops by
            // one so the next load-more does not skip the row that shifts into the current page on
            // the server.
            mDatas.remove(deletePosition);
            limitStart--;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        mTvProjectNameShow.setText(content);
        // Integer.valueOf throws NumberFormatException if the popup passes a non-numeric id.
        projectId = Integer.valueOf(id);
        projectName = content;
        hyPopupWindow.dimiss();
        mRefresh.setLoadMore(true);
        // Unlike the other reloads, this one passes true to the presenter's loading flag.
        presenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        presenter.getList();
    }

    @Override
    public void onUnitComing(String type) {
        // Only the "refresh" type acts: it closes the popup and opens the new project form.
        if (type.equals("refresh")) {
            hyPopupWindow.dimiss();
            //跳转到添加页面
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "AddPettyCashFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, this);
        }
    }

    @Override
    public void onFailed(String message) {
        // Stops both refresh indicators so a failed request does not leave a spinner running.
        toastException(message);
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
    }
}
