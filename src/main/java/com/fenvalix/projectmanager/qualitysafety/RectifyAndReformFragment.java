/*
 * Lets the user pick a responsible person and a deadline for rectifying a check, then saves both
 * through the presenter. init reads type, project id, check id, uid, person name, deadline and
 * creation date from the arguments. The person picker's answer arrives as an EventBus event, and
 * the date picker is checked against crateTime. Saving sends a quality request for type 0 or 2 and
 * a safety request otherwise, while the getters expose checkId, uid and the shown deadline. A
 * success reply posts a WorkUpdateBean and leaves by the same type-based route as back.
 */
package com.fenvalix.projectmanager.qualitysafety;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.SelectChangePersonEventBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.qualitysafety.presenter.RectifyAndReformPresenter;
import com.fenvalix.projectmanager.qualitysafety.presenter.contract.RectifyAndReformContract;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 安排整改
 */

public class RectifyAndReformFragment extends BaseFragment implements RectifyAndReformContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.rl_select_person)
    RelativeLayout rlSelectPerson;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_select_date)
    RelativeLayout rlSelectDate;

    private RectifyAndReformPresenter presenter;
    /**
     * 0 is quality and 1 is safety. 2 is also sent as a quality request, and 2 or any other value
     * returns to the detail that opened this screen.
     */
    private int type;
    /**
     * Project id from the arguments; it is passed to the person picker as its "pid" argument.
     */
    private int mProjectId;
    /**
     * Id of the check being rectified; it stays 0 when no arguments are given.
     */
    private int checkId;
    /**
     * Starts from the "uid" argument and is replaced whenever a SelectChangePersonEventBean
     * arrives.
     */
    private int uid;//整改人的ID
    /**
     * Read from the "crateTime" argument; TimeCompare treats an empty value as no lower bound for
     * the deadline.
     */
    private String crateTime;//创建时间
    /**
     * Kept so onDestroyView can release the ButterKnife bindings.
     */
    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new RectifyAndReformPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        rlSelectPerson.setOnClickListener(this);
        rlSelectDate.setOnClickListener(this);
        tvRight.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_rectify_and_reform;
    }

    @Override
    protected void init() {
        // Registered so picker results reach onEventMainThread; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText("安排整改");
        tvRight.setText("保存");
        tvDate.setText(DateUtils.getCurrentDate());//默认是当前时间
        if (getArguments() != null) {//有传过来参数
            type = getArguments().getInt("type");//0质量 1安全
            mProjectId = getArguments().getInt("pid");
            checkId = getArguments().getInt("checkId");
            uid = getArguments().getInt("uid");

            // When arguments exist, "people" and "time" overwrite the text, so the current-date
            // default survives only when no arguments are passed.
            tvPerson.setText(getArguments().getString("people"));
            tvDate.setText(getArguments().getString("time"));
            crateTime = getArguments().getString("crateTime");
        }

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_select_date:
                custom();
                break;
            case R.id.rl_select_person:
                // Only the project id is passed to the picker, not the current choice.
                SelectChangePersonFragment fragment = new SelectChangePersonFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("pid", mProjectId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.tv_right:
                // Save checks run in order: a person is shown, a date is shown, and the date is
                // not before crateTime. The first failing check shows its toast, and only when all
                // pass is a request sent.
                if (TextUtils.isEmpty(tvPerson.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择整改人");
                } else if (TextUtils.isEmpty(tvDate.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择整改截止日期");
                } else if (!TimeCompare(crateTime, tvDate.getText().toString())) {
                    ToastUtil.showToast(getContext(), "整改截止日期不能小于考核日期");
                } else {
                    // Types 0 and 2 both send the quality request; every other value, including 1,
                    // sends the safety request.
                    if (type == 0||type==2) {//质量
                        presenter.getRectifyTask();
                    } else {//安全
                        presenter.getSafetyRectifyTask();
                    }
                }
                break;
            default:
                break;
        }
    }


    //选择修改人的返回
    @Subscribe
    public void onEventMainThread(SelectChangePersonEventBean bean) {
        // Updates the id sent with the save and the shown name together, so the two stay paired.
        uid = bean.getUid();
        tvPerson.setText(bean.getName());
    }

    ////////////////////////////////////////////自定义时间选择//////////////////////////////////////////
    public void custom() {
        // A picked time is accepted only if TimeCompare allows it against crateTime; otherwise the
        // shown date stays unchanged and a toast explains why.
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time, String t) {
                if (TimeCompare(crateTime, time)) {
                    tvDate.setText(time);
                } else {
                    ToastUtil.showToast(getContext(), "整改截止日期不能小于考核日期");
                }
            }
        }, 1);
        newTimeDialog.showPop(tvTitle);
    }
    ////////////////////////////////////////////自定义时间选择//////////////////////////////////////////

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // The target depends only on type. Values other than 0 and 1 (2 and 3, from a check's
        // detail) return to the screen under this one: the detail that opened it.
        if (type == 0) {
            FragmentFactory.showSpecialFragment(this, new QualityCheckFragment());
        } else if (type == 1) {
            FragmentFactory.showSpecialFragment(this, new SafetyCheckFragment());
        }else if (type == 2) {
            FragmentFactory.backFragment(this);
        }else {
            FragmentFactory.backFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is stored so onDestroyView can clear the bound fields once the view is
        // gone.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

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
    public void dataArrived(BackData bean) {
        // Status code "1" is success: a WorkUpdateBean("success") is posted on EventBus, then the
        // screen leaves by the same type route as moveBack. Any other code shows the returned
        // message and stays on this screen.
        if ("1".equals(bean.getStatusCode())) {
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            if (type == 0) {
                FragmentFactory.showSpecialFragment(this, new QualityCheckFragment());
            } else if (type == 1) {
                FragmentFactory.showSpecialFragment(this, new SafetyCheckFragment());
            }else if (type == 2) {
                FragmentFactory.backFragment(this);
            }else {
                FragmentFactory.backFragment(this);
            }
        } else {
            ToastUtil.showToast(getActivity(), bean.getMsg());
        }
    }

    @Override
    public void dataSafetyArrived(BackData bean) {
        // Same handling as dataArrived, for the reply to the safety request.
        if ("1".equals(bean.getStatusCode())) {
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            if (type == 0) {
                FragmentFactory.showSpecialFragment(this, new QualityCheckFragment());
            } else if (type == 1) {
                FragmentFactory.showSpecialFragment(this, new SafetyCheckFragment());
            }else if (type == 2) {
                FragmentFactory.backFragment(this);
            }else {
                FragmentFactory.backFragment(this);
            }
        } else {
            ToastUtil.showToast(getActivity(), bean.getMsg());
        }
    }

    @Override
    public int getcheckId() {
        return checkId;
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getDeadTime() {
        // Returns the text as shown, so the presenter gets the yyyy-MM-dd string last accepted by
        // the picker or taken from the arguments.
        return tvDate.getText().toString();
    }

    /**
     * 时间判断
     *
     * @param crateTime 考核时间
     * @param choseTime 整改截止时间
     * @return 整改截止时间不早于考核时间或任一为空时为true
     */
    private boolean TimeCompare(String crateTime, String choseTime) {
        // Starts false, so a parse failure returns false and the save is refused. Example: a
        // deadline one day after crateTime passes, the same day passes because equal times are
        // allowed, and one day before fails.
        boolean isCan = false;
        // If either string is empty there is nothing to compare, and the choice is allowed.
        if (crateTime.equals("") || choseTime.equals("")) {
            isCan = true;
        } else {
            // parse reads only the leading yyyy-MM-dd and ignores any trailing text, so any time
            // of day is left out of the comparison.
            SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date beginTime = CurrentTime.parse(crateTime);  //考核时间
                Date endTime = CurrentTime.parse(choseTime);    //整改截止时间

                if (endTime.getTime() < beginTime.getTime()) {//说明整改截止时间小于考核时间
                    isCan = false;
                } else {
                    isCan = true;//整改截止时间大于等于考核时间
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return isCan;
    }
}
