/*
 * Edit screen for one team member. init fills the form from the fragment arguments and registers
 * with EventBus. Save checks the form and then asks ProjectMemberUpdataPresenter to send the
 * update, and updataRes turns the reply code into a toast and navigation. Picking a position hides
 * this screen behind a list fragment; a position event posted on the bus then fills the work-type
 * field. Cancel and the system back key both lead to moveBack.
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
import com.fenvalix.projectmanager.presenter.ProjectMemberUpdataPresenter;
import com.fenvalix.projectmanager.presenter.contract.ProjectMemberUpdataContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProjectMemberUpdateFragment extends BaseFragment implements ProjectMemberUpdataContract.View {
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_gongren_name)
    EditText etGongrenName;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_women)
    RadioButton rbWomen;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.et_gongren_idcard)
    EditText etGongrenIdcard;
    @BindView(R.id.tv_gongzhong)
    AlignTextView tvGongzhong;
    @BindView(R.id.tv_must)
    TextView tvMust;
    @BindView(R.id.et_gongzhong)
    EditText etGongzhong;
    @BindView(R.id.ll_select_pos)
    LinearLayout llSelectPos;
    /**
     * mName, mCardId and mWorktype are read from the form only when save is pressed, so their
     * getters return the last submitted values, null before the first save.
     */
    private String mName;
    /**
     * Sex code: "0" for the man button, "1" for any other checked id; set in init and kept current
     * by the radio listener.
     */
    private String mSex;
    private String mCardId;
    private String mWorktype;
    /**
     * Taken from the "id" argument; Bundle.getInt yields 0 when the key is missing.
     */
    private int banzuId;
    private boolean backToHome;
    /**
     * Id of the last position chosen from the list, as a string; stays null until such an event
     * arrives.
     */
    private String position_id;

    @Override
    protected BasePresenter createPresenter() {
        // click casts mPresenter to ProjectMemberUpdataPresenter, so this return type must match
        // that cast.
        return new ProjectMemberUpdataPresenter();
    }

    @Override
    protected void setListeners() {
        tvSave.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        // All three views share this fragment as listener; click tells them apart by view id.
        llSelectPos.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_member_update;
    }

    @Override
    protected void init() {
        // Paired with unregister in onDestroy, not onDestroyView, so the fragment keeps getting
        // events while it is hidden behind the position list.
        EventBus.getDefault().register(this);
        tvTitle.setText("编辑班组成员");
        //接收页面带来的成员数据
        Bundle arguments = getArguments();
        // getArguments must be non-null here, and the bundle must hold "sex"; otherwise the equals
        // call below throws.
        banzuId = arguments.getInt("id");
        etGongrenName.setText(arguments.getString("projectMemberName"));
        etGongrenIdcard.setText(arguments.getString("idcard"));
        etGongzhong.setText(arguments.getString("workType"));
        // Only the exact value "男" selects the man button; any other text selects women, with mSex
        // set to match because no listener is attached yet.
        if (arguments.getString("sex").equals("男")) {
            rg.check(R.id.rb_man);
            mSex = "0";
        } else {
            rg.check(R.id.rb_women);
            mSex = "1";
        }
        //设置监听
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


    /**
     * 处理返回事件 设置监听
     */
    @Override
    protected void setCodeBack() {
        //返回监听
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // System back takes the same route as cancel.
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            //取消 返回监听
            case R.id.tv_cancle:
                backToHome = false;
                moveBack();
                break;
            case R.id.tv_save:
                mName = etGongrenName.getText().toString();
                mCardId = etGongrenIdcard.getText().toString();
                mWorktype = etGongzhong.getText().toString();
                // Single | evaluates all four checks; the result equals ||, and mSex is never
                // empty after init.
                boolean b = TextUtils.isEmpty(mName) | TextUtils.isEmpty(mSex) | TextUtils.isEmpty(mCardId) | TextUtils.isEmpty(mWorktype);
                if (b) {
                    ToastUtil.showToast(getActivity(), "请完整输入信息");
                } else {
                    // Anything under 18 characters stops here, so only strings of 18 or more reach
                    // the pattern check; e.g. 19 digits pass this test and then fail every
                    // pattern.
                    if (mCardId.length() < 18) {
                        ToastUtil.showToast(getActivity(), "请核对身份证号是否为18位");
                        return;}
                    // For example "11010519491231002X" has 18 characters and matches the
                    // 17-digits-plus-X pattern, so the update is sent.
                    boolean personIdValidation = personIdValidation(mCardId);
                    if (personIdValidation) {
                        ((ProjectMemberUpdataPresenter) mPresenter).projectMemberUpdata();

                    } else {
                        ToastUtil.showToast(getActivity(), "您输入的身份证号有误，请核对");
                    }


                }
                break;
            //选择职务
            case R.id.ll_select_pos:
                // This screen is hidden rather than deleted, so its form text and mSex survive
                // while the list is shown.
                CommonListFragment fragment = new CommonListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", "分配职务");
                fragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(fragment, "CommonListFragment");
                FragmentFactory.hideFragment(this);
                break;
        }
    }

    /**
     * 身份证校验
     */

    public boolean personIdValidation(String IDStr) {
        // matches() must cover the whole string. So "12345678901234567x" (17 digits and a
        // lowercase or uppercase x) passes, and a 19-digit string fails.
        String regx1 = "[0-9]{17}[xX]";
        // Exactly 15 digits, e.g. "123456789012345".
        String regx2 = "[0-9]{15}";
        // Exactly 18 digits with no letter.
        String regx3 = "[0-9]{18}";
        if (IDStr.matches(regx1)||IDStr.matches(regx2)||IDStr.matches(regx3))
            return true;
        return false;
    }


    /**
     * Returns to the details screen found by tag "BanZuMemberDetailsFragment" and removes this
     * edit screen.
     */
    private void moveBack() {
        BanZuMemberDetailsFragment fragment = new BanZuMemberDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", banzuId);
        fragment.setArguments(bundle);
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("BanZuMemberDetailsFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Paired with hideLoading, which cancels the same dialog.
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
    public void updataRes(String code) {
        // "1" means success; "1".equals also covers a null code here.
        if ("1".equals(code)) {
            ToastUtil.showToast(getActivity(),"修改成功");
            //回到主页面
            BanZuMemberFragment banZuMemberFragment = (BanZuMemberFragment) FragmentFactory.findFragmentByTag("BanZuMemberFragment");
            // Posts BackToHomeEvent(true), then shows the member list found by tag and deletes this
            // screen.
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(banZuMemberFragment);
            FragmentFactory.delFragment(this);
        } else if (code.equals("不符合唯一性")) {
            ToastUtil.showToast(getActivity(),"修改失败,身份证号不符合唯一性");
        } else {
            ToastUtil.showToast(getActivity(),"修改失败");
        }
    }

    /**
     * 接受职务数据
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        // Subscribing to Object delivers every event posted on the default bus, including the
        // BackToHomeEvent posted in updataRes; only a position DataBean gets past this filter.
        if (event != null && event instanceof PositionListBean.DataBeanX.DataBean) {
            PositionListBean.DataBeanX.DataBean pb = (PositionListBean.DataBeanX.DataBean) event;
            position_id = String.valueOf(pb.getId());
            // Puts the chosen position name into the work-type field, which save then reads as
            // mWorktype.
            etGongzhong.setText(pb.getName());
        }
    }

    @Override
    public int getBanZuId() {
        return banzuId;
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
        // Fills the @BindView fields through ProjectMemberUpdateFragment_ViewBinding once the base
        // class has inflated the layout.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
