/*
 * Shows the join-meeting screen. The title is fixed to 加入会议, and the user name comes from SPTool
 * under USER_NAME, or an empty string if none is stored. The BaseFragment hooks build the
 * presenter, wire the back arrow, hide the navigation bar and supply the layout. The back arrow
 * and the activity's back key both leave through FragmentFactory.backFragment. Loading shows and
 * hides the base dialog, while the failure and data callbacks of the contract do nothing here.
 */
package com.fenvalix.projectmanager.videomeeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.videomeeting.contract.AddVideoMeetingContract;
import com.fenvalix.projectmanager.videomeeting.presenter.AddVideoMeetingPresenter;

public class AddVideoMeetingFragment extends BaseFragment implements AddVideoMeetingContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_button)
    TextView tv_button;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Kept with its concrete type, set in createPresenter, so the fragment can reach methods
     * beyond BasePresenter.
     */
    private AddVideoMeetingPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddVideoMeetingPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Only the back arrow gets a listener; its taps land in click(), which handles no other
        // id.
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_video_meeting;
    }

    @Override
    protected void init() {
        tv_title.setText("加入会议");
        tv_name.setText(SPTool.getString("USER_NAME",""));
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    //    Fragment  显示/隐藏生命周期方法
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again it re-registers its back handler with
        // MainActivity, so the activity's back key leaves this screen.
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

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // cancel() rather than dismiss() also fires any cancel listener set on the base dialog.
        getDialog().cancel();
    }

    @Override
    public void dataSuccessd(SelectUserReportByMonthBean data) {

    }

    //    Fragment声明周期方法，在Fragment结束的时候调用
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
