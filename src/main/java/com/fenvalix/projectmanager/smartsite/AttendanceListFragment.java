/*
 * Shows the members of one attendance group for a chosen period and opens a per-worker detail page
 * when a row is tapped. The members are split into three card lists by each record's type value.
 * init reads type, searchTime and projectId from the arguments, sets the heading and builds three
 * adapters over three lists owned by this fragment, then asks the presenter to load. The result
 * comes back in dataArrived, which distributes records into those lists and shows or hides each
 * card. Back navigation goes through moveBack, both from the back icon and from MainActivity's
 * back handler, which is registered again each time the fragment is shown.
 */
package com.fenvalix.projectmanager.smartsite;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.SignByCategoryBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.adapter.AttendanceListAdapter;
import com.fenvalix.projectmanager.smartsite.contract.AttendanceListContract;
import com.fenvalix.projectmanager.smartsite.presenter.AttendanceListPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 考勤明细
 */

public class AttendanceListFragment extends BaseFragment implements AttendanceListContract.View{

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rv_view1)
    MyRecyclerView rv_view1;
    @BindView(R.id.rv_view2)
    MyRecyclerView rv_view2;
    @BindView(R.id.rv_view3)
    MyRecyclerView rv_view3;
    @BindView(R.id.ll_no_data)
    RelativeLayout ll_no_data;
    @BindView(R.id.cv_view1)
    CardView cv_view1;
    @BindView(R.id.cv_view2)
    CardView cv_view2;
    @BindView(R.id.cv_view3)
    CardView cv_view3;
    /**
     * Created in createPresenter and kept so that init can start the load.
     */
    private AttendanceListPresenter presenter;
    private AttendanceListAdapter adapter1;
    private AttendanceListAdapter adapter2;
    private AttendanceListAdapter adapter3;
    /**
     * Each list is shared with its adapter and its click listener, so a tapped position indexes
     * into the same list the adapter shows.
     */
    private List<SignByCategoryBean.BodyBean> mDatas1;
    private List<SignByCategoryBean.BodyBean> mDatas2;
    private List<SignByCategoryBean.BodyBean> mDatas3;
    /**
     * Read from the "searchTime" argument. It is shown in the heading, passed to the detail page
     * and returned by getSearchStartTime.
     */
    private String searchTime;
    private int projectId;
    private String type;
    /**
     * Returns the same instance held in presenter, so the base class and this fragment work with
     * one object.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new AttendanceListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // This fragment is the listener; the click arrives in click, which sends the back icon to
        // moveBack.
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_attendance_list;
    }

    @Override
    protected void init() {
        tv_title.setText("考勤组详情");
        Bundle bundle1 = getArguments();
        if (bundle1 != null) {
            type = bundle1.getString("type");
            searchTime = bundle1.getString("searchTime");
            projectId = bundle1.getInt("projectId");
        }
        // Picks the heading from type and appends searchTime in parentheses; for example, type SG
        // with searchTime s gives 施工人员(s). A type matching none of the five leaves tv_name as the
        // layout set it.
        if (type.equals("DG")){
            tv_name.setText("到岗总人数("+searchTime+")");
        }else if (type.equals("SG")){
            tv_name.setText("施工人员("+searchTime+")");
        }else if (type.equals("JL")){
            tv_name.setText("监理人员("+searchTime+")");
        }else if (type.equals("JS")){
            tv_name.setText("建设人员("+searchTime+")");
        }else if (type.equals("ZY")){
            tv_name.setText("作业人员("+searchTime+")");
        }

        mDatas1=new ArrayList<>();
        adapter1 = new AttendanceListAdapter(mDatas1, getContext(),1);
        rv_view1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_view1.setAdapter(adapter1);
        // Tapping a row opens AttendanceDetailFragment for that worker, passing workerId,
        // workerName and the same searchTime. FragmentFactory adds the new page on top of this
        // fragment.
        adapter1.setOnItemClickListener(new AttendanceListAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                AttendanceDetailFragment attendanceDetailFragment = new AttendanceDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("workerId",mDatas1.get(postion).getWorkerId());
                bundle.putString("workerName",mDatas1.get(postion).getName());
                bundle.putString("searchTime",searchTime);
                attendanceDetailFragment.setArguments(bundle);
                FragmentFactory.addFragment(attendanceDetailFragment, AttendanceListFragment.this);
            }
        });

        // Same wiring as the first list; only the data list, the adapter and the last constructor
        // argument differ.
        mDatas2=new ArrayList<>();
        adapter2 = new AttendanceListAdapter(mDatas2, getContext(),2);
        rv_view2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_view2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new AttendanceListAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                AttendanceDetailFragment attendanceDetailFragment = new AttendanceDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("workerId",mDatas2.get(postion).getWorkerId());
                bundle.putString("workerName",mDatas2.get(postion).getName());
                bundle.putString("searchTime",searchTime);
                attendanceDetailFragment.setArguments(bundle);
                FragmentFactory.addFragment(attendanceDetailFragment, AttendanceListFragment.this);
            }
        });

        // Third list, wired like the other two, with its own list, adapter and argument 3.
        mDatas3=new ArrayList<>();
        adapter3 = new AttendanceListAdapter(mDatas3, getContext(),3);
        rv_view3.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_view3.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new AttendanceListAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                AttendanceDetailFragment attendanceDetailFragment = new AttendanceDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("workerId",mDatas3.get(postion).getWorkerId());
                bundle.putString("workerName",mDatas3.get(postion).getName());
                bundle.putString("searchTime",searchTime);
                attendanceDetailFragment.setArguments(bundle);
                FragmentFactory.addFragment(attendanceDetailFragment, AttendanceListFragment.this);
            }
        });

        // Started last, after all three lists and adapters exist, because dataArrived writes into
        // mDatas1 to mDatas3 and calls the adapters.
        presenter.getSignByCategory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String msg) {
    }

    /**
     * showLoading and hideLoading show and cancel the same dialog, which the base class supplies.
     */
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
     * Routes each record by getType: 1 goes to the first list, -1 to the second and 0 to the
     * third, and any other value is dropped. For example, types 1, 0, 1, 5 give two rows in card
     * 1, none in card 2 (so cv_view2 is hidden), one row in card 3, and the 5 is skipped. An empty
     * body only shows ll_no_data and leaves the cards untouched.
     */
    @Override
    public void dataArrived(SignByCategoryBean data) {
        List<SignByCategoryBean.BodyBean> body = data.getBody();
        if (body.size()<1){
            ll_no_data.setVisibility(View.VISIBLE);
        }else {
            ll_no_data.setVisibility(View.GONE);
            // Records are appended to the lists created in init; nothing here clears them first.
            for (int x=0;x<body.size();x++){
                if (body.get(x).getType()==1){
                    mDatas1.add(body.get(x));
                }else if (body.get(x).getType()==-1){
                    mDatas2.add(body.get(x));
                }else if (body.get(x).getType()==0){
                    mDatas3.add(body.get(x));
                }
            }

            // A card is hidden whenever its list is empty, so only groups with members are shown.
            if (mDatas1.size()<1){
                cv_view1.setVisibility(View.GONE);
            }else {
                cv_view1.setVisibility(View.VISIBLE);
                adapter1.setData(mDatas1);
            }
            if (mDatas2.size()<1){
                cv_view2.setVisibility(View.GONE);
            }else {
                cv_view2.setVisibility(View.VISIBLE);
                adapter2.setData(mDatas2);
            }
            if (mDatas3.size()<1){
                cv_view3.setVisibility(View.GONE);
            }else {
                cv_view3.setVisibility(View.VISIBLE);
                adapter3.setData(mDatas3);
            }
        }



    }

    /**
     * These getters hand out the values that init read from the arguments. Before init runs they
     * return null or 0.
     */
    @Override
    public String getSearchStartTime() {
        return searchTime;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Only iv_back is handled here, and it returns to the previous page.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
               moveBack();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View init = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,init);
        return init;
    }

    /**
     * 返回上一页
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }
    /**
     * Each time the fragment becomes visible again, its back handler is set anew, so a device back
     * press calls moveBack here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }
    /**
     * Gives MainActivity a back handler that calls moveBack, the same as tapping the back icon.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

}
