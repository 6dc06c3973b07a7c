/*
 * Ties three sources together: the base fragment's lifecycle hooks, location fixes arriving as
 * LocationEvent on the EventBus, and the user's clicks. init writes to the views that initViews
 * looked up, so it must run after initViews. It subscribes before starting LocationService. The
 * fix and the user's typing share the fields located, latitude and longitude and the address box,
 * and confirming reads all of them at once.
 */
package com.fenvalix.projectmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择位置: shows the current fix from LocationService, lets the user correct the address, and
 * hands the place to the listener with the caller's "FRAGMENT_TYPE" (0 when absent). Confirming
 * or leaving goes back to the screen under it.
 */
public class LocationFragment extends BaseFragment {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private TextView tvLocation;
    private EditText etAddress;

    /**
     * Optional receiver of the chosen place. When it is null, confirming just goes back.
     */
    private OnLocationArrivedListener listener;
    /**
     * Passed unchanged to the listener so the caller can tell which of its requests this answer
     * belongs to.
     */
    private int fragmentType;
    private double latitude;
    private double longitude;
    /**
     * Set by the first fix and never reset. Until that fix arrives, latitude and longitude stay at
     * their default 0.0.
     */
    private boolean located;

    public void setListener(OnLocationArrivedListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_location;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
        etAddress = (EditText) rootView.findViewById(R.id.et_address);
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void init() {
        tvTitle.setText("选择位置");
        tvRight.setText("确定");
        tvLocation.setText("正在定位…");
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentType = bundle.getInt("FRAGMENT_TYPE");
        }
        // Registered before the service starts, so its first fix reaches this screen.
        EventBus.getDefault().register(this);
        // Calling startService while the service already runs starts no second instance; it only
        // delivers another start command.
        getActivity().startService(new Intent(getActivity(), LocationService.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationEvent event) {
        located = true;
        // Every fix overwrites the coordinates, so confirming sends the most recent one.
        latitude = event.getLati();
        longitude = event.getLongti();
        // Example: address A at 31.2, 121.5 shows as "A" on one line and "31.2, 121.5" on the
        // next.
        tvLocation.setText(event.getAddress() + "\n" + latitude + ", " + longitude);
        // The fix fills the address until the user has typed his own.
        if (TextUtils.isEmpty(etAddress.getText())) {
            etAddress.setText(event.getAddress());
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the device back key through MainActivity to the same exit as the arrow, so going
        // back never reaches the listener.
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
            case R.id.tv_right:
                // The listener receives the trimmed text from the box, not the fix's own address.
                // After a fix the box holds that address unless the user changed it.
                String address = etAddress.getText().toString().trim();
                // Confirming needs either a fix or some text. With text but no fix the listener
                // gets 0.0, 0.0. With a fix but an emptied box it gets the coordinates and an
                // empty address.
                if (!located && TextUtils.isEmpty(address)) {
                    ToastUtil.showToast(getActivity(), "请等待定位或输入地址");
                    return;
                }
                if (listener != null) {
                    listener.onLocationArrived(fragmentType, latitude, longitude, address);
                }
                // Leaves only after the callback, so the listener sees the result before this
                // screen is removed.
                moveBack();
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }
}
