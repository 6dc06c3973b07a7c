/*
 * Shows a user's profile header (name, a department and duty line, and a round avatar) above three
 * tabs, and handles the back and edit actions. init stores the user id and tag arguments in SPTool
 * so the tab pages can read them. The profile bean those pages post through EventBus then arrives
 * in onEventMainThread, which fills the header and caches the fields that the edit button later
 * bundles. A tag of 1 hides the edit button and sends back navigation to the contact list instead
 * of MyFragment. EventBus registration in init is paired with unregistration in onDestroy.
 */
package com.fenvalix.projectmanager.personalinformation.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PersonalInformationAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.contact.ContactFragment;
import com.fenvalix.projectmanager.fragment.MyFragment;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人信息界面
 */
public class PersonalInformationFragment extends BaseFragment {
	private ImageView back;
	private ImageView more;
	private ImageView headPortraitIv;
	private TextView introduceTv;
	private TextView userNameTv;
	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	private PersonalInformationAdapter adapter;
	private TabLayout.Tab personalMsg,dynamicState,introduction;
	/**
	 * Caller-supplied mode; it stays 0 when no arguments were given, so back navigation then goes
	 * to MyFragment.
	 */
	private int tag;
	private int mUserId;
	/**
	 * Copies of the last received profile fields, all null until the first event arrives; click
	 * hands them to the edit screen as they stand.
	 */
	private String mPhoneNumber,mEmail,dutyId,mPositon,mBusiness,mWorkdate,mBirthday,mhometown,mSex,mLove,mIntroduce,mHead,mName;

	@Override
	protected BasePresenter createPresenter() {
		// No presenter here: profile data reaches this fragment only through the EventBus event.
		return null;
	}

	@Override
	protected void setListeners() {
		back.setOnClickListener(this);
		more.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		isShowNavigation(false);
		back=rootView.findViewById(R.id.iv_back);
		more=rootView.findViewById(R.id.iv_more);
		mViewPager= rootView.findViewById(R.id.viewpager);
		mTabLayout=rootView.findViewById(R.id.tab);
		userNameTv=rootView.findViewById(R.id.tv_user_name);
		introduceTv=rootView.findViewById(R.id.tv_introduce);
		headPortraitIv=rootView.findViewById(R.id.iv_user_head_portrait);
	}

	@Override
	protected int getFragmentLayoutId() {
		return R.layout.fragment_personal_information;
	}

	@Override
	protected void init() {
		// Registered before the child pages can post their loaded profile, so the header does not
		// miss the event; undone in onDestroy.
		EventBus.getDefault().register(this);

		Bundle bundle=getArguments();

		// The id is saved even without arguments (as 0), but tag is saved only when arguments
		// exist, so child pages may then read a tag left from an earlier opening.
		mUserId=bundle!=null?bundle.getInt("userId"):0;
		SPTool.saveInt("mUserId", mUserId);
		if (bundle!=null){
			tag=bundle.getInt("tag");
			if (tag==1){
				more.setVisibility(View.GONE);
			}
			SPTool.saveInt("tag",tag);
		}
		adapter =new PersonalInformationAdapter(getChildFragmentManager(),tag);
		mViewPager.setAdapter(adapter);
		// Tabs are created from the adapter's pages here, so the getTabAt lookups below need the
		// adapter to supply at least three pages.
		mTabLayout.setupWithViewPager(mViewPager);
		personalMsg= mTabLayout.getTabAt(0);
		dynamicState=mTabLayout.getTabAt(1);
		introduction=mTabLayout.getTabAt(2);
		personalMsg.setText("个人信息");
		dynamicState.setText("动态");
		introduction.setText("简介");
	}

