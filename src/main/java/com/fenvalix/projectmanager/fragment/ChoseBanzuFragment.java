/*
 * Lets the user pick one or more entries from a searchable list that ChoseBanzuPresenter loads for
 * a project, then hands the picked list back over EventBus. init reads projectId and the
 * already-picked list from the arguments, builds the adapter and requests data. dataArrived fills
 * mDatas and marks each entry whose id matches one in choseData. Item taps toggle an entry's
 * chosen flag and keep choseData in step, and submit posts choseData and pops the fragment. A 500
 * ms pause in typing reloads the list, and so does a WorkUpdateBean from BanZuAddFragment.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ChoseBanzuAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.WorkTypesBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.ChoseBanzuPresenter;
import com.fenvalix.projectmanager.presenter.contract.ChoseBanzuContract;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoseBanzuFragment extends BaseFragment implements ChoseBanzuContract.View{
    @BindView(com.fenvalix.projectmanager.R.id.iv_back)
     ImageView ivBack;
    @BindView(R.id.tv_title)
     TextView tvTitle;
    @BindView(com.fenvalix.projectmanager.R.id.tv_right)
     TextView tvRight;
    @BindView(com.fenvalix.projectmanager.R.id.rv)
     RecyclerView rv;
    @BindView(com.fenvalix.projectmanager.R.id.ll_noData)
     RelativeLayout llNoData;
    private ChoseBanzuPresenter presenter;
    /**
     * Rows shown by the adapter. The same list instance is handed to ChoseBanzuAdapter, so it is
     * cleared and refilled in place, never replaced.
     */
    private List<WorkTypesBean.DataBean> mDatas;
    private ChoseBanzuAdapter adapter;
    private String projectId;
    /**
     * Time in milliseconds of the latest search text change; splashhandler compares against it to
     * tell whether typing has settled.
     */
    private long mill;
    /**
     * Search text returned by getSearchName; set to empty rather than null when the box is
     * cleared.
     */
    private String mSearchName = "";
    /**
     * Entries picked so far. It comes from the "choseData" argument, taps change it directly, and
     * submit posts it.
     */
    private List<WorkTypesBean.DataBean> choseData;
    @BindView(com.fenvalix.projectmanager.R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;
    @BindView(com.fenvalix.projectmanager.R.id.tv_submit)
    TextView tv_submit;
    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChoseBanzuPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    mSearchName = "";
                } else {
                    mSearchName = fragmentAlldataSearch.getText().toString();
                }

                //输入框文字变化后延迟加载，停止输入500毫秒后才搜索
                mill = System.currentTimeMillis(); //记录最近一次变化时的毫秒值
                // Each change posts its own delayed splashhandler, and only the one whose wait
                // ends with no newer change loads. For example, changes at 0 and 300 ms give runs
                // at 500 ms (200 ms since mill, skipped) and at 800 ms (500 ms, loads).
                Handler mHandler = new Handler();
                mHandler.postDelayed(new splashhandler(), 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_chose_banzu;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("选择班组");
        tvRight.setText("新增");
        mDatas = new ArrayList<>();
        projectId = getArguments().getString("projectId");
        // The caller must pass "choseData" as a serializable list of DataBean, because taps,
        // submit and dataArrived call methods on it directly.
        choseData = (List<WorkTypesBean.DataBean>) getArguments().getSerializable("choseData");
        // The adapter holds mDatas itself, so later clear and addAll calls on mDatas change what
        // it shows.
        adapter = new ChoseBanzuAdapter(mDatas, getContext(), rv, true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChoseBanzuAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // A tap toggles the entry. A chosen entry is unmarked and each choseData entry
                // with the same id is removed. An unchosen entry is marked and appended. Matching
                // is by id because the entries in choseData can be different objects from the ones
                // in mDatas.
                if(mDatas.get(postion).isChose()){
                    mDatas.get(postion).setChose(false);
                    for(int x=0;x<choseData.size();x++){
                        if(choseData.get(x).getId()==mDatas.get(postion).getId()){
                            choseData.remove(x);
                        }
                    }
                }else {
                    mDatas.get(postion).setChose(true);
                    choseData.add(mDatas.get(postion));
                }
                adapter.setData(mDatas);
            }
        });
        // First load; the rows come back through dataArrived.
        presenter.getData();
    }

    @Override
    protected void setCodeBack() {
        // Registers this fragment's back handler with MainActivity so the hardware back key pops
        // it. onHiddenChanged registers it again each time the fragment is shown.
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
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.tv_right:
                // Opens BanZuAddFragment on top. Its WorkUpdateBean of type "BanZuAddFragment"
                // makes onEventMainThread reload the list.
                BanZuAddFragment fragment=new BanZuAddFragment();
                FragmentFactory.addFragment(fragment,this);
                break;
            case com.fenvalix.projectmanager.R.id.tv_submit:
                // Submit needs at least one pick; otherwise a toast is shown and the fragment
                // stays open.
                if(choseData.size()<1){
                    ToastUtil.showToast(getContext(),"请至少选择一个班组");
                }else{
                    // Subscribers receive the choseData list object itself, and then this fragment
                    // is popped.
                    EventBus.getDefault().post(choseData);
                    moveBack();
                }
                break;
        }
    }


    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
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
    public void dataArrived(WorkTypesBean data) {
        // Results are appended, so every reload path clears mDatas before fetching.
        mDatas.addAll(data.getData());
        if(mDatas.size()<1){
            llNoData.setVisibility(View.VISIBLE);
        }else{
            llNoData.setVisibility(View.GONE);
        }
        // Marks each loaded entry whose id is in choseData, so earlier picks stay ticked after a
        // search or reload. The nested scan costs mDatas.size() times choseData.size()
        // comparisons.
        for(int x=0;x<mDatas.size();x++){
            for(int y=0;y<choseData.size();y++){
                if(mDatas.get(x).getId()==choseData.get(y).getId()){
                    mDatas.get(x).setChose(true);
                }
            }
        }
        adapter.setData( mDatas);
    }

    @Override
    public String getType() {
        return "banzu";
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public String getSearchName() {
        return mSearchName;
    }

    @Override
    public int getPageNum() {
        // Always 0, because this screen never pages; it reloads the whole list.
        return 0;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the subscription that init started.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only the add screen's event reloads. The list is cleared and the adapter notified before
        // fetching, so dataArrived starts from an empty list.
        if(event.getType().equals("BanZuAddFragment")){
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getData();
        }
    }

    /**
     * Runs at the end of each 500 ms delay and reloads only if mill shows no text change since it
     * was posted.
     */
    class splashhandler implements Runnable {
        @Override
        public void run() {
            long  newmll = System.currentTimeMillis();

            if ((newmll - mill) >= 500) {//距最近一次输入满500毫秒才执行网络请求
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getData();
            }

        }
    }
}
