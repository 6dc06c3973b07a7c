/*
 * Shows the detailed profile fields and passes the loaded data on to the profile header. init
 * reads the user id and tag that PersonalInformationFragment stored in SPTool, then asks
 * PersonalMsgPresenter to load. The result comes back in dataPersonalMsg, which fills the text
 * views, keeps the phone number for dialing and reposts the same bean on EventBus. userId hands
 * the stored id to callers through the contract.
 */
package com.fenvalix.projectmanager.personalinformation.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.personalinformation.presenter.PersonalMsgPresenter;
import com.fenvalix.projectmanager.personalinformation.presenter.contract.PersonalMsgContract;
import com.fenvalix.projectmanager.utils.SPTool;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息页
 */
public class PersonalMsgFragment extends BaseFragment implements PersonalMsgContract.View{
	private TextView phoneNumberTv;
	private TextView eMailTv;
	private TextView departmentTv;
	private TextView positonTv;
	private TextView businessSpecialityTv;
	private TextView workDateTv;
	private TextView sexTv;
	private TextView birthdayTv;
	private TextView hometownTv;
	private TextView loveTv;
	private ImageView phone;
	private String phoneNumber;
	/**
	 * Read from SPTool in init; -1 if nothing was stored.
	 */
	private int mUserId;

	@Override
	protected BasePresenter createPresenter() {
		return new PersonalMsgPresenter();
	}

	@Override
	protected void setListeners() {
		phone.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		phoneNumberTv=rootView.findViewById(R.id.tv_phone_number_show);
		eMailTv=rootView.findViewById(R.id.tv_e_mail_show);
		departmentTv=rootView.findViewById(R.id.tv_department_name_show);
		positonTv=rootView.findViewById(R.id.tv_position_name_show);
		businessSpecialityTv=rootView.findViewById(R.id.tv_business_speciality_show);
		workDateTv=rootView.findViewById(R.id.tv_work_date_show);
		sexTv=rootView.findViewById(R.id.tv_sex_show);
		birthdayTv=rootView.findViewById(R.id.tv_birthday_show);
		hometownTv=rootView.findViewById(R.id.tv_hometown_show);
		loveTv=rootView.findViewById(R.id.tv_love_show);
		phone=rootView.findViewById(R.id.iv_phone);
	}

	@Override
	protected int getFragmentLayoutId() {
		return R.layout.personal_message;
	}

	@Override
	protected void init() {
		mUserId=SPTool.getInt("mUserId",-1);
		// The dial icon stays visible only when the stored tag is exactly 1; a missing tag reads
		// as -1 and hides it.
		if(SPTool.getInt("tag",-1)!=1){
			phone.setVisibility(View.GONE);
		}
		((PersonalMsgPresenter)mPresenter).getPersonalMsg();
	}

	@Override
	protected void setCodeBack() {
	}

	@Override
	public void click(View v) {
		switch (v.getId()){
			case R.id.iv_phone:
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phoneNumber));
				startActivity(intent);
				break;
			default:
				break;
		}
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
	public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
		phoneNumberTv.setText(personalMsgBean.getBody().getPersonalInfo().getMobilenumber());
		eMailTv.setText(personalMsgBean.getBody().getPersonalInfo().getEmail());
		positonTv.setText(personalMsgBean.getBody().getPersonalInfo().getDutyName());
		businessSpecialityTv.setText(personalMsgBean.getBody().getPersonalInfo().getBusinessexpertise());
		workDateTv.setText(personalMsgBean.getBody().getPersonalInfo().getInductiondate());
		departmentTv.setText(personalMsgBean.getBody().getPersonalInfo().getDepartName());
		// Any sex value other than 0 is shown as 女.
		if(personalMsgBean.getBody().getPersonalInfo().getSex() == 0){
			sexTv.setText("男");
		}else {
			sexTv.setText("女");
		}
		birthdayTv.setText(personalMsgBean.getBody().getPersonalInfo().getBirthdate());
		hometownTv.setText(personalMsgBean.getBody().getPersonalInfo().getHometown());
		loveTv.setText(personalMsgBean.getBody().getPersonalInfo().getHobbies());
		// Kept so the dial icon can use the number later.
		phoneNumber=personalMsgBean.getBody().getPersonalInfo().getMobilenumber();
		// Reposts the whole bean so subscribers such as PersonalInformationFragment can fill the
		// header without making their own request.
		EventBus.getDefault().post(personalMsgBean);
	}

	@Override
	public int userId() {
		// The id read in init, or -1 if none was stored.
		return mUserId;
	}

	@Override
	public void onFailed(String msg) {
		toastException(msg);
	}
}
