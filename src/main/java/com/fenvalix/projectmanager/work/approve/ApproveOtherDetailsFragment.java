/*
 * Shows one approval request and lets the user approve or reject it. init asks the presenter for
 * the details. setApproveDetails fills the header fields, an optional type row and up to three
 * attachment thumbnails, and tapping a thumbnail opens the full-size viewer at that index. The
 * agree and disagree buttons record a state of Y or N and ask the presenter to submit, while the
 * contract getters expose the request id, that state and the typed opinion. A success reply
 * broadcasts an update event; that reply and back navigation, from the title bar or the back key,
 * both remove this fragment and reveal the one tagged WorkFragment.
 */
package com.fenvalix.projectmanager.work.approve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.approve.presenter.ApproveOtherDetailsContract;
import com.fenvalix.projectmanager.work.approve.presenter.ApproveOtherDetailsPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ApproveOtherDetailsFragment extends BaseFragment implements ApproveOtherDetailsContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.tv_second_approve_type)
    TextView tvSecondApproveType;
    @BindView(R.id.tv_start_leave)
    TextView tvStartLeave;
    @BindView(R.id.rl_leave)
    RelativeLayout rlLeave;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_line_leave)
    TextView tvLineLeave;
    @BindView(R.id.problem)
    TextView problem;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.tv_opinion)
    EditText tvOpinion;
    @BindView(R.id.ll_opinion)
    LinearLayout llOpinion;
    @BindView(R.id.btn_submit_agree)
    Button btnSubmitAgree;
    @BindView(R.id.btn_submit_disagree)
    Button btnSubmitDisagree;

    /**
     * Kept with its concrete type so getApproveDetails and getApproveSubmit can be called on it
     * directly.
     */
    private ApproveOtherDetailsPresenter presenter;
    /**
     * Y or N depending on the last submit button pressed; null until then, and returned as is by
     * getState.
     */
    private String state;
    private String copyToIds;
    private String address;
    /**
     * Full attachment URLs, built as address plus each file's url, in the same order as img1 to
     * img3; the whole list is handed to the image viewer.
     */
    private ArrayList<String> urls;
    private int copyCount = 0;
    /**
     * Returns the same instance it stores in presenter, so both references point to one presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new ApproveOtherDetailsPresenter();
        return presenter;
    }

    /**
     * Only these six views get this fragment as their click listener, and the switch in click
     * handles exactly their ids.
     */
    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        btnSubmitAgree.setOnClickListener(this);
        btnSubmitDisagree.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_approve_other_details;
    }

    /**
     * address is the server base read from SPTool under MANAGE_URL, falling back to
     * HYConstant.DEFAULT_WEB; it is set before the details request because setApproveDetails
     * prefixes every attachment path with it.
     */
    @Override
    protected void init() {
        tvTitle.setText("审批详情");
        urls = new ArrayList<>();
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        presenter.getApproveDetails();
    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                moveBack();
                break;
            // Each thumbnail opens ShowImageActivity with the whole URL list and its own index, 0,
            // 1 or 2, so the viewer starts on the tapped picture.
            case R.id.img1:
                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url",urls);
                intent.putExtra("position",0);
                startActivity(intent);
                break;
            case R.id.img2:
                Intent intent2 = new Intent(getActivity(), ShowImageActivity.class);
                intent2.putStringArrayListExtra("url", urls);
                intent2.putExtra("position",1);
                startActivity(intent2);
                break;
            case R.id.img3:
                Intent intent3 = new Intent(getActivity(), ShowImageActivity.class);
                intent3.putStringArrayListExtra("url", urls);
                intent3.putExtra("position",2);
                startActivity(intent3);
                break;
            // Agreeing needs no opinion; state is set before submitting so getState returns Y
            // during the submit.
            case R.id.btn_submit_agree:
                state = "Y";
                presenter.getApproveSubmit();
                break;
            // Disagreeing requires a non-empty opinion; with an empty field only a toast appears
            // and nothing is sent, though state is already N.
            case R.id.btn_submit_disagree:
                state = "N";
                if(TextUtils.isEmpty(tvOpinion.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请填写不同意意见");
                }else{
                    presenter.getApproveSubmit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the fragment found under the tag WorkFragment before deleting this one, so the work
     * screen is what remains visible.
     */
    private void moveBack(){
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back key to moveBack while this handler is the one registered.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the fragment becomes visible again, so the back handler is registered anew for
        // this fragment.
        if(!hidden){
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding here fills the @BindView fields, which stay
        // null until this call.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Shows the base class's dialog; hideLoading cancels that same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void setApproveDetails(ApproveDetailsBean bean) {
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        tvApproveType.setText(bean.getBody().getParentName());
        // For any parentType other than "0", the second-level type row and its divider are shown,
        // labelled with parentName plus the literal suffix; for "0" this method leaves them as the
        // layout declares.
        if (!"0".equals(bean.getBody().getParentType())) {
            tvStartLeave.setText(bean.getBody().getApprovalTypeName());
            tvSecondApproveType.setText(bean.getBody().getParentName()+"类型");
            rlLeave.setVisibility(View.VISIBLE);
            tvLineLeave.setVisibility(View.VISIBLE);
        }
        tvStartTime.setText(bean.getBody().getBeginDate());
        tvEndTime.setText(bean.getBody().getEndDate());
        problem.setText(bean.getBody().getReason());
        // Attachments are used up to three; each try block stops at the first missing index. For
        // example, with two files urls gets two entries, get(2) throws, the exception is
        // swallowed, and img3 gets no image. Files past the third are ignored, and an empty list
        // hides the attachment section.
        if(bean.getBody().getGmApprovalFileList().size() != 0){
            llAccessory.setVisibility(View.VISIBLE);
            try {
                urls.add(address+ bean.getBody().getGmApprovalFileList().get(0).getUrl());
                urls.add(address+ bean.getBody().getGmApprovalFileList().get(1).getUrl());
                urls.add(address+ bean.getBody().getGmApprovalFileList().get(2).getUrl());
            }catch (IndexOutOfBoundsException e){}
            try {
                Glide.with(getContext()).load(address+ bean.getBody().getGmApprovalFileList().get(0).getUrl()).into(img1);
                Glide.with(getContext()).load(address+ bean.getBody().getGmApprovalFileList().get(1).getUrl()).into(img2);
                Glide.with(getContext()).load(address+ bean.getBody().getGmApprovalFileList().get(2).getUrl()).into(img3);
            }catch (IndexOutOfBoundsException e){}
        }else{
            llAccessory.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSaveApproveSubmit(FeedBackRes feedBackRes) {
        // Only statusCode "1" counts as success, and any other code leaves the screen unchanged.
        // On success a WorkUpdateBean carrying "approve" is posted on the default EventBus for its
        // subscribers, then the screen closes.
        if("1".equals(feedBackRes.getStatusCode())){
            ToastUtil.showToast(getActivity(),"审批成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();

        }
    }

    /**
     * Reads the int argument id, defaulting to -1, and turns it into text: 42 becomes "42", and a
     * missing argument gives "-1".
     */
    @Override
    public String getApproveMainId() {
        return getArguments().getInt("id",-1)+"";
    }


    @Override
    public String getState() {
        return state;
    }


    /**
     * Returns the opinion exactly as typed, which may be empty when agreeing.
     */
    @Override
    public String getOpinion() {
        return tvOpinion.getText().toString();
    }

}
