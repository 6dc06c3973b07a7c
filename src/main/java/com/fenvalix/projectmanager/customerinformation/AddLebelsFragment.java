/*
 * Lets the user pick a customer type, level and state from three fixed option grids, then hands
 * the choice back to the screen that opened it through an EventBus event. init builds one
 * three-column grid per option array, reads the caller name and any earlier choice from the
 * arguments, and preselects the matching positions. The confirm button rebuilds type, level and
 * state from the adapters' selection arrays and, in the add case, requires at least one choice.
 * The back button, the system back callback and the confirm button all end in moveBack, which
 * posts the event and switches fragments according to from.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.customerinformation.adapter.LebelsLevelAdapter;
import com.fenvalix.projectmanager.customerinformation.adapter.LebelsStateAdapter;
import com.fenvalix.projectmanager.customerinformation.adapter.LebelsTypeAdapter;
import com.fenvalix.projectmanager.model.bean.LableBean;
import com.fenvalix.projectmanager.model.bean.LablesEventBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @用途 客户新建编辑时需要的 选择标签的fragment
 */
public class AddLebelsFragment extends BaseFragment {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.rv_level)
    RecyclerView rvLevel;
    @BindView(R.id.rv_state)
    RecyclerView rvState;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * The order of each array is the position order of its adapter. Selection arrays and
     * preselected positions are matched to labels by index, so reordering an array changes which
     * label a position means.
     */
    private String[] types = {"客户", "供应商", "分包方", "渠道商", "合作伙伴", "其他类型"};
    private String[] levels = {"一般", "重要", "非常重要"};
    private String[] states = {"潜在", "意向", "洽谈", "成交", "流失"};

    private LebelsTypeAdapter lebelsTypeAdapter;
    private LebelsLevelAdapter lebelsLevelAdapter;
    private LebelsStateAdapter adapter;
    /**
     * These hold the incoming choice from the arguments until confirm resets them. A back press
     * before confirm therefore posts the incoming values, which may be null.
     */
    private String type;
    private String level;
    private String state;

    /**
     * Starts as "" but is overwritten by the "from" argument, which can be null when the key is
     * absent. Every comparison puts the literal first, so a null value never throws.
     */
    private String from = "";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_lebels;
    }

    @Override
    protected void init() {
        // All three grids use three columns, so the six types take two rows, the three levels one
        // row and the five states two rows.
        lebelsTypeAdapter = new LebelsTypeAdapter(types, getContext());
        rvType.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvType.setAdapter(lebelsTypeAdapter);
        lebelsLevelAdapter = new LebelsLevelAdapter(levels, getContext());
        rvLevel.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvLevel.setAdapter(lebelsLevelAdapter);
        adapter = new LebelsStateAdapter(states, getContext());
        rvState.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvState.setAdapter(adapter);
        // Without arguments nothing is preselected, and the title falls back to the add title.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            level = getArguments().getString("level");
            state = getArguments().getString("state");
            from = getArguments().getString("from");
            // Only a caller of "CustomerInformationFragment" gets the select title. Every other
            // caller, including "ChoseCustomerInformationFragment", gets the add title, and click
            // later checks that title text.
            if (from != null && "CustomerInformationFragment".equals(from)) {
                tvTitle.setText("选择标签");
            } else {
                tvTitle.setText("添加标签");
            }
            // A linear search maps the passed label to its index. For example, a type equal to
            // types[1] calls setPosition(1). A label not in the array leaves the grid without a
            // preselection.
            if (type != null) {
                for (int i = 0; i < types.length; i++) {
                    if (type.equals(types[i])) {
                        lebelsTypeAdapter.setPosition(i);
                        break;
                    }
                }

            }

            if (level != null) {
                for (int i = 0; i < levels.length; i++) {
                    if (level.equals(levels[i])) {
                        lebelsLevelAdapter.setPosition(i);
                        break;
                    }
                }
            }

            if (state != null) {
                for (int i = 0; i < states.length; i++) {
                    if (state.equals(states[i])) {
                        adapter.setPosition(i);
                        break;
                    }
                }
            }
        } else {
            tvTitle.setText("添加标签");
        }


    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.btn_sure:
                // The fields are reset to "" rather than null so that a grid with nothing selected
                // posts an empty string.
                state = "";
                level = "";
                type = "";
                // Every true entry overwrites type, so if an adapter ever marks several positions,
                // the highest index wins.
                for (int i = 0; i < lebelsTypeAdapter.getArray().length; i++) {
                    if (lebelsTypeAdapter.getArray()[i]) {
                        type = types[i];
                    }
                }
                for (int i = 0; i < lebelsLevelAdapter.getArray().length; i++) {
                    if (lebelsLevelAdapter.getArray()[i]) {
                        level = levels[i];
                    }
                }
                for (int i = 0; i < adapter.getArray().length; i++) {
                    if (adapter.getArray()[i]) {
                        state = states[i];
                    }
                }
                // The at-least-one check runs only when the caller is not
                // "ChoseCustomerInformationFragment" and the title is the add title. Given the
                // title rule in init, that means callers other than the two customer-information
                // fragments. Breaking out of the switch skips moveBack, so the screen stays open
                // after the toast.
                if (!"ChoseCustomerInformationFragment".equals(from)) {
                    if ("添加标签".equals(tvTitle.getText().toString())) {
                        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(level) && TextUtils.isEmpty(state)) {
                            ToastUtil.showToast(getActivity(), "请至少选择一个标签");
                            break;
                        }
                    }
                }
                moveBack();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the system back press through moveBack, so it also posts the current values and
        // restores the previous fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Posts the current type, level and state as an event, then restores the calling fragment. The
     * caller is found by its tag, or by stepping back.
     */
    private void moveBack() {
        // For this caller, a LableBean is posted, the fragment tagged
        // "CustomerInformationFragment" is shown again, and this one is removed.
        if ("CustomerInformationFragment".equals(from)) {            //判断是哪个页面跳转过来的
            EventBus.getDefault().post(new LableBean(type, level, state));
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CustomerInformationFragment"));
            FragmentFactory.delFragment(this);
        } else if ("ChoseCustomerInformationFragment".equals(from)) {
            EventBus.getDefault().post(new LableBean(type, level, state));
            FragmentFactory.backFragment(this);
        } else {
            EventBus.getDefault().post(new LablesEventBean(type, level, state));
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("AddCustomerInformationFragment"));
            FragmentFactory.delFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields are filled only after this bind call, so the views are usable in
        // init and setListeners only if the base class calls those after onCreateView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        return rootView;
    }


}
