/*
 * Shows a paged, searchable list of progress payment declarations for one project, with rows
 * fetched through a presenter that reads its query parameters back from this view (project id,
 * start offset, search text, delete id). Search edits, pull-to-refresh, project changes and
 * "approve" events all reset the offset to 0, clear mDatas and request page one, while load-more
 * requests the next page at the current offset. showList appends each page and moves the offset by
 * 10, and stops load-more once the total is reached. Permission data fetched in init decides
 * whether the add icon shows and whether rows in status "C" can be deleted.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment;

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
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.adapter.ProgressPaymentDeclarationListAdapter;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationListBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter.ProgressPaymentDeclarationListPresenter;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter.contract.ProgressPaymentDeclarationListContract;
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

import www.hy.com.User;

/**
 * Serves as the presenter's view and as the listener for the project picker popup; the callbacks
 * set in setListeners use mDatas and adapter, which only init creates, so they depend on init
 * having run first.
 */
public class ProgressPaymentDeclarationListFragment extends BaseFragment implements ProgressPaymentDeclarationListContract.View, PopUpItemClickedListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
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
    private ProgressPaymentDeclarationListPresenter presenter;

    /**
     * Starts empty so the first query has no search filter; getSearchName hands it to the
     * presenter.
     */
    private String searchName = "";
    /**
     * Offset of the next page: reset to 0 on every reload, raised by 10 per non-empty page,
     * lowered by one per delete, e.g. 20 after two pages and 19 after deleting a row.
     */
    private int limitStart;
    private List<ProgressPaymentDeclarationListBean.RowsBean> mDatas;
    private ProgressPaymentDeclarationListAdapter adapter;
    /**
     * Set together with deleteId in onDeleteClick; deleteSuccess removes the row at this index
     * once the presenter reports success.
     */
    private int deletePosition;
    /**
     * Starts from the first stored user's default project and is replaced by the popup choice;
     * getProjectId sends it as a string.
     */
    private int projectId;
    private String projectName;
    /**
     * Stays false until dataFuctionFlag finds the "删除" entry, so deletion is refused until
     * permissions arrive.
     */
    private boolean canDelete = false;
    /**
     * Built lazily on the first tap on the project row.
     */
    private HYPopupWindow hyPopupWindow;
    private Dialog sureDelteDialog;
    private String deleteId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProgressPaymentDeclarationListPresenter();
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
                // A cleared box maps to "", so the query returns rows without a name filter.
                if (TextUtils.isEmpty(s)){
                    searchName = "";
                }else {
                    searchName = s.toString();
                }
                // Re-enables load-more, because an earlier query may have reached the end and
                // turned it off.
                mRefresh.setLoadMore(true);
                presenter.setLoading(false);
                limitStart = 0;
                // The adapter is notified at once so the list view does not read rows that are gone.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                // Each text change sends a new page-one query.
                presenter.getList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            //下拉
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mRefresh.setLoadMore(true);
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            //上拉
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Keeps limitStart and mDatas, so the next page is appended after the rows already
                // shown.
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
        mTvTitle.setText("进度款申报");
        mIvIconSet.setVisibility(View.GONE);

        mEtIncomeSearch.setHint("搜索申报人、进度款申报名称、甲方单位");

        // Registration is paired with unregister in onDestroy; onEventMainThread receives
        // WorkUpdateBean events in between.
        EventBus.getDefault().register(this);
        // Reads the first row of the stored user table; get(0) throws if that table is empty.
        projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        projectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectName();
        mTvProjectNameShow.setText(projectName);


        mRefresh.setLoadMore(true);
        limitStart = 0;
        mDatas = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);

        adapter = new ProgressPaymentDeclarationListAdapter(mDatas,getActivity());
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new ProgressPaymentDeclarationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows in status "C" open the add form in edit mode (type "edit", from "Edit_C");
                // other rows open the detail fragment with only the id.
                if ("C".equals(mDatas.get(position).getStatus())){
                    ProgressPaymentDeclarationAddFragment progressPaymentDeclarationAddFragment = new ProgressPaymentDeclarationAddFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mDatas.get(position).getId());
                    bundle.putString("type", "edit");
                    bundle.putString("from", "Edit_C");
                    progressPaymentDeclarationAddFragment.setArguments(bundle);

                    FragmentFactory.addFragment(progressPaymentDeclarationAddFragment, ProgressPaymentDeclarationListFragment.this);
                }else {
                    ProgressPaymentDeclarationDetailFragment progressPaymentDeclarationDetailFragment = new ProgressPaymentDeclarationDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mDatas.get(position).getId());
                    progressPaymentDeclarationDetailFragment.setArguments(bundle);

                    FragmentFactory.addFragment(progressPaymentDeclarationDetailFragment, ProgressPaymentDeclarationListFragment.this);

                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Deletion needs both status "C" and the delete permission; any other case only
                // shows a toast.
                if ("C".equals(mDatas.get(position).getStatus()) && canDelete){
                    sureDelteDialog.show();
                    deleteId = mDatas.get(position).getId();
                    deletePosition = position;
                }else {
                    ToastUtil.showToast(getContext(), "您没有删除权限！");
                }
            }
        });

        // The confirm button dismisses the dialog and calls presenter.delete, which takes the id
        // from getDeleteId.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(),
                "提示",
                "是否确认删除", "取消", "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sureDelteDialog.dismiss();
                        presenter.delete();
                    }
                });

        // The permission request and the first page request go out together; their results come
        // back through dataFuctionFlag and showList.
        presenter.getFuctionFlag();
        presenter.getList();
    }

    @Override
    public void click(View v) {
        // The keyboard is closed on every handled click before the switch picks the action.
        KeyBoardUtils.closeKeybord(mEtIncomeSearch, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // The add form is given the currently selected project id and name.
                ProgressPaymentDeclarationAddFragment progressPaymentDeclarationAddFragment = new ProgressPaymentDeclarationAddFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                bundle.putInt("projectId", projectId);
                bundle.putString("projectName", projectName);
                progressPaymentDeclarationAddFragment.setArguments(bundle);
                FragmentFactory.addFragment(progressPaymentDeclarationAddFragment, this);
                break;
            case R.id.ll_projectName:
                // The first tap only constructs the popup, passing true as the last argument;
                // later taps show the stored instance through showPopWindow1.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, true);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the device back key to moveBack; onHiddenChanged registers it again each time
        // this fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(ProgressPaymentDeclarationListFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
    public void onEventMainThread(WorkUpdateBean event) {
        String type = event.getType();
        // Only events of type "approve" reload the list; other types are ignored.
        if ("approve".equals(type)) {
            mRefresh.setLoadMore(true);
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getList();
        }
    }

    @Override
    public void onItemClicked(int type, String id, String name,String pricingCode,String industryTypeCode) {
        mTvProjectNameShow.setText(name);
        // Integer.valueOf throws NumberFormatException if the popup passes a non-numeric id.
        projectId = Integer.valueOf(id);
        projectName = name;
        hyPopupWindow.dimiss();


        mRefresh.setLoadMore(true);
        // Resets paging to page one for the new project, passing true to setLoading where the
        // search and refresh paths pass false.
        presenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        presenter.getList();
    }


    @Override
    public void onUnitComing(String type) {
        // Only "refresh" acts: it closes the popup and opens the project creation fragment with
        // type "AddPettyCashFragment".
        if(type.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment addProjectMessageFragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "AddPettyCashFragment");
            addProjectMessageFragment.setArguments(bundle);
            FragmentFactory.addFragment(addProjectMessageFragment, this);
        }
    }

    @Override
    public void onFailed(String msg) {
        // Both spinners are stopped so the refresh layout does not remain in its loading state
        // after an error.
        toastException(msg);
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
        // String concatenation turns the int into text, e.g. 42 becomes "42".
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
            // Only the first DataBean's list is checked; each entry's function name is compared
            // against the add and delete labels.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++){
                // The "新增" entry makes the add icon visible and sets its image; without it the
                // icon stays GONE from init.
                if (list.get(i).getFunctionName().equals("新增")){
                    mIvIconSet.setVisibility(View.VISIBLE);
                    mIvIconSet.setBackgroundResource(R.mipmap.pcm_add);
                }
                if (list.get(i).getFunctionName().equals("删除")){
                    canDelete = true;
                }
            }
        }catch (Exception e){
            // 权限数据异常时忽略
        }
    }

    @Override
    public void showList(ProgressPaymentDeclarationListBean bean) {
        // End-of-data branch: only past the first page and when the total is no more than the
        // offset, e.g. total 25 after three pages gives offset 30, so the next load-more hits 25
        // <= 30 and turns load-more off; & evaluates both sides, with the same result as &&.
        if ((bean.getTotal() <= limitStart) & (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.setLoadMore(false);
        } else {
            if (bean.getTotal() != 0) {
                // Moves the offset by a fixed 10 per page, whatever rows.size() is.
                limitStart += 10;
                mDatas.addAll(bean.getRows());
                adapter.notifyDataSetChanged();
            }else {
                // 清空数据，并弹出显示暂无数据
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
        // Only status code "1" counts as success; any other code leaves the list unchanged.
        if ("1".equals(baseBean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            // 删除完成之后，手动删除列表，无需再次查询
            mDatas.remove(deletePosition);
            // Deleting a row on the server shifts later rows back by one, so the offset drops by
            // one to keep the next page from skipping a row.
            limitStart--;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }
}
