/*
 * Shows yearly project statistics for one department: three totals, a horizontal list of projects,
 * and a detail panel with a dial needle for the selected project. init takes the department from
 * the stored user and asks the presenter for years. initDepartmentYearsData then picks a year and
 * calls getProCountData, which requests project data only while departId is set. The arrows, the
 * department popup and list clicks change yearId, departId or the detail panel. The field current
 * remembers where the needle stopped, so each move animates from there.
 */
package com.fenvalix.projectmanager.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.MyRvAdapter;
import com.fenvalix.projectmanager.adapter.PopupSelectDepartmentHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.CommonClickedListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.DepartmentDataBean;
import com.fenvalix.projectmanager.model.bean.DepartmentYearsDataBean;
import com.fenvalix.projectmanager.model.bean.ProjectCountDataBean;
import com.fenvalix.projectmanager.presenter.ProjectCountFragmentPresenter;
import com.fenvalix.projectmanager.presenter.contract.ProjectCountFragmentContract;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import www.hy.com.User;

/**
 * 工程统计
 */
public class ProjectCountFragment extends BaseFragment implements ProjectCountFragmentContract.View,
		PopUpItemClickedListener, CommonClickedListener {

	@BindView(R.id.iv_zhizhen)
	ImageView    mIvZhizhen;
	@BindView(R.id.iv_icon_safe)
	ImageView    mIvIconSafe;
	@BindView(R.id.iv_icon_warn)
	ImageView    mIvIconWarn;
	@BindView(R.id.tv_department_name)
	TextView     mTvDepartmentName;
	@BindView(R.id.tv_department_name_show)
	TextView     mTvDepartmentNameShow;
	@BindView(R.id.iv_select_deparment_name)
	ImageView    mIvSelectDeparmentName;
	@BindView(R.id.iv_arrow_left)
	ImageView    mIvArrowLeft;
	@BindView(R.id.tv_year)
	TextView     mTvYear;
	@BindView(R.id.iv_arrow_right)
	ImageView    mIvArrowRight;
	@BindView(R.id.rl_year)
	RelativeLayout mRlYear;
	@BindView(R.id.tv_total_reality_money)
	TextView mTvTotalRealityMoney;
	@BindView(R.id.tv_total_tender_money)
	TextView mTvTotalTenderMoney;
	@BindView(R.id.tv_total_plan_money)
	TextView mTvTotalPlanMoney;
	@BindView(R.id.tv_project_name)
	TextView mTvProjectName;
	@BindView(R.id.tv_project_tender_money)
	TextView mTvProjectTenderMoney;
	@BindView(R.id.tv_actual_money)
	TextView mTvActualMoney;
	@BindView(R.id.tv_plan_money)
	TextView mTvPlanMoney;
	@BindView(R.id.tv_project_advise)
	TextView mTvProjectAdvise;
	@BindView(R.id.iv_biaopan)
	ImageView    mIvBiaopan;
	@BindView(R.id.rl_project_name)
	RelativeLayout mRlProjectName;
	Unbinder unbinder;
	@BindView(R.id.iv_yuan)
	ImageView mIvYuan;
	/**
	 * Not bound by annotation, so initViews looks it up by hand.
	 */
	private RecyclerView              mRecyclerView;
	/**
	 * Projects of the current load; it is replaced by the list inside each new response, so it can
	 * be null after a response without one.
	 */
	private List<ProjectCountDataBean.DataBean.PBean> mList;
	private MyRvAdapter               mMyRvAdapter;
	private ProjectCountFragmentPresenter mPresenter;
	private ProjectCountDataBean mProjectCountDataBean;
	private HYPopupWindow        hyPopupWindow;
	/**
	 * Year sent with each request; it is 0 until a year list with a non-empty year string arrives,
	 * and each arrow click moves it by one.
	 */
	private int yearId;
	private String yearName;
	/**
	 * Department id for requests, taken from the stored user or from the popup; while it is null
	 * or empty, no project data is requested.
	 */
	private String departId;
	/**
	 * Needle position last moved to; starting at MID means a first toMid animates nothing.
	 */
	private int current = MID;

	private static final int LEFT = 1;

	private static final int MID = 2;

	private static final int RIGHT = 3;

	private static final int NEXT = 1;

	private static final int PREVIOUS = -1;


	@Override
	protected BasePresenter createPresenter() {
		mPresenter = new ProjectCountFragmentPresenter();
		return mPresenter;
	}

	@Override
	protected void setListeners() {
		mRlProjectName.setOnClickListener(this);
		mIvArrowRight.setOnClickListener(this);
		mIvArrowLeft.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.rl_project_name:
				//获取部门信息
				mPresenter.requestDepartmentData();

				break;
			case R.id.iv_arrow_left:
				// Moves the year by one with no bound checked, and rebuilds the label from the
				// number alone as the number followed by 年, whatever form the server's yearName
				// had.
				yearId--;
				yearName=yearId+"年";
				mTvYear.setText(yearName);
				getProCountData();
				break;
			case R.id.iv_arrow_right:
				yearId++;
				yearName=yearId+"年";
				mTvYear.setText(yearName);
				getProCountData();
				break;
		}
	}

	@Override
	protected void initViews() {
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected int getFragmentLayoutId() {
		return R.layout.fragment_project_count;
	}

	@Override
	protected void init() {

		mList = new ArrayList<>();
		mIvIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_safe);
		//获取用户信息
		User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
				.unique();
		if (user != null) {
			if (user.getDepartId() != null) {
				departId = String.valueOf(user.getDepartId());
			}
			String departName = user.getDepartName();
			if (departName != null && departName.length() != 0) {
				mTvDepartmentNameShow.setText(departName);
			} else {
				ToastUtil.showToast(getActivity(), "请选择部门名称");
			}
		}
		//获取项目年份
		mPresenter.requestDepartmentYearsData();

	}

	@Override
	protected void setCodeBack() {

	}

	@Override
	public void onFailed(String msg) {

		toastException(msg);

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
	public void showErrorMsg(String msg) {
		// The server message is ignored; the user sees a fixed no-data toast and every number on
		// screen is blanked.
		ToastUtil.showToast(getActivity(),"暂无数据");
		clearViews();
		if (mList != null) {
			mList.clear();
		}
		if (mMyRvAdapter != null) {
			mMyRvAdapter.notifyDataSetChanged();
		}
	}

	public void initDepartmentData(DepartmentDataBean departmentDataBean) {
		//显示部门
		hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_depart_names,
				R.layout.item_depart_name, this, PopupSelectDepartmentHolder.class, departmentDataBean.getData());
		hyPopupWindow.showPopWindow();
	}

	public void initDepartmentYearsData(DepartmentYearsDataBean departmentYearsDataBean) {
		if (departmentYearsDataBean != null ) {
			List<DepartmentYearsDataBean.DataBean> data = departmentYearsDataBean.getData();
			if (data != null && data.size()>0){
				int size = data.size();
				// Uses the last entry of the year list; if its year string is null or empty,
				// yearId keeps its previous value while the label still changes.
				yearName = data.get(size - 1).getYearName();
				String year = data.get(size - 1).getYear();
				if (year != null && year.length()>0){
					yearId = Integer.valueOf(year);
				}
				mTvYear.setText(yearName);
				getProCountData();

			}
		}

	}

	public void initProjectCountData(ProjectCountDataBean projectCountDataBean) {
		// Blanks the screen and empties the old list first, so a response without projects leaves
		// nothing stale on screen.
		clearViews();
		if (mList != null) {
			mList.clear();
		}
		if (projectCountDataBean != null) {
			mProjectCountDataBean = projectCountDataBean;
			fillViews();
			if (mProjectCountDataBean.getData() != null) {
				// The adapter and layout manager are recreated on every load that has projects,
				// and the first project fills the detail panel by default.
				mList = mProjectCountDataBean.getData().getP();
				if (mList != null && mList.size()>0){
					fillBottomViews(mList.get(0));
					mMyRvAdapter = new MyRvAdapter(getActivity(), mList);
					mMyRvAdapter.setListener(this);
					LinearLayoutManager lm = new LinearLayoutManager(getActivity());
					lm.setOrientation(LinearLayoutManager.HORIZONTAL);
					mRecyclerView.setLayoutManager(lm);
					mRecyclerView.setAdapter(mMyRvAdapter);
				}
			}
		}
		// Runs even when no new adapter was made, so an adapter from an earlier load redraws after
		// the clearing above.
		if (mMyRvAdapter != null) {
			mMyRvAdapter.notifyDataSetChanged();
		}
	}

	private void clearViews(){
		mTvTotalRealityMoney.setText("");
		mTvTotalTenderMoney.setText("");
		mTvTotalPlanMoney.setText("");
		mTvProjectName.setText("");
		mTvProjectTenderMoney.setText("");
		mTvActualMoney.setText("");
		mTvPlanMoney.setText("");
		mTvProjectAdvise.setText("");
	}

	/**
	 * 指针左移
	 *
	 */
	private void toLeft() {
		// Rotation angles are -60, 0 and 60 degrees for left, mid and right; each move animates
		// from the current angle to the target, and a move to the position already held animates
		// nothing.
		mIvIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_safe);
		switch (current){
			case MID:
				startPropertyAnim(0f,-60f);
				break;
			case RIGHT:
				startPropertyAnim(60f,-60f);
				break;
		}
        current=LEFT;
    }

	/**
	 * 指针中移
	 *
	 */
	private void toMid() {
		mIvIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_safe);
		switch (current){
			case LEFT:
				startPropertyAnim(-60f,0f);
				break;
			case RIGHT:
				startPropertyAnim(60f,0f);
				break;
		}
		current=MID;
	}

	/**
	 * 指针右移
	 *
	 */
	private void toRight() {
		// Only the right position swaps the icon to the warn image; left and mid restore the safe
		// image.
		mIvIconSafe.setBackgroundResource(R.mipmap.xmhz_icon_warn);
		switch (current){
			case LEFT:
				startPropertyAnim(-60f,60f);
				break;
			case MID:
				startPropertyAnim(0f,60f);
				break;
		}
		current=RIGHT;
	}

	private void startPropertyAnim(float start, float end) {
		ObjectAnimator anim = ObjectAnimator.ofFloat(mIvZhizhen, "rotation", start, end);
		// The pivot is the view's left edge at its bottom, so the needle swings around that
		// corner; getHeight is 0 if the view has not been laid out yet.
		mIvZhizhen.setPivotX(0);
		mIvZhizhen.setPivotY(mIvZhizhen.getHeight());
		anim.setDuration(5000);
		anim.start();
	}

	private void fillViews() {
		ProjectCountDataBean.DataBean data = mProjectCountDataBean.getData();
		if (data != null) {
			mTvTotalRealityMoney.setText("¥" + data.getCost());
			mTvTotalTenderMoney.setText("¥" + data.getBid());
			mTvTotalPlanMoney.setText("¥" + data.getPlan());
		}

	}

	@Override
	public void onItemClicked(int type, String id, String content,
	                          String pricingCode, String industryTypeCode) {
		switch (type) {
			// 部门选择
			case 201:
				departId = id;
				mTvDepartmentNameShow.setText(content);
				getProCountData();
				break;
			default:
				break;
		}
		hyPopupWindow.dimiss();
	}


	private void getProCountData() {
		if (departId != null && departId.length() != 0) {
			// yearId is sent as a string, for example "0" if no year has been loaded yet.
			mPresenter.requestProjectCountData(departId, String.valueOf(yearId));
		} else {
			ToastUtil.showToast(getActivity(), "请选择部门");
		}
	}


	@Override
	public void onUnitComing(String unit) {

	}

	@Override
	public void sorryIAmClicked(Object obj) {
		// Reached through the listener set on the adapter; only the detail panel and the needle
		// change, and no request is made.
		if (obj != null) {
			ProjectCountDataBean.DataBean.PBean pBean= (ProjectCountDataBean.DataBean.PBean) obj;
			fillBottomViews(pBean);

		}
	}

	private void fillBottomViews(ProjectCountDataBean.DataBean.PBean bean) {
		mTvProjectName.setText(bean.getName());
		mTvProjectTenderMoney.setText("¥" + bean.getBid());
		mTvActualMoney.setText("¥" + bean.getEarn());
		mTvPlanMoney.setText("¥" + bean.getPlan());
		mTvProjectAdvise.setText(bean.getAdvice());
		//移动指针
		String bid = bean.getBid();
		String earn = bean.getEarn();
		String plan = bean.getPlan();
		double bidDouble=0;
		double earnDouble=0;
		double planDouble=0;
		// Missing values count as 0; a non-numeric string makes Double.valueOf throw
		// NumberFormatException, which is not caught here.
		if (bid != null && bid.length()>0){
			bidDouble = Double.valueOf(bid);
		}
		if (earn != null && earn.length()>0){
			earnDouble = Double.valueOf(earn);
		}
		if (plan != null && plan.length()>0){
			planDouble = Double.valueOf(plan);
		}

		// Earn below both plan and bid moves left, above both moves right, and anything else
		// (between them or equal to one) stays mid. For example, with bid 100 and plan 80, earn 50
		// goes left, earn 90 goes mid and earn 120 goes right.
		if (earnDouble<planDouble && earnDouble<bidDouble){
			toLeft();
		}else if (earnDouble>planDouble && earnDouble>bidDouble){
			toRight();
		}else{
			toMid();
		}
	}
}
