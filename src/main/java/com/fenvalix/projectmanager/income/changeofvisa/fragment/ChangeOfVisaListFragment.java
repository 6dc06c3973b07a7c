/*
 * Shows a paged, searchable list of change-of-visa records for one project and opens the add,
 * edit, detail and project-picker screens. It acts as the view for ChangeOfVisaListPresenter. The
 * presenter reads the query through getProjectId, getStartLimit, getSearchName and getDeleteId,
 * and sends results back through showList, deleteSuccess, dataFuctionFlag and onFailed. Every new
 * query (a search edit, pull-to-refresh, a project change or an "approve" event) takes the same
 * steps: reset limitStart to 0, clear mDatas, notify the adapter, then call getList. Load-more
 * calls getList without resetting anything.
 */
package com.fenvalix.projectmanager.income.changeofvisa.fragment;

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
import com.fenvalix.projectmanager.income.changeofvisa.adapter.ChangeOfVisaListAdapter;
import com.fenvalix.projectmanager.income.changeofvisa.bean.ChangeOfVisaListBean;
import com.fenvalix.projectmanager.income.changeofvisa.presenter.ChangeOfVisaListPresenter;
import com.fenvalix.projectmanager.income.changeofvisa.presenter.contract.ChangeOfVisaListContract;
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

