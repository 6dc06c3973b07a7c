/*
 * Shows a paged, searchable list of contract records for one project, with add, edit, delete and
 * project switching. init picks the project from the arguments or from the first stored user, then
 * asks the presenter for the permission flags and the project list. dataFuctionFlag sets canEdit
 * and canDelete and starts the first list request. The presenter reads projectId, limitStart and
 * the search text back through the getters, and setList appends each page to listBeen and advances
 * limitStart. Several actions reset limitStart to 1, clear the list and request again: a search
 * edit, a pull refresh, a project choice, a successful delete and a refresh event that asks for
 * it.
 */
package com.fenvalix.projectmanager.bargain.build;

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
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.bargain.build.Bean.BuildListBean;
import com.fenvalix.projectmanager.bargain.build.adapter.BuildBargainAdapter;
import com.fenvalix.projectmanager.bargain.build.presenter.BuildPresenter;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.BuildContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

public class BuildBargainFragment extends BaseFragment implements BuildContract.View, PopUpItemClickedListener {
    /**
     * Rows gathered across pages and passed to each adapter that setList builds. Each reset path
     * clears it before asking for page 1 again.
     */
    private List<BuildListBean.DataBeanX.DataBean> listBeen;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView rv;
    Unbinder unbinder;
    @BindView(R.id.view)
    View view;
    //项目id
    private String projectId;
    private String projectName;
    private BuildPresenter presenter;
    private BuildBargainAdapter adapter;
    private Dialog sureDelteDialog;
    /**
     * Page number sent to the presenter, starting at 1. setList adds one after each non-empty
     * page, so after two pages it is 3 and the next load-more asks for page 3.
     */
    private int limitStart = 1;
    //是否显示删除按钮
    private boolean canDelete = false;
    /**
     * Set from the permission flags in dataFuctionFlag. Both flags are read only when setList
     * builds an adapter.
     */
    private boolean canEdit = false;
    /**
     * Id of the row whose delete button was pressed. It is stored before the confirm dialog opens
     * so that the dialog's confirm button can send it.
     */
    private int itemId;
    @BindView(R.id.fragment_quality_bargain_search)
    EditText etSearch;
    @BindView(R.id.fragment_quality_bargain_download)
    RelativeLayout fragmentQualityBargainDownload;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_name_show)
    TextView tvProjectNameShow;
    @BindView(R.id.rl_project_name)
    LinearLayout rlProjectName;
    /**
     * Null until initProjectList runs, which is why the click handler checks it before showing the
     * popup.
     */
    private HYPopupWindow hyPopupWindow;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BuildPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        // Setting even a null listener marks the view clickable, so taps on it are consumed there
        // instead of reaching the views beneath.
        view.setOnClickListener(null);
        ivIconSet.setOnClickListener(this);
        tvProjectName.setOnClickListener(this);
        rlProjectName.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            //搜索内容变化时重新查询
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every text change, so each typed or deleted character restarts from
                // page 1 with the text that getSearchName reads back.
                listBeen.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                limitStart = 1;
                presenter.getList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fragmentQualityBargainDownload.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // A pull refresh starts over from the first page with an empty list.
                limitStart = 1;
                listBeen.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart and the current rows, so the presenter fetches the
                // next page and setList appends it.
                presenter.getList();
            }
        });

    }


    @Override
    protected void initViews() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hands MainActivity a back handler again each time this fragment becomes visible, so the
        // back key calls moveBack for it.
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
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // BackToHomeEvent for the whole time in between.
        EventBus.getDefault().register(this);
        refresh.setLoadMore(true);
        // The add button stays disabled until dataFuctionFlag finds the add permission.
        ivIconSet.setEnabled(false);
        tvTitle.setText("施工合同");
        fragmentQualityBargainDownload.setVisibility(View.GONE);
        limitStart = 1;
        // Project id and name come from the caller's arguments when they are given.
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId");
            tvProjectNameShow.setText(getArguments().getString("projectName"));
            projectName = getArguments().getString("projectName");
        } else {
            //没有传递项目时使用当前用户的默认项目名称和项目id
            List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
            // The default project is taken from the first stored user row.
            User user = users.get(0);
            tvProjectNameShow.setText(user.getDefaultProjectName());
            projectId = String.valueOf(user.getDefaultProjectId());
            projectName = user.getDefaultProjectName();
        }

        // The confirm callback dismisses the dialog first and then deletes using itemId, which
        // onDeleteClick set just before showing it.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示",
                "是否删除该条信息", "取消", "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureDelteDialog.dismiss();
                        //删除
                        presenter.sendDeleteRequest(itemId);
                    }
                });
        //设置布局管理器
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // This list must exist before any list request or reset runs, because setList and every
        // reset path call methods on it.
        listBeen = new ArrayList<>();

        // Only the permission request leads on to the list request: dataFuctionFlag calls getList.
        // So the first page waits for the flags, and the adapter is built with the right edit and
        // delete settings.
        presenter.getFuctionFlag();
        presenter.requestProjectListData();
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // Only events that ask for a refresh reload from page 1.
        if (event.isNeedRefresh()) {
            listBeen.clear();
            limitStart = 1;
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
        // Hides the keyboard on every click handled here, before the branch runs.
        KeyBoardUtils.closeKeybord(etSearch, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                //跳转到添加页面
                BuildBargainAddFragment qualityBargainAddFragment = new BuildBargainAddFragment();
                // The add form receives the current project and the "add" type.
                Bundle bundle = new Bundle();
                bundle.putString("projectId", projectId);
                bundle.putString("projectName", projectName);
                bundle.putString("type", "add");
                qualityBargainAddFragment.setArguments(bundle);
                FragmentFactory.addFragment(qualityBargainAddFragment, this);
                break;
            case R.id.fragment_quality_bargain_download:
                FragmentFactory.addFragmentByTag(new QualityBargainDocumentFragment(), "QualityBargainDocumentFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.rl_project_name:
            case R.id.tv_project_name:
                // The popup exists only after the project list arrives, so taps before that do
                // nothing.
                if (hyPopupWindow != null) {
                    hyPopupWindow.showPopWindow();
                }
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Both indicators are stopped because a failure can follow either a pull refresh or a
        // load-more.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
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
        // Sent as text, for example "1" for the first page.
        return String.valueOf(limitStart);
    }

    @Override
    public String getSearchName() {
        return etSearch.getText().toString();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Both flags are reset first, so a permission missing from the response stays off.
        canDelete = false;
        canEdit=false;
        try {
            // Only the first data entry is read. Any exception here, such as an empty or null data
            // list, is discarded; the list is still requested after this block.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if ("新增".equals(list.get(i).getFunctionName())) {
                    // With the add permission, the add icon is shown and enabled, and click then
                    // opens the add form.
                    ivIconSet.setVisibility(View.VISIBLE);
                    ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                    ivIconSet.setEnabled(true);
                }
                if ("编辑".equals(list.get(i).getFunctionName())) {
                    canEdit = true;
                }
                if ("删除".equals(list.get(i).getFunctionName())) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {
        }
        //调用列表请求数据
        presenter.getList();
    }

    @Override
    public void setList(BuildListBean list) {
        // An empty page after the first means there is no more data, and both sides of & are
        // always evaluated. Then "无更多数据" is shown. On page 1, any size passes. This branch
        // ends only the load-more indicator.
        if (list.getData().getData().size() == 0 & limitStart > 1) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A non-empty page, on any page number, is appended and limitStart moves to the next
            // page.
            if (list.getData().getData().size() != 0) {
                limitStart++;//点击加载更多后的动作
                listBeen.addAll(list.getData().getData());
                // The adapter is built once over the accumulated list and later pages only
                // refresh it; the click listener is attached again.
                if (adapter == null) {
                    adapter = new BuildBargainAdapter(listBeen, getContext(), canEdit, canDelete);
                    rv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                adapter.setOnItemClickListener(new BuildBargainAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {

                        // Rows with status "C" open the add form in edit mode. Every other status
                        // opens the details fragment, which is given the status.
                        if ("C".equals(listBeen.get(postion).getStatus())) {
                            BuildBargainAddFragment branchWorkAddFragment = new BuildBargainAddFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", listBeen.get(postion).getId());
                            bundle.putString("type", "edit");
                            branchWorkAddFragment.setArguments(bundle);
                            FragmentFactory.addFragment(branchWorkAddFragment, BuildBargainFragment.this);
                        } else {
                            BuildBargainDetailsFragment fragment = new BuildBargainDetailsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", listBeen.get(postion).getId());
                            bundle.putString("status", listBeen.get(postion).getStatus());
                            bundle.putString("from", "QualityBargainFragment");
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, BuildBargainFragment.this);
                            KeyBoardUtils.closeKeybord(etSearch, getActivity());
                        }
                    }

                    @Override
                    public void onDeleteClick(int postion) {
                        // Only the id is kept; the delete request is sent from the confirm dialog.
                        itemId = listBeen.get(postion).getId();
                        //删除
                        sureDelteDialog.show();
                    }
                    @Override
                    public void onEditClick(int postion) {
                        // The edit button opens the same form as a "C" row, passing only the id
                        // and the "edit" type.
                        BuildBargainAddFragment branchWorkAddFragment = new BuildBargainAddFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", listBeen.get(postion).getId());
                        bundle.putString("type", "edit");
                        branchWorkAddFragment.setArguments(bundle);
                        FragmentFactory.addFragment(branchWorkAddFragment, BuildBargainFragment.this);
                    }
                });
            } else {

                // Reached only on page 1 with no rows, since a later empty page takes the first
                // branch. A new adapter over the emptied list replaces the old one and gets no
                // click listener here.
                listBeen.clear();
                adapter = new BuildBargainAdapter(listBeen, getContext(), canEdit, canDelete);
                rv.setAdapter(adapter);
                ToastUtil.showToast(getContext(), "查询无数据");
            }


            // Both indicators are stopped because this page may have come from either a pull
            // refresh or a load-more.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfo) {
        projectNameDatas = projectInfo;
        // Builds the popup over the received projects with this fragment as its listener, so
        // choosing one calls onItemClicked.
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(),
                R.layout.dialog_select_project_name,
                R.layout.item_project_msg, BuildBargainFragment.this,
                PopupSelectProjectNameHolder.class,
                projectNameDatas);
    }

    @Override
    public void deleteResponse(BackData selectProjectNameData) {
        // Only a response message equal to "成功" reloads from page 1; any other message leaves the
        // list unchanged and shows no toast.
        if ("成功".equals(selectProjectNameData.getMsg())) {
            ToastUtil.showToast(getContext(), "删除成功");
            listBeen.clear();
            limitStart = 1;
            presenter.getList();
        }
    }


    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // The chosen project replaces projectId and projectName, which getProjectId and later
        // add-form arguments read; the list then reloads from page 1.
        projectId = id;
        tvProjectNameShow.setText(content);
        projectName = content;
        limitStart = 1;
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
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

}
