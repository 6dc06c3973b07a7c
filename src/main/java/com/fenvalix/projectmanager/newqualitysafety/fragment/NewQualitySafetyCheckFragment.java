/*
 * Shows a paged, searchable and filterable list of quality or safety inspection records, chosen by
 * the "type" argument. The presenter reads every query value back through the contract getters:
 * project id, page number, search text and the filter fields held in mScreenEvent. It answers
 * through dataListArrived or onFailed. Each reload follows the same order: reset limitStart to 1,
 * clear mDatas, then ask the presenter for the list, while load-more just asks again with the page
 * number already advanced. EventBus events for saved work, applied filters and filter reset start
 * the same reload, and the permission response decides whether the add icon is shown.
 */
package com.fenvalix.projectmanager.newqualitysafety.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newqualitysafety.adapter.NewQualitySafetyCheckListAdapter;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyCheckListBean;
import com.fenvalix.projectmanager.newqualitysafety.bean.ScreenEvent;
import com.fenvalix.projectmanager.newqualitysafety.presenter.NewQualitySafetyCheckPresenter;
import com.fenvalix.projectmanager.newqualitysafety.presenter.contract.NewQualitySafetyCheckContract;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 描述：质量、安全检查列表
 */
public class NewQualitySafetyCheckFragment extends BaseFragment implements NewQualitySafetyCheckContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_clear_condition)
    TextView tvClearCondition;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;

    private NewQualitySafetyCheckListAdapter adapter;
    /**
     * Backing list shared with the adapter; each page is appended here, and it is cleared before
     * any reload from page one.
     */
    private List<NewQualitySafetyCheckListBean.DataBeanX.DataBean> mDatas;
    private NewQualitySafetyCheckPresenter presenter;
    /**
     * Read from the "type" argument in init; any value other than 0 gets the safety title, and the
     * value is passed on to every fragment opened from here.
     */
    private int type;//0-质量 1-安全
    /**
     * Default project of the first stored user, passed to child fragments as "pid" and returned to
     * the presenter by getProjectId.
     */
    private int mProjectId;
    /**
     * One-based page number sent by getStartLimit; only a non-empty page advances it, so after
     * pages 1 and 2 have loaded it holds 3, the next page to request.
     */
    private int limitStart = 1;
    /**
     * These permission flags start false and only dataFuctionFlag sets them; canEdit and canDelete
     * are forwarded to the details page.
     */
    private Boolean canAdd = false;
    private Boolean canEdit = false;
    private Boolean canDelete = false;
    /**
     * Current filter from the filter page; while null, every filter getter returns "" or 0.
     */
    private ScreenEvent mScreenEvent;
    private SelectSecondTimeDialog mTimeDialog;
    private int timeTag = 0;


    @Override
    protected BasePresenter createPresenter() {
        // Kept as the concrete type so this class can call the list and permission requests
        // directly; the base class gets the same instance.
        presenter = new NewQualitySafetyCheckPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // All four views call back into click(View), which switches on the view id.
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        tv_screen.setOnClickListener(this);
        tvClearCondition.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh starts again from page 1; the adapter is notified at once so it
                // never shows rows that were just cleared from mDatas.
                limitStart = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getQualitySafetyList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more sends the current limitStart, which already points past the last
                // loaded page.
                presenter.getQualitySafetyList();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change to the text restarts the search from page 1, and getSearchName reads
                // the new text, so every keystroke sends a request.
                limitStart=1;
                mDatas.clear();
                presenter.getQualitySafetyList();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_safety_list_new;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy; the three @Subscribe methods only receive
        // events in between.
        EventBus.getDefault().register(this);

        // Without arguments, type stays 0 and the quality title is used.
        if (getArguments()!= null){
            type = getArguments().getInt("type");
        }

        if (type == 0){//质量
            tvTitle.setText("质量巡查列表");
        }else {//安全
            tvTitle.setText("安全巡查列表");
        }

        ivIconSet.setImageResource(R.mipmap.pcm_add);// 设置icon图标为 新增
        // Uses the first stored user; the user table must hold at least one row, or get(0) throws.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        mProjectId = user.getDefaultProjectId();
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 1;
        rv.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // The adapter gets the same list instance, so later appends to mDatas are the rows it
        // shows.
        adapter = new NewQualitySafetyCheckListAdapter(mDatas, getContext(),type);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new NewQualitySafetyCheckListAdapter.QualitySafetyCheckListVH.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {

                try {
                    // A record with status "C" opens the add form in edit mode. Any other status
                    // opens the details page with the edit and delete rights as they stand at
                    // click time. Any exception, such as a position outside mDatas, is printed and
                    // the click does nothing.
                    if ("C".equals(mDatas.get(postion).getStatus())){// 状态为 C 时进入编辑页面
                        NewAddQualityOrSafetyFragment fragment = new NewAddQualityOrSafetyFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id",mDatas.get(postion).getId());
                        bundle.putBoolean("isEdit",true);
                        bundle.putInt("type",type);
                        bundle.putInt("pid",mProjectId);
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, NewQualitySafetyCheckFragment.this);
                    }else {
                        Bundle bundle = new Bundle();
                        NewQualityOrSafetyDetailsFragment fragment = new NewQualityOrSafetyDetailsFragment();
                        bundle.putInt("id",mDatas.get(postion).getId());
                        bundle.putInt("pid",mProjectId);
                        bundle.putBoolean("canEdit",canEdit);
                        bundle.putBoolean("canDelete",canDelete);
                        bundle.putInt("type",type);
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, NewQualitySafetyCheckFragment.this);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // 请求列表数据
        presenter.getQualitySafetyList();
        // 请求功能权限
        presenter.getFuctionFlag();



    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.iv_back://返回按钮
                moveBack();
                break;

            // The form gets no id or "isEdit" flag here, so it opens to create a new record.
            case R.id.iv_icon_set://新增按钮
                NewAddQualityOrSafetyFragment fragment = new NewAddQualityOrSafetyFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type",type);
                bundle.putInt("pid",mProjectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            // Here the project id goes as a String under "projectId", unlike the int "pid" used
            // elsewhere; the chosen filter comes back as a ScreenEvent.
            case R.id.tv_screen://筛选列表数据
                NewQualitySafetyScreenFragment newQualitySafetyScreenFragment = new NewQualitySafetyScreenFragment();
                Bundle bundle_screen= new Bundle();
                bundle_screen.putInt("type",type);
                bundle_screen.putString("projectId",String.valueOf(mProjectId));
                newQualitySafetyScreenFragment.setArguments(bundle_screen);
                FragmentFactory.addFragment(newQualitySafetyScreenFragment,this);
                break;
            case R.id.tv_clear_condition://清除筛选条件的数据
                // Dropping the filter makes every filter getter return its default for the reload
                // that follows.
                mScreenEvent = null ;
                tvClearCondition.setVisibility(View.GONE);

                limitStart=1;
                mDatas.clear();
                presenter.getQualitySafetyList();
                break;
        }

    }



    @Subscribe
    public void onEventMainThread(WorkUpdateBean workUpdateBean) {
        // Only an update of type "success" reloads the list; other updates are ignored.
        if ("success".equals(workUpdateBean.getType())) {
            limitStart=1;
            mDatas.clear();
            presenter.getQualitySafetyList();
        }
    }

    @Subscribe
    public void onEventMainThread(ScreenEvent screenEvent) {
        // Keeps the applied filter for the getters and shows the clear button, then reloads from
        // page 1.
        mScreenEvent = screenEvent ;
        tvClearCondition.setVisibility(View.VISIBLE);

        limitStart=1;
        mDatas.clear();
        presenter.getQualitySafetyList();
    }

    @Subscribe
    public void onEventMainThread(String data) {
        // Other String events are ignored; "reset_screen" does the same as the clear-filter
        // button.
        if ("reset_screen".equals(data)) {
            mScreenEvent = null ;
            tvClearCondition.setVisibility(View.GONE);

            limitStart=1;
            mDatas.clear();
            presenter.getQualitySafetyList();
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back key to this fragment; onHiddenChanged calls this again
        // whenever the fragment is shown.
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
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /*****
     * 请求错误信息
     */
    @Override
    public void onFailed(String message) {
        // Ends both the refresh and the load-more indicators, whichever one started the failed
        // request.
        toastException(message);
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

    /**
     * 功能权限
     @param data
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data){

        try {
            // Only the first entry's function list is read. The add, edit and delete function
            // names each set their flag, and nothing resets a flag to false. Any exception, for
            // example an empty data list, leaves the flags and the icon as they were.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).getFunctionName().equals("新增")){
                    canAdd = true;
                }
                if(list.get(i).getFunctionName().equals("编辑")){
                    canEdit = true;
                }
                if(list.get(i).getFunctionName().equals("删除")){
                    canDelete = true;
                }
            }
            // The add icon is visible only when the add right was found.
            if(canAdd){
                ivIconSet.setVisibility(View.VISIBLE);
            }else{
                ivIconSet.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }

    }

    @Override
    public void dataListArrived(NewQualitySafetyCheckListBean bean) {

        // An empty page after page 1 means the list has ended: a toast reports no more data, the
        // loaded rows stay, and only load-more is stopped.
        if (bean.getData().getData() != null && bean.getData().getData().size()==0&&limitStart>1) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // For a non-empty page, the page number advances and the rows are appended; with
            // limitStart 2 and 10 rows arriving, mDatas grows by 10 and limitStart becomes 3.
            if (bean.getData().getData() != null && bean.getData().getData().size()!=0) {
                limitStart++;
                mDatas.addAll(bean.getData().getData());//请求到的数据加上之前的数据
                adapter.setQualitySafetyCheckDatas(mDatas);
                refresh.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            }else {
                // Reached when the page data is null, or empty while limitStart is 1; the list is
                // cleared and the no-data view replaces the refresh layout.
                mDatas.clear();
                adapter.setQualitySafetyCheckDatas(mDatas);
                refresh.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
            // Both indicators are stopped because either kind of request can end here.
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
        // The presenter takes the page number as a String.
        return limitStart + "";
    }

    @Override
    public String getStartTime() {
        // This and the other filter getters fall back to "" (0 for the provider id) while no
        // filter is applied.
        return mScreenEvent != null ? mScreenEvent.getSearchStartTime() : "";
    }

    @Override
    public String getEndTime() {
        return mScreenEvent != null ? mScreenEvent.getSearchEndTime() : "";
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getSearchName() {
        // Read from the search box at request time, so every request uses the text shown at that
        // moment.
        return et_search.getText().toString();
    }

    @Override
    public int getProvideId() {
        return mScreenEvent != null ? mScreenEvent.getProvideId() : 0;
    }

    @Override
    public String getState() {
        return mScreenEvent != null ? mScreenEvent.getState() : "";
    }

    @Override
    public String getQuestionLevel() {
        return mScreenEvent != null ? mScreenEvent.getQuestionLevel() : "";
    }

    @Override
    public String getQuestionType() {
        return mScreenEvent != null ? mScreenEvent.getQuestionType() : "";
    }

    @Override
    public String getCheckedType() {
        return mScreenEvent != null ? mScreenEvent.getCheckedType() : "";
    }

    @Override
    public String getListFlag() {
        return mScreenEvent != null ? mScreenEvent.getListFlag() : "";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, for example after a child fragment closes, this fragment takes back
        // the back-key handler.
        if (!hidden){
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
