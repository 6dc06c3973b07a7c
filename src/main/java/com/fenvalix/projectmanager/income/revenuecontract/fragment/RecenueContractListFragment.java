/*
 * Shows a paged, searchable list of contract records for one project and sends taps to an edit
 * screen or a detail screen. init reads the default project from the first stored user and builds
 * the adapter over mDatas. It then asks the presenter for permission flags and the first page. The
 * presenter reads getProjectId, getStartLimit, getSearchName and getDeleteId back from this view
 * and answers through showList, dataFuctionFlag, deleteSuccess or onFailed. limitStart is the
 * paging offset shared by every reload path: search edits, pull-to-refresh, project selection and
 * approve events reset it to 0 and clear mDatas before getList, while load-more keeps it so the
 * next page is appended.
 */
package com.fenvalix.projectmanager.income.revenuecontract.fragment;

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
import com.fenvalix.projectmanager.income.revenuecontract.adapter.RevenueContractListAdapter;
import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractListBean;
import com.fenvalix.projectmanager.income.revenuecontract.presenter.RecenueContractListPresenter;
import com.fenvalix.projectmanager.income.revenuecontract.presenter.contract.RecenueContractListContract;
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
 * Serves both as the presenter's view and as the listener that receives the project picked in the
 * selection popup.
 */
