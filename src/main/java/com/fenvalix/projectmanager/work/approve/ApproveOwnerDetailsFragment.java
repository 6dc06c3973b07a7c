/*
 * Shows the details of an approval request that the current user submitted, and lets the user open
 * its attachments and see who it was copied to. init() asks the presenter to load the details. The
 * presenter reads the request id through getApproveMainId(), and the result comes back through
 * setApproveDetails(). That method fills the labels, shows or hides the leave-type row and the
 * attachment area, and stores the copy-to data. A tap on the copy row then calls getReferNames(),
 * and refersArrived() passes the returned people to a MaskPartnerFragment. Back navigation, from
 * the back icon or the system back key, hides this fragment and shows the one tagged
 * "WorkFragment".
 */
package com.fenvalix.projectmanager.work.approve;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenvalix.projectmanager.mask.MaskPartnerFragment;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.approve.presenter.ApproveDetailsContract;
import com.fenvalix.projectmanager.work.approve.presenter.ApproveDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

public class ApproveOwnerDetailsFragment extends BaseFragment implements ApproveDetailsContract.View{
    /**
     * Number of people the approval was copied to; it stays 0 until details arrive, and while it
     * is 0, taps on the copy row do nothing.
     */
    private int copyCount=0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * The title id comes from io.rong.imkit.R, not the app's R used for the other views.
     */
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
    @BindView(R.id.tv_start_leave)
    TextView tvStartLeave;
    @BindView(R.id.rl_leave)
    RelativeLayout rlLeave;
    @BindView(R.id.tv_line_leave)
    TextView tvLineLeave;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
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
    @BindView(R.id.tv_approve_name)
    TextView tvApproveName;
    @BindView(R.id.tv_copy_name)
    TextView tvCopyName;
    @BindView(R.id.ll_select_copy_to)
    LinearLayout llSelectCopyTo;
    @BindView(R.id.rl_copy)
    RelativeLayout rlCopy;
    @BindView(R.id.tv_second_approve_type)
    TextView tvSecondApproveType;
    /**
     * Base address put in front of each relative attachment path; it is read in init().
     */
    private String address;
    /**
     * Full attachment URLs in slot order; the three image click cases pass the whole list along
     * with their slot index.
     */
    private ArrayList<String> urls;
    private ApproveDetailsPresenter presenter;
    /**
     * Copy-to id string taken from the loaded details and handed out through getRefers().
     */
    private String copyToIds;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a field as well as returned, so that init() and click() can
        // call it directly.
        presenter=new ApproveDetailsPresenter();
        return presenter;
    }



    @Override
    protected void setListeners() {
        // Only the back icon, copy row and three image slots are wired to click(); the other views
        // ignore taps.
        ivBack.setOnClickListener(this);
        rlCopy.setOnClickListener(this);
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }



    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_approve_owner_details;
    }

    @Override
    protected void init() {
        // The list is created and the address read here, before the detail request is sent, so
        // both are ready when setApproveDetails() builds the attachment URLs.
        tvTitle.setText("审批详情");
        urls=new ArrayList<>();
        // Falls back to HYConstant.DEFAULT_WEB when no "MANAGE_URL" preference is stored.
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        presenter.getApproveDetails();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.img1:
                // Each image slot opens the viewer with the same URL list and its own index: img1
                // opens at 0, img2 at 1 and img3 at 2.
                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", urls);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.img2:
                Intent intent1 = new Intent(getActivity(), ShowImageActivity.class);
                intent1.putStringArrayListExtra("url", urls);
                intent1.putExtra("position", 1);
                startActivity(intent1);
                break;
            case R.id.img3:
                Intent intent2 = new Intent(getActivity(), ShowImageActivity.class);
                intent2.putStringArrayListExtra("url", urls);
                intent2.putExtra("position", 2);
                startActivity(intent2);
                break;
            case R.id.rl_copy:
                // Does nothing until details have loaded with a copy count above zero; for
                // example, a count of 2 lets the tap fetch the names.
                if (copyCount>0){
                    presenter.getReferNames();
                }
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        // The work screen is shown again before this fragment is removed, so that a screen is
        // still visible when this one goes.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    protected void setCodeBack() {
        // Points the activity's back-key handling at moveBack(), so the system back key acts like
        // the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Registers the back handler again each time this fragment is shown, because another
        // fragment may have replaced it with its own while this one was hidden.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void refersArrived(ReferNamesRes referNamesRes) {
        // Each person in the reply becomes a ContactListBean.PersonalInfoBean with name, portrait
        // and id, in the same order; an empty reply gives an empty list.
        ArrayList<ContactListBean.PersonalInfoBean> goals=new ArrayList<>();
        List<ReferNamesRes.BodyBean.PersonalInfosBean> personalInfos = referNamesRes.getBody().getPersonalInfos();
        for (int i = 0; i < personalInfos.size(); i++) {
            ReferNamesRes.BodyBean.PersonalInfosBean origin = personalInfos.get(i);
            ContactListBean.PersonalInfoBean goal = new ContactListBean.PersonalInfoBean(origin.getName(),
                    origin.getWebheadportrait(), origin.getId());
            goals.add(goal);
        }
        MaskPartnerFragment maskPartnerFragment = new MaskPartnerFragment();
        Bundle bundle=new Bundle();
        // The picker gets the list under "list", the tag "minus" and copyTag 1; it is added on top
        // of this fragment, not swapped in for it.
        bundle.putParcelableArrayList("list",goals);
        bundle.putString("tag","minus");
        bundle.putInt("copyTag",1);
        maskPartnerFragment.setArguments(bundle);
        FragmentFactory.addFragment(maskPartnerFragment,this);
    }

    @Override
    public String getRefers() {
        // Null until setApproveDetails() has run.
        return copyToIds;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding to its root fills every @BindView field
        // before any of them is used.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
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
        // Uses the shared dialog from the base class: showLoading() shows it and hideLoading()
        // cancels it.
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
        // Any parent type other than "0" shows the leave row, filling in the sub-type name and a
        // label made of the parent name plus "类型". For "0" this code leaves both views untouched.
        if (!"0".equals(bean.getBody().getParentType())) {
            tvStartLeave.setText(bean.getBody().getApprovalTypeName());
            tvSecondApproveType.setText(bean.getBody().getParentName()+"类型");
            rlLeave.setVisibility(View.VISIBLE);
            tvLineLeave.setVisibility(View.VISIBLE);
        }
        tvStartTime.setText(bean.getBody().getBeginDate());
        tvEndTime.setText(bean.getBody().getEndDate());
        problem.setText(bean.getBody().getReason());
        tvApproveName.setText(bean.getBody().getApproverName());
        // For example, a copy count of 3 shows "共3人" and enables the copy row's tap.
        tvCopyName.setText("共"+bean.getBody().getGmApprovalCopyNumber()+"人");
        copyToIds=bean.getBody().getGmApprovalCopy();
        copyCount=bean.getBody().getGmApprovalCopyNumber();
        if (bean.getBody().getGmApprovalFileList().size() != 0) {
            llAccessory.setVisibility(View.VISIBLE);
            // fewer than three attachments simply stops at the first missing one
            try {
                // Each URL is the base address followed by the file's relative path. With two
                // files, two URLs are added and the third get() ends the block.
                urls.add(address+bean.getBody().getGmApprovalFileList().get(0).getUrl());
                urls.add(address+bean.getBody().getGmApprovalFileList().get(1).getUrl());
                urls.add(address+bean.getBody().getGmApprovalFileList().get(2).getUrl());
            } catch (IndexOutOfBoundsException e) {
            }
            try {
                // Slots beyond the number of files keep their layout image; with one file, only
                // img1 is loaded.
                Glide.with(getContext()).load(address+bean.getBody().getGmApprovalFileList().get(0).getUrl()).into(img1);
                Glide.with(getContext()).load(address+bean.getBody().getGmApprovalFileList().get(1).getUrl()).into(img2);
                Glide.with(getContext()).load(address+bean.getBody().getGmApprovalFileList().get(2).getUrl()).into(img3);
            } catch (IndexOutOfBoundsException e) {
            }
        } else {
            // No attachments hides the whole attachment area, so the image slots cannot be tapped.
            llAccessory.setVisibility(View.GONE);
        }
    }

    @Override
    public String getApproveMainId() {
        // Reads the int "id" argument as a string: 42 becomes "42", and a missing id gives "-1".
        return getArguments().getInt("id", -1)+"";
    }
}
