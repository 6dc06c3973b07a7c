/*
 * Shows the live readings of one monitored device together with its driver details. init decides
 * how the device id serialId is found: it comes straight from the arguments, or presenter.getList
 * asks for the project's list and setList takes the first entry. Each path then calls
 * presenter.getDetail, whose response arrives in dataArrived. A WorkUpdateBean event on EventBus
 * can later switch to another device and request detail again. dataArrived also saves serialNo,
 * which is handed to the record screen opened from tv_right.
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
import com.fenvalix.projectmanager.model.bean.SiteListBean;
import com.fenvalix.projectmanager.model.bean.TowerDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.contract.TowerDetailContract;
import com.fenvalix.projectmanager.smartsite.presenter.TowerDetailPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.widget.MyScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 塔吊详情
 */
public class TowerDetailFragment extends BaseFragment implements TowerDetailContract.View {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.msv_scroll)
    MyScrollView msv_scroll;
    @BindView(R.id.tv_angle)
    TextView tv_angle;
    @BindView(R.id.tv_radius)
    TextView tv_radius;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_load)
    TextView tv_load;
    @BindView(R.id.tv_safeLoad)
    TextView tv_safeLoad;
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    @BindView(R.id.tv_fall)
    TextView tv_fall;
    @BindView(R.id.tv_windSpeed)
    TextView tv_windSpeed;
    @BindView(R.id.tv_obliquity)
    TextView tv_obliquity;
    @BindView(R.id.tv_dirAngle)
    TextView tv_dirAngle;
    @BindView(R.id.ll_switch)
    LinearLayout ll_switch;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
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
    private TowerDetailPresenter presenter;
    /**
     * Name of the opening screen, read from the "from" argument; init uses it to choose how the
     * device is picked.
     */
    private String from;
    private int projectId;
    /**
     * Id of the device whose detail is shown. It is set from the arguments, from the first setList
     * entry or from a WorkUpdateBean title, and getDetail is called only after it is set.
     */
    private int serialId;
    /**
     * Serial number from the last detail response; it stays null until dataArrived has run, and
     * that null is what the record screen gets if it is opened sooner.
     */
    private String serialNo;
    @Override
    protected BasePresenter createPresenter() {
        // A typed reference is kept so init, setList and the event handler can call getDetail and
        // getList directly.
        presenter = new TowerDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // click(View) handles these four ids and no others.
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
        return R.layout.fragment_tower_detail;
    }

    @Override
    protected void init() {
        // Registration here is balanced by unregister in onDestroy, so events reach this fragment
        // for its whole life after init.
        EventBus.getDefault().register(this);
        tv_title.setText("塔吊详情");
        tv_right.setText("运行记录");
        projectId = getArguments().getInt("projectId");
        Bundle arguments = getArguments();
        if (arguments != null) {
            from = arguments.getString("from");
        }
        // For "SiteListFragment", the name and device id come with the arguments and detail is
        // requested at once. For "PCMMessageFragment" no device is known yet, so the list is
        // fetched and setList picks one. Any other value loads nothing.
        if (from.equals("SiteListFragment")) {
            tv_name.setText(arguments.getString("name"));
            serialId = arguments.getInt("serialId");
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
        // Only the first entry is used. With a null serialName the name is the serial number
        // alone; otherwise name "A" and number "01" show as "A_01". An empty list hides the
        // run-record button, shows the no-data panel and requests no detail.
        if (list.getBody().size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            if (list.getBody().get(0).getSerialName() == null) {
                tv_name.setText(list.getBody().get(0).getSerialNo());
            } else {
                tv_name.setText(list.getBody().get(0).getSerialName() + "_" + list.getBody().get(0).getSerialNo());
            }
            serialId = list.getBody().get(0).getId();
            presenter.getDetail();
        } else {
            tv_right.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dataArrived(TowerDetailBean data) {
        // Each reading that has an over flag is colored color_ff6 when over and handle_now when
        // not. The else branches matter because the views keep their color from a device shown
        // earlier. Height, load and wind speed get the unit suffixes m, t and m/s; safe load,
        // percent and direction angle have no flag.
        TowerDetailBean.BodyBean body = data.getBody();
        serialNo = body.getSerialNo();
        tv_angle.setText(body.getAngle());
        if (body.getAngleOver()) {
            tv_angle.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_angle.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_radius.setText(body.getRadius());
        if (body.getRadiusOver()) {
            tv_radius.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_radius.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_height.setText(body.getHeight() + "m");
        if (body.getHeightOver()) {
            tv_height.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_height.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_load.setText(body.getLoad() + "t");
        if (body.getLoadOver()) {
            tv_load.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_load.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_safeLoad.setText(body.getSafeLoad());
        tv_percent.setText(body.getPercent());
        tv_fall.setText(body.getFall());
        if (body.getFallOver()) {
            tv_fall.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_fall.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }
        tv_windSpeed.setText(body.getWindSpeed() + "m/s");
        if (body.getWindSpeedOver()) {
            tv_windSpeed.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_windSpeed.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }

        tv_obliquity.setText(body.getObliquity());
        if (body.getObliquityOver()) {
            tv_obliquity.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_obliquity.setTextColor(getContext().getResources().getColor(R.color.handle_now));
        }

        tv_dirAngle.setText(body.getDirAngle());

        tv_driverName.setText(body.getDriverName());
        tv_driverId.setText(body.getDriverId());
        tv_driverLicence.setText(body.getDriverLicence());
        tv_enter_time.setText(body.getEntryTime());
        // The entry type label is shown only when a driver name is present, and an empty name
        // clears it.
        if (body.getDriverName().equals("")) {
            tv_enter_type.setText("");
        } else {
            tv_enter_type.setText("基站监测");
        }
    }

    /**
     * projectId and serialId are exposed through the contract so the presenter side can read the
     * current selection.
     */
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
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // The record screen receives serialNo, projectId and the name currently shown, so
                // it reflects the device displayed at the moment of the tap.
                TowerRecordFragment fragment = new TowerRecordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("serialNo", serialNo);
                bundle.putInt("projectId", projectId);
                bundle.putString("name", tv_name.getText().toString());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.iv_return:
                // iv_return jumps to PCMFragment through showSpecialFragment instead of going back
                // one step as iv_back does.
                FragmentFactory.showSpecialFragment(this, new PCMFragment());
                break;
            case R.id.ll_switch:
                // Opens the site list with type "3". A WorkUpdateBean whose type is
                // "SiteListFragment" is handled in onEventMainThread, which switches the device
                // shown here.
                SiteListFragment taDiaoFragment = new SiteListFragment();
                Bundle taDiaoBundle = new Bundle();
                taDiaoBundle.putString("type", "3");
                taDiaoFragment.setArguments(taDiaoBundle);
                FragmentFactory.addFragment(taDiaoFragment, this);
                break;
        }
    }

    /**
     * @param inflater           此 View 将在 onCreate 中被拉伸给定 loyoutId 所描述内容
     * @param container          此View 将会被添加到该 ViewGroup 中
     * @param savedInstanceState 如果不为空, 此 Fragment 将根据 Budle 内保存的数据进行重建
     * @return 每个 Fragment 都有以为真正的 View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view inflated by the base class; the returned binder
        // is not kept.
        ButterKnife.bind(this, view);
        return view;
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The back handler is set again each time this screen becomes visible, so a back press
        // while it shows goes through moveBack.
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
     * The annotation sets no thread mode, so EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // The event title carries the device id as a decimal string, so "42" selects device 42;
        // parseInt throws on non-numeric text. The views hidden by an empty setList are shown
        // again before the new detail is requested.
        if ("SiteListFragment".equals(event.getType())) {
            tv_name.setText(event.getName());
            ll_no_data.setVisibility(View.GONE);
            tv_right.setVisibility(View.VISIBLE);
            serialId = Integer.parseInt(event.getTitle());
            presenter.getDetail();
        }
    }
}
