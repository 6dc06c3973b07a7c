/*
 * Shows a paged, searchable list of quality evaluation records for one project, and lets the user
 * open, add, filter, switch project or delete them. Each full reload follows one pattern: reset
 * limitStart to 1, clear mDatas (the same list the adapter holds) and call
 * presenter.getQualitySafetyList. The reply comes back in dataListArrived, which appends the rows
 * and advances limitStart. The query state exposed by the contract's getters covers the project,
 * page, unit and part filters, search text and item to delete. The refresh layout, the debounced
 * search box, the project popup, EventBus events and the delete dialog change it.
 */
package com.fenvalix.projectmanager.qualityassessment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.qualityassessment.adapter.QualityAssessmentListAdapter;
import com.fenvalix.projectmanager.qualityassessment.contract.QualityAssessmentContract;
import com.fenvalix.projectmanager.qualityassessment.presenter.QualityAssessmentPresenter;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

public class QualityAssessmentListFragment extends BaseFragment implements QualityAssessmentContract.View, PopUpItemClickedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ic_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    @BindView(R.id.tv_clear_condition)
    TextView tvClearCondition;
    @BindView(R.id.rl_project_name)
    LinearLayout rlProjectName;
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;

    private QualityAssessmentPresenter presenter;
    private List<QualityEvaluationListBean.BodyBean.DataBean> mDatas;
    private QualityAssessmentListAdapter adapter;
    /**
     * Page number sent to the presenter as a string; it starts at 1 and advances only when a page
     * brings rows.
     */
    private int limitStart = 1;
    private int mProjectId;
    /**
     * Permission flags stay false until dataFuctionFlag finds the matching function names; canEdit
     * and canDelete are passed to the details screen, and canDelete gates deletion of non-draft
     * records.
     */
    private Boolean canAdd = false;
    private Boolean canEdit = false;
    private Boolean canDelete = false;
    private Dialog sureDelteDialog;
    /**
     * Evaluation id picked for deletion; it is set just before the confirm dialog opens and read
     * back through getItemId.
     */
    private int itemId;
    /**
     * Unit and part filter ids taken from filter events; 0 is the value the clear button restores.
     */
    private int unitProjectId;
    private int partProjectId;
    private String mSearchName = "";
    private HYPopupWindow hyPopupWindow;
    /**
     * Time of the latest search keystroke, which splashhandler compares against to debounce
     * requests.
     */
    private long mill;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new QualityAssessmentPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        ll_screen.setOnClickListener(this);
        tvClearCondition.setOnClickListener(this);
        rlProjectName.setOnClickListener(this);

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh starts again from page 1 and empties the adapter at once, so
                // stale rows vanish before the reply arrives.
                limitStart = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getQualitySafetyList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more reuses the current limitStart, which dataListArrived has already moved
                // on to the next page.
                presenter.getQualitySafetyList();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Empty input becomes "" to clear the search, as before the first keystroke.
                        if (TextUtils.isEmpty(s)) {
                            mSearchName = "";
                        }else {
                            mSearchName = et_search.getText().toString();
                        }
                        // Each keystroke stamps mill and schedules a check one second later on a
                        // Handler bound to the current thread's Looper.
                        mill = System.currentTimeMillis();
                        android.os.Handler handler = new android.os.Handler();
                        handler.postDelayed(new splashhandler(), 1000);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                }
        );

    }

    /**
     * Debounce check: only the run scheduled by the last keystroke sees a full second since mill,
     * and only that run fetches. Example: with keys at t=0 and t=600 ms, the first run at about
     * t=1000 sees 400 ms and does nothing. The second run, at about t=1600, sees 1000 ms and
     * reloads page 1 with the current mSearchName.
     */
    class splashhandler implements Runnable {

        @Override
        public void run() {
            long start = System.currentTimeMillis();
            // 在这里处理请求数据
            if (System.currentTimeMillis() - mill >= 1000) {
                limitStart = 1;
                mDatas.clear();
                presenter.getQualitySafetyList();
            }
        }
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_assessment_list;
    }

    @Override
    protected void init() {
        // The EventBus registration here is paired with the unregister in onDestroy.
        refresh.setLoadMore(true);
        EventBus.getDefault().register(this);
        tvTitle.setText("质量评定");
        ivIconSet.setImageResource(R.mipmap.pcm_add);
        // The first stored User supplies the default project id and name. get(0) throws if the
        // user table is empty, so a user row must exist before this screen opens.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        mProjectId = user.getDefaultProjectId();
        projectNameTv.setText(user.getDefaultProjectName());

        // The dialog is built once and reused for every delete; confirming deletes the record
        // whose id is held in itemId.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条草稿", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.deletaData();
            }
        });
        mDatas = new ArrayList<>();
        limitStart = 1;
        rv.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new QualityAssessmentListAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new QualityAssessmentListAdapter.QualitySafetyCheckListVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Records in state C reopen the add screen in edit mode; any other state opens the
                // details screen with the permission flags as they stand at click time.
                if(mDatas.get(postion).getState().equals("C")){
                    AddQualityAssessmentFragment fragment = new AddQualityAssessmentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "edit");
                    bundle.putString("from", "QualityAssessmentListFragment");
                    bundle.putInt("id", mDatas.get(postion).getEvaluationId());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, QualityAssessmentListFragment.this);
                }else{
                    Bundle bundle = new Bundle();
                    QualityAssessmentDetailsFragment fragment = new QualityAssessmentDetailsFragment();
                    bundle.putInt("id", mDatas.get(postion).getEvaluationId());
                    bundle.putBoolean("canEdit", canEdit);
                    bundle.putBoolean("canDelete", canDelete);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, QualityAssessmentListFragment.this);
                }
            }

            // Draft records can always be deleted; other records need canDelete, and without it
            // only a toast is shown.
            @Override
            public void onItemDeleteClick(View view, int postion) {
                if (mDatas.get(postion).getState().equals("C")) {//草稿箱
                    itemId = mDatas.get(postion).getEvaluationId();
                    sureDelteDialog.show();
                } else if (canDelete) {
                    itemId = mDatas.get(postion).getEvaluationId();
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), "暂无删除权限");
                }
            }
        });
        // Fetches the first page and, separately, the permission list that sets the flags and the
        // add icon.
        presenter.getQualitySafetyList();
        presenter.getFuctionFlag();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ic_icon_set:

                // The new-record screen receives the current project id and the project name shown
                // in the header.
                AddQualityAssessmentFragment fragment = new AddQualityAssessmentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                bundle.putInt("ProjectId",mProjectId);
                bundle.putString("ProjectName",projectNameTv.getText().toString());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.ll_screen:
                QualityAssessmentScreenFragment newQualitySafetyScreenFragment = new QualityAssessmentScreenFragment();
                Bundle bundle_screen = new Bundle();
                // The filter screen receives the project id as a string, not an int.
                bundle_screen.putString("projectId", String.valueOf(mProjectId));
                newQualitySafetyScreenFragment.setArguments(bundle_screen);
                FragmentFactory.addFragment(newQualitySafetyScreenFragment, QualityAssessmentListFragment.this);
                break;
            case R.id.tv_clear_condition:
                // Clearing the filters sets both ids back to 0 and reloads from page 1; the search
                // text is kept.
                tvClearCondition.setVisibility(View.GONE);
                unitProjectId = 0;
                partProjectId = 0;
                limitStart = 1;
                mDatas.clear();
                presenter.getQualitySafetyList();
                break;
            case R.id.rl_project_name:
                // The first tap only constructs the popup, with this fragment as its item
                // listener; later taps call showPopWindow1 on the same instance.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
        }
    }

    /**
     * With no threadMode given, EventBus runs this method on the posting thread. A success event
     * reloads from page 1. A filter event carries the unit id in title and the part id in name as
     * decimal strings; a title of 0 hides the clear button. parseInt throws on a non-numeric
     * value.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if ("success".equals(event.getType())) {
            limitStart = 1;
            mDatas.clear();
            presenter.getQualitySafetyList();
        }else if ("QualityAssessmentScreenFragment".equals(event.getType())){

            if (event.getTitle().equals("0")) {
                tvClearCondition.setVisibility(View.GONE);
            } else {
                tvClearCondition.setVisibility(View.VISIBLE);
            }
            unitProjectId = Integer.parseInt(event.getTitle());
            partProjectId = Integer.parseInt(event.getName());
            limitStart = 1;
            mDatas.clear();
            presenter.getQualitySafetyList();

        }
    }

    @Override
    protected void setCodeBack() {
        // The hardware back button is routed through MainActivity to moveBack while this fragment
        // is the registered handler.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the root view that the base class inflated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onFailed(String msg) {
        // Both refresh spinners are stopped, so a failed request does not leave the layout in its
        // loading state.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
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
    public void showSuccessMsg() {

    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Scans the first data entry's function list for the names 新增, 编辑 and 删除 (add, edit,
        // delete), and sets a flag to true for each name it finds. Any exception, such as an empty
        // data list, is swallowed, which leaves the flags as they were and the add icon untouched.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    canAdd = true;
                }
                if (list.get(i).getFunctionName().equals("编辑")) {
                    canEdit = true;
                }
                if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
            if (canAdd) {
                ivIconSet.setVisibility(View.VISIBLE);
            } else {
                ivIconSet.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void deleteArrivew(BackData data) {
        // A status code of 1 counts as success and reloads from page 1; any other code shows the
        // server's message.
        if (data.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "删除成功！");
            limitStart = 1;
            mDatas.clear();
            presenter.getQualitySafetyList();
        } else {
            ToastUtil.showToast(getContext(), data.getMsg());
        }
    }

    @Override
    public void dataListArrived(QualityEvaluationListBean bean) {
        // There are three cases. An empty page after the first (limitStart > 1) keeps the rows and
        // only reports no more data. A non-empty page is appended and limitStart advances: a first
        // page of 10 rows moves it from 1 to 2, and a later empty reply at 2 falls into the first
        // case. A null list, or an empty list on page 1, clears the rows and shows the no-data
        // view.
        if (bean.getBody().getData() != null && bean.getBody().getData().size() == 0 && limitStart > 1) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (bean.getBody().getData() != null && bean.getBody().getData().size() != 0) {
                limitStart++;
                mDatas.addAll(bean.getBody().getData());
                adapter.setQualitySafetyCheckDatas(mDatas);
                refresh.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            } else {
                mDatas.clear();
                adapter.setQualitySafetyCheckDatas(mDatas);
                refresh.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public String getStartLimit() {
        // The page number is handed over as its decimal string.
        return limitStart + "";
    }

    @Override
    public int getUnitProjectId() {
        return unitProjectId;
    }

    @Override
    public int getPartProjectId() {
        return partProjectId;
    }

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    /**
     * Re-registers the back handler whenever the fragment is shown again, so that MainActivity's
     * OnCodeBack points at this fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // A popup selection parses its id as the new project id, and the whole list reloads from
        // page 1 before the popup is dismissed; parseInt throws on a non-numeric id.
        mProjectId = Integer.parseInt(id);
        projectNameTv.setText(content);
        limitStart = 1;
        mDatas.clear();
        presenter.getQualitySafetyList();
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

}
