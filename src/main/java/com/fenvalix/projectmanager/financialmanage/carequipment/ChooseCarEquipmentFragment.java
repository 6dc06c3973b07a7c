/*
 * Shows a two-page chooser, with a car list and an equipment list, in a ViewPager. The pages come
 * from ChooseCarEquipmentPageAdapter, which is built from the project and supplier arguments. A
 * RadioGroup serves as the tab bar: the radio listener moves the pager, and the page listener
 * checks the matching button, so each control keeps the other in step. The chooser closes through
 * moveBack, which is reached from the back icon, MainActivity's back callback, two string events
 * on EventBus, and directly from the child pages once a row is chosen.
 */
package com.fenvalix.projectmanager.financialmanage.carequipment;

import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.RxTimer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：选择车辆设备 碎片
 */
public class ChooseCarEquipmentFragment extends BaseFragment
        implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.rb_car)
    RadioButton mRbCar;
    @BindView(R.id.rb_equipment)
    RadioButton mRbEquipment;
    @BindView(R.id.RadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.fragment_car_equipment_vp)
    ViewPager mViewPager;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    private ChooseCarEquipmentPageAdapter mAdapter;

    /**
     * Both are read from the arguments in init and passed unchanged to the adapter, which hands
     * them to both pages.
     */
    private String project;//项目id
    private String supplier;//供应商

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        // The two sync listeners cannot loop. RadioGroup.check on the id already checked, and
        // setCurrentItem on the current page, both return without firing another callback.
        mRadioGroup.setOnCheckedChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_car_equipment_choose;
    }

    @Override
    protected void init() {
        // getArguments() must be non-null here, and the EventBus registration below is balanced by
        // the unregister in onDestroy.
        project = getArguments().getString("project");
        supplier = getArguments().getString("supplier");
        EventBus.getDefault().register(this);
        mAdapter = new ChooseCarEquipmentPageAdapter(getChildFragmentManager(), project, supplier);
        mViewPager.setAdapter(mAdapter);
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
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Button ids map to page indexes 0 and 1, which is the car-then-equipment order used by
        // ChooseCarEquipmentPageAdapter.getItem.
        switch (checkedId) {
            case R.id.rb_car:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_equipment:
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                mRadioGroup.check(R.id.rb_car);
                break;
            case 1:
                mRadioGroup.check(R.id.rb_equipment);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(String event) {
        if ("search_back_carName".equals(event)) {
            RxTimer.timer(1, new RxTimer.IRxNext() {
                @Override
                public void doNext(long number) {
                    moveBack();
                }
            });
        }
        if ("search_back_equipmentName".equals(event)) {
            RxTimer.timer(1, new RxTimer.IRxNext() {
                @Override
                public void doNext(long number) {
                    moveBack();
                }
            });
        }
    }

    /**
     * This method is public so the child pages can close the whole chooser; they cast their parent
     * fragment to this class to call it.
     */
    public void moveBack() {
        FragmentFactory.backFragment(this);
    }
}
