/*
 * Shows a paged, searchable list of professional subcontract contracts for one project, and lets
 * the user switch project and open, add, edit or delete entries. Setup reads the project from the
 * arguments or from the first stored User, then asks the presenter for function flags.
 * dataFuctionFlag sets the add icon and the edit and delete flags, then requests the first page.
 * setList appends each page to listBeen and builds the adapter once. listBeen and limitStart are
 * the shared paging state, and the presenter reads the project id, offset and search text back
 * through the getters.
 */
package com.fenvalix.projectmanager.bargain.profession;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.bargain.profession.adapter.ProfessionBargainAdapter;
import com.fenvalix.projectmanager.bargain.profession.presenter.ProfessionPresenter;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProfessionContractBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 专业分包合同
 */

public class ProfessionBargainFragment extends BaseFragment implements ProfessionContract.View, PopUpItemClickedListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.fragment_quality_bargain_download)
    RelativeLayout fragmentQualityBargainDownload;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_name_show)
    TextView tvProjectNameShow;
    @BindView(R.id.rl_project_name)
    LinearLayout rlProjectName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.fragment_quality_bargain_search)
    EditText etSearch;

    /**
     * Same object that createPresenter returns, kept with its concrete type so the view callbacks
     * can call its request methods.
     */
    private ProfessionPresenter mPresenter;

    /**
     * Project whose contracts are listed. The presenter reads it through getProjectId, and it is
     * passed to the add and edit screens; only setup and onItemClicked change it.
     */
    private String projectId;
    private String projectName;
    /**
     * Last project list received from the presenter, handed to the selection popup.
     */
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private HYPopupWindow hyPopupWindow;
    /**
     * Rows of every page loaded so far. The adapter holds this same list, so it is cleared and
     * refilled in place and never replaced.
     */
    private List<ProfessionContractBean.BodyBean.ListBean> listBeen;
    private ProfessionBargainAdapter adapter;
    /**
     * Confirmation dialog built in init; its confirm button deletes the row whose id is in itemId.
     */
    private Dialog sureDelteDialog;
    /**
     * canDelete and canEdit are set by dataFuctionFlag and given to the adapter only when the
     * adapter is first built.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;
    /**
     * Stored at setup and on project switch; nothing in this class reads it back.
     */
    private String pricingCodeState;
    /**
     * Offset of the next page, sent as text by getLimitStart. It grows by 10 after each non-empty
     * page and is reset to 0 whenever loading starts over.
     */
    private int limitStart;
    /**
     * Id of the row waiting for delete confirmation.
     */
    private int itemId;


    @Override
    protected BasePresenter createPresenter() {
        // Assigns the field and returns the same object, so the base class and this class share
        // one presenter.
        return mPresenter = new ProfessionPresenter();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        // The fragment itself is the listener for these views; click below switches on their ids.
        ivBack.setOnClickListener(this);
        view.setOnClickListener(null);
        ivIconSet.setOnClickListener(this);
        tvProjectName.setOnClickListener(this);
        rlProjectName.setOnClickListener(this);
        fragmentQualityBargainDownload.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change of the search text starts over: rows and offset are cleared, then
                // the first page is requested, filtered by getSearchName.
                listBeen.clear();
                limitStart = 0;
                mPresenter.getList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //刷新功能
                limitStart = 0;
                // Notifying the adapter at once empties the visible list while the first page
                // reloads.
                listBeen.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                mPresenter.getList();
            }

            // Load more keeps the offset, so the request asks for the page after the rows already
            // shown; setList decides whether anything remains.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //加载更多
                mPresenter.getList();
            }
        });

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_bargain;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; lets BackToHomeEvent reach onEventMainThread.
        EventBus.getDefault().register(this);
        refresh.setLoadMore(true);
        tvTitle.setText("专业分包合同");
        // The add icon stays disabled until dataFuctionFlag finds the add function in the
        // permission list.
        ivIconSet.setEnabled(false);//设置按钮暂时不能用

        // Arguments name the project when present. Otherwise the default project of the first
        // stored User row is used, so at least one User row must exist in that case.
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId");
            tvProjectNameShow.setText(getArguments().getString("projectName"));
            projectName = getArguments().getString("projectName");
            pricingCodeState = getArguments().getString("pricingCodeState");
        } else {
            List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
            tvProjectNameShow.setText(list.get(0).getDefaultProjectName());
            projectId = String.valueOf(list.get(0).getDefaultProjectId());
            projectName = list.get(0).getDefaultProjectName();
            pricingCodeState = list.get(0).getPricingCode();
        }
        // The confirm action closes the dialog and asks the presenter to delete itemId; the result
        // arrives in deleteResponse.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                mPresenter.sendDeleteRequest(itemId);
            }
        });
        // Created here, before the permission request, so that later callbacks find a list to add
        // to.
        listBeen = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only permissions are requested here. The first page follows from dataFuctionFlag, so the
        // adapter is built after the edit and delete flags are known.
        mPresenter.getFuctionFlag();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity back key to moveBack for this fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // Reloads from the first page only when the event asks for a refresh.
        if (event.isNeedRefresh()) {
            listBeen.clear();
            limitStart = 0;
            mPresenter.getList();
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            // Both project name views fetch the project list; initProjectList then shows it in a
            // popup.
            case R.id.rl_project_name:
            case R.id.tv_project_name:
                mPresenter.requestProjectListData();
                break;
            // Opens the add form for the current project, passing this fragment to addFragment.
            case R.id.iv_icon_set:
                //新增
                ProfessionBargainAddFragment searchFragment = new ProfessionBargainAddFragment();
                Bundle bundle = new Bundle();
                bundle.putString("projectId", projectId);
                bundle.putString("projectName", projectName);
                bundle.putString("type", "add");
                searchFragment.setArguments(bundle);
                FragmentFactory.addFragment(searchFragment, this);
                break;
            // Opens the document fragment under its tag and hides this one, so the list keeps its
            // state for the return.
            case R.id.fragment_quality_bargain_download:
                FragmentFactory.addFragmentByTag(new ProfessionBargainDocumentFragment(), "ProfessionBargainDocumentFragment");
                FragmentFactory.hideFragment(this);
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void showSuccessMsg() {
    }

    @Override
    public void showLoading() {
        // getDialog comes from the base class; hideLoading cancels the same dialog.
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
        return projectId;
    }

    @Override
    public String getLimitStart() {
        // Concatenation turns the int offset into the text the presenter sends, e.g. "20" for the
        // third page.
        return "" + limitStart;
    }

    @Override
    public String getSearchName() {
        return etSearch.getText().toString();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Flags are reset first, so a missing or unparsable response leaves edit and delete off
        // and the add icon disabled.
        canDelete = false;
        canEdit = false;
        try {
            // Only the list of the first entry in getData is read.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                // A match on the add function name shows and enables the add icon; the other two
                // names set the edit and delete flags.
                if (list.get(i).getFunctionName().equals("新增")) {
                    ivIconSet.setImageResource(R.mipmap.pcm_add);
                    ivIconSet.setEnabled(true);
                }
                if (list.get(i).getFunctionName().equals("编辑")) {
                    canEdit = true;
                }
                if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {
        }
        // The first page is requested even if the permission response does not parse.
        mPresenter.getList();

    }

    @Override
    public void setList(ProfessionContractBean list) {
        // With an offset above 0, a total no larger than the offset means the last page was
        // already shown. For example, a total of 25 gives offsets 10, 20 and 30 after three pages,
        // so the next response (25 <= 30) only shows the no more data toast and stops the load
        // more spinner, leaving the list untouched.
        if (limitStart > 0 & list.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 means nothing matches the current project and search; the else branch
            // handles that case.
            if (list.getBody().getTotal() != 0) {
                // The offset advances by a fixed 10, one page per response.
                limitStart += 10;
                listBeen.addAll(list.getBody().getList());
                // One adapter is built over listBeen with its click listener; later pages only
                // notify it, so the scroll position is kept.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                // Edit and delete flags are fixed at construction, so later permission changes
                // never reach this adapter.
                adapter = new ProfessionBargainAdapter(listBeen, getContext(), canEdit, canDelete);
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new ProfessionBargainAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Rows with status "X" open the edit form. Any other status opens the
                        // details screen with its status and a from tag, and this list is hidden.
                        if (listBeen.get(postion).getStatus().equals("X")) {
                            ProfessionBargainAddFragment branchWorkAddFragment = new ProfessionBargainAddFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", listBeen.get(postion).getId());
                            bundle.putString("projectId", projectId);
                            bundle.putString("type", "edit");
                            branchWorkAddFragment.setArguments(bundle);
                            FragmentFactory.addFragment(branchWorkAddFragment, ProfessionBargainFragment.this);
                        } else {
                            ProfessionBargainDetailsFragment fragment = new ProfessionBargainDetailsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", listBeen.get(postion).getId());
                            bundle.putString("status", listBeen.get(postion).getStatus());
                            bundle.putString("from", "QualityBargainFragment");
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragmentByTag(fragment, "ProfessionBargainDetailsFragment");
                            FragmentFactory.hideFragment(ProfessionBargainFragment.this);
                        }
                    }

                    @Override
                    public void onDeleteClick(int postion) {
                        // The id is kept in a field because the dialog's confirm listener, built
                        // once in init, reads it later.
                        itemId = listBeen.get(postion).getId();
                        sureDelteDialog.show();
                    }

                    @Override
                    public void onEditClick(int postion) {
                        // The row's edit button always opens the edit form, whatever the status.
                        ProfessionBargainAddFragment branchWorkAddFragment = new ProfessionBargainAddFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", listBeen.get(postion).getId());
                        bundle.putString("projectId", projectId);
                        bundle.putString("type", "edit");
                        branchWorkAddFragment.setArguments(bundle);
                        FragmentFactory.addFragment(branchWorkAddFragment, ProfessionBargainFragment.this);
                    }
                });
                }
            } else {
                // An empty result clears rows already shown, e.g. after a search with no match.
                listBeen.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ToastUtil.showToast(getContext(), "查询无数据");
            }

            // Both spinners are stopped because this same method answers both refresh and load
            // more.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfo) {
        projectNameDatas = projectInfo;
        // The popup reports the chosen project to onItemClicked, since this fragment is passed as
        // its listener.
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void deleteResponse(BackData selectProjectNameData) {

        // Only a message equal to the success string triggers the toast and a reload from offset
        // 0; other responses are ignored here.
        if ("成功".equals(selectProjectNameData.getMsg())) {
            ToastUtil.showToast(getContext(), "删除成功");
            listBeen.clear();
            limitStart = 0;
            mPresenter.getList();
        }
    }

    @Override
    public void onFailed(String msg) {
        // Stops both spinners so a failed request does not leave the refresh layout busy.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode,String industryType) {
        // Switching project updates the id, shown name and pricing code, reloads from offset 0 and
        // closes the popup; the search text is kept.
        pricingCodeState = pricingCode;
        projectId = id;
        //修改title
        tvProjectNameShow.setText(content);
        projectName = content;
        limitStart = 0;
        listBeen.clear();
        mPresenter.getList();
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible again, the back key handler is pointed back at
        // it.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown, matching the register in init.
        EventBus.getDefault().unregister(this);
    }
}
