/*
 * Shows one of three paged statistics lists for a project over a chosen time period, fed by a
 * presenter through the contract's View callbacks. initViews reads the arguments, picks the list
 * and adapter from type, and init makes the first getRecord call. The presenter reads project id,
 * times and offset through the getters, and sends each page back to dataToday1, dataToday2 or
 * dataToday3, which append rows and move the paging window forward. A new period, custom dates, a
 * new project or a pull refresh clears rows and resets the window before requesting again. Leaving
 * by the back icon or the back key posts a DataUpdateBean on EventBus, then pops the fragment.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.contract.DataStatisticsManManchineMoreContract
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.presenter.DataStatisticsManManchineMorePresenter
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener
import com.fenvalix.projectmanager.model.bean.DataUpdateBean
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData
import com.fenvalix.projectmanager.model.bean.StatisticsMaterialMoreBean
import com.fenvalix.projectmanager.model.bean.StatisticsMemberMoreBean
import com.fenvalix.projectmanager.model.bean.StatisticsVehicleMoreBean
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.utils.DateCalculator
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYPopupWindow
import com.fenvalix.projectmanager.utils.NewTimeDialog
import com.fenvalix.projectmanager.utils.ToastUtil
import kotlinx.android.synthetic.main.fragment_data_statistics_man_machine_more.*

import org.greenrobot.eventbus.EventBus

/**
 * Acts both as the presenter's view and as the listener for the project popup, so popup picks and
 * presenter results change the same list and paging state.
 */
class DataStatisticsManMachineMoreFragment : BaseFragment<Any, BasePresenter<Any>>(), DataStatisticsManManchineMoreContract.View, PopUpItemClickedListener {
    /**
     * Filled from the "pricingCodeState" and "industryTypeCodeState" arguments and replaced on
     * each project pick; no other shown code reads them.
     */
    private var pricingCodeState: String? = null
    private var industryTypeCodeState: String? = null
    override fun dataToday1(list: StatisticsMemberMoreBean?) {
        // An empty page while limitStart > 0 means the end was already reached, so the window
        // stays put and only the toast and spinner stop happen. An empty first page (limitStart 0)
        // still takes the else branch and advances the window. A null list throws at list!!.
        if (list!!.body.list.size == 0 && limitStart > 0) {
            ToastUtil.showToast(context, "无更多数据")
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()
        } else {
            // Worked example with pageSize 10: a window of 0..10 becomes 10..20, so the next
            // getStartLimit returns "10" for load-more.
            limitStart = limitEnd
            limitEnd = limitStart + pageSize
            if (list!!.body.list.size != 0) {
                mData.addAll(list.body.list)
                adapter.notifyDataSetChanged()
            }
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()
        }

    }

    /**
     * Same paging rule as dataToday1, but fills mData1, the list used when type is 2.
     */
    override fun dataToday2(list: StatisticsMaterialMoreBean?) {
        if (list!!.body.list.size == 0 && limitStart > 0) {
            ToastUtil.showToast(context, "无更多数据")
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()
        } else {
            limitStart = limitEnd
            limitEnd = limitStart + pageSize
            if (list!!.body.list.size != 0) {
                mData1.addAll(list.body.list)
                adapter.notifyDataSetChanged()
            }
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()
        }
    }

    /**
     * Same paging rule as dataToday1, but fills mData2, the list used when type is neither 1 nor
     * 2.
     */
    override fun dataToday3(list: StatisticsVehicleMoreBean?) {
        if (list!!.body.list.size == 0 && limitStart > 0) {
            ToastUtil.showToast(context, "无更多数据")
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()
        } else {
            limitStart = limitEnd
            limitEnd = limitStart + pageSize
            if (list!!.body.list.size != 0) {
                mData2.addAll(list.body.list)
                adapter.notifyDataSetChanged()
            }
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()
        }
    }

    /**
     * Returns the "buildId" argument read in initViews.
     */
    override fun getBuildDepartId(): String {
        return mQingDanId.toString()
    }

    /**
     * Start of the query period, set from arguments, a radio button or the custom date dialog.
     */
    override fun getStartTime(): String {
        return mStartTime!!
    }

    /**
     * End of the query period; for the "today" button it equals mStartTime.
     */
    override fun getOtherTime(): String {
        return mEndTime!!
    }

