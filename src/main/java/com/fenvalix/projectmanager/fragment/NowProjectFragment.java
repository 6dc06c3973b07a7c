/*
 * Shows the projects returned by the presenter, preselects the stored default project, and lets a
 * tap choose a new one. Saving calls changeDefaultProjectName; on code "1", addRes copies the
 * project's name, id, pricing code and industry code into the stored user and returns to the
 * caller named by "from". A permission request decides whether the right-hand button for creating
 * a project is shown. The fragment is registered on EventBus from init until onDestroy, so a
 * WorkUpdateBean can trigger a reload.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.NowProjectAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.NowProjectPresenter;
import com.fenvalix.projectmanager.presenter.contract.NowProjectContract;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.approve.AddApproveFragment;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementAddFragment;
import com.fenvalix.projectmanager.work.feeapply.AddFeeApplyFragment;
import com.fenvalix.projectmanager.work.feeapply.EditFeeApplyFragment;
import com.fenvalix.projectmanager.work.goodsobtain.GoodsAddFragment;
import com.fenvalix.projectmanager.workbench.WorkBenchFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 当前项目名称
 */
public class NowProjectFragment extends BaseFragment implements NowProjectContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_save)
    Button btnSave;
    private NowProjectPresenter presenter;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> mDatas;//当前项目
    /**
     * Tracks the pending choice. mProjectId is returned through getProjectId and parsed back to an
     * int in addRes.
     */
    private String mProjectName, mProjectId;//选中项目名字, 选中项目id
    private NowProjectAdapter adapter;
    /**
     * Starts as "" so moveBack's switch has a value when no arguments are passed.
     */
    private String from = "";//从哪个页面来
    private String pricingCode = "";//计价编码
    private String industryType = "";//行业分类编码
    /**
     * Set only in dataFuctionFlag and never set back to false.
     */
    private boolean canAdd = false;//是否可以新增项目权限

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NowProjectPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.now_project;
    }

    @Override
    protected void init() {
        // Registration pairs with the unregister in onDestroy and lets onEventMainThread receive
        // events. Because no threadMode is given, EventBus delivers on the thread that posts the
        // event, whatever the method's name says.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.now_project_title);
        // Takes the first stored user row.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        Bundle arguments = getArguments();
        if (arguments != null) {
            from = arguments.getString("from");
        }
        // Seeded from the stored default, so saving without a tap resubmits the current default
        // project.
        mProjectName = user.getDefaultProjectName();
        mProjectId = user.getDefaultProjectId() + "";
        pricingCode = user.getPricingCode();
        industryType = user.getIndustryTypeCode();

        mDatas = new ArrayList<>();
        adapter = new NowProjectAdapter(mDatas, getContext());

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);

        // Two requests go out: the permission flags, answered in dataFuctionFlag, and the project
        // list, answered in dataArrived.
        presenter.getFuctionFlag();
        presenter.selectProjectName();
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
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.btn_save:
                // mProjectName is empty only when no default is stored and no row has been tapped.
                if (TextUtils.isEmpty(mProjectName)) {
                    ToastUtil.showToast(getActivity(), "请选择一个默认项目");
                } else {
                    presenter.changeDefaultProjectName();
                }
                break;
            case R.id.tv_right://新建项目
                // The "type" argument tells the new-project screen which fragment opened it; that
                // screen is added on top of this one.
                NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "NowProjectFragment");
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // The list is cleared before reloading because dataArrived appends to it.
        if ("GeneralConfigurationFragment".equals(event.getType())) {
            mDatas.clear();
            presenter.selectProjectName();
        }
    }

    private void moveBack() {
        // Six callers are shown again from their tags and this fragment is deleted; three callers
        // use backFragment; WorkBenchFragment is restarted; any other value, including "", starts
        // MyFragment.
        switch (from) {
            case "ReimbursementAddFragment":
                ReimbursementAddFragment reimbursementAddFragment = (ReimbursementAddFragment) FragmentFactory.findFragmentByTag("ReimbursementAddFragment");
                FragmentFactory.showFragment(reimbursementAddFragment);
                FragmentFactory.delFragment(this);
                break;
            case "GoodsAddFragment":
                GoodsAddFragment goodsAddFragment = (GoodsAddFragment) FragmentFactory.findFragmentByTag("GoodsAddFragment");
                FragmentFactory.showFragment(goodsAddFragment);
                FragmentFactory.delFragment(this);
                break;
            case "AddApproveFragment":
                AddApproveFragment addApproveFragment = (AddApproveFragment) FragmentFactory.findFragmentByTag("AddApproveFragment");
                FragmentFactory.showFragment(addApproveFragment);
                FragmentFactory.delFragment(this);
                break;
            case "AddFeeApplyFragment":
                AddFeeApplyFragment addFeeApplyFragment = (AddFeeApplyFragment) FragmentFactory.findFragmentByTag("AddFeeApplyFragment");
                FragmentFactory.showFragment(addFeeApplyFragment);
                FragmentFactory.delFragment(this);
                break;
            case "EditFeeApplyFragment":
                EditFeeApplyFragment fragment = (EditFeeApplyFragment) FragmentFactory.findFragmentByTag("EditFeeApplyFragment");
                FragmentFactory.showFragment(fragment);
                FragmentFactory.delFragment(this);
                break;
            case "MessageFragment":
                MessageFragment fragment1 = (MessageFragment) FragmentFactory.findFragmentByTag("MessageFragment");
                FragmentFactory.showFragment(fragment1);
                FragmentFactory.delFragment(this);
                break;
            case "NewWorkApproveListFragment":
                FragmentFactory.backFragment(this);
                break;
            case "NewReimbursementAddFragment":
                FragmentFactory.backFragment(this);
                break;
            case "WorkBenchFragment":
                FragmentFactory.startFragment(new WorkBenchFragment(), "WorkBenchFragment");
                break;
            case "EditApproveFragment":
                FragmentFactory.backFragment(this);
                break;
            default:
                FragmentFactory.startFragment(MyFragment.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showSuccessMsg() {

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
    public void dataArrived(SelectProjectNameData bean) {
        if (bean != null) {
            // Status "10001" only shows the server's message; any other code goes on to read the
            // body.
            if ("10001".equals(bean.getStatusCode())) {
                ToastUtil.showToast(getActivity(), bean.getMsg());
            } else {
                if (bean.getBody().getProjectInfoModels().size() == 0) {
                    ToastUtil.showToast(getActivity(), "暂无项目");
                } else {
                    // Appends to the list, so a reload depends on the clear in onEventMainThread.
                    mDatas.addAll(bean.getBody().getProjectInfoModels());
                    adapter.notifyDataSetChanged();
                    // Highlights the row matching the seeded project id; if several match, the
                    // last one wins.
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mProjectId.equals(String.valueOf(mDatas.get(i).getId()))) {
                            adapter.setSelection(i);
                        }
                    }
                    // The listener is attached only once a non-empty list has arrived. A tap just
                    // copies four fields into the pending state; nothing is stored until save
                    // succeeds.
                    adapter.setOnItemClickListener(new NowProjectAdapter.NowProjectVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            adapter.setSelection(postion);
                            mProjectName = mDatas.get(postion).getProjectName();
                            mProjectId = mDatas.get(postion).getId() + "";
                            pricingCode = mDatas.get(postion).getPricingCode();
                            industryType = mDatas.get(postion).getIndustryTypeCode();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void addRes(String code) {
        // Codes other than "1" leave the stored user untouched and stay on this screen.
        if ("1".equals(code)) {
            ToastUtil.showToast(getActivity(), "修改默认项目成功");
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            user.setDefaultProjectName(mProjectName);
            // mProjectId always comes from an int id concatenated with "", so it parses back to
            // the same number.
            user.setDefaultProjectId(Integer.parseInt(mProjectId));
            user.setPricingCode(pricingCode);
            user.setIndustryTypeCode(industryType);
            HongYouApplication.getDaoSession().getUserDao().update(user);

            moveBack();
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);

    }

    /**
     * Fixed values supplied through the contract: start offset "0" and no search name.
     */
    @Override
    public String getStartLimit() {
        return "0";
    }

    @Override
    public String getSearchName() {
        return null;
    }

    @Override
    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            // Only the first data entry's function list is read. Any exception, such as a missing
            // list, is swallowed and tvRight keeps its previous state.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    canAdd = true;
                }
            }
            if (canAdd) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("新建");
            } else {
                tvRight.setVisibility(View.GONE);
                tvRight.setText("");
            }
        } catch (Exception e) {

        }
    }
}
