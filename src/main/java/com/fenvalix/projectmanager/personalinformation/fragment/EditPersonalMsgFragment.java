/*
 * Fills an edit form from the fragment arguments and collects the user's changes. The user can
 * pick a head picture, a position and two dates, and the presenter reads the results through the
 * getters. On save, a name is required. A non-empty e-mail goes through `presenter().checkEMail()`
 * first, and only a status of "1" in `checkEmial` continues to `update`; an empty e-mail goes
 * straight to `update`. `updateRes` then either closes the form or shows a failure toast. The
 * position comes back from `CommonListFragment` as an EventBus event, which is why `init`
 * registers this fragment.
 */
package com.fenvalix.projectmanager.personalinformation.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PersonalMsgCheckBean;
import com.fenvalix.projectmanager.model.bean.PositionListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.organizationalstructure.CommonListFragment;
import com.fenvalix.projectmanager.personalinformation.presenter.EditPersonalMsgPresenter;
import com.fenvalix.projectmanager.personalinformation.presenter.contract.EditPersonalMsgContract;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑个人信息: PersonalInformationFragment hands over the current values ("name", "phoneNumber",
 * "email", "sex", "dutyId", "position", "business", "workdate", "birthday", "hometown", "love",
 * "introduce", "head"). Saving checks that the e-mail is free, then sends the form with a newly
 * picked head picture.
 */
