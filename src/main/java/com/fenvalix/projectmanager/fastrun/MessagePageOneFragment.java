/*
 * Shows up to ten shortcut buttons in a five-column grid and routes each tap to a screen chosen by
 * the button's function name. init reads the FastRunBtnBean passed as the "bean" argument and
 * builds a FastBtnRvAdapter over at most its first ten body entries. It handles clicks by looking
 * the tapped entry up again in that same body list. Many shortcuts need a default project: when
 * hasDefaultPro() is false they show proSelectionWindow instead, and sure(), this fragment's
 * ProSelectionListener callback, opens the project picker. Navigation goes through
 * FragmentFactory, and most target fragments receive a Bundle naming where they were opened from.
 */
package com.fenvalix.projectmanager.fastrun;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.buildersdiary.AddBuildersDiaryFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.HomeDataDirectFeesFragment;
import com.fenvalix.projectmanager.fragment.CaptureFragment;
import com.fenvalix.projectmanager.fragment.NowProjectFragment;
import com.fenvalix.projectmanager.listener.ProSelectionListener;
import com.fenvalix.projectmanager.model.bean.FastRunBtnBean;
import com.fenvalix.projectmanager.sign.SignFragment;
import com.fenvalix.projectmanager.utils.FastRunJumpUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.WorkOrNotPopupWindow;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.fenvalix.projectmanager.work.workreport.AddWorkReportFragment;

import java.util.ArrayList;
import java.util.List;

import www.hy.com.User;

/**
 * Description:消息页面的第一页，快捷按钮的跳转
 */
public class MessagePageOneFragment extends BaseFragment implements ProSelectionListener {

    @BindView(R.id.message_replace_rv)
    RecyclerView rv;

    private FastRunBtnBean btnBean;
    /**
     * Created in init; opens the machine, worker and project-amount dialogs from their shortcuts.
     */
    private WorkOrNotPopupWindow popupWindow;
    /**
     * Created in init with this fragment as its ProSelectionListener; shown by the shortcuts that
     * need a default project.
     */
    private ProSelectionWindow proSelectionWindow;

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so the base class gets no presenter for this page.
        return null;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_message_replace;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void click(View v) {

    }

