/*
 * Shows one notice and its attachments. init reads the notice id and an optional "top5" marker
 * from the arguments, sets up a three-column attachment grid and asks the presenter for the
 * details; noticeItemId returns that id through the view contract. When the details arrive,
 * dataNoticeDetailsArrived fills the text fields, the attachment section and the read-status list,
 * then initPhotos turns each attachment into a full URL in pathList. Tapping an attachment opens
 * ShowImageActivity with the whole pathList and the tapped position. The header back button and
 * the hardware back hook both go through moveBack, which posts a refresh event before leaving.
 */
package com.fenvalix.projectmanager.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.adapter.ReimbursementDetailAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.model.bean.NoticeDetailsBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.notice.adapter.NoticeDetailsHasReadAdapter;
import com.fenvalix.projectmanager.notice.presenter.NoticeDetailsContract;
import com.fenvalix.projectmanager.notice.presenter.NoticeDetailsPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeDetailsFragment extends BaseFragment
        implements NoticeDetailsContract.View, ClickListener {

    @BindView(R.id.tv_left) TextView tvLeft;
    @BindView(R.id.ll_back) LinearLayout llBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_right) TextView tvRight;
    @BindView(R.id.iv_icon_set) ImageView ivIconSet;
    @BindView(R.id.tv_notice_title) TextView tvNoticeTitle;
    @BindView(R.id.tv_author) TextView tvAuthor;
    @BindView(R.id.rv) RecyclerView rv;
    @BindView(R.id.ll_accessory) LinearLayout llAccessory;
    @BindView(R.id.tv_notice_details) TextView tvNoticeDetails;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.rvHasRead) RecyclerView rvHasRead;
    /**
     * Kept as the concrete type so init can call getNoticeDetails directly; createPresenter
     * assigns it.
     */
    private NoticeDetailsPresenter presenter;
    private ReimbursementDetailAdapter adapter;
    /**
     * Attachment entries from the last response; null until details arrive, and null or empty when
     * the notice has no attachments.
     */
    private List<NoticeDetailsBean.BodyBean.UrlListBean> urlListBeanList;
    /**
     * The same list feeds the grid adapter and the image viewer, so a grid position is also a
     * valid index for the viewer.
     */
    private ArrayList<String> pathList;
    /**
     * Stays 0 when the fragment was opened without arguments.
     */
    private int noticeItemId;
    /**
     * When this equals "top5", moveBack posts "showIndexFragment" and deletes this fragment
     * instead of going back.
     */
    private String top5;
    @Override
    protected BasePresenter createPresenter() {
        presenter = new NoticeDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_notice_details;
    }

    @Override
    protected void init() {
        tvTitle.setText("公告");
        // Arguments are optional; without them the id is 0 and top5 is null, so moveBack takes the
        // backFragment branch.
        if(getArguments() != null){
            noticeItemId = getArguments().getInt("id");
            top5 = getArguments().getString("top5");
        }
        //附件相关
        pathList = new ArrayList<>();
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ReimbursementDetailAdapter(getActivity());
        rv.setAdapter(adapter);
        // Requested last because the response reaches initPhotos, which needs pathList and the
        // adapter created above.
        presenter.getNoticeDetails();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        // Posted first so a subscriber such as NoticeListFragment resets and reloads its list
        // before this fragment leaves.
        EventBus.getDefault().post(new WorkUpdateBean("ok"));
        // The literal is the receiver, so a null top5 is handled as the ordinary case.
        if("top5".equals(top5)){
            EventBus.getDefault().post("showIndexFragment");
            FragmentFactory.delFragment(this);
        }else{
        FragmentFactory.backFragment(this);
        }
    }
    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through moveBack, so both exits post the same refresh
        // event.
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
        // Binding runs after the base class has inflated the layout; the @BindView fields are null
        // until then.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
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
    public void dataNoticeDetailsArrived(NoticeDetailsBean bean) {
        tvNoticeTitle.setText(bean.getBody().getTitle());
        tvAuthor.setText("作者：" + bean.getBody().getAuthor());
        tvTime.setText("发布时间：" + bean.getBody().getCreateAt());
        tvNoticeDetails.setText(bean.getBody().getDetails());
        urlListBeanList = bean.getBody().getUrlList();
        // The attachment header is hidden both for a null list and for an empty one.
        if(urlListBeanList == null || urlListBeanList.size() == 0){
            llAccessory.setVisibility(View.GONE);
        }else{
            llAccessory.setVisibility(View.VISIBLE);
        }
        rvHasRead.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new read-status adapter is built from the department list each time details arrive.
        rvHasRead.setAdapter(new NoticeDetailsHasReadAdapter(bean.getBody().getNoticeDepartList(),getContext()));
        initPhotos();
    }
    /**
     * Hands the paths to the grid and hides the grid when there is nothing to show.
     */
    private void handleSelectImage(List<String> pathList) {
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
        }
    }

    private void initPhotos() {
        // Cleared first so details arriving a second time do not append duplicate URLs.
        pathList.clear();
        if (urlListBeanList != null && urlListBeanList.size()>0) {
            // The click listener is attached only when at least one attachment exists.
            adapter.setListener(this);
            for(NoticeDetailsBean.BodyBean.UrlListBean item:urlListBeanList){
                // Each URL is the stored "MANAGE_URL" value, or HYConstant.DEFAULT_WEB when none
                // is stored, followed by the item's path; base "B" and path "/f.png" give
                // "B/f.png".
                pathList.add(SPTool.getString("MANAGE_URL",HYConstant.DEFAULT_WEB)+item.getUrl());
            }
            handleSelectImage(pathList);
        } else {
            rv.setVisibility(View.GONE);
        }
    }
    @Override
    public int noticeItemId() {
        return noticeItemId;
    }

    @Override
    public void clicked(Object obj, int pos) {
        // Null items are ignored; pos is passed unchanged as the viewer's starting index into the
        // full pathList.
        if (obj != null) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", pos);
            startActivity(intent);
        }
    }
}
