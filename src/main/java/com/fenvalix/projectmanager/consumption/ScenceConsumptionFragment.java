/*
 * Offers four on-site consumption entries, two for material and two for oil, plus a back arrow.
 * click maps the tapped view's id to a sign type and a tag in a Bundle, and opens
 * ScanQRCodeFragment or ScanOilQRCodeFragment with it through FragmentFactory.startFragment. The
 * stock fragment instead uses an add-and-hide path. Back, from the arrow or from the device key
 * registered in setCodeBack, opens MessageFragment and deletes this fragment. onHiddenChanged
 * registers the key handler again whenever the fragment reappears.
 */
package com.fenvalix.projectmanager.consumption;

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
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.fragment.ScanOilQRCodeFragment;
import com.fenvalix.projectmanager.fragment.ScanQRCodeFragment;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

/**
 * 现场消耗Fragment
 */

public class ScenceConsumptionFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_material_xh)
    LinearLayout llMaterialXh;
    @BindView(R.id.ll_material_db)
    LinearLayout llMaterialDb;
    @BindView(R.id.ll_oil_xh)
    LinearLayout llOilXh;
    @BindView(R.id.ll_oil_db)
    LinearLayout llOilDb;
    @BindView(R.id.ll)
    LinearLayout ll;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        llMaterialXh.setOnClickListener(this);
        llMaterialDb.setOnClickListener(this);
        llOilXh.setOnClickListener(this);
        llOilDb.setOnClickListener(this);
        // A null listener still marks the container clickable in Android, so taps on its blank
        // area stop here.
        ll.setOnClickListener(null);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_scence_consumption;
    }

    @Override
    protected void init() {
        tvTitle.setText("现场消耗");
    }

    @Override
    protected void setCodeBack() {
        // Gives MainActivity a back-key callback that runs moveBack, matching the on-screen back
        // arrow.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_material_xh:
                // ll_material_xh sends MATERIAL_SIGN_TYPE 4 with tag 2, and ll_material_db sends 3
                // with tag 3. The same id in the stock fragment sends 12 and 5 instead.
                bundle.putInt("MATERIAL_SIGN_TYPE", 4);
                bundle.putInt("tag", 2);
                toQRFragment(bundle);
                break;
            case R.id.ll_material_db:
                bundle.putInt("MATERIAL_SIGN_TYPE", 3);
                bundle.putInt("tag", 3);
                toQRFragment(bundle);
                break;
            case R.id.ll_oil_xh:

                // Oil entries use OIL_SIGN_TYPE instead: ll_oil_xh sends 9 with tag 3, and
                // ll_oil_db sends 10 with tag 4.
                bundle.putInt("OIL_SIGN_TYPE", 9);
                bundle.putInt("tag", 3);
                toOilQRFragment(bundle);
                break;
            case R.id.ll_oil_db:
                bundle.putInt("OIL_SIGN_TYPE", 10);
                bundle.putInt("tag", 4);
                toOilQRFragment(bundle);
                break;
        }

    }

    private void moveBack() {
        // Back always creates a new MessageFragment under its tag before deleting this instance.
        FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
        FragmentFactory.delFragment(ScenceConsumptionFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only when the fragment turns visible, putting its back-key handler in place again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    private void toOilQRFragment(Bundle bundle) {
        ScanOilQRCodeFragment scanOilQRCodeFragment = new ScanOilQRCodeFragment();
        scanOilQRCodeFragment.setArguments(bundle);
        // No tag is passed here, unlike moveBack's call, which names "MessageFragment".
        FragmentFactory.startFragment(scanOilQRCodeFragment);
    }

    private void toQRFragment(Bundle bundle) {
        ScanQRCodeFragment scanQRCodeFragment = new ScanQRCodeFragment();
        scanQRCodeFragment.setArguments(bundle);
        FragmentFactory.startFragment(scanQRCodeFragment);

    }
}
