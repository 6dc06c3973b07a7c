/*
 * Shows a paged list of past feedback with pull-to-refresh and load-more. limitStart is the shared
 * paging offset: onResume and refresh set it to 0 and clear the list, and the presenter reads it
 * through getStartLimit. dataFeedBackHistory appends each page and moves the offset forward by 10,
 * or reports that no more data is left. Tapping a row opens the details screen with that row's id.
 */
package com.fenvalix.projectmanager.feedback.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.feedback.adapter.FeedBackHistoryAdapter;
import com.fenvalix.projectmanager.feedback.persenter.FeedBackHistoryPresenter;
import com.fenvalix.projectmanager.feedback.persenter.contract.FeedBackHistoryContract;
import com.fenvalix.projectmanager.model.bean.FeedBackHistoryBean;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.HYProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class FeedBackHistoryActivity extends BaseActivity implements FeedBackHistoryContract.View {


    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    private TextView title;
    private ImageView back;
    private RecyclerView rv;
    private List<FeedBackHistoryBean.BodyBean.ListBean> mDatas;
    private FeedBackHistoryAdapter adapter;
    private HYProgressDialog dialog;
    /**
     * Offset of the next page to request, starting at 0 and going up by 10 after each non-empty
     * response.
     */
    private int limitStart;
    private MaterialRefreshLayout mRefresh;
    /**
     * Typed reference to the same presenter that createPresenter returns, used for setLoading.
     */
    private FeedBackHistoryPresenter feedBackHistoryPresenter;


    @Override
    protected BasePresenter createPresenter() {
        return feedBackHistoryPresenter = new FeedBackHistoryPresenter();
    }

    @Override
    protected void initDialog() {
        hyProgressDialog = new HYProgressDialog(this);
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // setLoading(false) is applied before both refresh and load-more requests.
                feedBackHistoryPresenter.setLoading(false);
                // Clearing the offset and the rows before the request makes the first page replace
                // the old list instead of being added after it.
                limitStart=0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ((FeedBackHistoryPresenter) mPresenter).getFeedBackHistory();

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The offset is kept, so this request asks for the page after the rows already
                // shown.
                feedBackHistoryPresenter.setLoading(false);
                ((FeedBackHistoryPresenter) mPresenter).getFeedBackHistory();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        ((FeedBackHistoryPresenter) mPresenter).getFeedBackHistory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback_history;
    }

    @Override
    protected void findViews() {
        title = findViewById(io.rong.imkit.R.id.tv_title);
        back = findViewById(R.id.iv_back);
        rv = findViewById(R.id.rv);
        mRefresh = findViewById(R.id.refresh);
    }

    @Override
    protected void init() {


        title.setText("反馈历史");
        dialog = new HYProgressDialog(this);

        mRefresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        // The adapter shares mDatas, so adding rows and calling notifyDataSetChanged updates the
        // list.
        adapter = new FeedBackHistoryAdapter(mDatas, this, rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        dialog.cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataFeedBackHistory(FeedBackHistoryBean list) {
        // Example: with a total of 23, after three pages limitStart is 30, and the next load-more
        // ends here. The first page, at offset 0, never ends here. Because refresh and onResume
        // reset the offset, only load-more reaches this branch, and so only that indicator is
        // stopped.
        if(list.getBody().getTotal() <=limitStart & limitStart > 0) {
            ToastUtil.showToast(this, "无更多数据");
            mRefresh.finishRefreshLoadMore();
        }else {

            if (list.getBody().getTotal() != 0) {

                // Moves forward by 10 no matter how many rows came back; a last page of 3 rows
                // still moves the offset from 20 to 30.
                limitStart += 10;
                llNoData.setVisibility(View.GONE);
                mDatas.addAll(list.getBody().getList());
                adapter.notifyDataSetChanged();
            } else {
                // Total 0 shows the empty view; a later non-empty response hides it.
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(this, "查询无数据");
            }


            // Both indicators are stopped because either refresh or load-more may have started
            // this request.
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // Installed again on every response and replaces the earlier listener.
            adapter.setOnItemClickListener(new FeedBackHistoryAdapter.FeedBackHistoryVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (mDatas != null & mDatas.size() >0) {
                        Intent intent = new Intent(FeedBackHistoryActivity.this, FeedBackDetailsActivity.class);
                        // The row's id is sent as a string extra, which FeedBackDetailsActivity
                        // reads as "id".
                        intent.putExtra("id", String.valueOf(mDatas.get(postion).getId()));
                        startActivity(intent);
                    }

                }
            });
        }
    }

    @Override
    public String getStartLimit() {
        // The offset is sent as a decimal string, for example "20".
        return ""+limitStart;
    }

    @Override
    public void onFailed(String msg) {
        // Stops both indicators after a failure so neither spinner stays running.
        toastException(msg);
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
    }

}
