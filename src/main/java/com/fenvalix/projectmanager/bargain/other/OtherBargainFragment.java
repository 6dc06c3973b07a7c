/*
 * Shows a paged, searchable list of other-type contracts for one project and routes taps to the
 * add, edit, detail and document screens. init picks the project from the arguments or from the
 * first stored User, then asks the presenter for permission flags and for the project list.
 * dataFuctionFlag sets the add icon and the edit/delete flags, then fires the first page request,
 * whose reply arrives in setList; the presenter reads project id, page offset and search text back
 * through the getters. Search edits, pull-to-refresh, a refreshing BackToHomeEvent, project
 * switches and deletes all reset limitStart to 0 and clear listBeen before requesting again, while
 * load-more asks for the next page at the current offset.
 */
package com.fenvalix.projectmanager.bargain.other;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.fenvalix.projectmanager.bargain.material.MaterialBargainDocumentFragment;
import com.fenvalix.projectmanager.bargain.material.adapter.MaterialBargainAdapter;
import com.fenvalix.projectmanager.bargain.other.presenter.OtherBargainPresenter;
import com.fenvalix.projectmanager.bargain.other.presenter.contract.OtherBargainContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.MaterialBargainListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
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
 * Serves as the presenter's view and as the project popup's listener; clicks on the views wired in
 * setListeners arrive in click.
 */
