/*
 * Shows a list of bill entries passed in the "data" argument and keeps it updated from EventBus
 * posts. init registers with EventBus, reads the list and builds the adapter with selectPage.
 * Later List posts replace the list. WorkUpdateBean posts of type HomeNoFuctionFragment change
 * selectPage, which reaches the adapter only with the next list post. onDestroy unregisters.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.HomeNofuctionDataAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BillListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeNoFuctionDataFragment extends BaseFragment {
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    private HomeNofuctionDataAdapter adapter;
    private List<BillListBean.ListBean> mListDatas;
    private int selectPage = 0;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home_no_fuction_data;
    }

    @Override
    protected void init() {
        // Exceptions from registering, such as for an already-registered instance, are swallowed
        // so init continues.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        // Unchecked cast of the serialized argument; getArguments must be non-null here.
        mListDatas = (List<BillListBean.ListBean>) getArguments().getSerializable("data");
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeNofuctionDataAdapter(mListDatas, getContext(), selectPage);
        rv_view.setAdapter(adapter);
    }


    @Subscribe
    public void onEventMainThread(List<BillListBean.ListBean> mData) {//定义此类的数据传递过来的方法
        mListDatas = mData;
        // Passes the current selectPage, so a page change posted earlier takes effect here.
        adapter.setData(mListDatas, selectPage);
    }


    @Subscribe
    public void onEventMainThread(WorkUpdateBean data) {
        if (data.getType().equals("HomeNoFuctionFragment")) {
            // The title must parse as an integer. For example, "2" sets selectPage to 2, while a
            // non-numeric title throws NumberFormatException.
            selectPage = Integer.parseInt(data.getTitle());
        }
    }

    @Override
    protected void setCodeBack() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in init.
        EventBus.getDefault().unregister(this);
    }
}
