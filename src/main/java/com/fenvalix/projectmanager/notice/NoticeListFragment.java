/*
 * Shows a paged, pull-to-refresh list of notices and lets the user delete one or open its details.
 * limitStart is the paging offset returned as a string by getStartLimit; it grows by 10 for each
 * non-empty page and returns to 0, together with mDatas, on pull-to-refresh, on a WorkUpdateBean
 * "ok" event and after a successful delete. Deleting goes from the item's delete button to a
 * confirm dialog and then to the presenter, with the chosen id held in itemId. Where back goes
 * depends on the "from" argument, and both the header button and the hardware back hook use it.
 */
package com.fenvalix.projectmanager.notice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.RongIMActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.RongIMFragment;
import com.fenvalix.projectmanager.listener.NoticeDeleteListener;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.NoticeListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.notice.adapter.NoticeListAdapter;
import com.fenvalix.projectmanager.notice.presenter.NoticeListContract;
import com.fenvalix.projectmanager.notice.presenter.NoticeListPresenter;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

public class NoticeListFragment extends BaseFragment implements NoticeListContract.View{


    @BindView(R.id.tv_left) TextView tvLeft;
    @BindView(R.id.ll_back) LinearLayout llBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_right) TextView tvRight;
    @BindView(R.id.iv_icon_set) ImageView ivIconSet;
    @BindView(R.id.iv_no_data) ImageView ivNoData;
    @BindView(R.id.ll_no_data) RelativeLayout llNoData;
    @BindView(R.id.rv) RecyclerView rv;
    @BindView(R.id.refresh) MaterialRefreshLayout refresh;
    private NoticeListPresenter presenter;
    /**
     * Offset of the next page, counted in rows already requested.
     */
    private int limitStart;
    private NoticeListAdapter adapter;
    private List<NoticeListBean.BodyBean.ListBean> mDatas;
    /**
     * Chooses the target of moveBack; null when no arguments were given.
     */
    private String from;
    /**
     * Id of the notice awaiting delete confirmation, returned by itemId.
     */
    private int itemId;
    private int departId;
    private Dialog sureDelteDialog;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NoticeListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                // Pull-down restarts at offset 0 and empties the list first, so the first page
                // does not land after the old rows.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getNoticeList();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                presenter.getNoticeList();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        Bundle bundle=getArguments();
        if(bundle!=null){
            from = bundle.getString("from");
        }
        tvTitle.setText("公告");
        tvRight.setText("发公告");
        //删除公告弹窗
        sureDelteDialog = ConfirmDialog.createSureDeleteLoading(getContext(),
                "失败", "提示", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.deleteNoticeItem();

                    }
                });
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new NoticeListAdapter(mDatas,getContext());
        adapter.setNoticeDeleteListener(new NoticeDeleteListener() {
            @Override
            public void deleteClicked(int id) {
                // Setting itemId after show is enough, because the confirm tap comes later and
                // sees this id.
                sureDelteDialog.show();
                itemId = id;
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        presenter.getNoticeList();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.tv_right:
                // The list is hidden rather than removed, so its loaded rows stay; onHiddenChanged
                // re-arms the back hook when it is shown again.
                FragmentFactory.addFragmentByTag(new AddNoticeFragment(),"AddNoticeFragment");
                FragmentFactory.hideFragment(this);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // An "ok" event, such as the one NoticeDetailsFragment posts when leaving, forces a full
        // reload from offset 0.
        if ("ok".equals(event.getType())) {
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getNoticeList();
        }
    }
    private void moveBack() {
        // "MainActivity" starts RongIMActivity, "NewWorkFragment" and "HomeOneFragment" pop back,
        // and any other value, null included, starts a new RongIMFragment.
        if("MainActivity".equals(from)){
            Intent intent = new Intent(getActivity(), RongIMActivity.class);
            intent.putExtra("from","RongIM");
            getActivity().startActivity(intent);
        }else if ("NewWorkFragment".equals(from)){
            FragmentFactory.backFragment(this);
        }else if ("HomeOneFragment".equals(from)){
            FragmentFactory.backFragment(this);
        }else {
            FragmentFactory.startFragment(new RongIMFragment(),"RongIMFragment");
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String msg) {
        // Both indicators are stopped so a failed request does not leave the layout spinning.
        toastException(msg);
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
    public void dataNoticeListArrived(NoticeListBean bean) {
        // With a total of 25, pages at offsets 0, 10 and 20 each add rows and move limitStart to
        // 30; the next load-more sees 25 <= 30 with limitStart > 0 and only shows the "no more
        // data" toast. On the first page limitStart is 0, so this branch is never taken.
        if (bean.getBody().getTotal() <= limitStart & limitStart>0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            // Only load-more can reach this branch, so only that indicator is finished.
            refresh.finishRefreshLoadMore();//刷新完成
        } else {
            if (bean.getBody().getTotal() != 0) {
                // Advances by a fixed 10 per page, however many rows this page returned.
                limitStart += 10;
                mDatas.addAll(bean.getBody().getList());
                llNoData.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                // A total of 0 empties the list and shows the no-data view.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
            }
            refresh.finishRefreshLoadMore();//刷新完成
            refresh.finishRefresh();//刷新完成
            // Re-set on each page; the position is looked up in mDatas at click time, so it
            // follows rows appended later.
            adapter.setOnItemClickListener(new NoticeListAdapter.NoticeListVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    NoticeDetailsFragment frag = new NoticeDetailsFragment();
                    bundle.putInt("id",mDatas.get(postion).getId());
                    frag.setArguments(bundle);
                    // Opens the details over this fragment; leaving the details posts the
                    // WorkUpdateBean that reloads this list.
                    FragmentFactory.addFragment(frag, NoticeListFragment.this);
                }
            });
        }
    }

    @Override
    public void dataDeleteNoticeArrived(FeedBackRes bean) {
        // Only status code "1" counts as success; any other code leaves the dialog open and the
        // list unchanged.
        if("1".equals(bean.getStatusCode())){
            ToastUtil.showToast(getActivity(),"删除成功");
            sureDelteDialog.dismiss();
        limitStart = 0;
       // Reset to offset 0 so the reloaded first page replaces the old list.
       mDatas.clear();
       presenter.getNoticeList();
        }
    }

    @Override
    public int dimDepartId() {
        // Reads the single stored User through unique() on each call and caches its depart id in
        // the field.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        departId = user.getDepartId();
        return departId;
    }

    @Override
    public String getStartLimit() {
        // Sent as a decimal string, for example "20" after two full pages.
        return limitStart+"";
    }

    @Override
    public int itemId() {
        return itemId;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Re-arms the back hook when the list is shown again, since hiding it for
        // AddNoticeFragment hands the hook to other screens.
        if (!hidden){
            setCodeBack();
        }
    }
}