public class OtherBargainFragment extends BaseFragment implements OtherBargainContract.View, PopUpItemClickedListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.fragment_quality_bargain_download)
    RelativeLayout fragmentMaterialBargainDownload;
    @BindView(R.id.tv_project_name_show)
    TextView tvProjectNameShow;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.rl_project_name)
    LinearLayout rlProjectName;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.fragment_quality_bargain_search)
    ClearEditText fragmentQualityBargainSearch;

    /**
     * Project whose contracts are listed; the presenter reads it through getProjectId, and
     * onItemClicked replaces it.
     */
    private String projectId;
    private OtherBargainPresenter presenter;
    /**
     * Offset of the next page to request; it grows by 10 for each non-empty reply and goes back to
     * 0 before any fresh load.
     */
    private int limitStart;
    /**
     * Rows shown by the adapter, which holds this same list, so it is cleared and appended in
     * place and never replaced.
     */
    private List<MaterialBargainListBean.BodyBean.ListBean> listBeen;
    private MaterialBargainAdapter adapter;
    private String projectName;


    /**
     * Filled by dataFuctionFlag and handed to the adapter only when it is first built, so later
     * changes do not reach existing rows.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;
    private Dialog sureDelteDialog;
    /**
     * Id of the row awaiting delete confirmation; onDeleteClick sets it and the dialog's confirm
     * button reads it.
     */
    private int itemId;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    /**
     * Set only once initProjectList runs; until then, clicks on the project name do nothing.
     */
    private HYPopupWindow hyPopupWindow;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field so the fragment can call the presenter's own request methods directly.
        presenter = new OtherBargainPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        // Passing a null listener still makes the overlay view clickable, so touches on it are
        // consumed instead of reaching the views beneath.
        view.setOnClickListener(null);
        ivIconSet.setOnClickListener(this);
        tvProjectName.setOnClickListener(this);
        rlProjectName.setOnClickListener(this);
        fragmentMaterialBargainDownload.setOnClickListener(this);
        fragmentQualityBargainSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke clears the rows and restarts at offset 0, so the results always
                // follow the current search text.
                listBeen.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                limitStart = 0;
                presenter.getList();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                listBeen.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // limitStart is left as it is, so this request asks for the page after the rows
                // already shown.
                presenter.getList();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-installs the back handler whenever this fragment becomes visible again, so the
        // activity's back press leads to moveBack.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_bargain;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        refresh.setLoadMore(true);
        tvTitle.setText("其他合同");
        limitStart = 0;
        // The add icon stays disabled until dataFuctionFlag finds the add permission.
        ivIconSet.setEnabled(false);
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId");
            tvProjectNameShow.setText(getArguments().getString("projectName"));
            projectName = getArguments().getString("projectName");
        } else {
            // Without arguments, the first stored User's default project is used; this needs at
            // least one User row, since get(0) throws on an empty list.
            List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
            User user = users.get(0);
            tvProjectNameShow.setText(user.getDefaultProjectName());
            projectId = String.valueOf(user.getDefaultProjectId());
            projectName = user.getDefaultProjectName();
        }
        // Confirming dismisses the dialog and sends the delete for itemId; the reply lands in
        // deleteResponse.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.sendDeleteRequest(itemId);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created before the presenter calls below, whose replies clear or fill it.
        listBeen = new ArrayList<>();
        // Permissions are requested first; the list itself is requested from dataFuctionFlag once
        // they arrive.
        presenter.getFuctionFlag();
        presenter.requestProjectListData();
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent data) {
        // Only events that ask for a refresh reload, starting again from the first page.
        if (data.isNeedRefresh()) {
            listBeen.clear();
            limitStart = 0;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            presenter.getList();
        }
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
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // The add form gets the current project id and name plus type "add".
                OtherBargainAddFragment materialBargainAddFragment = new OtherBargainAddFragment();
                Bundle bundle = new Bundle();
                bundle.putString("projectId", projectId);
                bundle.putString("projectName", projectName);
                bundle.putString("type", "add");
                materialBargainAddFragment.setArguments(bundle);
                FragmentFactory.addFragment(materialBargainAddFragment, this);
                break;
            case R.id.rl_project_name:
            case R.id.tv_project_name:
                // The popup exists only after initProjectList, hence the null check.
                if (hyPopupWindow != null) {
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.fragment_quality_bargain_download:
                FragmentFactory.addFragment(new MaterialBargainDocumentFragment(), this);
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
        // Sent as a string offset, for example "20" after two non-empty replies.
        return String.valueOf(limitStart);
    }

    @Override
    public String getSearchName() {
        return fragmentQualityBargainSearch.getText().toString();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Both flags are reset first, so a reply without those function entries leaves editing and
        // deleting off.
        canDelete = false;
        canEdit = false;
        try {
            PlatformAuthoBean.DataBean dataBean = data.getData().get(0);
            List<PlatformAuthoBean.DataBean.ListBean> list = dataBean.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("导出")) {

                }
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
            // The first list request is made only here, after permissions arrive, even if reading
            // them above throws.
        } catch (Exception e) {

        }
        presenter.getList();
    }

    @Override
    public void setList(MaterialBargainListBean list) {
        // With total 23, the offset goes 0→10→20→30 over three replies; the next load-more sends
        // 30, and since 23 <= 30 the "no more data" toast shows and nothing is added. The
        // limitStart > 0 test keeps a first-page reply from taking this path.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        }
        // A non-zero total means this page has rows; the offset advances by a fixed 10 whatever
        // the page size.
        if (list.getBody().getTotal() != 0) {
            limitStart += 10;
            listBeen.addAll(list.getBody().getList());
            // One adapter is built over listBeen with its click listener; later pages only notify
            // it, so listBeen must be cleared by whoever resets limitStart to 0.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
            adapter = new MaterialBargainAdapter(listBeen, getContext(), canEdit, canDelete);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new MaterialBargainAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Rows with status "X" open the add form in edit mode; all other rows open the
                    // read-only detail screen with their status.
                    if (listBeen.get(postion).getStatus().equals("X")) {
                        OtherBargainAddFragment materialBargainAddFragment = new OtherBargainAddFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", listBeen.get(postion).getId());
                        bundle.putString("type", "edit");
                        materialBargainAddFragment.setArguments(bundle);
                        FragmentFactory.addFragment(materialBargainAddFragment, OtherBargainFragment.this);
                    } else {
                        OtherBargainDetailsFragment fragment = new OtherBargainDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", listBeen.get(postion).getId());
                        bundle.putString("from", "MaterialBargainFragment");
                        bundle.putString("status", listBeen.get(postion).getStatus());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, OtherBargainFragment.this);
                    }
                }

                @Override
                public void onDeleteClick(int postion) {
                    // Only the id is stored here; the delete is sent when the confirm dialog is
                    // accepted.
                    itemId = listBeen.get(postion).getId();
                    sureDelteDialog.show();
                }

                @Override
                public void onEditClick(int postion) {
                    OtherBargainAddFragment materialBargainAddFragment = new OtherBargainAddFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", listBeen.get(postion).getId());
                    bundle.putString("type", "edit");
                    materialBargainAddFragment.setArguments(bundle);
                    FragmentFactory.addFragment(materialBargainAddFragment, OtherBargainFragment.this);
                }
            });
            }
        } else {
            // A zero total empties the visible list, so a search with no match shows no stale
            // rows.
            listBeen.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ToastUtil.showToast(getContext(), "查询无数据");
        }
        // Ends both the pull and the load-more indicators, whichever one started this request.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfo) {
        projectNameDatas = projectInfo;
        // The popup reports the chosen project back through onItemClicked on this fragment.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
    }

    @Override
    public void deleteResponse(BackData backData) {
        // Only the message "成功" counts as success; any other reply leaves the list as it is.
        if ("成功".equals(backData.getMsg())) {
            ToastUtil.showToast(getContext(), "删除成功");
            // The list is cleared without notifying the adapter; setList notifies it when the new
            // first page arrives.
            listBeen.clear();
            limitStart = 0;
            presenter.getList();
        }
    }

    @Override
    public void onFailed(String msg) {
        // Stops both indicators so a failed request does not leave the spinner running.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Switching project resets the offset and rows, then loads the first page of the new
        // project with the current search text.
        projectId = id;
        tvProjectNameShow.setText(content);
        projectName = content;
        limitStart = 0;
        listBeen.clear();
        presenter.getList();
        // The popup is closed only after the new request has been sent.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