    private var timeType: Int = 0
    /**
     * Runs when a project is picked in the popup. It stores the codes and id, shows the name,
     * clears all three lists and resets the window to 0..pageSize, so the new project starts from
     * its first page. It then requests with the fragment's type field and closes the popup.
     */
    override fun onItemClicked(type: Int, id: String?, content: String?, pricingCode: String?, industryTypeCode: String?) {
        this.pricingCodeState = pricingCode
        this.industryTypeCodeState = industryTypeCode
        mProjectId = id.toString()
        tv_project_name_show.text = content
        mData.clear()
        mData1.clear()
        mData2.clear()
        limitStart = 0
        limitEnd = limitStart + pageSize
        adapter.notifyDataSetChanged()
        presenter.getRecord(this.type)
        hyPopupWindow?.dimiss()
    }

    /**
     * Only closes the popup; the unit string is not kept.
     */
    override fun onUnitComing(unit: String?) {
        hyPopupWindow?.dimiss()
    }

    /**
     * Stops both refresh and load-more spinners so a failed request does not leave the layout
     * stuck in a loading state.
     */
    override fun onFailed(msg: String?) {
        ToastUtil.showToast(context, msg)
        refresh.finishRefreshLoadMore()
        refresh.finishRefresh()
    }

    override fun showSuccessMsg() {
    }

    override fun showLoading() {
        dialog.show()
    }

    override fun hideLoading() {
        dialog.cancel()
    }

    override fun showErrorMsg() {
    }

    /**
     * Reply to presenter.selectProjectName(). A new popup is built on every call with this
     * fragment as listener, so a selection comes back through onItemClicked.
     */
    override fun dataArrived(list: MutableList<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?) {
        this.projectNameDatas = list
        hyPopupWindow = HYPopupWindow(activity, R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder::class.java, projectNameDatas)
        hyPopupWindow!!.showPopWindow()
    }

    private var projectNameDatas: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    private var hyPopupWindow: HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null

    /**
     * Project id sent with every getRecord; it is "" until set from arguments or the popup.
     */
    override fun getPorjectId(): String {
        return mProjectId
    }

    /**
     * Only the start offset is exposed; limitEnd just tracks limitStart + pageSize.
     */
    override fun getStartLimit(): String {
        return limitStart.toString()
    }

    /**
     * Set in createPresenter; every request and the project popup go through it.
     */
    lateinit var presenter: DataStatisticsManManchineMorePresenter
    /**
     * Chooses the data set: 1 uses mData, 2 uses mData1, and any other value uses mData2. The
     * title, the adapter and the detail arguments follow the same split.
     */
    private var type: Int = 0
    /**
     * Keeps the concrete presenter in the lateinit field before returning it cast to the base
     * type.
     */
    override fun createPresenter(): BasePresenter<Any>? {
        presenter = DataStatisticsManManchineMorePresenter()
        return presenter as BasePresenter<Any>
    }

