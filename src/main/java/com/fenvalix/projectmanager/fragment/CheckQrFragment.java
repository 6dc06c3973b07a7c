/*
 * Checks a scanned QR code: the "result" argument is Base64-decoded twice and rejected if it is
 * empty, contains certain characters or has no id part, and otherwise a marker substring picks one
 * of five record lookups on CheckQrPresenter, which reads the id through getIds. Each lookup
 * answers through its own callback; a null record shows the failure dialog, while a found one
 * shows its number and the success dialog. Closing either dialog, tapping back and the back key
 * all lead to SetFragment.
 */
package com.fenvalix.projectmanager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.SignSuccessOrFailedListener;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.model.bean.EquipmentRecordDetailsBean;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;
import com.fenvalix.projectmanager.model.bean.OilRecordInfo;
import com.fenvalix.projectmanager.model.bean.WorkDayRecordDetailsData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.CheckQrPresenter;
import com.fenvalix.projectmanager.presenter.contract.CheckQrContract;
import com.fenvalix.projectmanager.utils.EncryptUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SignSuccessOrFailed;

import io.rong.imkit.R;

/**
 * @Description: 验证二维码真伪
 */
public class CheckQrFragment extends BaseFragment implements CheckQrContract.View, SignSuccessOrFailedListener {

    private TextView title, code;
    private SignSuccessOrFailed utils;
    private ImageView back;
    private String qr;
    /**
     * The second comma-separated part of the decoded text, read by the presenter through getIds.
     */
    private String mId;

    @Override
    protected BasePresenter createPresenter() {
        return new CheckQrPresenter();
    }


    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // tv_title comes through the imported library R class; the other ids use the app's own R.
        title = (TextView) rootView.findViewById(R.id.tv_title);
        code = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_code_show);
        back = (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_back);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_check_qrcode;
    }

    @Override
    protected void init() {
        title.setText("验证二维码真伪");
        qr = getArguments().getString("result");
        // The argument is decoded twice in a row before any check.
        String after = EncryptUtil.decryptBASE64(EncryptUtil.decryptBASE64(qr));
        // Rejects the text if it is empty or contains U+FFFD, '!' or '.'; the non-short-circuit |
        // evaluates every test.
        if (after.equals("") | after.contains("\uFFFD") | after.contains("!") | after.contains(".")) {
            fail();
        } else {
            // Example: "rg,57" splits to ["rg", "57"], so mId is "57" and the workday lookup runs.
            String[] parts = after.split(",");
            // A code without an id part is not one of ours
            if (parts.length < 2) {
                fail();
                return;
            }
            mId = parts[1];
            // The markers are searched across the whole text, id included, and the first match in
            // this order wins; text with no marker starts no lookup and shows no dialog.
            if (after.contains("rg")) {
                ((CheckQrPresenter) mPresenter).getWordDayDetails();
            } else if (after.contains("jx")) {
                ((CheckQrPresenter) mPresenter).getMachineDetails();
            } else if (after.contains("cl")) {
                ((CheckQrPresenter) mPresenter).getMaterialDetails();
            } else if (after.contains("yl")) {
                ((CheckQrPresenter) mPresenter).getOilDetails();
            } else if (after.contains("car")) {
                ((CheckQrPresenter) mPresenter).getCarDetails();
            }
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

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
        }
    }

    private void moveBack() {
        // Opens SetFragment through the factory rather than returning to a stored fragment.
        FragmentFactory.startFragment(SetFragment.class);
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
    public void dataWorkDayDetails(WorkDayRecordDetailsData.BodyBean.ProjectMemberSignedBean workdayInfo) {
        if (workdayInfo == null) {
            fail();
        } else {
            code.setText(workdayInfo.getNumber());
            success();
        }
    }

    @Override
    public void dataMachineDetails(EquipmentRecordDetailsBean.BodyBean.MechanicSignedBean mechanicSigned) {
        if (mechanicSigned == null) {
            fail();
        } else {
            code.setText(mechanicSigned.getNumber());
            success();
        }
    }

    @Override
    public void datailMaterialDetails(MaterialRecordDetailRes.BodyBean.MaterialSignedBean materialSignedBean) {
        if (materialSignedBean == null) {
            fail();
        } else {
            code.setText(materialSignedBean.getNumber());
            success();
        }
    }

    @Override
    public void datailOilDetails(OilRecordInfo.BodyBean.OilSignedBean oilInfo) {
        if (oilInfo == null) {
            fail();
        } else {
            code.setText(oilInfo.getNumber());
            success();
        }
    }

    @Override
    public void datailCarDetails(CarRecordInfo.BodyBean.VehicleSignedBean vehicleSignedBean) {
        if (vehicleSignedBean == null) {
            fail();
        } else {
            // For vehicle records the displayed value is the receipt number, not the number field
            // used by the other four.
            code.setText(vehicleSignedBean.getReceiptnumber());
            success();
        }
    }

    @Override
    public String getIds() {
        return mId;
    }

    @Override
    public void onFailed(String error) {
        toastException(error);
    }

    /**
     * A new helper is made for each result, with this fragment as its listener, so closing the
     * dialog calls onItemClick.
     */
    public void success() {
        utils = new SignSuccessOrFailed();
        utils.setListener(this);
        utils.verifySuccess(getActivity());
    }

    public void fail() {
        utils = new SignSuccessOrFailed();
        utils.setListener(this);
        utils.verifyFailed(getActivity());

    }

    @Override
    public void onItemClick() {
        moveBack();
    }
}
