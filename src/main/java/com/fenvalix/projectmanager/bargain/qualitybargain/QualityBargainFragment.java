/*
 * Shows a paged, searchable list of contract records for one selected project, with add, edit,
 * delete and open-detail actions that depend on permission flags. init picks the project from the
 * arguments or from the first stored user, builds the delete dialog, and asks the presenter for
 * the permission flags and the project list. dataFuctionFlag then starts the first list load.
 * Every reload path (search text, pull to refresh, bus event, delete, project pick) resets
 * limitStart to 0 and clears listBeen before calling presenter.getList. The presenter reads the
 * project id, offset and search text back through the getters, and setList appends each page and
 * advances the offset.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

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
import com.fenvalix.projectmanager.bargain.qualitybargain.adapter.QualityBargainAdapter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.QualityPresenter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.QualityListBean;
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

/**
 * Serves as the presenter's view and as the project popup's listener, which receives picks through
 * onItemClicked.
 */
public class QualityBargainFragment extends BaseFragment implements QualityContract.View, PopUpItemClickedListener {

    @BindView(R.id.fragment_quality_bargain_search)
    EditText etSearch;

    @BindView(R.id.fragment_quality_bargain_download)
    RelativeLayout fragmentQualityBargainDownload;
    @BindView(R.id.ll_project_name)
    LinearLayout rlProjectName;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_name_show)
    TextView tvProjectNameShow;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * This id comes from the io.rong.imkit library's resource class, not from this app's R.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;

    private QualityBargainAdapter adapter;
    /**
     * Holds the rows of every page loaded so far. The adapter keeps this same list, so it is
     * cleared or appended in place and the adapter is then notified, never swapped for a new list.
     */
    private List<QualityListBean.BodyBean.ListBean> listBeen;

    /**
     * Offset of the next page, handed to the presenter as a string. It stays a multiple of 10
     * because it is only reset to 0 or raised by 10.
     */
    private int limitStart;

    private Dialog sureDelteDialog;
    /**
     * Id of the row awaiting delete confirmation. onDeleteClick sets it before the dialog is
     * shown.
     */
    private int itemId;

    private String projectId;
    private QualityPresenter presenter;
    private HYPopupWindow hyPopupWindow;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private String projectName;
    /**
     * Set by dataFuctionFlag and passed to the adapter only when the adapter is created.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new QualityPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        // Registering a null listener still marks the view clickable, so touches on it are
        // consumed with no action.
        view.setOnClickListener(null);
        ivIconSet.setOnClickListener(this);
        tvProjectName.setOnClickListener(this);
        rlProjectName.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change starts a fresh search from offset 0 and empties the shown rows
                // first.
                listBeen.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                limitStart = 0;
                presenter.getList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fragmentQualityBargainDownload.setOnClickListener(this);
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
                // limitStart is left as is, so the request asks for the page after the ones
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
        // When the fragment is shown again, it re-installs its back handler so the back key goes
        // through moveBack.
        if (!hidden)
            setCodeBack();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_bargain;
    }

    @Override
    protected void init() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        refresh.setLoadMore(true);
        // Stays disabled unless dataFuctionFlag finds the add permission.
        ivIconSet.setEnabled(false);
        tvTitle.setText("劳务分包合同");
        limitStart = 0;
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId");
            tvProjectNameShow.setText(getArguments().getString("projectName"));
            projectName = getArguments().getString("projectName");
        } else {
            // With no arguments, the first stored user row supplies the project. get(0) throws
            // IndexOutOfBoundsException if the user table is empty.
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            tvProjectNameShow.setText(user.getDefaultProjectName());
            projectId = user.getDefaultProjectId() + "";
            projectName = user.getDefaultProjectName();
        }
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示",
                "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the delete request, and the request uses
                        // the itemId stored by onDeleteClick.
                        sureDelteDialog.dismiss();
                        presenter.sendDeleteRequest(itemId);
                    }
                });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeen = new ArrayList<>();
        // No list request is made here. dataFuctionFlag issues it once the flags are known, so the
        // adapter is built with the right edit and delete flags.
        presenter.getFuctionFlag();
        presenter.requestProjectListData();
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // Only events that report a needed refresh reload from offset 0.
        if (event.isNeedRefresh()) {
            listBeen.clear();
            limitStart = 0;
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
        // Every click closes the keyboard first.
        KeyBoardUtils.closeKeybord(etSearch, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_project_name:
            case R.id.tv_project_name:
                // The popup is null until initProjectList has run, so taps before that do nothing.
                if (null != hyPopupWindow) {
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.iv_icon_set:
                QualityBargainAddFragment qualityBargainAddFragment = new QualityBargainAddFragment();
                Bundle bundle = new Bundle();
                bundle.putString("projectId", projectId);
                bundle.putString("projectName", projectName);
                bundle.putString("type", "add");
                qualityBargainAddFragment.setArguments(bundle);
                FragmentFactory.addFragment(qualityBargainAddFragment, this);
                break;
            case R.id.fragment_quality_bargain_download:
                // This fragment is hidden rather than removed, so its list and offset are kept.
                // onHiddenChanged re-installs the back handler when it is shown again.
                FragmentFactory.addFragmentByTag(new QualityBargainDocumentFragment(), "QualityBargainDocumentFragment");
                FragmentFactory.hideFragment(this);
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Both indicators are stopped on failure so the list can be pulled again.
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
        return String.valueOf(limitStart);
    }

    @Override
    public String getSearchName() {
        return etSearch.getText().toString();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // The flags are reset before parsing, so a failed parse leaves edit and delete off.
        canDelete = false;
        canEdit = false;
        // Only the first data entry's list is read. Any exception, such as null data or an empty
        // list, is swallowed, which leaves the flags reset and the add icon disabled.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    ivIconSet.setVisibility(View.VISIBLE);
                    ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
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
        // The list is requested whether or not parsing succeeded, so the first load always
        // follows.
        presenter.getList();
    }

    @Override
    public void setList(QualityListBean list) {
        // Paging: once the offset has reached the total, there is nothing more to load
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            // Example: with a total of 25, the pages at offsets 0, 10 and 20 move limitStart to
            // 30. The next load-more sees 25 <= 30 with an offset above 0, so it lands here, and
            // only the load-more indicator is stopped.
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // At offset 0 the branch above is skipped, so a first page with total 0 falls through
            // to the empty case below.
            if (list.getBody().getTotal() != 0) {
                // The offset advances by 10 per page, whatever number of rows the page held.
                limitStart += 10;
                listBeen.addAll(list.getBody().getList());
                // One adapter is built over listBeen with its click listener; later pages only
                // notify it, so the scroll position is kept. Click positions index into listBeen.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                // canEdit and canDelete are read once, at this point. Later changes to the flags
                // do not reach the adapter.
                adapter = new QualityBargainAdapter(listBeen, getContext(), canEdit, canDelete);
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new QualityBargainAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Rows with status "X" open the edit form. All other rows open the details
                        // view, which also receives the status.
                        if (listBeen.get(postion).getStatus().equals("X")) {
                            QualityBargainAddFragment branchWorkAddFragment = new QualityBargainAddFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", listBeen.get(postion).getId());
                            bundle.putString("type", "edit");
                            branchWorkAddFragment.setArguments(bundle);
                            FragmentFactory.addFragment(branchWorkAddFragment, QualityBargainFragment.this);
                        } else {
                            QualityBargainDetailsFragment fragment = new QualityBargainDetailsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", listBeen.get(postion).getId());
                            bundle.putString("status", listBeen.get(postion).getStatus());
                            bundle.putString("from", "QualityBargainFragment");
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, QualityBargainFragment.this);
                            KeyBoardUtils.closeKeybord(etSearch, getActivity());
                        }
                    }

                    @Override
                    public void onDeleteClick(int postion) {
                        // The id is only remembered here; the delete request is sent when the
                        // dialog is confirmed.
                        itemId = listBeen.get(postion).getId();
                        sureDelteDialog.show();
                    }

                    @Override
                    public void onEditClick(int postion) {
                        QualityBargainAddFragment branchWorkAddFragment = new QualityBargainAddFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", listBeen.get(postion).getId());
                        bundle.putString("type", "edit");
                        branchWorkAddFragment.setArguments(bundle);
                        FragmentFactory.addFragment(branchWorkAddFragment, QualityBargainFragment.this);
                    }
                });
                }
            } else {
                // A total of 0 empties the shown list, so an unmatched search shows no stale rows.
                listBeen.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both indicators are stopped because this response may answer either a refresh or a
            // load-more.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfo) {
        projectNameDatas = projectInfo;
        // The popup reports picks back to this fragment through onItemClicked.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
    }

    @Override
    public void deleteResponse(BackData selectProjectNameData) {
        // Only a message equal to this exact string reloads the list. Any other reply is ignored
        // without a toast.
        if ("成功".equals(selectProjectNameData.getMsg())) {
            ToastUtil.showToast(getContext(), "删除成功");
            listBeen.clear();
            limitStart = 0;
            presenter.getList();
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Picking a project resets paging and reloads. getList reads the new id through
        // getProjectId.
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
        // Balances the register call in init, so the bus no longer delivers BackToHomeEvent here.
        EventBus.getDefault().unregister(this);
    }
}