	@Override
	protected void setCodeBack() {
		// Routes the system back key through the same navigation as the back icon.
		MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
			@Override
			public void onBackPressed() {
				moveBack();
			}
		});
	}

	@Override
	public void click(View v) {
		switch (v.getId()){
			case R.id.iv_back:
				moveBack();
				break;
			case R.id.iv_more:
				// 编辑个人信息按钮
				EditPersonalMsgFragment editPersonalMsgFragment = new EditPersonalMsgFragment();
				// Each value is whatever the last event set, or null if none came yet; userId
				// comes from the arguments instead.
				Bundle bundle=new Bundle();
				bundle.putString("phoneNumber",mPhoneNumber);
				bundle.putString("email",mEmail);
				bundle.putString("sex",mSex);
				bundle.putString("dutyId",dutyId);
				bundle.putString("position",mPositon);
				bundle.putString("business",mBusiness);
				bundle.putString("workdate",mWorkdate);
				bundle.putString("birthday",mBirthday);
				bundle.putString("hometown",mhometown);
				bundle.putString("love",mLove);
				bundle.putString("introduce",mIntroduce);
				bundle.putString("head",mHead);
				bundle.putInt("userId",mUserId);
				bundle.putString("name",mName);
				editPersonalMsgFragment.setArguments(bundle);
				FragmentFactory.addFragmentByTag(editPersonalMsgFragment, "EditPersonalMsgFragment");
				// Hidden rather than removed, so this fragment and its cached fields survive while
				// the edit screen is open.
				FragmentFactory.hideFragment(this);
				break;
			default:
				break;
		}
	}

	@Subscribe
	public void onEventMainThread(PersonalMsgBean personalMsgBean){

		// Department alone when the duty name is null or empty; otherwise, e.g. department "Sales"
		// and duty "Manager", the text becomes "Sales    Manager" with four spaces between them.
		if(personalMsgBean.getBody().getPersonalInfo().getDutyName() == null ||personalMsgBean.getBody().getPersonalInfo().getDutyName().equals("")){
			introduceTv.setText(personalMsgBean.getBody().getPersonalInfo().getDepartName());
		}else {
			introduceTv.setText(personalMsgBean.getBody().getPersonalInfo().getDepartName() + "    " + personalMsgBean.getBody().getPersonalInfo().getDutyName());
		}

		userNameTv.setText(personalMsgBean.getBody().getPersonalInfo().getName());

		//传送一些个人信息的数据给editfragment

		mPhoneNumber=personalMsgBean.getBody().getPersonalInfo().getMobilenumber();
		mEmail=personalMsgBean.getBody().getPersonalInfo().getEmail();
		dutyId=personalMsgBean.getBody().getPersonalInfo().getDuty();
		mPositon=personalMsgBean.getBody().getPersonalInfo().getDutyName();
		mBusiness=personalMsgBean.getBody().getPersonalInfo().getBusinessexpertise();
		mWorkdate=personalMsgBean.getBody().getPersonalInfo().getInductiondate();
		mBirthday=personalMsgBean.getBody().getPersonalInfo().getBirthdate();
		mhometown=personalMsgBean.getBody().getPersonalInfo().getHometown();
		// Sex is numeric; concatenating with "" turns 0 into the string "0" for the edit bundle.
		mSex=personalMsgBean.getBody().getPersonalInfo().getSex()+"";
		mLove=personalMsgBean.getBody().getPersonalInfo().getHobbies();
		mIntroduce=personalMsgBean.getBody().getPersonalInfo().getIntroduce();
		//个人编辑页面头像显示
		mHead=SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)+personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
		mName=personalMsgBean.getBody().getPersonalInfo().getName();

		//个人信息界面头像显示
		Glide.with(getActivity()).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)+personalMsgBean.getBody().getPersonalInfo().getWebheadportrait()).transform(new BitmapTransformation[]{new GlideCircleTransform(getActivity())}).placeholder(R.mipmap.userdefaultphoto).error(R.mipmap.userdefaultphoto).crossFade().into(headPortraitIv);
		SPTool.saveString("introduce",personalMsgBean.getBody().getPersonalInfo().getIntroduce());
	}

	private void moveBack(){
		// Only tag 1 returns to ContactFragment; any other value, including the default 0, returns
		// to MyFragment.
		if(tag==1){
			FragmentFactory.startFragment(ContactFragment.class);
		}else {
			FragmentFactory.startFragment(MyFragment.class);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