    private var mQingDanId: String = ""
    private var mStartTime: String = ""
    private var mEndTime: String = ""
    lateinit var adapter: DataStatisticsManMachineMoreAdapter
    lateinit var mData: ArrayList<StatisticsMemberMoreBean.BodyBean.ListBean>
    lateinit var mData1: ArrayList<StatisticsMaterialMoreBean.BodyBean.ListBean>
    lateinit var mData2: ArrayList<StatisticsVehicleMoreBean.BodyBean.ListBean>
    var mProjectId: String = "" // 项目id
    val pageSize = 10 // 每页多少条数据
    private var limitStart: Int = 0
    /**
     * Paging window; each non-terminal page shifts it by pageSize, and every reset puts it back to
     * 0..pageSize.
     */
    private var limitEnd: Int = pageSize
    override fun setListeners() {
        // Posts the current timeType, period, project id and shown project name before leaving,
        // the same event setCodeBack sends for the back key.
        iv_back.setOnClickListener {
            EventBus.getDefault()
                    .post(DataUpdateBean(timeType.toString(), mStartTime.toString(), mEndTime.toString(), mProjectId.toString(), tv_project_name_show.text.toString()))
            FragmentFactory.backFragment(this)
        }
        rl_projectName.setOnClickListener { presenter.selectProjectName() }
        refresh.setMaterialRefreshListener(object : MaterialRefreshListener() {
            // Pull refresh clears only the active type's list and resets the offset to 0, so the
            // first page replaces rows instead of appending to them.
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout) {
                limitStart = 0
                limitEnd = limitStart + pageSize
                if (type == 1) {
                    mData.clear()
                } else if (type == 2) {
                    mData1.clear()
                } else {
                    mData2.clear()
                }
                adapter.notifyDataSetChanged()
                presenter.getRecord(type)
            }

            // Load-more reuses the offset already moved forward by the previous page.
            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout) {
                presenter.getRecord(type)
            }
        })
        // 监听时间选择radioGroup事件
        fragment_home_page_one_rg!!.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Button codes 0 to 4 for timeType match the when block in initViews. "Today" sets
                // start and end to the same current time and uses the single-value label.
                R.id.fragment_home_page_one_rtn1 -> {
                    timeType = 0
                    mStartTime = DateCalculator.getCurrentTime()
                    mEndTime = mStartTime
                    updateView(mStartTime!!)
                    adapter!!.notifyDataSetChanged()
                    presenter.getRecord(type)
                }
                // Week, month and year all run from DateCalculator's start of that period up to
                // the current time, then clear the list and request again from offset 0.
                R.id.fragment_home_page_one_rtn2 -> {
                    timeType = 1
                    mStartTime = DateCalculator.getCurrentWeek()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime!!, mEndTime!!)
                    adapter!!.notifyDataSetChanged()
                    presenter.getRecord(type)
                }
                R.id.fragment_home_page_one_rtn3 -> {
                    timeType = 2
                    mStartTime = DateCalculator.getCurrentMonth()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime!!, mEndTime!!)
                    adapter!!.notifyDataSetChanged()
                    presenter.getRecord(type)
                }
                R.id.fragment_home_page_one_rtn4 -> {
                    timeType = 3
                    mStartTime = DateCalculator.getCurrentYear()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime!!, mEndTime!!)
                    adapter!!.notifyDataSetChanged()
                    presenter.getRecord(type)
                }
            }
        }
        // The custom button has a click listener rather than using the group's change listener, so
        // tapping it again while already checked still opens the dialog.
        fragment_home_page_one_rtn5!!.setOnClickListener {
            timeType = 4
            custom()
        }
    }

    /**
     * Clears the active list, shows the range as "start~end" and resets the window. It does not
     * notify the adapter; each caller does that right after.
     */
    private fun updateView(start: String, end: String) {
        if (type == 1) {
            mData.clear()
        } else if (type == 2) {
            mData1.clear()
        } else {
            mData2.clear()
        }
        tv_start_time.text = "$start~$end"
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    /**
     * Same reset as the two-argument version, but the label shows a single date.
     */
    private fun updateView(todayOrYestoday: String) {
        if (type == 1) {
            mData.clear()
        } else if (type == 2) {
            mData1.clear()
        } else {
            mData2.clear()
        }
        tv_start_time.text = todayOrYestoday
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    /**
     * The dialog returns both dates in one callback, and they are applied as a range with an
     * immediate new request. The dialog is anchored to tv_project_name.
     */
    fun custom() {
        val newTimeDialog1 = NewTimeDialog(context, activity, NewTimeDialog.sureClick { time1, time2 ->
            mStartTime = time1
            mEndTime = time2
            updateView(mStartTime!!, mEndTime!!)
            adapter!!.notifyDataSetChanged()
            presenter.getRecord(type)
        }, 0)
        newTimeDialog1.showPop(tv_project_name)
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_data_statistics_man_machine_more
    }

    /**
     * First request, using the type and window that are in place when init runs.
     */
    override fun init() {
        presenter.getRecord(type)
    }

    /**
     * The three lists are created before any adapter so they always exist for the clear and add
     * calls. clearCheck runs before the button for timeType is checked. A timeType outside 0 to 4
     * leaves no button checked and the time label unchanged.
     */
    override fun initViews() {
        mData = ArrayList()
        mData1 = ArrayList()
        mData2 = ArrayList()
        if (arguments != null) {
            tv_project_name_show.text = arguments!!.getString("proName")
            this.pricingCodeState = arguments!!.getString("pricingCodeState")
            this.industryTypeCodeState = arguments!!.getString("industryTypeCodeState")
            mStartTime = arguments!!.getString("startTime")
            mEndTime = arguments!!.getString("endTime")
            mProjectId = arguments!!.getString("proId")
            mQingDanId = arguments!!.getString("buildId")
            type = arguments!!.getInt("type")
            fragment_home_page_one_rg.clearCheck()
            timeType = arguments!!.getInt("timeType")
            when (timeType) {
                0 -> {
                    fragment_home_page_one_rtn1.isChecked = true
                    updateView(mStartTime!!)
                }
                1 -> {
                    fragment_home_page_one_rtn2.isChecked = true
                    updateView(mStartTime!!, mEndTime!!)
                }
                2 -> {
                    fragment_home_page_one_rtn3.isChecked = true
                    updateView(mStartTime!!, mEndTime!!)
                }
                3 -> {
                    fragment_home_page_one_rtn4.isChecked = true
                    updateView(mStartTime!!, mEndTime!!)
                }
                4 -> {
                    fragment_home_page_one_rtn5.isChecked = true
                    updateView(mStartTime!!, mEndTime!!)
                }
            }
        }
        // Title chosen from type, using the same three-way split as the lists.
        if (type == 1) {
            tv_title.text = "人工费"
        } else if (type == 2) {
            tv_title.text = "材料费"
        } else {
            tv_title.text = "机械费"
        }
        refresh.setLoadMore(true)
        rvList.layoutManager = LinearLayoutManager(context)
        // The adapter is bound to the list for the active type, and its third argument mirrors
        // type, with 3 for any value other than 1 or 2.
        if (type == 1) {
            adapter = DataStatisticsManMachineMoreAdapter(context, mData, 1)
            rvList!!.adapter = adapter
        } else if (type == 2) {
            adapter = DataStatisticsManMachineMoreAdapter(context, mData1, 2)
            rvList!!.adapter = adapter
        } else {
            adapter = DataStatisticsManMachineMoreAdapter(context, mData2, 3)
            rvList!!.adapter = adapter
        }
        // Row 0 does not open details, and the data index is position − 1. For example, tapping
        // row 3 uses list element 2.
        adapter.setOnItemClickListener { view, postion ->
            if (postion != 0) {
                val bundle = Bundle()
                val dataStatisticsManMachineDetailsFragment = DataStatisticsManMachineDetailsFragment()
                if (type == 1) {
                    bundle.putInt("type", 1)
                    bundle.putString("mProjectId", mProjectId)
                    // For type 1 the item's id is passed under the "name" key.
                    bundle.putString("name", mData!!.get(postion - 1).id.toString())
                    bundle.putString("statTime", mStartTime)
                    bundle.putString("endTime", mEndTime)
                } else if (type == 2) {
                    bundle.putInt("type", 2)
                    // For material and vehicle rows "myType" uses type!!, so a null type throws.
                    // The optional model and level strings are only added when they are not null.
                    bundle.putInt("myType", mData1!!.get(postion - 1).type!!)
                    bundle.putString("mProjectId", mProjectId)
                    bundle.putString("name", mData1!!.get(postion - 1).name)
                    if (mData1!!.get(postion - 1).materialModel != null)
                        bundle.putString("materialModel", mData1!!.get(postion - 1).materialModel!!)
                    bundle.putString("statTime", mStartTime)
                    bundle.putString("endTime", mEndTime)
                    if (mData1!!.get(postion - 1).materialLevel != null)
                        bundle.putString("materialLevel", mData1!!.get(postion - 1).materialLevel!!)
                } else {
                    bundle.putInt("type", 3)
                    bundle.putString("mProjectId", mProjectId)
                    bundle.putInt("myType", mData2!!.get(postion - 1).type!!)
                    bundle.putString("name", mData2!!.get(postion - 1).name)
                    if (mData2!!.get(postion - 1).materialModel != null)
                        bundle.putString("materialModel", mData2!!.get(postion - 1).materialModel!!)
                    bundle.putString("statTime", mStartTime)
                    bundle.putString("endTime", mEndTime)
                }
                dataStatisticsManMachineDetailsFragment.arguments = bundle
                // Opens the detail screen on top of this one, with the bundle built above.
                FragmentFactory.addFragment(dataStatisticsManMachineDetailsFragment, this)
            }
        }
    }

    /**
     * Registers a back-key handler on MainActivity that posts the same DataUpdateBean as the back
     * icon and then pops this fragment.
     */
    override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime.toString(), mEndTime.toString(), mProjectId.toString(), tv_project_name_show.text.toString()))
                FragmentFactory.backFragment(this@DataStatisticsManMachineMoreFragment)
            }
        })
    }
}
