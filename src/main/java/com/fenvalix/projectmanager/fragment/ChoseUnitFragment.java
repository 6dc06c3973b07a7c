/*
 * Lists units in pages of ten and lets the user pick one, open its details, or add a new one.
 * limitStart is the paging offset that getStartLimit hands to ChoseUnitPresenter. Pull to refresh
 * resets it to 0 and clears the list, load more raises it by 10, and onFailed takes that step
 * back. Each answer in dataArrived is appended to mDatas, which the adapter shares. A "unitUpdate"
 * event from the add or detail screen reloads from offset 0, and picking a unit posts a
 * "UnitSuccess" DataUpdateBean with its id and name, then closes the list.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ChoseUnitAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.ChoseUnitPresenter;
import com.fenvalix.projectmanager.presenter.contract.ChoseUnitContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 描述：单位列表
 */

public class ChoseUnitFragment extends BaseFragment implements ChoseUnitContract.View {
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;

    /**
     * The same list object is given to the adapter in init, so it is changed in place (clear,
     * addAll) and followed by notifyDataSetChanged; assigning a new list would leave the adapter
     * on the old one.
     */
    private List<DanweiData.BodyBean.UnitSetVosBean> mDatas;
    private ChoseUnitAdapter adapter;
    private ChoseUnitPresenter presenter;
    /**
     * Offset of the next page request; in the shown code it is always a non-negative multiple of
     * 10.
     */
    private int limitStart;

    @BindView(R.id.llNoData)
    RelativeLayout llNoData;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new ChoseUnitPresenter();
    }

    @Override
    protected void setListeners() {

        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The list is emptied before the request so the reply from offset 0 does not
                // append onto old rows.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDanWei();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The offset advances before the request; if it fails, onFailed moves it back so
                // the same page is requested next time.
                limitStart = limitStart+10;
                presenter.getDanWei();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_chose_bill;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("选择单位");
        tvRight.setText("添加");
        tvRight.setEnabled(true);
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        // Created after mDatas so the adapter holds this exact list.
        adapter = new ChoseUnitAdapter(mDatas,getContext(),rv);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChoseUnitAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The id is sent as a string; whichever screen subscribes to "UnitSuccess"
                // receives the choice, and this list closes right after.
                EventBus.getDefault().post(new DataUpdateBean("UnitSuccess",mDatas.get(postion).getId()+"",mDatas.get(postion).getName()));
                moveBack();
            }

            @Override
            public void onItemDetail(int postion) {
                ChoseUnitDetailFragment fragment = new ChoseUnitDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id",mDatas.get(postion).getId());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment,ChoseUnitFragment.this);
            }
        });
        presenter.getDanWei();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i =0;i<list.size();i++){
                if (list.get(i).getFunctionName().equals("新增")){
                    tvRight.setText("添加");
                    tvRight.setEnabled(true);
                }
            }
        }catch (Exception e){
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
        switch (v.getId()){
            case R.id.ivBack:
                moveBack();
                break;
            case R.id.tvRight:
                // No arguments are passed, so ChoseUnitAddFragment opens in add mode.
                FragmentFactory.addFragment(new ChoseUnitAddFragment(),this);
                break;
        }
    }


    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription spans the fragment's whole life, so the list also reloads while hidden
        // under the detail or add screen.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Same reset as pull to refresh, so edits, adds and deletes show up starting again from
        // the first page.
        if (event.getType().equals("unitUpdate")){
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getDanWei();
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
    public void onFailed(String msg) {
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
        // Rolls back a failed load more. Example: at offset 10 a load more sets 20; if it fails,
        // the offset returns to 10. A failed first load at 0 stays at 0.
        if (limitStart>0){
            limitStart = limitStart-10;
        }
        toastException(msg);
    }

    //请求到数据刷新数据源
    @Override
    public void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> list) {
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
        // The no-more-data toast is only for load-more pages; an empty first page shows llNoData
        // instead. Example: 25 units load as 10, 10 and 5, and a fourth request at offset 30
        // returns nothing and shows the toast.
        if (limitStart>0){
            if (list.size()<1){
                ToastUtil.showToast(getContext(),"无更多数据");
            }
        }
        mDatas.addAll(list);
        // The empty view depends on the whole list, not the last page, so an empty later page
        // keeps earlier rows visible.
        if (mDatas.size()<1){
            llNoData.setVisibility(View.VISIBLE);
        }else {
            llNoData.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getStartLimit() {
        // The presenter receives the offset as decimal text, for example "20" for the third page.
        return ""+limitStart;
    }

}
