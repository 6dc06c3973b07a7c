/*
 * Shows one project's details: a header filled from a project event, two tabs over a ViewPager,
 * and a settings icon that opens an edit/delete popup. init registers with EventBus, reads the
 * project id from SPTool, builds the pager and asks the presenter for the user's function flags;
 * dataFuctionFlag then decides whether the icon is shown and builds the popup. The popup's
 * callbacks either open the edit fragment or raise a delete confirmation, whose confirm asks the
 * presenter to delete the project; the presenter reads the id through getItemId and reports back
 * in deleteResponse. The flag projectStateBlocked lets a project-state event hide the icon whether
 * it arrives before or after the permission result.
 */
package com.fenvalix.projectmanager.projectmessage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.model.bean.ProjectMsgDetailsBeanEvent;
import com.fenvalix.projectmanager.model.bean.ProjectStateEventBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.adapter.NewFragmentAdapter;
import com.fenvalix.projectmanager.projectmessage.presenter.NewProjectMsgDetailsPresenter;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewProjectMsgDetailsContract;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewProjectMsgDetailsFragment extends BaseFragment implements UpdateOrDeleteListener, DeleteOrCancleListener, NewProjectMsgDetailsContract.View {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_start_time_show)
    TextView tvStartTimeShow;
    @BindView(R.id.tv_end_time_show)
    TextView tvEndTimeShow;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_project_code)
    TextView tvProjectCode;

    @BindView(R.id.tv_line2)
    TextView tv_line2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_line1)
    TextView tv_line1;
    private ProjectItem itemBean;
    /**
     * Confirmation popup, replaced by a new instance on every onDeleteClick and dismissed by
     * onCancleClick.
     */
    private DeleteOrCanclePopupWindow utils;
    private NewProjectMsgDetailsPresenter presenter;
    /**
     * Built only in dataFuctionFlag, and only when at least one of the two function names is
     * found; the icon click and the back-key handler both go through it.
     */
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    /**
     * Project id read from SPTool under key "id", defaulting to 0; it is passed to the pager
     * adapter and the edit fragment, and returned to the presenter by getItemId.
     */
    private int mProjectId;
    Unbinder unbinder;
    /**
     * Never changes in this class, so the adapter always receives false.
     */
    private boolean proLivePhotoEdit=false;
    /**
     * Set once a state-3 event arrives and never reset, so a later permission result cannot show
     * the icon again.
     */
    private boolean projectStateBlocked=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewProjectMsgDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.new_project_meg_details;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers receive
        // events for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        //接收数据
        mProjectId = SPTool.getInt("id", 0);
        // The pager is set up before the permission request, so the tabs exist no matter how long
        // the presenter takes.
        initViewPager();
        presenter.getFuctionFlag();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("项目配置");
        titles.add("项目信息");
        for (int i = 0; i < titles.size(); i++) {
            tab.addTab(tab.newTab().setText(titles.get(i)));
        }
        NewFragmentAdapter mFragmentAdapteradapter = new NewFragmentAdapter(getChildFragmentManager(), titles, mProjectId,proLivePhotoEdit);
        viewpager.setAdapter(mFragmentAdapteradapter);
        viewpager.setCurrentItem(0);
        tab.setupWithViewPager(viewpager);
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their text, so these literals must equal the titles the
                // adapter shows; tv_line1 underlines the first tab and tv_line2 the second.
                if (tab.getText().equals("项目配置")) {
                    tv_line1.setVisibility(View.VISIBLE);
                    tv_line2.setVisibility(View.INVISIBLE);
                } else if (tab.getText().equals("项目信息")) {
                    tv_line1.setVisibility(View.INVISIBLE);
                    tv_line2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            // Only the first DataBean's list is consulted; a null or empty response throws and is
            // swallowed below, leaving the icon as the layout defined it.
            List<PlatformAuthoBean.DataBean.ListBean> list=data.getData().get(0).getList();
            boolean bj= false;
            boolean sc= false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("编辑")){
                    bj=true;
                }
                if (list.get(i).getFunctionName().equals("删除")){
                    sc=true;
                }
            }
            // The icon is hidden only when neither name was found; for example, a list holding
            // just "编辑" gives bj=true, sc=false, so the icon is shown and the popup is built with
            // (true, false).
            if (!sc&!bj){
                ivIconSet.setVisibility(View.GONE);
                ivIconSet.setEnabled(false);
            }else {
                // The icon is shown only when no state-3 event has already hidden it.
                if (!projectStateBlocked) {
                    ivIconSet.setVisibility(View.VISIBLE);
                    ivIconSet.setEnabled(true);
                }
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(),bj,sc);
                updateOrDeletePopupWindow.setListener(this);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // Reachable only after dataFuctionFlag has enabled the icon, which is also when
                // the popup is created.
                updateOrDeletePopupWindow.show();
                break;
        }

    }

    private void moveBack() {
        FragmentFactory.backFragment(NewProjectMsgDetailsFragment.this);
    }

    @Override
    protected void setCodeBack() {
        // The back key first dismisses an open popup; only when no popup exists, or it is closed,
        // does it leave the fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (null != updateOrDeletePopupWindow) {
                    if (updateOrDeletePopupWindow.getpWindow().isShowing()) {
                        updateOrDeletePopupWindow.getpWindow().dismiss();
                    } else {
                        moveBack();
                    }
                } else {
                    moveBack();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收数据项目名
     *
     * @param bean
     */
    @Subscribe
    public void onEventMainThread(ProjectMsgDetailsBeanEvent bean) {
        // All four header texts come from the same ProjectInfoModel; the image URL is
        // HYConstant.NEW_IMAGE_URL followed by getProImg, with xm_pic_bg shown if loading fails.
        itemBean = bean.getBean();
        //显示数据
        tvTitle.setText(bean.getBean().getBody().getProjectInfoModel().getProjectName());
        tvStartTimeShow.setText(bean.getBean().getBody().getProjectInfoModel().getPredictBeginDate());
        tvEndTimeShow.setText(bean.getBean().getBody().getProjectInfoModel().getPredictEndDate());
        tvProjectCode.setText(bean.getBean().getBody().getProjectInfoModel().getProjectCode());
        Glide.with(getActivity()).load(HYConstant.NEW_IMAGE_URL + bean.getBean().getBody().getProjectInfoModel().getProImg())
                .error(R.mipmap.xm_pic_bg).crossFade().into(iv_bg);
    }
    @Subscribe
    public void onEventMainThread(ProjectStateEventBean bean){
        // State 3 hides and disables the icon and records the block for dataFuctionFlag.
        if (bean.getProjectState()==3){
            projectStateBlocked=true;
            ivIconSet.setVisibility(View.GONE);
            ivIconSet.setEnabled(false);
        }
    }
    //删除或者取消
    @Override
    public void onCancleClick() {
        utils.getpWindow().dismiss();
    }

    @Override
    public void onDeleteItemClick() {
        // The result of this request arrives in deleteResponse.
        presenter.sendDeleteRequest();
    }

    //更新或者删除的处理
    @Override
    public void onUpdateClick() {
        // The edit screen receives the current project id and type 1 through its arguments.
        NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("projectId", mProjectId);
        bundle.putInt("type",1);
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment,NewProjectMsgDetailsFragment.this);
    }

    @Override
    public void onDeleteClick() {
        //删除
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has produced the root view; the returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone.
        unbinder.unbind();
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
    public int getItemId() {
        // The presenter takes the project id from here when it sends the delete request.
        return mProjectId;
    }

    @Override
    public void deleteResponse(BackData bean) {
        // A null status code gives false here rather than throwing; any code other than "1" leaves
        // the screen open with no message.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            // Other subscribers are told a change happened before this fragment leaves.
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        }
    }

}
