/*
 * Shows the manage-members screen: a paged list of SelectUserReportByMonthBean rows in a
 * RecyclerView inside a pull-to-refresh layout, plus a hidden top dialog opened from tv_text1.
 * ListSuccessd appends each page to mData, which the adapter shares, so every list change is
 * followed by notifyDataSetChanged. getPageNum() hands limitStart out through the contract.
 * limitStart starts at 1, goes back to 1 on pull-down and grows by one per non-empty page. The
 * back arrow and the activity back key both remove the fragment through
 * FragmentFactory.delFragment.
 */
package com.fenvalix.projectmanager.videomeeting;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.videomeeting.adapter.ManagePeopleAdapter;
import com.fenvalix.projectmanager.videomeeting.contract.ManagePeopleContract;
import com.fenvalix.projectmanager.videomeeting.presenter.ManagePeoplePresenter;

import java.util.ArrayList;
import java.util.List;

public class ManagePeopleFragment extends BaseFragment implements ManagePeopleContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    @BindView(R.id.refresh)
    com.cjj.MaterialRefreshLayout refresh;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    private ManagePeopleAdapter billAdapter;
    private ManagePeoplePresenter presenter;
    /**
     * Shared by reference with the adapter and only assigned in init(); it is cleared and refilled
     * in place.
     */
    private List<SelectUserReportByMonthBean.BodyBean.DataBean> mData;
    /**
     * Page number handed out by getPageNum(); 1 before any page has loaded, then one more than the
     * count of non-empty pages received since.
     */
    private int limitStart;
    private Dialog mDialog;
    private int metingType;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ManagePeoplePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_text1.setOnClickListener(this);
        tv_text2.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down starts over: resetting to page 1 and clearing rows first keeps the
                // fetched first page from being appended after stale rows.
                limitStart = 1;
                mData.clear();
                billAdapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more reuses the current limitStart, which ListSuccessd already moved past
                // the last page received.
                presenter.getList();
            }
        });
    }

    @Override
    protected void initViews() {
                isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_manage_people;
    }

    @Override
    protected void init() {
        refresh.setLoadMore(true);
        limitStart = 1;
        tv_title.setText("管理成员");
        mData = new ArrayList<>();
        // The adapter gets mData itself, so later addAll and clear calls change what it shows once
        // notified.
        billAdapter = new ManagePeopleAdapter(mData, getContext());
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        billAdapter.setOnItemClickListener(new ManagePeopleAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {

            }
        });
        rv_view.setAdapter(billAdapter);
        // mDialog must exist before a tv_text1 tap reaches click(), which calls show() on it.
        initDialog();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_text1:
                mDialog.show();
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.delFragment(this);
    }

    //    Fragment  显示/隐藏生命周期方法
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //重新显示到最前端
            setCodeBack();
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
    public void onFailed(String msg) {
        // Both finish calls stop whichever spinner, pull-down or load-more, started the failed
        // request.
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
    public void ListSuccessd(SelectUserReportByMonthBean data) {
        // There are three cases. An empty reply after page 1, for example with limitStart 3, only
        // toasts 无更多数据 and ends load-more. A non-empty reply appends rows and moves limitStart,
        // say from 1 to 2. An empty reply while limitStart is 1 clears the list and hides the
        // refresh layout.
        if (data.getBody().getData().size() == 0 && limitStart > 1) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (data.getBody().getData().size() != 0) {
                limitStart += 1;
                mData.addAll(data.getBody().getData());
                billAdapter.notifyDataSetChanged();
                refresh.setVisibility(View.VISIBLE);
            } else {
                mData.clear();
                billAdapter.notifyDataSetChanged();
                // Hides the refresh layout, and the list inside it, when the first page is empty.
                refresh.setVisibility(View.GONE);
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }

    }

    @Override
    public int getPageNum() {
        return limitStart;
    }

    @Override
    public int getMeetingType() {
        return 0;
    }

    //初始化dialog
    private void initDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_manage_people, null);
        WarningDialogView(DialogView);

        mDialog = new AlertDialog.Builder(getActivity(), R.style.Translucent_NoTitle).create();
        // Together with the next line, this blocks the back key and outside touches, leaving the
        // dialog's two buttons as the user's way to close it.
        mDialog.setCancelable(false);// 设置点击屏幕Dialog不消失
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP);
        mDialog.onWindowAttributesChanged(lp);
        // show() runs the dialog's creation first, so the custom view set next replaces the
        // content that creation installs; dismiss() then hides it until tv_text1 is tapped.
        mDialog.show();

        mDialog.getWindow().setContentView(DialogView);
        mDialog.dismiss();
    }

    //初始化弹框内的控件
    private void WarningDialogView(View dialogView) {

        // These are the dialog's own views, looked up in dialogView; the local names shadow the
        // fragment fields of the same name.
        TextView tv_text1 = (TextView) dialogView.findViewById(R.id.tv_text1);
        TextView tv_text2 = (TextView) dialogView.findViewById(R.id.tv_text2);
        CheckBox box = (CheckBox) dialogView.findViewById(R.id.cb_to_db);
        // Either dialog button just dismisses the dialog.
        tv_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        tv_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
}