public class ChangeOfVisaListFragment extends BaseFragment implements ChangeOfVisaListContract.View, PopUpItemClickedListener {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_set_icon)
    ImageView mIvIconSet;
    @BindView(R.id.ll_projectName)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_projectName)
    TextView mTvProjectName;
    @BindView(R.id.tv_projectNameShow)
    TextView mTvProjectNameShow;
    @BindView(R.id.iv_select_project_name)
    ImageView mIvSelectProjectName;
    @BindView(R.id.et_income_search)
    ClearEditText mEtIncomeSearch;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout mRefresh;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private ChangeOfVisaListPresenter presenter;
    private HYPopupWindow hyPopupWindow;
    private Dialog sureDelteDialog;
    private ChangeOfVisaListAdapter adapter;
    /**
     * This is the list given to the adapter at construction. Every change here is followed by
     * notifyDataSetChanged so the RecyclerView stays in step.
     */
    private List<ChangeOfVisaListBean.RowsBean> mDatas;
    /**
     * Project whose records are listed. It starts as the stored user's default and changes when a
     * project is picked in the popup.
     */
    private int projectId;
    private String projectName;
    /**
     * Becomes true only when dataFuctionFlag finds the delete function in the permission data. It
     * gates onDeleteClick.
     */
    private boolean canDelete = false;
    private String searchName = "";
    /**
     * Offset of the next page, read by the presenter through getStartLimit. showList raises it by
     * 10 for each non-empty page, and deleteSuccess lowers it by one.
     */
    private int limitStart;
    /**
     * Id and list position of the row chosen for deletion. They are captured when the confirm
     * dialog opens and used when the server answers.
     */
    private String deleteId;
    private int deletePosition;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChangeOfVisaListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mIvIconSet.setOnClickListener(this);
        mLlProjectName.setOnClickListener(this);

        mEtIncomeSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text maps to "" so getSearchName never returns null.
                if (TextUtils.isEmpty(s)) {
                    searchName = "";
                } else {
                    searchName = s.toString();
                }
                // Each keystroke starts a fresh query from offset 0 with the list cleared, so rows
                // from the old search text are not mixed in.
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
                // Load-more is turned back on because showList switches it off once the last page
                // has been reached.
                mRefresh.setLoadMore(true);
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }


            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Keeps limitStart and mDatas, so the next page continues from the current offset
                // and is appended.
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
        mTvTitle.setText("变更签证单");
        // The add icon stays hidden until dataFuctionFlag confirms the add function.
        mIvIconSet.setVisibility(View.GONE);
        mEtIncomeSearch.setHint("搜索申请人、变更签证单名称、甲方单位");
        EventBus.getDefault().register(this);
        // Reads the first stored user row. get(0) throws if the user table is empty, so a user
        // must be stored before this screen opens.
        projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        projectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectName();
        mTvProjectNameShow.setText(projectName);
        mRefresh.setLoadMore(true);
        limitStart = 0;
        mDatas = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        adapter = new ChangeOfVisaListAdapter(mDatas, getActivity());
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChangeOfVisaListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Records with status "C" open the add form in edit mode (from "Edit_C"); any
                // other status opens the detail screen. Both screens receive the record id.
                if ("C".equals(mDatas.get(position).getStatus())) {
                    ChangeOfVisaAddFragment changeOfVisaAddFragment = new ChangeOfVisaAddFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mDatas.get(position).getId());
                    bundle.putString("type", "edit");
                    bundle.putString("from", "Edit_C");
                    changeOfVisaAddFragment.setArguments(bundle);
                    FragmentFactory.addFragment(changeOfVisaAddFragment, ChangeOfVisaListFragment.this);
                } else {
                    ChangeOfVisaDetailFragment changeOfVisaDetailFragment = new ChangeOfVisaDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mDatas.get(position).getId());
                    changeOfVisaDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(changeOfVisaDetailFragment, ChangeOfVisaListFragment.this);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Deletion needs both status "C" and the delete permission; otherwise only a toast
                // is shown.
                if ("C".equals(mDatas.get(position).getStatus()) && canDelete) {
                    sureDelteDialog.show();
                    deleteId = mDatas.get(position).getId();
                    deletePosition = position;
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限！");
                }
            }
        });
        // Confirm dismisses the dialog and calls presenter.delete, which reads the id stored in
        // deleteId.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        // Permission flags and the first page are requested together. The add icon and delete
        // permission take effect when dataFuctionFlag arrives.
        presenter.getFuctionFlag();
        presenter.getList();
    }

    @Override
    public void click(View v) {
        // The search keyboard is closed on every handled click before branching.
        KeyBoardUtils.closeKeybord(mEtIncomeSearch, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_set_icon:
                ChangeOfVisaAddFragment changeOfVisaAddFragment = new ChangeOfVisaAddFragment();
                Bundle bundle = new Bundle();
                // New records are created for the currently selected project, passed by both id
                // and name.
                bundle.putString("type", "add");
                bundle.putInt("projectId", projectId);
                bundle.putString("projectName", projectName);
                changeOfVisaAddFragment.setArguments(bundle);
                FragmentFactory.addFragment(changeOfVisaAddFragment, this);
                break;
            case R.id.ll_projectName:
                // The popup is built on the first tap; later taps reuse it and call
                // showPopWindow1.
                if (hyPopupWindow == null) {
                    //项目名称
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg,
                            this, PopupSelectProjectNameHolder.class, true);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Registers this fragment's back handler with the main activity, so the back key pops this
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
        if (!hidden) {
            // Re-registers the back handler whenever this fragment becomes visible again, since a
            // fragment shown over it may have set its own.
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so no events are delivered after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // An "approve" update reloads from the first page with load-more enabled; other event
        // types are ignored.
        if ("approve".equals(event.getType())) {
            mRefresh.setLoadMore(true);
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getList();
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        mTvProjectNameShow.setText(content);
        // The popup passes the project id as a string. Integer.valueOf throws
        // NumberFormatException if it is not numeric.
        projectId = Integer.valueOf(id);
        projectName = content;
        hyPopupWindow.dimiss();
        presenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getList();
    }

    @Override
    public void onUnitComing(String unit) {
        // The "refresh" signal from the popup closes it and opens the new-project screen.
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "AddPettyCashFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, this);
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Both indicators are stopped so the refresh layout does not stay in its loading state
        // after an error.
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
    public String getProjectId() {
        // Converted to text for the presenter; for example, 12 becomes "12".
        return projectId + "";
    }

    @Override
    public int getStartLimit() {
        return limitStart;
    }

    @Override
    public String getSearchName() {
        return searchName;
    }

    @Override
    public String getDeleteId() {
        return deleteId;
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            // Only the first entry of data is examined. Any exception, such as from null or empty
            // data, is swallowed and leaves the add icon hidden and canDelete false.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    mIvIconSet.setVisibility(View.VISIBLE);
                    mIvIconSet.setBackgroundResource(R.mipmap.pcm_add);
                }
                if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showList(ChangeOfVisaListBean bean) {
        // Example with total 25: pages at offsets 0, 10 and 20 are appended and limitStart reaches
        // 30. The next load-more arrives with 30; since 25 <= 30 holds, the "no more data" toast
        // shows and load-more is switched off. The limitStart > 0 check keeps a first page out of
        // this branch.
        if (bean.getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.setLoadMore(false);
        } else {
            // A total of 0 means the query matched nothing, so the list is emptied and a "no data"
            // toast is shown.
            if (bean.getTotal() != 0) {
                limitStart += 10;
                mDatas.addAll(bean.getRows());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void deleteSuccess(BaseBean baseBean) {
        // Status code "1" means success, and only then is the row removed locally.
        if ("1".equals(baseBean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            mDatas.remove(deletePosition);
            // The offset tracks the list length, so it drops with the removed row. For example,
            // after two pages (20) and one delete, the next load-more requests from 19.
            limitStart--;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }
}
