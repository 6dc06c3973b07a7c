/*
 * Lists stock consumption entries for material and oil, and opens a preset QR scanner for the one
 * tapped. click reads the view id, puts a sign type and a tag into a fresh Bundle, and passes it
 * to toQRFragment for material or toOilQRFragment for oil. Both add the scanner by tag and hide
 * this fragment rather than removing it. The back arrow and the device back key share moveBack,
 * and onHiddenChanged restores the back-key handler when this fragment reappears.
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

public class RepertoryConsumptionFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_material_out)
    LinearLayout llMaterialOut;
    @BindView(R.id.ll_material_in)
    LinearLayout llMaterialIn;
    @BindView(R.id.ll_material_db)
    LinearLayout llMaterialDb;
    @BindView(R.id.ll_materia_tk)
    LinearLayout llMateriaTk;
    @BindView(R.id.ll_oil_out)
    LinearLayout llOilOut;
    @BindView(R.id.ll_oil_in)
    LinearLayout llOilIn;
    @BindView(R.id.ll)
    LinearLayout ll;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        llMaterialOut.setOnClickListener(this);
        llMaterialIn.setOnClickListener(this);
        llMaterialDb.setOnClickListener(this);
        llMateriaTk.setOnClickListener(this);
        llOilOut.setOnClickListener(this);
        llOilIn.setOnClickListener(this);
        // Passing null still makes the container clickable under Android's setOnClickListener, so
        // taps on its blank area are consumed here instead of passing through.
        ll.setOnClickListener(null);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_repertory_consumption;
    }

    @Override
    protected void init() {
        tvTitle.setText("库存消耗");
    }

    @Override
    protected void setCodeBack() {
        // The callback handed to MainActivity routes the device back key to moveBack, the same
        // path the on-screen back arrow takes.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void toQRFragment(Bundle bundle) {
        ScanQRCodeFragment scanQRCodeFragment = new ScanQRCodeFragment();
        scanQRCodeFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(scanQRCodeFragment, "ScanQRCodeFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void click(View v) {
        // A new Bundle per tap keeps keys from an earlier tap out of the next scanner's arguments.
        // The back-arrow case leaves it unused, and ids not listed here do nothing.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_material_out:
                // MATERIAL_SIGN_TYPE and tag are set independently: ll_material_out sends 1 and 1,
                // but ll_material_db sends 12 and 5.
                bundle.putInt("MATERIAL_SIGN_TYPE", 1);
                bundle.putInt("tag", 1);
                toQRFragment(bundle);
                break;
            case R.id.ll_material_in:
                bundle.putInt("MATERIAL_SIGN_TYPE", 0);
                bundle.putInt("tag", 0);
                toQRFragment(bundle);
                break;
            case R.id.ll_material_db:

                bundle.putInt("MATERIAL_SIGN_TYPE", 12);
                bundle.putInt("tag", 5);
                toQRFragment(bundle);

                break;
            case R.id.ll_materia_tk:
                bundle.putInt("MATERIAL_SIGN_TYPE", 2);
                bundle.putInt("tag", 4);
                toQRFragment(bundle);
                break;
            case R.id.ll_oil_out:

                // Oil entries use OIL_SIGN_TYPE instead and go to the oil scanner; for example,
                // ll_oil_out sends 8 with tag 2.
                bundle.putInt("OIL_SIGN_TYPE", 8);
                bundle.putInt("tag", 2);
                toOilQRFragment(bundle);
                break;
            case R.id.ll_oil_in:
                bundle.putInt("OIL_SIGN_TYPE", 7);
                bundle.putInt("tag", 1);
                toOilQRFragment(bundle);
                break;
        }

    }

    private void toOilQRFragment(Bundle bundle) {
        ScanOilQRCodeFragment scanOilQRCodeFragment = new ScanOilQRCodeFragment();
        scanOilQRCodeFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(scanOilQRCodeFragment, "ScanOilQRCodeFragment");
        FragmentFactory.hideFragment(this);
    }

    private void moveBack() {
        // Back never pops to an earlier screen: it always starts a new MessageFragment under the
        // tag "MessageFragment", then deletes this instance.
        FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
        FragmentFactory.delFragment(RepertoryConsumptionFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Acts only on the change to visible. It puts this fragment's back handler in place again
        // after another screen, such as the scanner, may have set its own while this one was
        // hidden.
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
}
