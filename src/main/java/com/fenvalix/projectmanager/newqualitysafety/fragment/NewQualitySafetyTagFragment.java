/*
 * Lets the user pick three tags for an issue (a level, a check kind and a category), each shown as
 * a horizontal RecyclerView of labels, and posts the result on EventBus. init reads projectId,
 * type and the three previous tag labels from the arguments, then initRv builds the three lists
 * and pre-checks the matching labels. click handles back, reset and submit. Submit turns the
 * checked rows into a TagEvent that carries each index as a string plus its label, and leaves the
 * screen only when all three groups have a checked row. The back key goes through the same
 * moveBack path via setCodeBack.
 */
package com.fenvalix.projectmanager.newqualitysafety.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newqualitysafety.adapter.TagChooseStringAdapter;
import com.fenvalix.projectmanager.newqualitysafety.bean.ScreenConditionBean;
import com.fenvalix.projectmanager.newqualitysafety.bean.TagEvent;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewQualitySafetyTagFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;

    @BindView(R.id.rv_level)
    RecyclerView mRvLevel;// 问题等级
    @BindView(R.id.rv_type)
    RecyclerView mRvType;// 问题类型
    @BindView(R.id.rv_check)
    RecyclerView mRvCheck;// 问题分类
    @BindView(R.id.tv_reset)
    TextView mTvReset;// 重置
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;// 确定

    private String projectId;
    /**
     * Chooses which category labels initRv builds and matches. 0, which is also the value when the
     * argument is absent, gives the set starting with 主体结构; any other value gives the set starting
     * with 施工人员.
     */
    private int type;
    /**
     * tag1 to tag3 hold the previously chosen labels as text, not indices. initRv matches them
     * against the exact label strings, and an empty or unknown value falls back to that group's
     * default row. Submit declares local variables with the same names, so only reset changes
     * these fields.
     */
    private String tag1;
    private String tag2;
    private String tag3;

    /**
     * Submit reads the selection only from the isChecked flags of these lists, never from the
     * adapters, so each list is the selection state of its group.
     */
    private TagChooseStringAdapter mAdapterLevel;
    private List<ScreenConditionBean> mListLevel;

    private TagChooseStringAdapter mAdapterType;
    private List<ScreenConditionBean> mListType;
    private TagChooseStringAdapter mAdapterCheck;
    private List<ScreenConditionBean> mListCheck;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this screen makes no requests and keeps all its state in its
        // own fields.
        return null;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_safety_tag_new;
    }

    @Override
    protected void init() {
        tvTitle.setText("标签类型");
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId");
            type = getArguments().getInt("type", 0);
            tag1 = getArguments().getString("tag1", "");
            tag2 = getArguments().getString("tag2", "");
            tag3 = getArguments().getString("tag3", "");
        }
        initRv();
    }

    /**
     * Builds all three lists and adapters from scratch, so calling it again (as reset does)
     * discards earlier taps and applies tag1 to tag3 afresh. The defaults are level row 1 (一般问题),
     * type row 1 (项目部检查) and category row 0.
     */
    private void initRv() {
        // 问题等级
        mListLevel = new ArrayList<>();
        mListLevel.add(new ScreenConditionBean("轻微问题", false));
        mListLevel.add(new ScreenConditionBean("一般问题", false));
        mListLevel.add(new ScreenConditionBean("严重问题", false));
        LinearLayoutManager linearLayoutManagerLevel = new LinearLayoutManager(getContext());
        linearLayoutManagerLevel.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvLevel.setLayoutManager(linearLayoutManagerLevel);
        mAdapterLevel = new TagChooseStringAdapter(mListLevel, getContext());
        mRvLevel.setAdapter(mAdapterLevel);
        // A tap only forwards the tapped position to setChecked; nothing is sent until submit
        // scans the list.
        mAdapterLevel.setOnItemClickListener(new TagChooseStringAdapter.ScreenChooseString.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mAdapterLevel.setChecked(postion);
            }
        });
        // Example: tag1 "严重问题" checks row 2, while "" (after a reset or with no such argument)
        // falls to the default and checks row 1, 一般问题.
        switch (tag1) {
            case "轻微问题":
                mAdapterLevel.setChecked(0);
                break;
            case "一般问题":
                mAdapterLevel.setChecked(1);
                break;
            case "严重问题":
                mAdapterLevel.setChecked(2);
                break;
            default:
                mAdapterLevel.setChecked(1);
                break;
        }

        // 问题类型
        mListType = new ArrayList<>();
        mListType.add(new ScreenConditionBean("施工队自检", false));
        mListType.add(new ScreenConditionBean("项目部检查", true));
        mListType.add(new ScreenConditionBean("公司检查", false));
        mListType.add(new ScreenConditionBean("其他", false));
        LinearLayoutManager linearLayoutManagerType = new LinearLayoutManager(getContext());
        linearLayoutManagerType.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvType.setLayoutManager(linearLayoutManagerType);
        mAdapterType = new TagChooseStringAdapter(mListType, getContext());
        mRvType.setAdapter(mAdapterType);
        mAdapterType.setOnItemClickListener(new TagChooseStringAdapter.ScreenChooseString.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mAdapterType.setChecked(postion);
            }
        });
        switch (tag2) {
            case "施工队自检":
                mAdapterType.setChecked(0);
                break;
            case "项目部检查":
                mAdapterType.setChecked(1);
                break;
            case "公司检查":
                mAdapterType.setChecked(2);
                break;
            case "其他":
                mAdapterType.setChecked(3);
                break;
            default:
                mAdapterType.setChecked(1);
                break;
        }

        // 问题分类
        mListCheck = new ArrayList<>();
        // Both sets have four rows, so indices 0 to 3 are valid either way, but their meaning
        // depends on type.
        if (type == 0) {
            mListCheck.add(new ScreenConditionBean("主体结构", false));
            mListCheck.add(new ScreenConditionBean("二次结构", false));
            mListCheck.add(new ScreenConditionBean("装饰装修", false));
            mListCheck.add(new ScreenConditionBean("机电设备", false));
        } else {
            mListCheck.add(new ScreenConditionBean("施工人员", false));
            mListCheck.add(new ScreenConditionBean("防护措施", false));
            mListCheck.add(new ScreenConditionBean("机械设备", false));
            mListCheck.add(new ScreenConditionBean("其他", false));
        }
        LinearLayoutManager linearLayoutManagerCheck = new LinearLayoutManager(getContext());
        linearLayoutManagerCheck.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvCheck.setLayoutManager(linearLayoutManagerCheck);
        mAdapterCheck = new TagChooseStringAdapter(mListCheck, getContext());
        mRvCheck.setAdapter(mAdapterCheck);
        mAdapterCheck.setOnItemClickListener(new TagChooseStringAdapter.ScreenChooseString.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mAdapterCheck.setChecked(postion);
            }
        });
        // This test must match the one that built mListCheck, because indices 0 to 3 refer to
        // whichever label set was built; an unmatched tag3 checks row 0.
        if (type == 0) {
            switch (tag3) {
                case "主体结构":
                    mAdapterCheck.setChecked(0);
                    break;
                case "二次结构":
                    mAdapterCheck.setChecked(1);
                    break;
                case "装饰装修":
                    mAdapterCheck.setChecked(2);
                    break;
                case "机电设备":
                    mAdapterCheck.setChecked(3);
                    break;
                default:
                    mAdapterCheck.setChecked(0);
                    break;
            }
        } else {
            switch (tag3) {
                case "施工人员":
                    mAdapterCheck.setChecked(0);
                    break;
                case "防护措施":
                    mAdapterCheck.setChecked(1);
                    break;
                case "机械设备":
                    mAdapterCheck.setChecked(2);
                    break;
                case "其他":
                    mAdapterCheck.setChecked(3);
                    break;
                default:
                    mAdapterCheck.setChecked(0);
                    break;
            }
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_reset:
                // The remembered labels are cleared first so that the switches in initRv fall
                // through to their defaults. Listeners are then told with the plain string
                // "reset_tag", and the screen stays open.
                tag1 = "";
                tag2 = "";
                tag3 = "";
                initRv();
                EventBus.getDefault().post("reset_tag");
                break;
            case R.id.tv_submit:
                // Each group is scanned in full and every checked row overwrites the event's
                // fields, so if several rows are checked the last one is sent. Example: if only
                // the second level row is checked, questionLevel becomes "1" and questionLevelShow
                // becomes "一般问题".
                TagEvent tagEvent = new TagEvent();
                String tag1 = "";
                for (int i = 0; i < mListLevel.size(); i++) {
                    if (mListLevel.get(i).isChecked()) {
                        tag1 = i + "";
                        tagEvent.setQuestionLevel(tag1);
                        tagEvent.setQuestionLevelShow(mListLevel.get(i).getTypeName());
                    }
                }
                // An empty string means no row in this group is checked. A toast names the group,
                // and break leaves the switch without posting or closing. Groups are tested in the
                // order level, type, category, so only the first missing one is reported.
                if (TextUtils.isEmpty(tag1)) {
                    ToastUtil.showToast(getContext(), "请选择问题等级");
                    break;
                }
                // mListType holds the check kinds and mListCheck the question categories: they go
                // out as checkedType and questionType, the names the detail and the list read.
                String tag2 = "";
                for (int i = 0; i < mListType.size(); i++) {
                    if (mListType.get(i).isChecked()) {
                        tag2 = i + "";
                        tagEvent.setCheckedType(tag2);
                        tagEvent.setCheckedTypeShow(mListType.get(i).getTypeName());
                    }
                }
                if (TextUtils.isEmpty(tag2)) {
                    ToastUtil.showToast(getContext(), "请选择问题类型");
                    break;
                }
                String tag3 = "";
                for (int i = 0; i < mListCheck.size(); i++) {
                    if (mListCheck.get(i).isChecked()) {
                        tag3 = i + "";
                        tagEvent.setQuestionType(tag3);
                        tagEvent.setQuestionTypeShow(mListCheck.get(i).getTypeName());
                    }
                }
                if (TextUtils.isEmpty(tag3)) {
                    ToastUtil.showToast(getContext(), "请选择问题分类");
                    break;
                }

                // This is reached only when all three groups have a selection; the event is posted
                // and then the screen returns through FragmentFactory.
                EventBus.getDefault().post(tagEvent);
                moveBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Registers, on the shared MainActivity instance, a back-key handler that leaves through
        // moveBack.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // The back arrow, the back key and a successful submit all end here, leaving this screen
        // through FragmentFactory.backFragment.
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The handler is registered again each time the fragment is shown, so the back key leads
        // through this fragment's moveBack while it is visible.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