    /**
     * Without camera permission this only requests it, with request code 0, and returns; the
     * capture screen opens on a later call once the check passes. CaptureFragment then receives
     * type "TYPE5", signFlag "0" and signTag 5.
     */
    private void toQRCodeFragment() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            Bundle bundle = new Bundle();
            CaptureFragment captureFragment = new CaptureFragment();
            bundle.putString("type", "TYPE5");
            bundle.putString("signFlag", "0");
            bundle.putInt("signTag", 5);
            captureFragment.setArguments(bundle);
            FragmentFactory.startFragment(captureFragment);
        }

    }

    @Override
    protected void init() {

        //选择项目弹窗
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        popupWindow = new WorkOrNotPopupWindow();
        popupWindow.injectContext(getActivity());
        // The fragment must be created with a serializable FastRunBtnBean under "bean", or the
        // size check below throws; the click handler reads it again, so it is kept in a field.
        btnBean = (FastRunBtnBean) getArguments().getSerializable("bean");
        // Five columns, so the ten-button cap below fills at most two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        rv.setLayoutManager(layoutManager);
        List<FastRunBtnBean.BodyBean> list = new ArrayList<>();
        String[] items = SPTool.getString("fastRun", "").split(",");
        for (int i = 0; i < items.length - 1; i++) {
            FastRunBtnBean.BodyBean bodyBean = new FastRunBtnBean.BodyBean();
            bodyBean.setFunctionName(items[i]);
            list.add(bodyBean);
        }

        // Keeps at most the first ten entries; subList starts at index 0, so a grid position
        // equals the same index in btnBean.getBody(), which the click handler relies on. With 14
        // entries, indexes 0 to 9 are shown and 10 to 13 never appear.
        if (btnBean.getBody().size() > 10) {
            list = btnBean.getBody().subList(0, 10);
        } else {
            list = btnBean.getBody();
        }
        FastBtnRvAdapter adapter = new FastBtnRvAdapter(list, getContext());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new FastBtnRvAdapter.FastVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Positions come from the capped list, so they always fall inside the body list.
                FastRunBtnBean.BodyBean bodyBean = btnBean.getBody().get(postion);
                switch (bodyBean.getFunctionName()) {
                    case "签到":
                        SignFragment signFragment = new SignFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "top5");
                        signFragment.setArguments(bundle);
                        FragmentFactory.startFragment(signFragment, "SignFragment");
                        break;
                    case "管理费用":
                        // This check repeats across several shortcuts: without a default project
                        // the tap only shows the selection window and opens no target screen.
                        if (!hasDefaultPro()) {
                            proSelectionWindow.show();
                        } else {
                            FastRunJumpUtil.jumpMANAGER(getContext());
                        }
                        break;
                    case "分部分项":
                        if (!hasDefaultPro()) {
                            proSelectionWindow.show();
                        } else {
                            FastRunJumpUtil.jumpBRANCH(getContext());
                        }
                        break;
                    case "二维码采集":
                        if (!hasDefaultPro()) {
                            proSelectionWindow.show();
                        } else {
                            // Unlike the other project jumps, this one also receives btnBean.
                            FastRunJumpUtil.jumpQRCodeManager(getContext(),btnBean);
                        }
                        break;
                    case "现场消耗":
                        FastRunJumpUtil.jumpCL();
                        break;
                    case "设备采集":
                        popupWindow.showMachine(getActivity(), null);
                        break;
                    case "工日采集":
                        popupWindow.showWorker(getActivity(), null);
                        break;
                    case "库存消耗":
                        FastRunJumpUtil.jumpYL();
                        break;
                    case "措施项目":
                        if (!hasDefaultPro()) {
                            proSelectionWindow.show();
                        } else {
                            FastRunJumpUtil.jumpITEMMEASURE(getContext());
                        }
                        break;
                    case "其他项目":
                        if (!hasDefaultPro()) {
                            proSelectionWindow.show();
                        } else {
                            FastRunJumpUtil.jumpOTHERITEM(getContext());
                        }
                        break;
                    case "规费管理":
                        if (!hasDefaultPro()) {
                            proSelectionWindow.show();
                        } else {
                            FastRunJumpUtil.jumpFee(getContext());
                        }
                        break;
                    case "税金管理":
                        if (!hasDefaultPro()) {
                            proSelectionWindow.show();
                        } else {
                            FastRunJumpUtil.jumpTax(getContext());
                        }
                        break;

                    case "设置":
                        FastRunJumpUtil.jumpSETTING(btnBean);
                        break;
                    case "工程量":
                        popupWindow.showProAmount(getActivity());
                        break;
                    case "车辆采集":
                        toQRCodeFragment();
                        break;
                    case "工作报告":
                            //施工文档-->新增工作报告界面
                            AddWorkReportFragment addWorkReportFragment = new AddWorkReportFragment();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("fromFragment", "notDataManagerFragment");
                            addWorkReportFragment.setArguments(bundle1);
                            FragmentFactory.startFragment(addWorkReportFragment, "AddWorkReportFragment");
                        break;
                    case "施工日志":
                        // Reads the first stored user twice from the DAO, so at least one User row
                        // must exist; an empty table throws IndexOutOfBoundsException from get(0).
                        String projectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectName();
                        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
                        AddBuildersDiaryFragment addBuildersDiaryFragment = new AddBuildersDiaryFragment();
                        // bundle was declared in the "签到" case; a switch body is one scope, so
                        // this case reuses the variable after assigning a fresh Bundle.
                        bundle = new Bundle();
                        bundle.putString("projectName", projectName);
                        bundle.putInt("projectId", projectId);
                        bundle.putString("from", "MessageFragment");
                        addBuildersDiaryFragment.setArguments(bundle);
                        FragmentFactory.startFragment(addBuildersDiaryFragment);
                        break;
                    case "工长报告单采集":
                        if (!hasDefaultPro()) {
                            proSelectionWindow.show();
                        } else {
                            // A stored "time" of 1 shows a toast instead of opening
                            // HomeDataDirectFeesFragment; a missing key reads as -1, so the screen
                            // opens.
                            if (SPTool.getInt("time", -1) == 1) {
                                ToastUtil.showToast(getContext(), "请用二维码补录数据");
                            } else {
                                FragmentFactory.startFragment(new HomeDataDirectFeesFragment(),"HomeDataDirectFeesFragment");
                            }
                        }
                        break;
                    case "审批":
                            NewApproveListFragment fragment = new NewApproveListFragment();
                            Bundle b = new Bundle();
                            b.putString("from","MessageFragment");
                            fragment.setArguments(b);
                            FragmentFactory.startFragment(fragment,"NewApproveListFragment");
                        break;
                }
            }
        });
    }

    @Override
    public void sure() {
        //跳转至项目选择界面
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "MessageFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("MessageFragment"));
    }
}
