/*
 * Shows the workbench screen, where six image buttons lead to data collection, construction logs,
 * data statistics, work situation, work state and management fees. Statistics, work situation and
 * work state open their fragments directly with a "from" argument. Data collection and management
 * fees first call hasDefaultPro() and show ProSelectionWindow when it returns false. Those two,
 * plus construction logs, go through a presenter permission check and open their target only when
 * the BackData message equals the success string. Feature ids come from the local function table
 * by name, and the back key is taken over so that two presses within two seconds exit the app.
 */
package com.fenvalix.projectmanager.workbench;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.buildersdiary.BuildersDiaryListFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.FastManagerFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.HomeDataDirectFeesFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsFragment;
import com.fenvalix.projectmanager.fragment.NowProjectFragment;
import com.fenvalix.projectmanager.listener.ProSelectionListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.NewWorkFragment;
import com.fenvalix.projectmanager.workstate.WorkStateFragment;

import java.util.Timer;
import java.util.TimerTask;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class WorkBenchFragment extends BaseFragment implements WorkBenchContract.View, ProSelectionListener {


    @BindView(R.id.iv_data_acquisition)
    ImageView ivDataAcquisition;
    @BindView(R.id.iv_builder_diary)
    ImageView ivBuilderDiary;
    @BindView(R.id.iv_data_statistics)
    ImageView ivDataStatistics;
    @BindView(R.id.iv_work)
    ImageView ivWork;
    @BindView(R.id.iv_work_state)
    ImageView ivWorkState;
    @BindView(R.id.iv_manager_fee)
    ImageView ivManagerFee;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    /**
     * Kept as the concrete type so click() can call the three permission methods without a cast;
     * it is assigned in createPresenter().
     */
    private WorkBenchPresenter presenter;
    /**
     * True only between a first back press and the timer reset two seconds later; a second press
     * while it is true exits the app.
     */
    private Boolean isQuit = false;
    /**
     * One Timer serves every back press of this fragment instance, each press scheduling a new
     * reset task.
     */
    private Timer timer = new Timer();
    /**
     * Built in init() with this fragment as its listener, so choosing a project in it calls
     * sure().
     */
    private ProSelectionWindow proSelectionWindow;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new WorkBenchPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // The fragment itself is the listener for these six views; click(View) below handles them
        // by id, and tvRight and ivIconSet get no listener.
        ivDataAcquisition.setOnClickListener(this);
        ivBuilderDiary.setOnClickListener(this);
        ivDataStatistics.setOnClickListener(this);
        ivManagerFee.setOnClickListener(this);
        ivWorkState.setOnClickListener(this);
        ivWork.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Repeated in onResume so the navigation is shown again each time this fragment comes back
        // to the foreground.
        isShowNavigation(true);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_bench;
    }

    @Override
    protected void init() {
        tvTitle.setText("工作台");
        ivBack.setVisibility(View.GONE);
        // Created from getActivity(), so the fragment must already be attached when init() runs.
        proSelectionWindow=new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_data_acquisition://数据采集
                // Without a default project, the picker is shown and no permission request is
                // sent; confirming it leads to sure(), which opens NowProjectFragment.
                if (!hasDefaultPro()) {
                    proSelectionWindow.show();
                } else {
                    presenter.getFuction();

                }
                break;
            case R.id.iv_builder_diary://施工日志
                // Construction logs skip the default-project test and go straight to the
                // permission request.
                presenter.getBuildersDiaryFuction();
                break;
            case R.id.iv_data_statistics://数据统计
                // Opened without any permission check; the "from" argument names this fragment as
                // the caller.
                DataStatisticsFragment dataStatisticsFragment = new DataStatisticsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from","WorkBenchFragment");
                dataStatisticsFragment.setArguments(bundle);
                FragmentFactory.startFragment(dataStatisticsFragment);
                break;
            case R.id.iv_work://工情
                NewWorkFragment newWorkFragment = new NewWorkFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("from","WorkBenchFragment");
                newWorkFragment.setArguments(bundle1);
                // This call also passes a tag string, unlike the statistics case.
                FragmentFactory.startFragment(newWorkFragment,"NewWorkFragment");
                break;
            case R.id.iv_work_state://工作状态
                WorkStateFragment workStateFragment = new WorkStateFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("from","WorkBenchFragment");
                workStateFragment.setArguments(bundle2);
                FragmentFactory.startFragment(workStateFragment,"WorkStateFragment");
                break;
            case R.id.iv_manager_fee://管理费用
                if (!hasDefaultPro()) {
                    proSelectionWindow.show();
                } else {
                    presenter.getManagerFeeFuction();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowNavigation(true);
    }

    @Override
    protected void setCodeBack() {
        // Registers moveBack as MainActivity's back handler, so back presses on this screen never
        // pop it directly.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * 返回键处理事件
     */
    private void moveBack() {

        // For example, presses at 0 ms and 1500 ms exit the app, while presses at 0 ms and 2500 ms
        // only show the toast twice, because the reset ran at 2000 ms.
        if (!isQuit) {
            isQuit = true;
            ToastUtil.showToast(getActivity(), "再按一次返回键退出");
            TimerTask task = new TimerTask() {


                @Override
                public void run() {
                    // Runs on the Timer's own background thread, not on the main thread.
                    isQuit = false;
                }
            };
            // The delay is 2000 ms, which sets the two-second window for the second press.
            timer.schedule(task, 2000);
        } else {
            HongYouApplication.getInstance().exitApp();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this binding runs on the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // getDialog() comes from BaseFragment; it is shown here and cancelled in hideLoading when
        // the presenter's request finishes.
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
    public void dataFuctionArrived(BackData bean) {
        // Only an exact match of the success message counts; any other message is shown to the
        // user as a toast.
        if ("成功".equals(bean.getMsg())) {
            // A stored "time" value of exactly 1 blocks direct entry and shows a toast asking for
            // QR-code input; a missing key reads as -1 and opens HomeDataDirectFeesFragment.
            if (SPTool.getInt("time", -1) == 1) {
                ToastUtil.showToast(getContext(), "请用二维码补录数据");
            } else {
                FragmentFactory.startFragment(new HomeDataDirectFeesFragment());
            }
        } else {
            ToastUtil.showToast(getActivity(), bean.getMsg());

        }
    }
    @Override
    public void dataManagerFeeFuctionArrived(BackData bean) {
        if ("成功".equals(bean.getMsg())) {
            // On success the manager-fee screen opens with "from" set to this fragment, the same
            // argument pattern as the direct screens above.
            FastManagerFragment fastManagerFragment = new FastManagerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("from","WorkBenchFragment");
            fastManagerFragment.setArguments(bundle);
            FragmentFactory.startFragment(fastManagerFragment);
        } else {
            ToastUtil.showToast(getActivity(), bean.getMsg());

        }
    }
    @Override
    public void dataBuildersDiaryFuctionArrived(BackData bean) {
        if ("成功".equals(bean.getMsg())) {
            BuildersDiaryListFragment buildersDiaryListFragment = new BuildersDiaryListFragment();
            Bundle bundle=new Bundle();
            // Uses the key "fromFragment", where the other screens opened here use "from".
            bundle.putString("fromFragment", "WorkBenchFragment");  //返回页面
            buildersDiaryListFragment.setArguments(bundle);
            FragmentFactory.startFragment(buildersDiaryListFragment);
        } else {
            ToastUtil.showToast(getActivity(), bean.getMsg());
        }
    }
    /**
     * 获取数据采集功能Id
     *
     * @return
     */
    @Override
    public int getFuctionId() {
        // Returns 0 when no function row carries this feature's name.
        int sign = 0;
        // unique() returns null for no match, handled below, and throws when more than one row has
        // this name.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("数据采集")).unique();
        if (function != null){
            sign=function.getId();
        }
        return sign;
    }

    /**
     * 获取"管理费用"功能Id
     *
     * @return
     */
    @Override
    public int getManagerFeeFuctionId() {
        int sign = 0;
        // Same lookup as getFuctionId, keyed by the management-fee feature name, also with 0 as
        // the fallback.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("管理费用")).unique();
        if (function != null){
            sign=function.getId();
        }
        return sign;
    }

    /**
     * 获取"施工日志"功能Id
     *
     * @return
     */
    @Override
    public int getBuildersDiaryFuctionId() {
        int sign = 0;
        // Same lookup keyed by the construction-log feature name, also with 0 as the fallback.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("施工日志")).unique();
        if (function != null){
            sign=function.getId();
        }
        return sign;
    }

    /**
     * 选择项目回调
     */
    @Override
    public void sure() {
        // Runs when a project is confirmed in ProSelectionWindow; it opens NowProjectFragment and
        // does not resume the feature that triggered the picker.
        NowProjectFragment nowProjectFragment=new NowProjectFragment();
        Bundle bundle=new Bundle();
        bundle.putString("from","WorkBenchFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.startFragment(nowProjectFragment);
    }
}