public class EditPersonalMsgFragment extends BaseFragment implements EditPersonalMsgContract.View {

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_user_head_portrait)
    ImageView ivUserHeadPortrait;
    @BindView(R.id.tv_name)
    AlignTextView tvName;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.tv_phone_number)
    AlignTextView tvPhoneNumber;
    @BindView(R.id.et_phone_number)
    TextView etPhoneNumber;
    @BindView(R.id.tv_e_mail)
    AlignTextView tvEMail;
    @BindView(R.id.et_e_mail)
    ClearEditText etEMail;
    @BindView(R.id.tv_postion_name)
    AlignTextView tvPostionName;
    @BindView(R.id.et_postion_name)
    TextView etPostionName;
    @BindView(R.id.iv_delect_position)
    ImageView ivDelectPosition;
    @BindView(R.id.ll_select_pos)
    LinearLayout llSelectPos;
    @BindView(R.id.tv_business_speciality)
    AlignTextView tvBusinessSpeciality;
    @BindView(R.id.et_business_speciality)
    ClearEditText etBusinessSpeciality;
    @BindView(R.id.tv_work_date)
    AlignTextView tvWorkDate;
    @BindView(R.id.tv_work_date_show)
    TextView tvWorkDateShow;
    @BindView(R.id.iv_delect_work_date)
    ImageView ivDelectWorkDate;
    @BindView(R.id.ll_select_work_date)
    LinearLayout llSelectWorkDate;
    @BindView(R.id.tv_sex)
    AlignTextView tvSex;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_women)
    RadioButton rbWomen;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_birthday)
    AlignTextView tvBirthday;
    @BindView(R.id.tv_birthday_show)
    TextView tvBirthdayShow;
    @BindView(R.id.iv_delect_select_birthday)
    ImageView ivDelectSelectBirthday;
    @BindView(R.id.ll_select_birthday)
    LinearLayout llSelectBirthday;
    @BindView(R.id.tv_hometown)
    AlignTextView tvHometown;
    @BindView(R.id.et_hometown)
    ClearEditText etHometown;
    @BindView(R.id.tv_love)
    AlignTextView tvLove;
    @BindView(R.id.et_love)
    ClearEditText etLove;
    @BindView(R.id.tv_introduce)
    AlignTextView tvIntroduce;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;

    /**
     * This request code is passed to `startActivityForResult` and checked again in
     * `onActivityResult`.
     */
    private static final int PICK_HEAD = 1;

    /**
     * The chosen position's id. It starts from the "dutyId" argument, is replaced by a picked
     * position and is emptied by the delete icon. `getDuty` returns it as is.
     */
    private String dutyId;
    /**
     * Stays null until a picked picture has been fully copied, so `getLogoFile` yields null when
     * no new head picture was chosen.
     */
    private File logoFile;

    @Override
    protected BasePresenter createPresenter() {
        return new EditPersonalMsgPresenter();
    }

    /**
     * Relies on `mPresenter` holding the presenter made by `createPresenter`; any other type would
     * throw `ClassCastException`.
     */
    private EditPersonalMsgPresenter presenter() {
        return (EditPersonalMsgPresenter) mPresenter;
    }

    @Override
    protected void setListeners() {
        // Every listener is this fragment, and `click` below dispatches on the view id.
        tvCancle.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivUserHeadPortrait.setOnClickListener(this);
        llSelectPos.setOnClickListener(this);
        llSelectBirthday.setOnClickListener(this);
        llSelectWorkDate.setOnClickListener(this);
        ivDelectPosition.setOnClickListener(this);
        ivDelectSelectBirthday.setOnClickListener(this);
        ivDelectWorkDate.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_edit_personal_msg;
    }

    @Override
    protected void init() {
        // Registering here lets the position chosen on the list screen reach `onEventMainThread`.
        EventBus.getDefault().register(this);
        tvTitle.setText("编辑个人信息");
        tvCancle.setText("取消");
        tvSave.setText("保存");
        // Assumes arguments were set; with none, the first `getString` below throws
        // `NullPointerException`.
        Bundle bundle = getArguments();
        etName.setText(bundle.getString("name"));
        etPhoneNumber.setText(bundle.getString("phoneNumber"));
        etEMail.setText(bundle.getString("email"));
        // Either "1" or "女" selects women; any other value, including a missing key, selects man.
        // Because `getSex` writes back "1" or "0", a stored "女" is saved as "1".
        if ("1".equals(bundle.getString("sex")) || "女".equals(bundle.getString("sex"))) {
            rbWomen.setChecked(true);
        } else {
            rbMan.setChecked(true);
        }
        // The default makes `dutyId` "" rather than null when the key is missing or mapped to
        // null.
        dutyId = bundle.getString("dutyId", "");
        etPostionName.setText(bundle.getString("position"));
        etBusinessSpeciality.setText(bundle.getString("business"));
        tvWorkDateShow.setText(bundle.getString("workdate"));
        tvBirthdayShow.setText(bundle.getString("birthday"));
        etHometown.setText(bundle.getString("hometown"));
        etLove.setText(bundle.getString("love"));
        etIntroduce.setText(bundle.getString("introduce"));
        // The head picture is loaded only when a URL was passed; otherwise the view keeps its
        // layout image.
        if (!TextUtils.isEmpty(bundle.getString("head"))) {
            Glide.with(getActivity()).load(bundle.getString("head")).placeholder(R.mipmap.userdefaultphoto).error(R.mipmap.userdefaultphoto).into(ivUserHeadPortrait);
        }
        // Each delete icon is shown only when its field starts with text, matching how the icons
        // are toggled later.
        ivDelectPosition.setVisibility(TextUtils.isEmpty(etPostionName.getText()) ? View.GONE : View.VISIBLE);
        ivDelectSelectBirthday.setVisibility(TextUtils.isEmpty(tvBirthdayShow.getText()) ? View.GONE : View.VISIBLE);
        ivDelectWorkDate.setVisibility(TextUtils.isEmpty(tvWorkDateShow.getText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens a date picker set to today rather than to the field's current value. On confirm, it
     * writes the date as year-month-day into target and shows the matching clear icon.
     */
    private void chooseDate(final TextView target, final View clear) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // `DatePicker` months are zero-based, so month 0 with day 5 is written as
                // "-01-05".
                target.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
                clear.setVisibility(View.VISIBLE);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick that carries a content Uri is handled; cancelling leaves
        // `logoFile` unchanged.
        if (requestCode == PICK_HEAD && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                // The copy always goes to the same cache file name, so each new pick overwrites
                // the previous copy.
                File picture = new File(getActivity().getCacheDir(), "head_portrait.jpg");
                // Any exception while opening or copying lands in the catch and shows a
                // read-failure toast. Try-with-resources closes whichever streams were opened.
                try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(picture)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies in 8 KB chunks until `read` returns -1 at the end of the stream.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                // `logoFile` is assigned only after the loop finishes, so an exception skips this
                // line.
                logoFile = picture;
                // The preview shows the picked Uri directly, not the cached copy.
                ivUserHeadPortrait.setImageURI(data.getData());
            } catch (Exception e) {
                ToastUtil.showToast(getContext(), "图片读取失败");
            }
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                moveBack();
                break;
            case R.id.tv_save:
                // The name is the only required field; the e-mail check runs only when an address
                // was entered.
                if (TextUtils.isEmpty(getName())) {
                    ToastUtil.showToast(getActivity(), "请输入姓名");
                } else if (!TextUtils.isEmpty(getEmail())) {
                    // The save itself continues in `checkEmial` once the presenter reports the
                    // result.
                    presenter().checkEMail();
                } else {
                    presenter().update();
                }
                break;
            case R.id.iv_user_head_portrait:
                // Asks any app that offers images; the chosen Uri returns to `onActivityResult`
                // under `PICK_HEAD`.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_HEAD);
                break;
            case R.id.ll_select_pos:
                // This fragment is hidden rather than removed, so its form survives while the list
                // is shown. The pick comes back through EventBus.
                CommonListFragment commonListFragment = new CommonListFragment();
                Bundle commonBundle = new Bundle();
                commonBundle.putString("title", "分配职务");
                commonListFragment.setArguments(commonBundle);
                FragmentFactory.addFragmentByTag(commonListFragment, "CommonListFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_delect_position:
                // Emptying `dutyId` together with the text means `getDuty` sends "" after a
                // delete.
                dutyId = "";
                etPostionName.setText("");
                ivDelectPosition.setVisibility(View.GONE);
                break;
            case R.id.ll_select_birthday:
                chooseDate(tvBirthdayShow, ivDelectSelectBirthday);
                break;
            case R.id.iv_delect_select_birthday:
                tvBirthdayShow.setText("");
                ivDelectSelectBirthday.setVisibility(View.GONE);
                break;
            case R.id.ll_select_work_date:
                chooseDate(tvWorkDateShow, ivDelectWorkDate);
                break;
            case R.id.iv_delect_work_date:
                tvWorkDateShow.setText("");
                ivDelectWorkDate.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // The hardware back key takes the same path as the cancel button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(EditPersonalMsgFragment.this);
    }

    @Override
    public String getPhoneNumber() {
        // This field and the other free-text fields are trimmed before being handed to the
        // presenter.
        return etPhoneNumber.getText().toString().trim();
    }

    @Override
    public String getName() {
        return etName.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return etEMail.getText().toString().trim();
    }

    @Override
    public String getDuty() {
        return dutyId;
    }

    @Override
    public String getPositionName() {
        // The position name and both dates are returned untrimmed. A cleared date yields "".
        return etPostionName.getText().toString();
    }

    @Override
    public String getBusiness() {
        return etBusinessSpeciality.getText().toString().trim();
    }

    @Override
    public String getWorkDate() {
        return tvWorkDateShow.getText().toString();
    }

    @Override
    public String getSex() {
        // "1" means women and "0" means man, the same coding `init` accepts.
        return rbWomen.isChecked() ? "1" : "0";
    }

    @Override
    public String getBirthday() {
        return tvBirthdayShow.getText().toString();
    }

    @Override
    public String getHometown() {
        return etHometown.getText().toString().trim();
    }

    @Override
    public String getLove() {
        return etLove.getText().toString().trim();
    }

    @Override
    public String getIntroduce() {
        return etIntroduce.getText().toString().trim();
    }

    @Override
    public File getLogoFile() {
        // Returns null unless a picture was picked and copied in this session.
        return logoFile;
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
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void updateRes(String update) {
        // Only "1" counts as saved and closes the form. Any other value, null included, keeps the
        // form open for another try.
        if ("1".equals(update)) {
            ToastUtil.showToast(getActivity(), "保存成功");
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "保存失败");
        }
    }

    @Override
    public void checkPhoneNubmer(PersonalMsgCheckBean bean) {
        if ("1".equals(bean.getStatusCode())) {
            presenter().update();
        } else {
            ToastUtil.showToast(getActivity(), "该手机号已被使用");
        }
    }

    @Override
    public void checkEmial(PersonalMsgCheckBean bean) {
        // A free address goes on to the save.
        if ("1".equals(bean.getStatusCode())) {
            presenter().update();
        } else {
            // Any status other than "1", null included, stops the save here and leaves the form
            // open.
            ToastUtil.showToast(getActivity(), "该邮箱已被使用");
        }
    }

    @Override
    public void onFailed(String error) {
        // The form stays open, so the user can save again after the error toast.
        toastException(error);
    }

    /**
     * The post picked on CommonListFragment.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        // Every posted object reaches this method, and anything other than a position bean is
        // ignored. With no `threadMode` given, EventBus calls it on the posting thread.
        if (event instanceof PositionListBean.DataBeanX.DataBean) {
            PositionListBean.DataBeanX.DataBean position = (PositionListBean.DataBeanX.DataBean) event;
            // The numeric id is kept as a string so `getDuty` can return it unchanged.
            dutyId = String.valueOf(position.getId());
            etPostionName.setText(position.getName());
            ivDelectPosition.setVisibility(View.VISIBLE);
        }
    }
}
