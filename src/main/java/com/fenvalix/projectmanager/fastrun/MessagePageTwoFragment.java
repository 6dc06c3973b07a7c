/*
 * Shows the second page of quick-launch buttons. The serialized button bean passed in the "bean"
 * argument is cut to the entries from index 10 onward, and those entries are laid out in a
 * five-column grid. A tap switches on the tapped entry's function name. Depending on the name, it
 * opens a screen through FastRunJumpUtil or FragmentFactory, shows a WorkOrNotPopupWindow popup,
 * or shows the project picker when that entry needs a default project and hasDefaultPro() is
 * false. Confirming the picker calls sure(), which opens the current-project screen and hides the
 * fragment tagged "MessageFragment".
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

public class MessagePageTwoFragment extends BaseFragment implements ProSelectionListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The whole button bean from the arguments, kept because the "二维码采集" and "设置" actions receive
     * it rather than the sliced page list.
     */
    private FastRunBtnBean btnBean;
    /**
     * Entries shown on this page. The click handler indexes this list with the adapter position,
     * so it must be the same list that is handed to the adapter.
     */
    private List<FastRunBtnBean.BodyBean> list;
    private WorkOrNotPopupWindow popupWindow;

    /**
     * Project picker shown when an action needs a default project. This fragment is its listener,
     * so a confirmed choice lands in sure().
     */
    private ProSelectionWindow proSelectionWindow;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_message_replace;
    }

    @Override
    protected void init() {
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);//选中
        popupWindow = new WorkOrNotPopupWindow();
        popupWindow.injectContext(getActivity());
        // getArguments() must carry a FastRunBtnBean under "bean"; with no arguments or a
        // different type stored there, this line throws.
        btnBean = (FastRunBtnBean) getArguments().getSerializable("bean");
        // Five columns per row: for example, eight entries on this page fill one row of five and a
        // second row of three.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        rv.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        // subList gives a view over indices 10 up to size, so a body of 14 entries shows 4 buttons
        // and a body of exactly 10 shows none. With fewer than 10 entries subList throws
        // IndexOutOfBoundsException, so the bean must hold at least ten.
        list = btnBean.getBody().subList(10, btnBean.getBody().size());
        FastBtnRvAdapter adapter = new FastBtnRvAdapter(list, getContext());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new FastBtnRvAdapter.FastVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Matching is by the exact function-name string from the bean; a name that has no
                // case below does nothing on tap.
                switch (list.get(postion).getFunctionName()) {
                    case "分部分项":
                        // Entries guarded like this open their screen only when a default project
                        // is set. Otherwise the picker opens, and after a choice sure() opens the
                        // current-project screen, not the tapped target.
                        if (hasDefaultPro()) {
                            FastRunJumpUtil.jumpBRANCH(getContext());
                        } else {
                            proSelectionWindow.show();
                        }
                        break;
                    case "措施项目":
                        if (hasDefaultPro()) {
                            FastRunJumpUtil.jumpITEMMEASURE(getContext());

                        } else {
                            proSelectionWindow.show();
                        }
                        break;
                    case "其他项目":
                        if (hasDefaultPro()) {
                            FastRunJumpUtil.jumpOTHERITEM(getContext());
                        } else {
                            proSelectionWindow.show();
                        }
                        break;
                    case "规费管理":
                        if (hasDefaultPro()) {
                            FastRunJumpUtil.jumpFee(getContext());
                        } else {
                            proSelectionWindow.show();
                        }
                        break;
                    case "税金管理":
                        if (hasDefaultPro()) {
                            FastRunJumpUtil.jumpTax(getContext());
                        } else {
                            proSelectionWindow.show();
                        }
                        break;
                    case "二维码采集":
                        if (hasDefaultPro()) {
                            FastRunJumpUtil.jumpQRCodeManager(getContext(), btnBean);
                        } else {
                            proSelectionWindow.show();
                        }
                        break;
                    case "管理费用":
                        if (hasDefaultPro())
                            FastRunJumpUtil.jumpMANAGER(getContext());
                        else
                            proSelectionWindow.show();
                        break;
                    case "设置":
                        // Passes the whole bean, not the sliced page list.
                        FastRunJumpUtil.jumpSETTING(btnBean);
                        break;
                    case "现场消耗":
                        //现场消耗
                        FastRunJumpUtil.jumpCL();
                        break;
                    case "工日采集":
                        //工日采集
                        popupWindow.showWorker(getActivity(), null);
                        break;
                    case "库存消耗":
                        FastRunJumpUtil.jumpYL();
                        break;
                    case "设备采集":
                        popupWindow.showMachine(getActivity(), null);
                        break;
                    case "车辆采集":
                        // Goes through the camera permission check in toQRCodeFragment before any
                        // capture screen opens.
                        toQRCodeFragment();
                        break;
                    case "工程量":
                        //启动工程量的popupWindow
                        popupWindow.showProAmount(getActivity());
                        break;
                    case "签到":
                        SignFragment signFragment = new SignFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "top5");
                        signFragment.setArguments(bundle);
                        FragmentFactory.startFragment(signFragment, "SignFragment");
                        break;
                    case "工长报告单采集":
                        if (hasDefaultPro()) {
                            // With a default project set, a stored "time" value of exactly 1 only
                            // shows a toast. A missing value reads as -1 and, like any value other
                            // than 1, opens the direct-fees screen.
                            if (SPTool.getInt("time", -1) == 1) {
                                //使用二维码补录数据
                                ToastUtil.showToast(getContext(), "请用二维码补录数据");
                            } else {
                                HomeDataDirectFeesFragment fragment = new HomeDataDirectFeesFragment();
                                FragmentFactory.startFragment(fragment,"HomeDataDirectFeesFragment");
                            }
                        } else {
                            proSelectionWindow.show();
                        }
                        break;
                    case "施工日志":
                        // Takes the project name and id from the first stored user row without a
                        // hasDefaultPro() check. The query runs twice, and get(0) throws if no
                        // user row is stored.
                        String proName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectName();
                        int proId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();

                        Bundle bundle1 = new Bundle();
                        AddBuildersDiaryFragment fragment = new AddBuildersDiaryFragment();

                        bundle1.putString("projectName", proName);
                        bundle1.putInt("projectId", proId);
                        bundle1.putString("from", "MessageFragment");

                        fragment.setArguments(bundle1);
                        FragmentFactory.startFragment(fragment);
                        break;
                    case "工作报告":
                        AddWorkReportFragment workReportFragment = new AddWorkReportFragment();
                        Bundle b = new Bundle();
                        b.putString("fromFragment","notDataManagerFragment");
                        workReportFragment.setArguments(b);
                        FragmentFactory.startFragment(workReportFragment, "AddWorkReportFragment");
                        break;
                    case "审批":
                        NewApproveListFragment approveFragment = new NewApproveListFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("from", "MessageFragment");
                        approveFragment.setArguments(bundle2);
                        FragmentFactory.startFragment(approveFragment, "NewApproveListFragment");
                        break;
                }
            }
        });
    }

    @Override
    protected void setCodeBack() {

    }

    private void toQRCodeFragment() {
        // Without camera permission this only requests it, with request code 0, and returns. The
        // capture screen opens on a later tap, once permission has been granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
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
    public void sure() {
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("from", "MessageFragment");
        nowProjectFragment.setArguments(bundle1);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("MessageFragment"));
    }
}
