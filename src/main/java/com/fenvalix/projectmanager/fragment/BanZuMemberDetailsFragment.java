/*
 * Shows one team member's details, taken from the arguments Bundle, and lets the user delete the
 * member. init fills the labels from argument keys and builds a confirmation dialog. Tapping
 * tvRight opens that dialog, and confirming calls the presenter's deleteProjectMember. The getters
 * expose the id from the arguments plus two status values stored through SPTool. deleteRes reports
 * the outcome: on "1" it posts a WorkUpdateBean over EventBus and leaves. The back key first
 * closes an open popup before it leaves the screen.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.model.bean.BanZuDetails;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.BanZuMemberDetailsPresenter;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberDetailsContract;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BanZuMemberDetailsFragment extends BaseFragment implements BanZuMemberDetailsContract.View, DeleteOrCancleListener {

    @BindView(R.id.icon_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_gongren_name)
    AlignTextView tvGongrenName;
    @BindView(R.id.tv_gongren_name_show)
    TextView tvGongrenNameShow;
    @BindView(R.id.tv_gongren_sex)
    AlignTextView tvGongrenSex;
    @BindView(R.id.tv_gongren_sex_show)
    TextView tvGongrenSexShow;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_update_man)
    TextView tvUpdateMan;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private BanZuMemberDetailsPresenter presenter;
    /**
     * When non-null and showing, the back key dismisses this popup instead of leaving the screen.
     */
    private DeleteOrCanclePopupWindow utils;
    /**
     * Built once in init and shown from click on tvRight.
     */
    private Dialog sureDelteDialog;
    /**
     * Read from the "id" argument; stays 0 when there are no arguments.
     */
    private int banzuId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BanZuMemberDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // These fields are filled by ButterKnife.bind in onCreateView.
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_banzu_member_details;
    }

    @Override
    protected void init() {
        tvTitle.setText("详细信息");
        // Without arguments every label keeps its layout text and banzuId stays 0.
        if (getArguments() != null) {
            banzuId = getArguments().getInt("id");
            tvGongrenNameShow.setText(getArguments().getString("name"));
            tvGongrenSexShow.setText(getArguments().getString("position"));
            tvCreateMan.setText("创建人："+getArguments().getString("creator"));
            tvCreateTime.setText("创建时间："+getArguments().getString("created"));
            // The modifier lines read the same "creator" and "created" keys as the creation lines.
            tvUpdateMan.setText("修改人："+getArguments().getString("creator"));
            tvUpdateTime.setText("修改时间："+getArguments().getString("created"));
            // The "删除" label is set only when canDelete is true, but tvRight's listener is
            // attached either way.
            if (getArguments().getBoolean("canDelete")) {
                tvRight.setText("删除");
            }
        }
        // The confirm handler dismisses the dialog before starting the delete, so it is not left
        // open while the request runs.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该成员", "取消", "确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.deleteProjectMember();
            }
        });

    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // With the popup open, the first back press closes it and a second one leaves.
                if (utils != null && utils.getpWindow().isShowing()) {
                    utils.getpWindow().dismiss();
                } else {
                    moveBack();
                }
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                moveBack();
                break;

            case R.id.tv_right:
                sureDelteDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancleClick() {

    }

    @Override
    public void onDeleteItemClick() {
        // Deletes straight away, without the confirmation dialog.
        presenter.deleteProjectMember();
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }


    @Override
    public void showSuccessMsg() {

    }

    @Override
    public int getBanZuId() {
        return banzuId;
    }

    @Override
    public String getProjectState() {
        // Turns the stored int into a string: a stored 2 gives "2", and a missing key gives "-1".
        return SPTool.getInt("projectStatus",-1)+"";
    }

    @Override
    public String getEnableStatus() {
        // Same conversion as getProjectState, using the "enableStatus" key.
        return SPTool.getInt("enableStatus",-1)+"";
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
    public void dataArrived(BanZuDetails banzuDetails) {
        List<BanZuDetails.FunctionBean> functionList = banzuDetails.getFunction();
        banzuDetails.getBody().getMemberModel();

        // A null list leaves the label unchanged; any entry named "删除" sets it.
        if (functionList != null) {
            for (int i = 0; i < functionList.size(); i++) {
                if ("删除".equals(banzuDetails.getFunction().get(i).getFunctionName())) {
                    tvRight.setText("删除");
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, the activity's back key is pointed back at this
        // fragment.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void deleteRes(String code) {
        // Comparing from the literal means a null code is treated as a failure, not an exception.
        if ("1".equals(code)) {
            ToastUtil.showToast(getActivity(), "删除成功");
            // The tag here is "success", while the add screen posts its class name.
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the root view that the base class inflated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
