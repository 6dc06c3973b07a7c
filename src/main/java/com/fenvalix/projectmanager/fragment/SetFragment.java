/*
 * Settings screen that lets a user log out, clear cached data and signature records, choose
 * whether times come from the server or the phone, and open screens for printer, contact, QR scan,
 * password, phone number and mode. Views are bound in two ways: the ButterKnife-annotated rows are
 * filled in onCreateView, and the rest by findViewById in initViews. Both sets must exist before
 * setListeners makes this fragment the one click handler for them. The time choice is kept in the
 * "time" preference (0 server, 1 phone), read in init and rewritten by the radio listener. The
 * getResult callback can reveal the login-log row.
 */
package com.fenvalix.projectmanager.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.LoginActivity;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.changemode.ChangeModeFragment;
import com.fenvalix.projectmanager.contractus.ContractUsFragment;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.modification.modificationpassword.ModificationPasswordFragment;
import com.fenvalix.projectmanager.modification.modificationphone.ModificationPhoneFragment;
import com.fenvalix.projectmanager.presenter.SetPresenter;
import com.fenvalix.projectmanager.presenter.contract.SetContract;
import com.fenvalix.projectmanager.utils.DataCleanManager;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.RongIM;

import java.io.File;

public class SetFragment extends BaseFragment implements View.OnClickListener, SetContract.View {
    private ImageView back;
    private Button outLogin;
    private TextView title;
    private ToggleButton tbPushMes;
    private ToggleButton tbPushMesMsic;
    private RelativeLayout printer;
    /**
     * Set only in createPresenter; init calls through it, so createPresenter must have run before
     * init.
     */
    private SetPresenter presenter;
    private RelativeLayout dataClean;
    private RelativeLayout versionUpdate;
    private RelativeLayout touchUs;
    private RelativeLayout checkQr;
    private TextView tvVersion;
    private TextView totalCache;
    /**
     * Radio group that mirrors the "time" preference; its checked id is the only thing its
     * listener writes back.
     */
    private RadioGroup timeGroup;


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.activity_set;
    }

    /**
     * Unlike the findViewById fields above, these rows are filled by ButterKnife.bind in
     * onCreateView, so they stay null until that call.
     */
    @BindView(R.id.rl_change_password)
    RelativeLayout rlChangePassword;
    @BindView(R.id.rl_change_phonenumber)
    RelativeLayout rlChangePhonenumber;
    @BindView(R.id.rl_change)
    RelativeLayout rlChange;
    @BindView(R.id.tv_change_show)
    TextView tvChangeShow;
    @BindView(R.id.rl_login_log)
    RelativeLayout rlLoginLog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class, so the @BindView ids resolve inside
        // this fragment's layout; without that view there would be nothing to search.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SetPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        totalCache = (TextView) rootView.findViewById(R.id.tv_total_cache);
        back = (ImageView) rootView.findViewById(R.id.iv_back);

        outLogin = (Button) rootView.findViewById(R.id.btn_out_login);
        tbPushMes = (ToggleButton) rootView.findViewById(R.id.tb_push_message);
        tbPushMesMsic = (ToggleButton) rootView.findViewById(R.id.tb_push_message_music);
        printer = (RelativeLayout) rootView.findViewById(R.id.rl_printer);
        dataClean = (RelativeLayout) rootView.findViewById(R.id.rl_clear_cache);
        versionUpdate = (RelativeLayout) rootView.findViewById(R.id.rl_version_update);
        touchUs = (RelativeLayout) rootView.findViewById(R.id.rl_touch_us);
        checkQr = (RelativeLayout) rootView.findViewById(R.id.rl_qrcode);
        tvVersion = (TextView) rootView.findViewById(R.id.tv_verison);
        timeGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);
    }

    @Override
    protected void init() {
        title.setText("设置");
        // The version label is a fixed string, not read from package info; the version-update row
        // likewise only shows a toast.
        tvVersion.setText("7.2");
        // A failure while measuring the cache is printed and leaves the size label with its layout
        // text, instead of aborting the rest of init.
        try {
            totalCache.setText(DataCleanManager.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any stored value other than 0 selects phone time; with nothing stored, the default 0
        // selects server time, the same value logout writes back.
        if (SPTool.getInt("time", 0) == 0) {
            timeGroup.check(R.id.radio_server_time);
        } else {
            timeGroup.check(R.id.radio_phone_time);
        }
        presenter.ifChangeTime();
    }

    @Override
    protected void setCodeBack() {
        // Registers a back-key handler on the main activity, so the system back key leads to the
        // same place as the back icon, MyFragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    protected void setListeners() {
        outLogin.setOnClickListener(this);
        back.setOnClickListener(this);
        printer.setOnClickListener(this);
        dataClean.setOnClickListener(this);
        versionUpdate.setOnClickListener(this);
        touchUs.setOnClickListener(this);
        checkQr.setOnClickListener(this);
        rlChangePassword.setOnClickListener(this);
        rlChangePhonenumber.setOnClickListener(this);
        rlChange.setOnClickListener(this);
        tbPushMes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        tbPushMesMsic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        timeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the group's current checked id rather than the i argument; an id that is
                // neither of the two buttons writes nothing.
                int id = radioGroup.getCheckedRadioButtonId();
                switch (id) {
                    case R.id.radio_phone_time:// 手机时间
                        SPTool.saveInt("time", 1);
                        break;

                    case R.id.radio_server_time:// 服务器时间
                        SPTool.saveInt("time", 0);
                        break;
                }
            }
        });
    }

    /**
     * One handler serves every view registered in setListeners, chosen by view id; ids not listed
     * fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_out_login:
                // Logout resets per-user preferences, empties four local tables plus the signature
                // data, and sets time back to server time, so the next account does not start with
                // this user's local records or time choice.
                SPTool.saveString("smart_notice", "first");
                SPTool.saveInt("login_time", -1);
                HongYouApplication.getDaoSession().getDumpInfoDao().deleteAll();
                HongYouApplication.getDaoSession().getProNamesDao().deleteAll();
                HongYouApplication.getDaoSession().getOilDeviceDao().deleteAll();
                HongYouApplication.getDaoSession().getQingDansDao().deleteAll();
                SPTool.saveInt("time", 0);

                DataCleanManager.clearAllCache(getActivity());
                clearTableAndPics();


                // The IM connection is dropped before the login screen starts; finishing the
                // activity afterwards removes it, so back does not return to the logged-in
                // screens.
                RongIM.getInstance().disconnect();
                getActivity().startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().finish();
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_printer:
                FragmentFactory.startFragment(PrinterFragment.class);
                break;
            case R.id.rl_clear_cache:
                DataCleanManager.clearAllCache(getActivity());
                clearTableAndPics();

                // The size label is blanked rather than measured again with getTotalCacheSize.
                totalCache.setText("");
                ToastUtil.showToast(getActivity(), "清除成功");
                break;
            case R.id.rl_version_update:
                ToastUtil.showToast(getActivity(), "当前已是最新版本");
                break;
            case R.id.rl_touch_us:
                FragmentFactory.startFragment(ContractUsFragment.class);
                break;
            case R.id.rl_qrcode:
                // Without camera permission this click only asks for it, with request code 0, and
                // opens nothing; from here the scanner starts only when permission is already
                // held.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA}, 0);
                } else {
                    // The scanner is handed an empty Bundle as its arguments.
                    Bundle bundle = new Bundle();
                    ScanCheckQrFragment scanCheckQrFragment = new ScanCheckQrFragment();
                    scanCheckQrFragment.setArguments(bundle);
                    FragmentFactory.startFragment(scanCheckQrFragment);
                }
                break;

            case R.id.rl_change_password:
                FragmentFactory.startFragment(ModificationPasswordFragment.class);
                break;

            case R.id.rl_change_phonenumber:
                FragmentFactory.startFragment(ModificationPhoneFragment.class);
                break;
            case R.id.rl_change:
                FragmentFactory.startFragment(ChangeModeFragment.class);
                break;
            default:
                break;
        }
    }


    /**
     * 清除签章缓存表和图片
     */
    private void clearTableAndPics() {
        HongYouApplication.getDaoSession().getSigncacheDao().deleteAll();
        HongYouApplication.getDaoSession().getPcmSignDao().deleteAll();
        HongYouApplication.getDaoSession().getPcmMsgDao().deleteAll();
        // Shared by logout and cache clearing: the three signature tables are always emptied, and
        // the HYConstant.FILE_DIR directory is deleted only if it exists, so a repeated clear just
        // empties the tables again.
        File file = new File(HYConstant.FILE_DIR);
        if (file.exists()) {
            DataCleanManager.deleteDir(file);
        }
    }

    /**
     * Used by both the back icon and the back-key handler; it starts MyFragment through
     * FragmentFactory rather than popping a back stack.
     */
    private void moveBack() {
        FragmentFactory.startFragment(MyFragment.class);
    }

    @Override
    public void onFailed(String access_token_invalid) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading work on the same dialog from the base class; hideLoading
        // closes it by cancelling it.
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
    public void getResult(BackResultBean backResultBean) {
        // Only an exact match of the message text reveals the login-log row; a different or null
        // message leaves its visibility unchanged, and nothing here hides it again.
        if ("管理员职能".equals(backResultBean.getMsg())) {
            rlLoginLog.setVisibility(View.VISIBLE);
        }
    }
}
