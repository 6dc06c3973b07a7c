/*
 * Shows a department's single warning analysis: the reason text, its writer and its date, or an
 * empty state when the server returns none. The departId, canAdd and canEdit arguments decide
 * which actions appear. The add link opens WarningAddFragment without content, and the edit button
 * opens it with the current text. The fragment stays registered on EventBus from init until
 * onDestroy. Any WorkUpdateBean of type WarningAddFragment makes it reload through
 * WarningAnalyzePresenter, so a save on the add screen refreshes this one.
 */
package com.fenvalix.projectmanager.warning;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.WarningAnalyzeBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.warning.contract.WarningAnalyzeContract;
import com.fenvalix.projectmanager.warning.presenter.WarningAnalyzePresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WarningAnalyzeFragment extends BaseFragment implements WarningAnalyzeContract.View {
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private WarningAnalyzePresenter presenter;
    private int departId;
    /**
     * These flags only control whether tv_text and tv_right are shown.
     */
    private boolean canAdd;
    private boolean canEdit;
    /**
     * Last loaded reason text. It starts as an empty string, never null, so the edit button always
     * opens the add screen in edit mode.
     */
    private String content = "";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new WarningAnalyzePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mBack.setOnClickListener(this);
        tv_text.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_warning_analyze;
    }

    @Override
    protected void init() {
        // Stays registered while hidden behind the add screen, which is how that screen's post
        // reaches this one.
        EventBus.getDefault().register(this);
        isShowNavigation(false);
        mTitle.setText("预警分析");
        Bundle bundle = getArguments();
        departId = bundle.getInt("departId");
        canAdd = bundle.getBoolean("canAdd");
        canEdit = bundle.getBoolean("canEdit");
        // First load; later loads come from onEventMainThread.
        presenter.getList();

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                WarningAddFragment warningAddFragment = new WarningAddFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("departId", departId);
                // Passing content makes the add screen prefill the text and show its edit title.
                bundle.putString("content", content);
                warningAddFragment.setArguments(bundle);
                FragmentFactory.addFragment(warningAddFragment, this);
                break;
            case R.id.tv_text:
                // No content key is set, so the add screen opens blank with its add title.
                WarningAddFragment warningAddFragment1 = new WarningAddFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("departId", departId);
                warningAddFragment1.setArguments(bundle1);
                FragmentFactory.addFragment(warningAddFragment1, this);
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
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
    public void ListSuccessd(WarningAnalyzeBean data) {
        // Null data means no analysis exists yet. The empty block shows, the add link appears only
        // with canAdd, and the edit button is hidden.
        if (data.getData() == null) {
            ll_no_data.setVisibility(View.VISIBLE);
            if (canAdd) {
                tv_text.setVisibility(View.VISIBLE);
            } else {
                tv_text.setVisibility(View.GONE);
            }
            ll_parent.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            ll_parent.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
            // canEdit alone settles the edit button's final visibility, overriding the line above.
            if (canEdit) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("编辑");
            } else {
                tv_right.setVisibility(View.GONE);
            }
            // An exception from any of these calls stops filling at that point and is ignored, so
            // fields further down keep their previous text.
            try {
                content = data.getData().getAlarmReason();
                tv_content.setText(content);
                tv_name.setText("填写人：" + data.getData().getName());
                // reasonTime is treated as epoch milliseconds and shown as a date only.
                tv_time.setText("填写时间：" + getTime(data.getData().getReasonTime()));
            } catch (Exception e) {

            }

        }
    }

    @Override
    public int getDepartId() {
        return departId;
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Ignores WorkUpdateBean events from other senders.
        if ("WarningAddFragment".equals(event.getType())) {
            presenter.getList();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here ends the registration made in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone, dropping the
     * time of day; for example, 0 gives 1970-01-01 when the zone is UTC.
     */
    public String getTime(long time) {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.setTimeInMillis(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sf.format(myCalendar.getTime());
        return date;

    }
}
