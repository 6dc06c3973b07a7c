/*
 * Lets the user pick one or more of four tag codes ("0" to "3") and returns the choice as a
 * comma-separated string. init restores an earlier choice from the "filterParms" argument by
 * highlighting the matching buttons and setting their flags. Each tap on a tag button flips its
 * flag and its style. The confirm button joins the set flags, posts the result as a WorkUpdateBean
 * with the key "condition", and then leaves. The back row and the system back handler both leave
 * without posting. Views are bound with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.fenvalix.projectmanager.projectmessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class NewProjectMsgSelectConditionFragment extends BaseFragment {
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
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn3)
    TextView btn3;
    @BindView(R.id.btn4)
    TextView btn4;
    @BindView(R.id.btn_sure)
    Button btnSure;
    Unbinder unbinder;
    /**
     * Comma-separated tag codes passed in by the caller, such as "0,2". It is only read in init.
     */
    private String filterParms;
    /**
     * Each flag tracks whether its button shows the selected style. The confirm step reads only
     * these flags, never the views.
     */
    private boolean isSelectRb1 = false;
    private boolean isSelectRb2 = false;
    private boolean isSelectRb3 = false;
    private boolean isSelectRb4 = false;

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so the base class receives null.
        return null;
    }

    @Override
    protected void setListeners() {
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_project_msg_select_condition;
    }

    @Override
    protected void init() {
        // A missing argument bundle or a null "filterParms" leaves all four tags unselected.
        tvTitle.setText("选择标签");
        if (getArguments() != null) {
            filterParms = getArguments().getString("filterParms");
            if (filterParms != null) {
                // A single character is matched directly. Any character other than "0" to "3"
                // selects nothing.
                if (filterParms.length() == 1) {
                    switch (filterParms) {
                        case "0":
                            btn1.setBackgroundResource(R.drawable.shape_add_level);
                            btn1.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                            isSelectRb1 = true;
                            break;
                        case "1":
                            btn2.setBackgroundResource(R.drawable.shape_add_level);
                            btn2.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                            isSelectRb2 = true;
                            break;
                        case "2":
                            btn3.setBackgroundResource(R.drawable.shape_add_level);
                            btn3.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                            isSelectRb3 = true;
                            break;
                        case "3":
                            btn4.setBackgroundResource(R.drawable.shape_add_level);
                            btn4.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                            isSelectRb4 = true;
                            break;
                    }
                } else {
                    // A limit of -1 keeps empty pieces. For example, "0,2," gives ["0","2",""],
                    // which selects btn1 and btn3, and the empty piece matches no case. An empty
                    // string also ends up here and selects nothing.
                    String[] splite1 = filterParms.split(",", -1);
                    for (int i = 0; i < splite1.length; i++) {
                        switch (splite1[i]) {
                            case "0":
                                btn1.setBackgroundResource(R.drawable.shape_add_level);
                                btn1.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                                isSelectRb1 = true;
                                break;
                            case "1":
                                btn2.setBackgroundResource(R.drawable.shape_add_level);
                                btn2.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                                isSelectRb2 = true;
                                break;
                            case "2":
                                btn3.setBackgroundResource(R.drawable.shape_add_level);
                                btn3.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                                isSelectRb3 = true;
                                break;
                            case "3":
                                btn4.setBackgroundResource(R.drawable.shape_add_level);
                                btn4.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                                isSelectRb4 = true;
                                break;
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tag button switches between the selected style (shape_add_level, color_48a0ec) and
        // the unselected style (shape_add_lebles_rb, color_898989), and its flag changes with it.
        switch (v.getId()) {
            case R.id.btn1:
                if (isSelectRb1) {
                    btn1.setBackgroundResource(R.drawable.shape_add_lebles_rb);
                    btn1.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    isSelectRb1 = false;
                } else {
                    btn1.setBackgroundResource(R.drawable.shape_add_level);
                    btn1.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                    isSelectRb1 = true;
                }
                break;
            case R.id.btn2:
                if (isSelectRb2) {
                    btn2.setBackgroundResource(R.drawable.shape_add_lebles_rb);
                    btn2.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    isSelectRb2 = false;
                } else {
                    btn2.setBackgroundResource(R.drawable.shape_add_level);
                    btn2.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                    isSelectRb2 = true;
                }
                break;
            case R.id.btn3:
                if (isSelectRb3) {
                    btn3.setBackgroundResource(R.drawable.shape_add_lebles_rb);
                    btn3.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    isSelectRb3 = false;
                } else {
                    btn3.setBackgroundResource(R.drawable.shape_add_level);
                    btn3.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                    isSelectRb3 = true;
                }
                break;
            case R.id.btn4:
                if (isSelectRb4) {
                    btn4.setBackgroundResource(R.drawable.shape_add_lebles_rb);
                    btn4.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    isSelectRb4 = false;
                } else {
                    btn4.setBackgroundResource(R.drawable.shape_add_level);
                    btn4.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                    isSelectRb4 = true;
                }
                break;
            case R.id.btn_sure:
                // With no tag selected, only a toast appears and the screen stays open.
                if (!isSelectRb1 & !isSelectRb2 & !isSelectRb3 & !isSelectRb4) {
                    ToastUtil.showToast(getContext(),"请至少选择一个标签");
                } else {
                    // Codes are always appended in the order 0 to 3, whatever order they were
                    // tapped in. For example, selecting btn3 and then btn1 gives "0,2,".
                    StringBuffer buffer = new StringBuffer();
                    if (isSelectRb1) {
                        buffer.append("0,");
                    }
                    if (isSelectRb2) {
                        buffer.append("1,");
                    }
                    if (isSelectRb3) {
                        buffer.append("2,");
                    }
                    if (isSelectRb4) {
                        buffer.append("3,");
                    }
                    String s = buffer.toString();
                    // At least one flag is set on this branch, so s is never empty. Removing the
                    // trailing comma turns "0,2," into "0,2".
                    String substring = s.substring(0, s.length() - 1);
                    // The result is posted before leaving, using the key "condition" and the
                    // joined codes.
                    EventBus.getDefault().post(new WorkUpdateBean("condition", substring));
                    moveBack();
                }
                break;
            case R.id.ll_back:
                moveBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the system back action to moveBack while this fragment registers the handler.
        // Going back this way posts nothing.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this bind call runs on the view built by the base
        // class.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView. Unbinding twice throws, as the binding class rejects a
        // second call.
        unbinder.unbind();
    }
}
