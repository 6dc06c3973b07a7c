/*
 * Shows a paged, searchable list of material purchase contracts for one project, driven by
 * MaterialBargainPresenter, which calls back into the View methods here. init picks the project,
 * builds the delete dialog, then asks for permission flags and the project list; the flags reply
 * starts the first getList. Paging state lives in limitStart and listBeen: each reset path (search
 * text, pull-down, refresh event, project change, successful delete) clears listBeen, sets
 * limitStart to 0 and refetches, while load-more only refetches. setList appends rows and moves
 * limitStart forward. Taps on rows or the add icon open other fragments through FragmentFactory.
 */
package com.fenvalix.projectmanager.bargain.material;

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
import com.fenvalix.projectmanager.bargain.material.adapter.MaterialBargainAdapter;
import com.fenvalix.projectmanager.bargain.material.presenter.MaterialBargainPresenter;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainContract;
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

public class MaterialBargainFragment extends BaseFragment implements MaterialBargainContract.View, PopUpItemClickedListener {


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

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in the typed field as well as returned, so the callbacks below can
        // call MaterialBargainPresenter methods such as getList and sendDeleteRequest directly.
        presenter = new MaterialBargainPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        // Setting even a null listener makes an Android view clickable, so taps on this view are
        // consumed here instead of reaching what lies beneath it.
        view.setOnClickListener(null);
        ivIconSet.setOnClickListener(this);
        tvProjectName.setOnClickListener(this);
        rlProjectName.setOnClickListener(this);
        fragmentMaterialBargainDownload.setOnClickListener(this);
        // Each text change restarts the list at offset 0; the presenter reads the current text
        // back through getSearchName.
        fragmentQualityBargainSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The adapter holds this same list object, so clearing it and then notifying
                // empties the rows on screen before the new query answers.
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
        // Pull-down resets paging like a new search. Load-more leaves limitStart alone, so the
        // request starts where the last setList left it.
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
                presenter.getList();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time this fragment is shown again it registers its own back handler with
        // MainActivity, so the back key calls moveBack for this screen.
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
        // Lets the layout fire onRefreshLoadMore when the list is pulled up at its end.
        refresh.setLoadMore(true);

        tvTitle.setText("材料采购合同");
        limitStart = 0;

        // The add icon stays disabled until dataFuctionFlag finds the "新增" function.
        ivIconSet.setEnabled(false);

