/*
 * Shows the detail record of one worker. The worker id comes from the fragment arguments, the
 * presenter is asked for the detail, and dataArrived fills the bound views from the returned body,
 * turning coded fields into display text. ButterKnife binds the views in onCreateView, so the view
 * fields are null before that. Back navigation always goes through moveBack, reached from the back
 * icon via click and from the activity's back key via the OnCodeBack handler that setCodeBack
 * installs whenever the fragment becomes visible again.
 */
package com.fenvalix.projectmanager.smartsite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PeopleInformationBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.contract.PeopleInforMationContract;
import com.fenvalix.projectmanager.smartsite.presenter.PeopleInformationPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import org.greenrobot.eventbus.EventBus;

public class PeopleInformationFragment extends BaseFragment implements PeopleInforMationContract.View {
    @BindView(R.id.iv_back)//返回
            ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_image)
    ImageView iv_image;//员工头像
    @BindView(R.id.tv_card)
    TextView tv_card;//身份证
    @BindView(R.id.tv_name)
    TextView tv_name;//姓名
    @BindView(R.id.tv_gender)
    TextView tv_gender;//性别
    @BindView(R.id.tv_education)
    TextView tv_education;//学历
    @BindView(R.id.tv_projectName)
    TextView tv_projectName;//当前所属项目名称
    @BindView(R.id.tv_workerGroupName)
    TextView tv_workerGroupName;//班组名称
    @BindView(R.id.tv_joinDate)
    TextView tv_joinDate;//入职时间
    @BindView(R.id.tv_leaveDate)
    TextView tv_leaveDate;//离职时间
    @BindView(R.id.tv_createdAt)
    TextView tv_createdAt;//创建时间
    @BindView(R.id.tv_updatedAt)
    TextView tv_updatedAt;//更新时间
    @BindView(R.id.tv_workerTypeName)
    TextView tv_workerTypeName;//工种名称
    @BindView(R.id.tv_workPostName)
    TextView tv_workPostName;//岗位名称
    @BindView(R.id.tv_workerCategory)
    TextView tv_workerCategory;//人员类型
    @BindView(R.id.tv_status)
    TextView tv_status;//状态：在职HIRE，离职FIRE
    @BindView(R.id.tv_cardNo)
    TextView tv_cardNo;//卡号

    /**
     * Created in createPresenter and kept with its own type so init can call getDetail on it.
     */
    private PeopleInformationPresenter presenter;
    /**
     * Id of the worker to show; stays 0 when there are no arguments or no "workerId" key, because
     * Bundle.getInt defaults to 0.
     */
    private int workerId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new PeopleInformationPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_people_information;
    }

    @Override
    protected void init() {
        tv_title.setText("员工信息详情");
        Bundle data = getArguments();
        if (data != null) {
            workerId = data.getInt("workerId");
        }
        // The id is stored before the request starts, so workId() already returns it while the
        // detail loads.
        presenter.getDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }


    /**
     * Each getter that equals is called on (gender, education, worker category, status) must
     * return non-null. A code that no branch matches leaves that view's text as it was.
     */
    @Override
    public void dataArrived(PeopleInformationBean data) {
        PeopleInformationBean.BodyBean body = data.getBody();

        tv_name.setText("姓名：" + body.getName());
        // Gender "0" shows male; any other value shows female.
        if (body.getGender().equals("0")) {
            tv_gender.setText("性别：男");
        } else {
            tv_gender.setText("性别：女");
        }

        tv_card.setText("身份证：" + body.getIdNoMarked());

        // Education is coded "0" to "8"; for example "5" selects the bachelor label, while "9"
        // matches no branch.
        if (body.getEducation().equals("0")) {
            tv_education.setText("学历：小学");
        } else if (body.getEducation().equals("1")) {
            tv_education.setText("学历：初中");
        } else if (body.getEducation().equals("2")) {
            tv_education.setText("学历：高中");
        } else if (body.getEducation().equals("3")) {
            tv_education.setText("学历：中专");
        } else if (body.getEducation().equals("4")) {
            tv_education.setText("学历：大专");
        } else if (body.getEducation().equals("5")) {
            tv_education.setText("学历：本科");
        } else if (body.getEducation().equals("6")) {
            tv_education.setText("学历：硕士");
        } else if (body.getEducation().equals("7")) {
            tv_education.setText("学历：博士");
        } else if (body.getEducation().equals("8")) {
            tv_education.setText("学历：文盲");
        }

        tv_projectName.setText("项目：" + body.getProjectName());

        // The avatar URL is the stored "MANAGE_URL" preference, or HYConstant.DEFAULT_WEB when
        // none is stored, followed by the body's header image path. The image is cropped to a
        // circle and replaced by guide_one if loading fails.
        Glide.with(getActivity())
                .load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + body.getHeaderImage())
                .transform(new GlideCircleTransform(getActivity()))
                .error(R.mipmap.guide_one) //如果出错显示的图片
                .crossFade()
                .into(iv_image);

        // These values are shown exactly as returned, with no label prefix and no date formatting.
        tv_workerGroupName.setText(body.getWorkerGroupName());
        tv_joinDate.setText(body.getJoinDate());
        tv_leaveDate.setText(body.getLeaveDate());
        tv_createdAt.setText(body.getCreatedAt());
        tv_updatedAt.setText(body.getUpdatedAt());
        tv_workerTypeName.setText(body.getWorkerTypeName());
        tv_workPostName.setText(body.getWorkPostName());

        // Only SG, JL, JS and ZY get a label, and the match is case-sensitive, so "sg" changes
        // nothing.
        if (body.getWorkerCategory().equals("SG")) {
            tv_workerCategory.setText("施工人员");
        } else if (body.getWorkerCategory().equals("JL")) {
            tv_workerCategory.setText("监理人员");
        } else if (body.getWorkerCategory().equals("JS")) {
            tv_workerCategory.setText("建设人员");
        } else if (body.getWorkerCategory().equals("ZY")) {
            tv_workerCategory.setText("作业工人");
        }

        // Only HIRE and FIRE are recognised; any other status leaves the text untouched.
        if (body.getStatus().equals("HIRE")) {
            tv_status.setText("在职");
        } else if (body.getStatus().equals("FIRE")) {
            tv_status.setText("离职");
        }

        tv_cardNo.setText(body.getCardNo());
    }

    @Override
    public int workId() {
        return workerId;
    }

    //设置监听事件（点击）
    @Override
    public void click(View view) {
        // setListeners registers only the back icon, so any other id falls through with no action.
        switch (view.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow the superclass call because ButterKnife looks up each @BindView id
        // inside the returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    // 返回上一页
    private void moveBack() {
        // Both the back icon and the activity's back key end here, so a change to back behaviour
        // belongs in this method.
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The handler is installed again on every show; nothing is done when the fragment is
        // hidden.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // The anonymous handler sends the activity's back key to moveBack, the same path the back
        // icon takes.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }
}
