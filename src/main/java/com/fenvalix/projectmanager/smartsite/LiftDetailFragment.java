/*
 * Shows the latest run data of one lift in a project and lets the user switch lifts or open its
 * run records. The lift is picked in one of three ways: from "name" and "serialId" arguments when
 * "from" is "SiteListFragment", as the first lift handed to setList when "from" is
 * "PCMMessageFragment", or from a WorkUpdateBean posted on EventBus. Each path sets serialId and
 * then calls presenter.getDetail(), whose result arrives in dataArrived and fills the text views.
 * The fragment registers with EventBus in init and unregisters in onDestroy.
 */
package com.fenvalix.projectmanager.smartsite;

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
import com.fenvalix.projectmanager.fragment.PCMFragment;
import com.fenvalix.projectmanager.model.bean.ElevatorActionDetailBean;
import com.fenvalix.projectmanager.model.bean.SiteListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.contract.LiftDetailContract;
import com.fenvalix.projectmanager.smartsite.presenter.LiftDetailPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.widget.MyScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiftDetailFragment extends BaseFragment implements LiftDetailContract.View {
    private LiftDetailPresenter presenter;
    @BindView(R.id.back)
    ImageView iv_back;
    @BindView(R.id.right)
    TextView tv_right;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_direction)
    TextView tv_direction;
    @BindView(R.id.tv_load)
    TextView tv_load;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.tv_loadPercent)
    TextView tv_loadPercent;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.tv_stopTime)
    TextView tv_stopTime;
    @BindView(R.id.tv_startHeight)
    TextView tv_startHeight;
    @BindView(R.id.tv_stopHeight)
    TextView tv_stopHeight;
    @BindView(R.id.tv_driverName)
    TextView tv_driverName;
    @BindView(R.id.tv_driverId)
    TextView tv_driverId;
    @BindView(R.id.tv_driverLicence)
    TextView tv_driverLicence;
    @BindView(R.id.tv_enter_time)
    TextView tv_enter_time;
    @BindView(R.id.tv_enter_type)
    TextView tv_enter_type;
    @BindView(R.id.ll_switch)
    LinearLayout ll_switch;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.msv_scroll)
    MyScrollView msv_scroll;
    /**
     * The "from" argument, which decides how the first lift is picked.
     */
    private String from;
    /**
     * Id of the lift being shown; this class sets it before each getDetail call, and getSerialId
     * returns it.
     */
    private int serialId;
    private int projectId;
    /**
     * Serial number from the last detail, passed on to the run records screen; null until a detail
     * has arrived.
     */
    private String serialNo;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new LiftDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        ll_switch.setOnClickListener(this);
        iv_return.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_lift_detail;
    }

    @Override
    protected void init() {
        // Pairs with the unregister in onDestroy; EventBus holds registered subscribers, so the
        // pair stops events from reaching this fragment after it is destroyed.
        EventBus.getDefault().register(this);
        tv_title.setText("升降机详情");
        tv_right.setText("运行记录");
        projectId = getArguments().getInt("projectId");
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
        }
        // Any other "from" value loads nothing and leaves the fields empty.
        if (from.equals("SiteListFragment")) {
            tv_name.setText(bundle.getString("name"));
            serialId = bundle.getInt("serialId");
            presenter.getDetail();
        } else if (from.equals("PCMMessageFragment")) {
            presenter.getList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String msg) {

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
    public void setList(SiteListBean list) {
        // Only the first lift is shown. The name is serialName_serialNo, so "A" and "001" give
        // "A_001", or just "001" when the serial name is null. An empty list hides the records
        // button and shows the no-data panel.
        if (list.getBody().size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            if (list.getBody().get(0).getSerialName() == null) {
                tv_name.setText(list.getBody().get(0).getSerialNo());
            } else {
                tv_name.setText(list.getBody().get(0).getSerialName() + "_" + list.getBody().get(0).getSerialNo());
            }
            // Set before getDetail so the detail request is for this lift.
            serialId = list.getBody().get(0).getId();
            presenter.getDetail();
        } else {
            tv_right.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void dataArrived(ElevatorActionDetailBean data) {
        ElevatorActionDetailBean.BodyBean body = data.getBody();
        serialNo = body.getSerialNo();
        // Direction codes: 0 is stationary, 1 is up, and any other value is shown as down.
        if (body.getDirection() == 0) {
            tv_direction.setText("静止");
        } else if (body.getDirection() == 1) {
            tv_direction.setText("上行");
        } else {
            tv_direction.setText("下行");
        }
        tv_load.setText(body.getLoad() + "kg");
        // Load, speed and load percent each take color_ff6 when their over flag is set and
        // handle_now otherwise; both branches set a colour so a view never keeps the one from the
        // previous lift.
        if (body.getLoadOver()) {
            tv_load.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_load.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_speed.setText(body.getSpeed() + "m/s");
        if (body.getSpeedOver()) {
            tv_speed.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_speed.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_loadPercent.setText(body.getLoadPercent() + "%");
        if (body.getLoadPercentOver()) {
            tv_loadPercent.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_loadPercent.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_startTime.setText(body.getStartTime());
        tv_stopTime.setText(body.getStopTime());
        tv_startHeight.setText(body.getStartHeight() + "m");
        tv_stopHeight.setText(body.getStopHeight() + "m");
        tv_driverName.setText(body.getDriverName());
        tv_driverId.setText(body.getDriverId());
        tv_driverLicence.setText(body.getDriverLicence());
        tv_enter_time.setText(body.getEntryTime());
        // The entry type text is shown only when a driver name is present; an empty name blanks
        // it.
        if (body.getDriverName().equals("")) {
            tv_enter_type.setText("");
        } else {
            tv_enter_type.setText("基站监测");
        }
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public int getSerialId() {
        return serialId;
    }

    @Override
    public void click(View v) {
        SiteListFragment siteListFragment;
        Bundle bundle;
        PCMFragment pcmFragment;
        switch (v.getId()) {
            case R.id.back:
                moveBack();
                break;
            case R.id.iv_return:
                // Return shows PCMFragment through showSpecialFragment rather than adding it on
                // top of this one.
                pcmFragment = new PCMFragment();
                FragmentFactory.showSpecialFragment(LiftDetailFragment.this, pcmFragment);
                break;
            case R.id.ll_switch:
                siteListFragment = new SiteListFragment();
                bundle = new Bundle();
                // Opens the lift list with type "2" so another lift can be picked.
                bundle.putString("type", "2");
                siteListFragment.setArguments(bundle);
                FragmentFactory.addFragment(siteListFragment, LiftDetailFragment.this);
                break;
            case R.id.right:
                // Opens run records with the serial number from the last detail, the project id
                // and the name now shown.
                LiftRecordFragment liftRecordFragment = new LiftRecordFragment();
                bundle = new Bundle();
                bundle.putString("serialNo", serialNo);
                bundle.putInt("projectId", projectId);
                bundle.putString("name", tv_name.getText().toString());
                liftRecordFragment.setArguments(bundle);
                FragmentFactory.addFragment(liftRecordFragment, LiftDetailFragment.this);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registers the back handler again when shown, so the back key pops this fragment.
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

    /**
     * Switches the shown lift when a WorkUpdateBean of type "SiteListFragment" arrives; other
     * types are ignored. The title carries the new lift id as text, so "15" becomes serialId 15,
     * and a non-numeric title makes Integer.parseInt throw. The records button is shown and the
     * no-data panel hidden again, since an earlier empty list may have changed them.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if ("SiteListFragment".equals(event.getType())) {
            tv_name.setText(event.getName());
            ll_no_data.setVisibility(View.GONE);
            tv_right.setVisibility(View.VISIBLE);
            serialId = Integer.parseInt(event.getTitle());
            presenter.getDetail();
        }
    }


}
