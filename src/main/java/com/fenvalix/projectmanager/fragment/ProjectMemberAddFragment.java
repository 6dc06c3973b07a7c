/*
 * Form for adding a team member: a name, a sex from a radio group, an ID number, and a position
 * picked on a separate list screen. Tapping the position row opens CommonListFragment and hides
 * this one, and the choice comes back as an EventBus event that fills the position field and
 * position_id. Save checks the inputs locally and then calls addProjectMember; the getters return
 * the values read at save time, and addRes handles the result. On success backToHome is set, so
 * moveBack posts BackToHomeEvent before showing the fragment tagged BanZuMemberFragment. Cancel,
 * and the back key while backToHome is still false, return without posting it.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.PositionListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.organizationalstructure.CommonListFragment;
import com.fenvalix.projectmanager.presenter.ProjectMemberAddPresenter;
import com.fenvalix.projectmanager.presenter.contract.ProjectMemberAddContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProjectMemberAddFragment extends BaseFragment implements ProjectMemberAddContract.View {

    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_gongren_name)
    EditText etGongrenName;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_women)
    RadioButton rbWomen;
    @BindView(R.id.et_gongren_idcard)
    EditText etGongrenIdcard;
    @BindView(R.id.et_gongzhong)
    EditText etGongzhong;
    @BindView(R.id.tv_must)
    TextView tvMust;
    @BindView(R.id.tv_gongzhong)
    AlignTextView tvGongzhong;
    @BindView(R.id.ll_select_pos)
    LinearLayout llSelectPos;
    private String mName;
    /**
     * Sex code: "0" for the man button, "1" for any other checked id.
     */
    private String mSex;
    private String mCardId;
    private String mWorktype;
    /**
     * Id of the chosen position, stored as a string from the EventBus event.
     */
    private String position_id;
    /**
     * Set only by a successful add; moveBack uses it to decide whether to post BackToHomeEvent.
     */
    private boolean backToHome;

    @Override
    protected BasePresenter createPresenter() {
        return new ProjectMemberAddPresenter();
    }

    @Override
    protected void setListeners() {
        tvSave.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        llSelectPos.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        rg = (RadioGroup) rootView.findViewById(R.id.rg);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_member_update;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("新建班组成员");
        // mSex starts at "0", so it is never empty even if the radio group is never touched.
        mSex = "0";
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_man) {
                    mSex = "0";
                } else {
                    mSex = "1";
                }
            }
        });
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
        switch (v.getId()) {
            case R.id.tv_cancle: {
                backToHome = false;
                moveBack();
            }
            break;
            case R.id.tv_save:
                mName = etGongrenName.getText().toString();
                mCardId = etGongrenIdcard.getText().toString();
                mWorktype = etGongzhong.getText().toString();
                // The non-short-circuit | evaluates all four checks, and any empty value stops the
                // save with a toast.
                if (TextUtils.isEmpty(mName) | TextUtils.isEmpty(mSex) | TextUtils.isEmpty(mCardId) | TextUtils.isEmpty(mWorktype)) {
                    ToastUtil.showToast(getActivity(), "请完整输入信息");
                    return;
                }
                // Checks run in order: completeness, then length, then format. A 17-digit entry
                // stops here. Seventeen digits followed by "a" passes this length check but fails
                // personIdValidation.
                if (mCardId.length() < 18) {
                    ToastUtil.showToast(getActivity(), "请核对身份证号是否为18位");
                    return;
                }
                if (!personIdValidation(mCardId)) {
                    ToastUtil.showToast(getActivity(), "您输入的身份证号有误，请核对");
                    return;
                }
                ((ProjectMemberAddPresenter) mPresenter).addProjectMember();
                break;
            case R.id.ll_select_pos: {
                // Opens the position picker with its title passed as the "title" argument. This
                // fragment is only hidden, not removed, so the values already entered are still
                // there when the picked position arrives by event.
                CommonListFragment commonListFragment = new CommonListFragment();
                Bundle commonBundle = new Bundle();
                commonBundle.putString("title", "分配职务");
                commonListFragment.setArguments(commonBundle);
                FragmentFactory.addFragmentByTag(commonListFragment, "CommonListFragment");
                FragmentFactory.hideFragment(this);
            }
            break;
        }
    }

    /**
     * Whole-string match on one of three forms: 17 digits followed by an x or X, exactly 15
     * digits, or exactly 18 digits.
     */
    public boolean personIdValidation(String text) {
        String regx = "[0-9]{17}[xX]";
        String reg1 = "[0-9]{15}";
        String regex = "[0-9]{18}";
        return text.matches(regx) || text.matches(reg1) || text.matches(regex);
    }


    private void moveBack() {
        // Both branches show BanZuMemberFragment, but only a successful add posts
        // BackToHomeEvent(true) first. This fragment is removed in either case.
        if (backToHome) {
            BanZuMemberFragment fragment = (BanZuMemberFragment) FragmentFactory.findFragmentByTag("BanZuMemberFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("BanZuMemberFragment"));
        }
        FragmentFactory.delFragment(this);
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
    public void addRes(String code) {
        if ("1".equals(code)) {
            ToastUtil.showToast(getActivity(), "添加成功");
            backToHome = true;
            moveBack();
        } else if (code.equals("不符合唯一性")) {
            ToastUtil.showToast(getActivity(), "添加失败,身份证号不符合唯一性");
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event != null && event instanceof PositionListBean.DataBeanX.DataBean) {
            PositionListBean.DataBeanX.DataBean position = (PositionListBean.DataBeanX.DataBean) event;
            position_id = String.valueOf(position.getId());
            etGongzhong.setText(position.getName());
        }
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getSex() {
        return mSex;
    }

    @Override
    public String getCardId() {
        return mCardId;
    }

    @Override
    public String getWorkType() {
        return mWorktype;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's @BindView fields to the view that the base class returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, pairing with the register call in init.
        EventBus.getDefault().unregister(this);
    }
}
