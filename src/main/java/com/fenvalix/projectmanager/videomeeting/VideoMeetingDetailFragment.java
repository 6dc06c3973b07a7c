/*
 * Shows one video meeting's detail screen, whose look depends on the integer "type" argument
 * supplied by the caller. For 0 it shows a grey button, the ended label and a menu offering only
 * delete. Any other value gives a blue button, the pending label and menu entries to edit or
 * cancel the meeting. init builds the pop-up menu and an initially empty participant grid, the
 * settings icon opens that menu, and back, by the header arrow or the device key, pops this
 * fragment through FragmentFactory.
 */
package com.fenvalix.projectmanager.videomeeting;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenvalix.projectmanager.utils.NewChoseMeetingDialog;
import com.fenvalix.projectmanager.videomeeting.adapter.PeopleAdapter;
import com.fenvalix.projectmanager.videomeeting.contract.VideoMeetingDetailContract;
import com.fenvalix.projectmanager.videomeeting.presenter.VideoMeetingDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class VideoMeetingDetailFragment extends BaseFragment implements VideoMeetingDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv_people)
    RecyclerView rv_people;
    @BindView(R.id.tv_button)
    TextView tv_button;
    @BindView(R.id.tv_type)
    TextView tv_type;

    /**
     * Kept as a field as well as returned from createPresenter, so this class can reach the
     * concrete presenter type.
     */
    private VideoMeetingDetailPresenter presenter;
    private NewChoseMeetingDialog newChoseDialog;
    private List<String> peopleData;
    private PeopleAdapter adapter;
    /**
     * Read once from the arguments in init; any value other than 0 takes the pending branch
     * everywhere below.
     */
    private int type;//0是以结束，1是待开始

    @Override
    protected BasePresenter createPresenter() {
        presenter = new VideoMeetingDetailPresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_video_meeting_detail;
    }

    @Override
    protected void init() {
        tv_title.setText("视频会议");
        ivIconSet.setImageResource(R.mipmap.more);
        // getArguments must be non-null here, so this fragment has to be created with a Bundle. A
        // Bundle without "type" yields 0 and the ended layout.
        type = getArguments().getInt("type");
        // The menu holds "delete meeting" for type 0, and "edit meeting info" plus "cancel
        // meeting" otherwise. The dialog hands the chosen text back to click.
        List<String> data = new ArrayList<>();
        if (type == 0) {
            data.add("删除会议");
        } else {
            data.add("修改会议信息");
            data.add("取消会议");
        }

        newChoseDialog = new NewChoseMeetingDialog(getContext(), getActivity(),
                new NewChoseMeetingDialog.sureClick() {
                    @Override
                    public void click(String name) {
                        // The choice is matched by its displayed text, so renaming an entry in
                        // data must be mirrored here.
                        if (name.equals("删除会议")) {

                        }
                    }
                }
                , data
        );

        // The grid starts from an empty list that this fragment owns and the adapter reads
        // directly. Later changes to the list need a notify call on adapter before they show.
        peopleData = new ArrayList<>();
        // Five participants per row.
        rv_people.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        adapter = new PeopleAdapter(peopleData, getContext());
        rv_people.setAdapter(adapter);

        if(type==0){
            tv_button.setBackgroundResource(R.drawable.shape_circle_dddddd);
            tv_button.setTextColor(getContext().getResources().getColor(R.color.color_9));
            tv_type.setText("已结束");
        }else{
            tv_button.setBackgroundResource(R.drawable.shape_circle_1691ee);
            tv_button.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_type.setText("待开始");
        }

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // Pops up the menu built in init, anchored at the title view; init must have run
                // first or newChoseDialog is still null.
                newChoseDialog.showPop(tv_title);
                break;
        }
    }


    @Override
    public void onFailed(String msg) {

    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, its back handler is registered with
        // MainActivity once more, so the device back key calls moveBack for this fragment.
        if (!hidden) {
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
    public void dataSuccessd(SelectUserReportByMonthBean data) {

    }

    @Override
    public void showLoading() {
        // getDialog comes from BaseFragment; hideLoading cancels the same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

}
