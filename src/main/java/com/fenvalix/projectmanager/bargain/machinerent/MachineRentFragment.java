/*
 * Shows a paged, searchable list of machine rental contracts for one project and leads to the add,
 * edit, details and document screens. init picks the project from the arguments or from the first
 * stored user, then asks the presenter for permission flags. dataFuctionFlag applies the add, edit
 * and delete grants and starts the first list load. The presenter reads projectId, limitStart and
 * the search text back through the getters, and setList appends each page. A search edit,
 * pull-to-refresh, project switch, successful delete or refreshing BackToHomeEvent each sets
 * limitStart to 0 and clears listBeen before reloading.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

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
import com.fenvalix.projectmanager.bargain.machinerent.adapter.MachineRentAdapter;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.MachineRentPresenter;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.MachineRentListBean;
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

public class MachineRentFragment extends BaseFragment implements MachineRentContract.View, PopUpItemClickedListener {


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
    ClearEditText fragmentQualityBargainSearch;

    /**
     * Project whose contracts are listed, returned to the presenter by getProjectId and passed to
     * the add screen; replaced when a project is picked from the popup.
     */
    private String projectId;
    private String projectName;
    /**
     * Rows on screen; the adapter is built over this same list, so it is cleared and appended in
     * place and never replaced. It is created in init, so every handler that clears it depends on
     * init having run.
     */
    private List<MachineRentListBean.BodyBean.ListBean> listBeen;
    private MachineRentAdapter adapter;
    private MachineRentPresenter presenter;
    /**
     * Both grants come from dataFuctionFlag and go to the adapter only when it is first built;
     * later changes do not reach an adapter that already exists.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;
    /**
     * Confirmation dialog whose confirm button deletes the row stored in itemId.
     */
    private Dialog sureDelteDialog;
    /**
     * Id of the row awaiting delete confirmation, set by onDeleteClick just before the dialog
     * opens.
     */
    private int itemId;
    /**
     * Offset of the next page, sent as a string and 0 for the first page; each non-empty page adds
     * 10, so after two pages it is 20.
     */
    private int limitStart;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    /**
     * Project picker, rebuilt each time the project list arrives and closed once a project is
     * chosen.
     */
    private HYPopupWindow hyPopupWindow;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps the concrete type so this fragment can call the presenter's list, delete and
        // permission methods.
        presenter = new MachineRentPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        view.setOnClickListener(null);
        ivIconSet.setOnClickListener(this);
        tvProjectName.setOnClickListener(this);
        rlProjectName.setOnClickListener(this);
        fragmentQualityBargainDownload.setOnClickListener(this);
        fragmentQualityBargainSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke restarts at the first page, and the presenter reads the new
                // query through getSearchName.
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
                // Pull-to-refresh drops the loaded pages and reloads from offset 0.
                limitStart = 0;
                listBeen.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                presenter.getList();

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more leaves limitStart as setList last set it, so the presenter asks for
                // the next page.
                presenter.getList();
            }
        });
    }


    @Override
    protected void initViews() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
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
        // Registered here and unregistered in onDestroy, so events reach this fragment for its
        // whole lifetime.
        EventBus.getDefault().register(this);
        refresh.setLoadMore(true);
        tvTitle.setText("设备租赁合同");
        limitStart = 0;
        // The add icon stays disabled until the permission response grants the add function.
        ivIconSet.setEnabled(false);
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId");
            tvProjectNameShow.setText(getArguments().getString("projectName"));
            projectName = getArguments().getString("projectName");
        } else {
            // Reads the first row of the user table, so at least one stored user is required; on
            // an empty table get(0) throws.
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            tvProjectNameShow.setText(user.getDefaultProjectName());
            projectId = String.valueOf(user.getDefaultProjectId());
            projectName = user.getDefaultProjectName();
        }
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog first, then sends the delete for the id saved by
                // onDeleteClick.
                sureDelteDialog.dismiss();
                presenter.sendDeleteRequest(itemId);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeen = new ArrayList<>();
        // The list is loaded only once the permissions have arrived, so the adapter is built with
        // the right edit and delete flags.
        presenter.getFuctionFlag();
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // An event that does not ask for a refresh leaves the current pages as they are.
        if (event.isNeedRefresh()) {
            listBeen.clear();
            limitStart = 0;
            presenter.getList();
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends the activity's back press to moveBack while this screen shows; onHiddenChanged
        // installs it again each time the fragment becomes visible.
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
            case R.id.rl_project_name:
            // Both project-name views ask the presenter for the project list, which comes back in
            // initProjectList.
            case R.id.tv_project_name:
                presenter.requestProjectListData();
                break;
            case R.id.iv_icon_set:
                // Opens the add form for the current project, stacked on top of this fragment.
                MachineRentAddFragment fragment = new MachineRentAddFragment();
                Bundle bundle = new Bundle();
                bundle.putString("projectId", projectId);
                bundle.putString("projectName", projectName);
                bundle.putString("type", "add");
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.fragment_quality_bargain_download:
                // The document screen is added by tag and this list is hidden, not removed, so its
                // pages stay loaded.
                FragmentFactory.addFragmentByTag(new MachineRentDocumentFragment(), "MachineRentDocumentFragment");
                FragmentFactory.hideFragment(this);
                break;
            default:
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

    /**
     * Returned as a string, so the presenter gets "0", "10", "20" and so on.
     */
    @Override
    public String getLimitStart() {
        return String.valueOf(limitStart);
    }

    @Override
    public String getSearchName() {
        return fragmentQualityBargainSearch.getText().toString();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Both flags are cleared first so that a new response never keeps grants from an earlier
        // one.
        canDelete = false;
        canEdit = false;
        // A response without the expected shape leaves the actions off, and the list is still
        // loaded from the catch block.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                // Function names are matched exactly; a match on the add name switches the icon
                // image and enables it.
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
            // The list loads only after every flag is set, so the first adapter gets the final
            // edit and delete values.
            presenter.getList();
        } catch (Exception e) {
            presenter.getList();
        }


    }

    @Override
    public void setList(MachineRentListBean data) {
        // Stops when this is not the first page and the total is already covered. With a total of
        // 20, two pages bring limitStart to 20; the next load-more tests 20 <= 20, shows the
        // no-more toast and appends nothing.
        if (limitStart > 0 & data.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 means nothing matched, so the list is emptied and a toast is shown in
            // place of any rows.
            if (data.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                listBeen.addAll(data.getBody().getList());
                // One adapter is built over listBeen with its click listener; later pages only
                // notify it, so the scroll position is kept.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                adapter = new MachineRentAdapter(listBeen, getContext(), canEdit, canDelete);
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new MachineRentAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // A row whose status is exactly "X" reopens the add form in edit mode by
                        // id. Any other status opens the details screen with that status and its
                        // origin. That screen is added by tag, and this fragment is found by its
                        // own tag and hidden.
                        if (listBeen.get(postion).getStatus().equals("X")) {
                            MachineRentAddFragment branchWorkAddFragment = new MachineRentAddFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", listBeen.get(postion).getId());
                            bundle.putString("type", "edit");
                            branchWorkAddFragment.setArguments(bundle);
                            FragmentFactory.addFragment(branchWorkAddFragment, MachineRentFragment.this);
                        } else {
                            MachineRentDetailsFragment fragment = new MachineRentDetailsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", listBeen.get(postion).getId());
                            bundle.putString("status", listBeen.get(postion).getStatus());
                            bundle.putString("from", "MachineRentFragment");
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragmentByTag(fragment, "MachineRentDetailsFragment");
                            FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("MachineRentFragment"));
                        }
                    }

                    @Override
                    public void onDeleteClick(int postion) {
                        // Only stores the id and asks for confirmation; the delete request is sent
                        // from the dialog.
                        itemId = (listBeen.get(postion).getId());
                        sureDelteDialog.show();
                    }

                    @Override
                    public void onEditClick(int postion) {
                        // The edit button opens the same edit form as tapping a row with status
                        // "X", keyed only by id.
                        MachineRentAddFragment branchWorkAddFragment = new MachineRentAddFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", listBeen.get(postion).getId());
                        bundle.putString("type", "edit");
                        branchWorkAddFragment.setArguments(bundle);
                        FragmentFactory.addFragment(branchWorkAddFragment, MachineRentFragment.this);
                    }
                });
                }
            } else {
                listBeen.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Stops both indicators, since either a refresh or a load-more may have started this
            // request.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void deleteResponse(BackData selectProjectNameData) {
        // Only a message equal to the literal success text clears the list and reloads from offset
        // 0; any other reply changes nothing here.
        if ("成功".equals(selectProjectNameData.getMsg())) {
            ToastUtil.showToast(getContext(), "删除成功");
            listBeen.clear();
            limitStart = 0;
            presenter.getList();
        }
    }

    @Override
    public void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfo) {
        // The popup gets this fragment as its item listener, so a pick comes back in
        // onItemClicked.
        projectNameDatas = projectInfo;
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(),
                R.layout.dialog_select_project_name,
                R.layout.item_project_msg, this,
                PopupSelectProjectNameHolder.class,
                projectNameDatas);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void onFailed(String msg) {
        // Stops both indicators on failure, so the user can pull again to retry.
        toastException(msg);
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Switching project resets paging and clears the rows, reloads for the new id, then closes
        // the popup.
        projectId = id;
        tvProjectNameShow.setText(content);
        projectName = content;
        limitStart = 0;
        listBeen.clear();
        presenter.getList();
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String s) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the bus keeps no reference after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
