/*
 * Shows the transport contracts of one project as a paged list, with search, pull-to-refresh,
 * load-more, project switching and per-row edit, delete and detail screens. init picks the project
 * from the arguments or from the first stored user, builds the delete dialog and the row list,
 * then asks the presenter for function rights. dataFuctionFlag sets the add, edit and delete flags
 * and starts the first getList. The presenter reads the project id, page offset and search text
 * back through the getters, and setList appends each page and moves limitStart forward. A search
 * edit, a refresh, a project pick, a refresh event or a successful delete resets limitStart to 0
 * and clears listBeen before fetching again.
 */
package com.fenvalix.projectmanager.bargain.transport;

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
import com.fenvalix.projectmanager.bargain.transport.adapter.TransportBargainAdapter;
import com.fenvalix.projectmanager.bargain.transport.presenter.TransportPresenter;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.TransportListBean;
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

public class TransportBargainFragment extends BaseFragment implements TransportContract.View, PopUpItemClickedListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.fragment_quality_bargain_search)
    EditText etSearch;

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

    /**
     * Set from the arguments or the stored user's default project, and replaced by onItemClicked.
     * getProjectId hands projectId to the presenter, and both values go to the add screen.
     */
    private String projectId, projectName;
    private TransportPresenter mPresenter;
    /**
     * The rows on screen. They are created in init, and the adapter is built over this same list,
     * so clearing it and notifying the adapter empties the view.
     */
    private List<TransportListBean.BodyBean.ListBean> listBeen;
    /**
     * Read by the presenter as a string through getLimitStart. setList adds 10 after each response
     * with a non-zero total.
     */
    private int limitStart;//分页起始位置，初始是0
    private TransportBargainAdapter adapter;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private HYPopupWindow hyPopupWindow;
    /**
     * The confirm button sends a delete for itemId. onDeleteClick sets itemId just before it shows
     * the dialog.
     */
    private Dialog sureDelteDialog;
    private int itemId;
    /**
     * Both start false and are set only in dataFuctionFlag. They reach the adapter only when it is
     * first built, so later changes do not affect an adapter that already exists.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new TransportPresenter();
        return mPresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        view.setOnClickListener(null);
        ivIconSet.setOnClickListener(this);
        tvProjectName.setOnClickListener(this);
        rlProjectName.setOnClickListener(this);
        fragmentQualityBargainDownload.setOnClickListener(this);
        // Every change to the search text starts again from offset 0 and requests the first page,
        // and the presenter reads the new text through getSearchName.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing and notifying before the request removes stale rows while the new page
                // loads.
                listBeen.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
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
                // A full refresh throws away every loaded page and starts again from offset 0.
                limitStart = 0;
                listBeen.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                mPresenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // No reset here: limitStart already points past the rows shown, so after two pages
                // it is 20 and this call requests the third page.
                mPresenter.getList();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_bargain;
    }

    /**
     * Reloads from offset 0 when a BackToHomeEvent asks for it, for example the one
     * TransportCarAddFragment posts with true after a successful save.
     */
    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        if (event.isNeedRefresh()) {
            listBeen.clear();
            limitStart = 0;
            mPresenter.getList();
        }
    }

    @Override
    protected void init() {
        tvTitle.setText("运输合同");
        refresh.setLoadMore(true);
        // Registers so that onEventMainThread receives BackToHomeEvent posts.
        EventBus.getDefault().register(this);
        // The add icon stays disabled until dataFuctionFlag finds the add right.
        ivIconSet.setEnabled(false);
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId");
            tvProjectNameShow.setText(getArguments().getString("projectName"));
            projectName = getArguments().getString("projectName");
        } else {
            // With no arguments, the first User row supplies the default project. If the user
            // table is empty, get(0) throws IndexOutOfBoundsException.
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            tvProjectNameShow.setText(user.getDefaultProjectName());
            projectId = String.valueOf(user.getDefaultProjectId());
            projectName = user.getDefaultProjectName();
        }
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                mPresenter.sendDeleteRequest(itemId);
            }
        });
        listBeen = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only the rights are requested here. The list itself loads after they arrive, in
        // dataFuctionFlag.
        mPresenter.getFuctionFlag();
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to moveBack. onHiddenChanged installs it again each time
        // this fragment is shown.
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
            case R.id.fragment_quality_bargain_download:
                // Adds the document screen under a tag and hides this fragment, so this fragment
                // keeps its state for when it is shown again.
                FragmentFactory.addFragmentByTag(new TransportBargainDocumentFragment(), "TransportBargainDocumentFragment");
                FragmentFactory.hideFragment(this);

                break;
            case R.id.iv_icon_set:
                // The add screen receives the current project and type "add". The edit paths send
                // only the row id with type "edit".
                TransportBargainAddFragment transportBargainAddFragment = new TransportBargainAddFragment();
                Bundle bundle = new Bundle();
                bundle.putString("projectId", projectId);
                bundle.putString("projectName", projectName);
                bundle.putString("type", "add");
                transportBargainAddFragment.setArguments(bundle);
                FragmentFactory.addFragment(transportBargainAddFragment, this);
                break;
            case R.id.rl_project_name:
            case R.id.tv_project_name:
                // The presenter fetches the projects and then calls initProjectList, which opens
                // the picker.
                mPresenter.requestProjectListData();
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
        // Converts the offset to text, so 20 becomes "20".
        return "" + limitStart;
    }

    @Override
    public String getSearchName() {
        return etSearch.getText().toString();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Both flags are cleared first, so rights from an earlier call do not carry over.
        canDelete = false;
        canEdit = false;
        try {
            // Only the first data entry is read. If anything is null or the list is empty, the
            // exception is swallowed, leaving both flags false and the add icon disabled.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                // Each matching function name sets one right. The order of entries does not
                // matter, and a repeated entry changes nothing.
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
        // This is the only place the initial list load is triggered, even if reading the rights
        // above throws.
        mPresenter.getList();

    }

    @Override
    public void setList(TransportListBean list) {
        // This branch runs when every row has already been loaded. For example, with a total of 25
        // and three pages fetched, limitStart is 30, so 25 <= 30 shows the no-more toast and
        // appends nothing. On the first request limitStart is 0, so this branch is skipped.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                // The offset grows by a fixed 10 whatever the number of rows returned, so a last
                // page of 5 rows still moves it from 20 to 30.
                limitStart = limitStart + 10;
                listBeen.addAll(list.getBody().getList());
                // One adapter is built over listBeen with its click listener; later pages only
                // notify it, so the scroll position is kept.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                adapter = new TransportBargainAdapter(listBeen, getContext(), canEdit, canDelete);
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new TransportBargainAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // A row whose status equals "X" opens the add screen in edit mode with its
                        // id. Any other row opens the detail screen with its id, its status and
                        // this fragment as the source.
                        if (listBeen.get(postion).getStatus().equals("X")) {
                            TransportBargainAddFragment transportBargainAddFragment = new TransportBargainAddFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", listBeen.get(postion).getId());
                            bundle.putString("type", "edit");
                            transportBargainAddFragment.setArguments(bundle);
                            FragmentFactory.addFragment(transportBargainAddFragment, TransportBargainFragment.this);
                        } else {
                            TransportBargainDetailsFragment fragment = new TransportBargainDetailsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", listBeen.get(postion).getId());
                            bundle.putString("status", listBeen.get(postion).getStatus());
                            bundle.putString("from", "TransportBargainFragment");
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, TransportBargainFragment.this);
                        }
                    }

                    @Override
                    public void onDeleteClick(int postion) {
                        // Stores the id before showing the dialog, because the dialog's confirm
                        // button reads itemId.
                        itemId = listBeen.get(postion).getId();
                        sureDelteDialog.show();
                    }

                    @Override
                    public void onEditClick(int postion) {
                        TransportBargainAddFragment transportBargainAddFragment = new TransportBargainAddFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", listBeen.get(postion).getId());
                        bundle.putString("type", "edit");
                        transportBargainAddFragment.setArguments(bundle);
                        FragmentFactory.addFragment(transportBargainAddFragment, TransportBargainFragment.this);
                    }
                });
                }
            } else {
                // A total of 0 clears the rows already shown and redraws the list, so earlier
                // search results do not remain.
                listBeen.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Ends whichever spinner is running, for both a non-zero and a zero total.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }

    }

    @Override
    public void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfo) {
        // A new popup is built on every call, with this fragment as the listener, so the user's
        // choice arrives in onItemClicked.
        projectNameDatas = projectInfo;
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void deleteResponse(SimpleRes response) {
        // Reloads only when the message equals this exact literal. Any other response leaves the
        // list as it is, without a toast.
        if ("成功".equals(response.getMsg())) {
            ToastUtil.showToast(getContext(), "删除成功");
            listBeen.clear();
            limitStart = 0;
            mPresenter.getList();
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // The chosen id and text become the current project. The list then restarts at offset 0
        // for that project, and the popup closes.
        projectId = id;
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
        // When this fragment is shown again, it takes back the hardware back key from whichever
        // screen set it last.
        if (!hidden) {
            setCodeBack();
        }
    }
}