        // When arguments are given they carry projectId and projectName. Otherwise the default
        // project of the first stored User row is used, with its id turned into a string.
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId");
            tvProjectNameShow.setText(getArguments().getString("projectName"));
            projectName = getArguments().getString("projectName");

        } else {
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            tvProjectNameShow.setText(user.getDefaultProjectName());
            projectId = String.valueOf(user.getDefaultProjectId());
            projectName = user.getDefaultProjectName();
        }

        // The dialog is built once. Its confirm button deletes whichever itemId onDeleteClick
        // stored just before showing it.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.sendDeleteRequest(itemId);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeen = new ArrayList<>();
        // Only the flags and project list are requested here; the list itself loads once
        // dataFuctionFlag returns, so canEdit and canDelete are set before the adapter is built.
        presenter.getFuctionFlag();
        presenter.requestProjectListData();

    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // Events without the refresh flag are ignored. Otherwise paging restarts as with a new
        // search.
        if (event.isNeedRefresh()) {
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
    public void click(View v) {
        // The project label and its row share one case, and both open the project popup once
        // initProjectList has created it.
        switch (v.getId()) {
            case R.id.iv_icon_set:


                // A new contract starts from the project selected at this moment, with type "add".
                MaterialBargainAddFragment materialBargainAddFragment = new MaterialBargainAddFragment();
                Bundle bundle = new Bundle();
                bundle.putString("projectId", projectId);
                bundle.putString("projectName", projectName);
                bundle.putString("type", "add");
                materialBargainAddFragment.setArguments(bundle);

                FragmentFactory.addFragment(materialBargainAddFragment, this);

                break;
            case R.id.rl_project_name:
            case R.id.tv_project_name:
                //选择项目名
                if (hyPopupWindow != null)
                    hyPopupWindow.showPopWindow();
                break;
            case R.id.fragment_quality_bargain_download:
                FragmentFactory.addFragment(new MaterialBargainDocumentFragment(), this);
                break;
            case R.id.iv_back:
                moveBack();
                break;

        }
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public String getLimitStart() {
        // Sent as text; after two full pages this is "20".
        return String.valueOf(limitStart);
    }

    @Override
    public String getSearchName() {
        return fragmentQualityBargainSearch.getText().toString();
    }


    /**
     * Offset of the next page to request; it grows by 10 with each non-empty reply and is set back
     * to 0 by every reset.
     */
    private int limitStart;
    private List<MaterialBargainListBean.BodyBean.ListBean> listBeen;
    private MaterialBargainAdapter adapter;
    private Dialog sureDelteDialog;
    /**
     * Both flags are handed to the adapter only when it is first created, so later flag replies do
     * not change an existing adapter.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Both flags are cleared first. A reply that lacks these function names, or that throws
        // while it is read, leaves them false, and getList still runs below.
        canDelete = false;
        canEdit = false;
        try {
            List<PlatformAuthoBean.DataBean.ListBean> flagsList = data.getData().get(0).getList();

            for (int i = 0; i < flagsList.size(); i++) {
                if (flagsList.get(i).getFunctionName().equals("导出")) {

                }
                if (flagsList.get(i).getFunctionName().equals("新增")) {
                    ivIconSet.setImageResource(R.mipmap.pcm_add);
                    ivIconSet.setEnabled(true);
                }
                if (flagsList.get(i).getFunctionName().equals("编辑")) {
                    canEdit = true;
                }
                if (flagsList.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }

        } catch (Exception e) {
        }
        presenter.getList();
    }

    @Override
    public void setList(MaterialBargainListBean list) {

        // End of data: on a later page (limitStart > 0) with total ≤ limitStart, nothing is added.
        // For example, with total 25 and limitStart 30 after three pages, only the load-more
        // spinner stops.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                // The offset moves by 10 for any reply whose total is not 0, whatever count of
                // rows that page actually holds.
                limitStart += 10;

                listBeen.addAll(list.getBody().getList());

                // One adapter is built over listBeen with its click listener; later pages only
                // notify it, so the scroll position is kept.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                adapter = new MaterialBargainAdapter(listBeen, getContext(), canEdit, canDelete);
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new MaterialBargainAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Status "X" opens the editor by id. Any other status opens the details
                        // fragment, which also gets the status and this fragment's name as "from".
                        if (listBeen.get(postion).getStatus().equals("X")) {
                            MaterialBargainAddFragment materialBargainAddFragment = new MaterialBargainAddFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", listBeen.get(postion).getId());
                            bundle.putString("type", "edit");
                            materialBargainAddFragment.setArguments(bundle);

                            FragmentFactory.addFragment(materialBargainAddFragment, MaterialBargainFragment.this);
                        } else {
                            MaterialBargainDetailsFragment fragment = new MaterialBargainDetailsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", listBeen.get(postion).getId());
                            bundle.putString("from", "MaterialBargainFragment");
                            bundle.putString("status", listBeen.get(postion).getStatus());
                            fragment.setArguments(bundle);

                            FragmentFactory.addFragment(fragment, MaterialBargainFragment.this);
                        }
                    }

                    @Override
                    public void onDeleteClick(int postion) {
                        // Stores the row's id for the dialog's confirm button.
                        itemId = listBeen.get(postion).getId();
                        sureDelteDialog.show();
                    }

                    @Override
                    public void onEditClick(int postion) {
                        MaterialBargainAddFragment materialBargainAddFragment = new MaterialBargainAddFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", listBeen.get(postion).getId());
                        bundle.putString("type", "edit");
                        materialBargainAddFragment.setArguments(bundle);

                        FragmentFactory.addFragment(materialBargainAddFragment, MaterialBargainFragment.this);
                    }
                });
                }

            } else {
                // A total of 0 empties the list and redraws it rather than leaving old
                // rows.
                listBeen.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both spinners are stopped because a reply may answer either a pull-down or a
            // load-more.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.rl_project_name)
    LinearLayout rlProjectName;
    /**
     * Null until initProjectList runs, which is why the click handler checks it before showing the
     * popup.
     */
    private HYPopupWindow hyPopupWindow;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private String projectId;
    private String projectName;
    @BindView(R.id.fragment_quality_bargain_search)
    ClearEditText fragmentQualityBargainSearch;
    private MaterialBargainPresenter presenter;

    @Override
    public void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfo) {
        projectNameDatas = projectInfo;
        // This fragment is the popup's listener, so a chosen project arrives in onItemClicked.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg,
                this, PopupSelectProjectNameHolder.class, projectNameDatas);
    }

    private int itemId;

    @Override
    public void deleteResponse(BackData selectProjectNameData) {
        // Only the reply text "成功" counts as success. The list is cleared and refetched without
        // notifying here; the next setList notifies the adapter.
        if ("成功".equals(selectProjectNameData.getMsg())) {
            ToastUtil.showToast(getContext(), "删除成功");

            listBeen.clear();
            limitStart = 0;
            presenter.getList();
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // On failure both spinners stop, so neither a pull-down nor a load-more stays spinning.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Switching project updates the id and name that the add button passes on, and restarts
        // paging at 0.
        projectId = id;
        tvProjectNameShow.setText(content);
        projectName = content;
        limitStart = 0;
        listBeen.clear();
        presenter.getList();
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in init, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }
}