public class RecenueContractListFragment extends BaseFragment implements RecenueContractListContract.View, PopUpItemClickedListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_income_setting)
    ImageView mIvIconSet;
    @BindView(R.id.ll_projectName)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_projectName)
    TextView mTvProjectName;
    @BindView(R.id.tv_project_name_show)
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
     * Built on the first tap of the project row and reused afterwards; onItemClicked and
     * onUnitComing dismiss it, so they assume it already exists.
     */
    private HYPopupWindow hyPopupWindow;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new RecenueContractListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mIvIconSet.setOnClickListener(this);
        mLlProjectName.setOnClickListener(this);
        // Each keystroke restarts the list from offset 0 with the new term; empty text is stored
        // as "", so getSearchName never returns null after an edit.
        mEtIncomeSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    searchName = "";
                } else {
                    searchName = s.toString();
                }
                // Load-more is switched back on here because showList switches it off once the
                // last page has been reached.
                mRefresh.setLoadMore(true);
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                // Notifying right after the clear keeps the RecyclerView from drawing positions
                // that no longer exist while the new page is loading.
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
                mRefresh.setLoadMore(true);
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            // Unlike onRefresh, limitStart and mDatas are kept, so getList fetches the page at the
            // current offset and showList appends it.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                presenter.getList();
            }
        });
    }

    /**
     * Concrete presenter type, assigned in createPresenter, so list, delete and permission calls
     * can be made without casting.
     */
    private RecenueContractListPresenter presenter;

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
        mTvTitle.setText("施工承包合同");
        mIvIconSet.setVisibility(View.GONE);
        mEtIncomeSearch.setHint("搜索签订人、合同名称、甲方单位");
        EventBus.getDefault().register(this);

        // Two separate queries both take element 0, so an empty user table throws here before any
        // list is requested.
        projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        projectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectName();
        mTvProjectNameShow.setText(projectName);

        mRefresh.setLoadMore(true);
        limitStart = 0;
        mDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        adapter = new RevenueContractListAdapter(mDatas, getActivity());
        mRv.setAdapter(adapter);
        // Rows whose status is "C" open the add fragment in edit mode with their id, and every
        // other status opens the detail fragment.
        adapter.setOnItemClickListener(new RevenueContractListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if ("C".equals(mDatas.get(position).getStatus())) {
                    RecenueContractAddFragment recenueContractAddFragment = new RecenueContractAddFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mDatas.get(position).getId());
                    bundle.putString("type", "edit");
                    bundle.putString("from", "Edit_C");
                    recenueContractAddFragment.setArguments(bundle);
                    FragmentFactory.addFragment(recenueContractAddFragment, RecenueContractListFragment.this);
                } else {
                    RecenueContractDetailFragment recenueContractDetailFragment = new RecenueContractDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mDatas.get(position).getId());
                    recenueContractDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(recenueContractDetailFragment, RecenueContractListFragment.this);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Deleting needs both the delete permission and status "C"; either one missing
                // shows the no-permission toast. The id and position are stored for getDeleteId
                // and deleteSuccess.
                if (canDelete && "C".equals(mDatas.get(position).getStatus())) {
                    sureDelteDialog.show();
                    deleteId = mDatas.get(position).getId();
                    deletePosition = position;
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限！");
                }
            }
        });
        // The confirm button closes the dialog and calls presenter.delete, which reads the id
        // stored by onDeleteClick through getDeleteId.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        presenter.getFuctionFlag();
        presenter.getList();
    }

    private Dialog sureDelteDialog;
    private String deleteId;
    private int deletePosition;

    @Override
    public void click(View v) {
        // The keyboard is closed before any click is handled, so the search field never stays
        // focused over the popup or the next screen.
        KeyBoardUtils.closeKeybord(mEtIncomeSearch, getActivity());
        switch (v.getId()) {
            case R.id.ll_projectName:
                // The first tap only constructs the popup; later taps call showPopWindow1 on the
                // existing instance.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, true);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;


            case R.id.iv_back:
                moveBack();
                break;
            // This button stays hidden from init until dataFuctionFlag finds the "新增" permission;
            // it passes the current project id and name to the add screen.
            case R.id.iv_income_setting:
                RecenueContractAddFragment recenueContractAddFragment = new RecenueContractAddFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                bundle.putInt("projectId", projectId);
                bundle.putString("projectName", projectName);
                recenueContractAddFragment.setArguments(bundle);
                FragmentFactory.addFragment(recenueContractAddFragment, this);
                break;
            default:

                break;
        }

    }

    /**
     * Sends the activity's back press to this fragment. onHiddenChanged calls it again when the
     * fragment is shown, so back leaves this screen and not whichever fragment registered last.
     */
    @Override
    protected void setCodeBack() {
        //重写退回方法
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
            setCodeBack();
        }
    }

    /**
     * Pairs with the register call in init, so events stop arriving after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private int projectId;
    private String projectName;
    private int limitStart;

    /**
     * Only events of type "approve" reload the list from offset 0; all other types are ignored.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if ("approve".equals(event.getType())) {
            mRefresh.setLoadMore(true);
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getList();
        }
    }

    /**
     * Switches the list to the picked project. Integer.valueOf throws NumberFormatException if the
     * id is not numeric, and the list reloads from offset 0.
     */
    @Override
    public void onItemClicked(int flag, String id, String name, String formula, String calculationCode) {
        mTvProjectNameShow.setText(name);
        projectId = Integer.valueOf(id);
        projectName = name;

        hyPopupWindow.dimiss();
        mRefresh.setLoadMore(true);
        presenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        presenter.getList();
    }

    /**
     * A "refresh" unit closes the popup and opens the project creation screen, tagged through the
     * "type" argument.
     */
    @Override
    public void onUnitComing(String unit) {
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "AddPettyCashFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, RecenueContractListFragment.this);
        }
    }

    /**
     * Both indicators are finished so that a failed refresh or a failed load-more does not leave a
     * spinner running.
     */
    @Override
    public void onFailed(String errorMsg) {
        toastException(errorMsg);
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

    /**
     * The int is turned into text by concatenation; for example, 12 becomes "12".
     */
    @Override
    public String getProjectId() {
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

    private String searchName = "";
    private List<RecenueContractListBean.RowsBean> mDatas;
    private RevenueContractListAdapter adapter;
    /**
     * Stays false until dataFuctionFlag finds the "删除" permission, so deleting is refused until
     * the flags arrive.
     */
    private boolean canDelete = false;

    /**
     * Only the first DataBean's list is scanned. Any exception, such as null data or an empty
     * list, is swallowed, which leaves add hidden and delete disabled.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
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

    /**
     * limitStart grows by 10 for every non-empty response, whatever the row count. With a total of
     * 23, pages load at offsets 0, 10 and 20, and then limitStart is 30, so the next load-more
     * hits 23 <= 30 and turns load-more off. The limitStart > 0 check sends a first page with a
     * total of 0 to the "查询无数据" branch instead.
     */
    @Override
    public void showList(RecenueContractListBean data) {
        if (data.getTotal() <= limitStart && limitStart > 0) {
            //没有更多数据
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.setLoadMore(false);
        } else {
            if (data.getTotal() != 0) {
                limitStart += 10;
                mDatas.addAll(data.getRows());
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

    /**
     * Status code "1" means success. The row is removed at the stored position, and limitStart is
     * reduced by one so the next offset matches one fewer server row; for example, 20 becomes 19.
     */
    @Override
    public void deleteSuccess(BaseBean data) {
        if ("1".equals(data.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            mDatas.remove(deletePosition);
            limitStart--;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }
}
