/*
 * Shows a paged list of positions for a tenant and returns the picked one to the previous page.
 * The presenter asks this view for pageNum and getTenantId, and answers through
 * onPositionListArrived or onFailed. Pull-to-refresh restarts at page 1 with an empty list;
 * load-more moves one page ahead and appends. A tapped item is posted on EventBus and the fragment
 * pops itself, so a subscriber such as InviteThreeFragment receives the choice.
 */
package com.fenvalix.projectmanager.invite.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.BaseRecyclerAdapter;
import com.fenvalix.projectmanager.adapter.PositonNamesHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.invite.activity.InviteActivity;
import com.fenvalix.projectmanager.invite.presenter.InvitePositionListPresenter;
import com.fenvalix.projectmanager.invite.presenter.contract.InvitePositionListContract;
import com.fenvalix.projectmanager.model.bean.PositionListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvitePositionListFragment extends BaseFragment implements InvitePositionListContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    /**
     * Backing list owned by the adapter; it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    List<PositionListBean.DataBeanX.DataBean> mList;

    private InvitePositionListPresenter commonPresenter;
    private BaseRecyclerAdapter adapter;
    /**
     * One-based page number read by the presenter; it is only kept ahead of the loaded data while
     * a request is in flight, and is wound back when a later page fails or comes back empty.
     */
    private int pageNum = 1;
    private int tenantId;

    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        return commonPresenter = new InvitePositionListPresenter();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Reset before the request so the presenter fetches page 1, and the old rows are
                // cleared first so the reply is not appended after them.
                pageNum = 1;
                mList.clear();
                adapter.notifyDataSetChanged();
                commonPresenter.getPositionList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Moves ahead before asking, since the presenter reads the page through pageNum().
                pageNum++;
                commonPresenter.getPositionList();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }

    @Override
    protected void init() {
        llParent.setVisibility(View.GONE);

        mList = new ArrayList<>();
        tvTitle.setText("选择职务");
        if (getArguments() != null) {
            tenantId = getArguments().getInt("tenantId");
        }
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setLoadMore(true);
        // Rows use item_role_name with PositonNamesHolder, and taps go to ItemClickListener.
        adapter = new BaseRecyclerAdapter<>(getActivity(), mList,R.layout.item_role_name , PositonNamesHolder.class, new ItemClickListener());
        rv.setAdapter(adapter);
        // The first page is requested once the adapter is attached, so the reply can be shown at
        // once.
        commonPresenter.getPositionList();

    }


    @Override
    protected void setCodeBack() {
        InviteActivity.getInviteActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();

            }
        });
    }


    private void moveBack() {
        FragmentFactory.backInviteFragment(this);

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;


        }
    }


    @Override
    public void onFailed(String msg) {
        // A failure stops both indicators and steps a load-more page back. No message is shown
        // and the list is left as it was.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        if (pageNum > 1) {
            pageNum--;
        }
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
    public int pageNum() {
        return pageNum;
    }

    @Override
    public void onPositionListArrived(PositionListBean data) {
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
        PositionListBean.DataBeanX dataBeanX = data.getData();
        if (dataBeanX != null) {
            List<PositionListBean.DataBeanX.DataBean> list = dataBeanX.getData();
            // An empty page on a later load-more is undone: after page 3 comes back empty pageNum
            // returns to 2, so the next load-more asks for page 3 again; an empty first page only
            // shows a no-data toast.
            if (list!=null&&list.size() > 0) {
                mList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                if (pageNum == 1) {
                    ToastUtil.showToast(getActivity(), "暂无数据");
                } else {
                    ToastUtil.showToast(getActivity(), "无更多数据");
                    pageNum--;
                }
            }

        }

    }

    @Override
    public int getTenantId() {
        return tenantId;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views to this fragment and keeps the Unbinder so onDestroyView can
        // release them.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Posts the tapped row's data as an EventBus event, then leaves; the previous page reads it in
     * its Object subscriber.
     */
    private class ItemClickListener implements OnRecyclerViewItemClickListener {


        @Override
        public void onItemClick(View view, Object data, int position) {
            EventBus.getDefault().post(data);
            moveBack();

        }
    }

}
