/*
 * Shows a paged list of work amount records for one project, narrowed by a time range and
 * optionally by a single list item, and opens a record's details or a search screen from it.
 * Starting filters come from the first stored user and are replaced by the fragment arguments when
 * they are present; radio buttons, a custom date dialog and two selection popups then change them.
 * After a filter change the handler clears mData, resets the paging offsets and calls
 * presenter.statistics(), whose answer comes back through dataToday, while the contract getters
 * expose the current project, item, dates and offset. Leaving posts a DataUpdateBean on EventBus.
 */
package com.fenvalix.projectmanager.datamanagerreplaces

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.fenvalix.projectmanager.HongYouApplication
import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder
import com.fenvalix.projectmanager.adapter.QingDanHolder
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.WorkAmountRecordDetailsFragment
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.adapter.WorkAmountRecordReplaceAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.presenter.WorkAmountConsumptionRecordReplacePresenter
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.presenter.contract.WorkAmountConsumptionRecordReplaceContract
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener
import com.fenvalix.projectmanager.model.bean.DataUpdateBean
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordData
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.search.SearchFragment
import com.fenvalix.projectmanager.utils.DateCalculator
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYPopupWindow
import com.fenvalix.projectmanager.utils.NewTimeDialog
import com.fenvalix.projectmanager.utils.ToastUtil

import kotlinx.android.synthetic.main.fragment_data_statistics_list.*

import org.greenrobot.eventbus.EventBus

/**
 * Acts both as the contract View and as the listener for the project popup, so a pick in that
 * popup lands in this fragment's onItemClicked.
 */
class DataStatisticsAmountRecordListFragment : BaseFragment<Any, BasePresenter<Any>>(),
        WorkAmountConsumptionRecordReplaceContract.View, PopUpItemClickedListener {
    /**
     * Project popup, rebuilt on every dataArrived call and dismissed from both of this fragment's
     * listener callbacks.
     */
    private var hyPopupWindow: HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    override fun getBuildDepartId(): String {
        return mQingDanId.toString()
    }

    /**
     * Start and end of the range, set by DateCalculator, the time dialog or the arguments; for the
     * today button both hold the same value.
     */
    override fun getStartTime(): String {
        return mStartTime
    }

    override fun getOtherTime(): String {
        return mEndTime

    }

    /**
     * Handles a pick in the project popup: a pricing code of "1" switches the label to bill items,
     * and any other value or null switches it to quota items. The previous item filter is dropped
     * because it was chosen under the old project, and paging restarts at offset 0 before the
     * reload.
     */
    override fun onItemClicked(type: Int, itemId: String?, content: String?, pricingCode: String?, industryTypeCode: String?) {
        pricingCodeState = pricingCode
        industryTypeCodeState = industryTypeCode
        if (pricingCodeState == "1") {
            tv_list_name.text = "选择清单项:"
        } else {
            tv_list_name.text = "选择定额项:"
        }
        adapter.setPricingCodeState(pricingCodeState)
        mProjectId = itemId.toString()
        tv_project_name_show.text = content
        mQingDanId = ""
        tv_list_name_show.text = ""
        iv_select_list_name.setImageResource(R.mipmap.select)
        mData.clear()
        adapter.notifyDataSetChanged()
        limitStart = 0
        limitEnd = limitStart + pageSize
        presenter.statistics()
        hyPopupWindow?.dimiss()
    }

    override fun onUnitComing(unit: String?) {
        hyPopupWindow?.dimiss()
    }

    override fun getPorjectId(): String {
        return mProjectId
    }

    /**
     * Offset of the next page; dataToday moves it forward one page after each accepted answer, so
     * a load-more after the first page sends "10".
     */
    override fun getStartLimit(): String {
        return limitStart.toString()
    }

    /**
     * limitStart and limitEnd always sit one pageSize apart, and limitEnd is the value limitStart
     * takes after the next accepted page.
     */
    private var limitStart: Int = 0
    private var limitEnd: Int = 0
    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_data_statistics_list
    }

    override fun initViews() {

    }

    /**
     * Reads the first stored user for defaults, so at least one user row must exist or the index
     * throws; the default project id passes through toInt before being kept as text.
     */
    override fun init() {
        tv_title.text = "工程量记录"
        iv_icon_set.setImageResource(R.mipmap.search)
        val mDaoSession = HongYouApplication.getDaoSession()
        val userList = mDaoSession.userDao.queryBuilder().list()
        val localUser = userList[0]
        tv_project_name_show.text = localUser.defaultProjectName
        mProjectId = "${localUser.defaultProjectId.toInt()}"
        pricingCodeState = localUser.pricingCode
        mData = ArrayList()
        industryTypeCodeState = localUser.industryTypeCode
        rvList.layoutManager = LinearLayoutManager(context)
        adapter = WorkAmountRecordReplaceAdapter(mData, context, rvList)
        rvList.adapter = adapter
        adapter.setOnItemClickListener(object : WorkAmountRecordReplaceAdapter.WorkAmountRecordVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                // Adapter position 0 is not a record; rows are offset by one, so position 3 opens
                // mData[2].
                if (postion == 0) return
                val bundle = Bundle()
                val detailsFragment = WorkAmountRecordDetailsFragment()
                bundle.putInt("id", mData[postion - 1].id)
                bundle.putString("pricingCodeState", pricingCodeState)
                bundle.putString("industryTypeCodeState", industryTypeCodeState)
                detailsFragment.arguments = bundle
                FragmentFactory.addFragment(detailsFragment, this@DataStatisticsAmountRecordListFragment)
            }
        })

        refresh.setLoadMore(true)
        limitStart = 0
        limitEnd = limitStart + pageSize
        // Arguments, when present, replace the user defaults with the state a caller passed in,
        // including the time type that decides which radio button starts checked.
        if (arguments != null) {
            tv_project_name_show.text = arguments.getString("proName")
            tv_list_name_show.text = arguments.getString("qingDanName")
            pricingCodeState = arguments.getString("pricingCodeState")
            industryTypeCodeState = arguments.getString("industryTypeCodeState")
            mStartTime = arguments.getString("startTime")
            mEndTime = arguments.getString("endTime")
            updateView(mStartTime, mEndTime)
            mProjectId = arguments.getString("proId")
            mQingDanId = arguments.getString("buildId")
            timeType = arguments.getInt("timeType")
            // Only types 0 and 4 call statistics from here; for type 0 the range label is then
            // rewritten to the single start date.
            when (timeType) {
                0 -> {
                    fragment_home_page_one_rtn1.isChecked = true
                    updateView(mStartTime)
                    presenter.statistics()
                }
                1 -> {
                    fragment_home_page_one_rtn2.isChecked = true
                    updateView(mStartTime, mEndTime)
                }
                2 -> {
                    fragment_home_page_one_rtn3.isChecked = true
                    updateView(mStartTime, mEndTime)
                }
                3 -> {
                    fragment_home_page_one_rtn4.isChecked = true
                    updateView(mStartTime, mEndTime)
                }
                4 -> {
                    fragment_home_page_one_rtn5.isChecked = true
                    updateView(mStartTime, mEndTime)
                    presenter.statistics()
                }
            }
        }

        // Runs after the arguments are read, so their pricing code, not the user's, decides the
        // label and the adapter mode.
        if (pricingCodeState == "1") {
            tv_list_name.text = "选择清单项:"
        } else {
            tv_list_name.text = "选择定额项:"
        }
        adapter.setPricingCodeState(pricingCodeState)
    }

    /**
     * 0 is today, 1 week, 2 month, 3 year and 4 custom, matching the five radio buttons; it
     * travels back as text in DataUpdateBean.
     */
    private var timeType: Int = 0
    /**
     * Both overloads only relabel and reset the offsets; the callers clear mData themselves where
     * needed.
     */
    private fun updateView(start: String, end: String) {
        tv_start_time.text = "$start~$end"
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    private fun updateView(todayOrYestoday: String) {
        tv_start_time.text = "$todayOrYestoday"
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    /**
     * Stores the presenter in the lateinit field as well as returning it, so the later presenter
     * calls in this fragment go to the same instance.
     */
    override fun createPresenter(): BasePresenter<Any>? {
        presenter = WorkAmountConsumptionRecordReplacePresenter()
        return presenter as BasePresenter<Any>
    }

    lateinit var adapter: WorkAmountRecordReplaceAdapter
    /**
     * A value of "1" selects bill-item wording; the value is forwarded to the adapter, the details
     * fragment and the search fragment.
     */
    private var pricingCodeState: String? = null
    private var industryTypeCodeState: String? = null
    var mProjectId: String = ""
    private var mQingDanId: String = ""
    private var mStartTime: String = ""
    private var mEndTime: String = ""
    lateinit var presenter: WorkAmountConsumptionRecordReplacePresenter

    lateinit var mData: ArrayList<WorkAmountRecordData.BodyBean.ListsBean>
    /**
     * Opens the date-range dialog anchored to tv_project_name; the range, list and offsets change
     * only inside the confirm callback.
     */
    fun custom() {
        val dialog = NewTimeDialog(context, activity, object : NewTimeDialog.sureClick {
            override fun click(time1: String, time2: String) {
                mStartTime = time1
                mEndTime = time2
                updateView(mStartTime, mEndTime)
                mData.clear()
                adapter.notifyDataSetChanged()
                presenter.statistics()
            }
        }, 0)
        dialog.showPop(tv_project_name)
    }

    /**
     * Rows per request; for example, start 20 pairs with end 30.
     */
    val pageSize = 10
    private var qdPopupWindow: HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>? = null

    override fun setListeners() {
        iv_back.setOnClickListener {
            // The event carries the time type as text plus the range and project, so a receiver
            // can restore them; setCodeBack posts the same event for the system back key.
            EventBus.getDefault().post(DataUpdateBean("$timeType", mStartTime, mEndTime, mProjectId, tv_project_name_show.text.toString()))
            FragmentFactory.backFragment(this)
        }
        rl_projectName.setOnClickListener {
            presenter.selectProjectName()
        }

        iv_select_list_name.setOnClickListener {
            // Clearing the selection leaves an empty id, which is what getBuildDepartId then
            // returns, and reloads the list without the filter.
            mQingDanId = ""
            tv_list_name_show.text = ""
            iv_select_list_name.setImageResource(R.mipmap.select)
            limitStart = 0
            limitEnd = limitStart + pageSize
            mData.clear()
            adapter.notifyDataSetChanged()
            presenter.statistics()
        }
        rl_list.setOnClickListener {
            // The placeholder text itself counts as no selection, so tapping again after the
            // warning is still blocked.
            if (tv_project_name_show.text.toString() == "" || tv_project_name_show.text.toString() == "请必须选择项目名称") {
                ToastUtil.showToast(activity, "请必须选择项目名称")
                rl_projectName.setBackgroundResource(R.drawable.shape_project_background)
                tv_project_name_show.text = "请必须选择项目名称"
                tv_project_name_show.setTextColor(ContextCompat.getColor(context, R.color.color_ff0))
                return@setOnClickListener
            }
            presenter.selectQingdanName()


        }
        iv_icon_set.setOnClickListener {
            val setFromChoose = SearchFragment()
            val bundle = Bundle()
            bundle.putInt("tag", 15)
            // parseInt throws NumberFormatException if mProjectId is not a whole number.
            bundle.putInt("projectId", Integer.parseInt(mProjectId))
            bundle.putString("searchStartTime", getStartTime())
            bundle.putString("searchEndTime", getOtherTime())
            bundle.putString("buildDepartId", mQingDanId)
            bundle.putString("pricingCodeState", pricingCodeState)
            bundle.putString("industryTypeCodeState", industryTypeCodeState)
            setFromChoose.arguments = bundle
            FragmentFactory.addFragment(setFromChoose, this)
        }

        refresh.setMaterialRefreshListener(object : MaterialRefreshListener() {
            // Load more keeps the current offset, which dataToday has already advanced, so it asks
            // for the following page.
            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout) {
                presenter.statistics()
            }

            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout) {
                // Pull-to-refresh restarts from offset 0 and empties the list, so the first page
                // is not appended twice.
                limitStart = 0
                limitEnd = limitStart + pageSize
                mData.clear()
                adapter.notifyDataSetChanged()
                presenter.statistics()
            }
        })


        // Each button reloads with a fresh range whose end is the current time; only the today
        // button sets start equal to end.
        fragment_home_page_one_rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.fragment_home_page_one_rtn1 -> {
                    timeType = 0
                    mEndTime = DateCalculator.getCurrentTime()
                    mStartTime = mEndTime
                    updateView(mStartTime)
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.statistics()

                }
                R.id.fragment_home_page_one_rtn2 -> {
                    timeType = 1
                    mStartTime = DateCalculator.getCurrentWeek()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime, mEndTime)
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.statistics()

                }
                R.id.fragment_home_page_one_rtn3 -> {
                    timeType = 2
                    mStartTime = DateCalculator.getCurrentMonth()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime, mEndTime)
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.statistics()

                }
                R.id.fragment_home_page_one_rtn4 -> {
                    timeType = 3
                    mStartTime = DateCalculator.getCurrentYear()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime, mEndTime)
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.statistics()

                }
            }
        }
        // Custom uses a click listener rather than the checked-change listener, so tapping it
        // again reopens the dialog even when it is already checked.
        fragment_home_page_one_rtn5.setOnClickListener {
            timeType = 4
            custom()
        }


    }


    /**
     * Stops both refresh indicators, whichever one was running; a null error shows no toast.
     */
    override fun onFailed(error: String?) {
        refresh.finishRefreshLoadMore()
        refresh.finishRefresh()
        if (error != null) {
            ToastUtil.showToast(activity, error)
        }
    }

    override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                EventBus.getDefault().post(DataUpdateBean("$timeType", mStartTime, mEndTime, mProjectId, tv_project_name_show.text.toString()))
                FragmentFactory.backFragment(this@DataStatisticsAmountRecordListFragment)
            }
        })

    }

    private var projectNameDatas: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    /**
     * Passing this as the listener routes the pick to onItemClicked above.
     */
    override fun dataArrived(projectNamedatas: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?) {
        projectNameDatas = projectNamedatas
        hyPopupWindow = HYPopupWindow(activity, R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder::class.java, projectNameDatas)
        hyPopupWindow!!.showPopWindow()
    }

    /**
     * The label set from pricingCodeState decides both the popup title and which empty-list toast
     * appears.
     */
    override fun dataBack(qingdanNameDatas: List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>?) {
        val name = tv_list_name.text.toString()
        if (qingdanNameDatas != null && qingdanNameDatas.isNotEmpty()) {
            qdPopupWindow = HYPopupWindow(activity, R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, object : PopUpItemClickedListener {
                override fun onItemClicked(type: Int, id: String, content: String?, pricingCode: String?, industryTypeCode: String?) {
                    mQingDanId = id
                    tv_list_name_show.text = content
                    // The cancel icon marks an active filter; tapping iv_select_list_name then
                    // clears it.
                    iv_select_list_name.setImageResource(R.mipmap.lginset_cancel)
                    limitStart = 0
                    limitEnd = limitStart + pageSize
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.statistics()
                    qdPopupWindow?.dimiss()
                }

                override fun onUnitComing(unit: String?) {
                    qdPopupWindow?.dimiss()
                }
            }, QingDanHolder::class.java, qingdanNameDatas)
            if (name.contains("定额")) {
                qdPopupWindow?.setTitle("请选择定额名称")
                qdPopupWindow?.init()
            }
            // The popup receives the project and today's date, not the range shown in the list.
            qdPopupWindow?.injectParams(mProjectId, DateCalculator.getCurrentTime())
            qdPopupWindow?.showPopWindow()
        } else if (name.contains("清单")) {
            ToastUtil.showToast(activity, "该项目下没有清单项")
        } else {
            ToastUtil.showToast(activity, "该项目下没有定额项")
        }
    }


    /**
     * workDatas must be non-null, or the !! throws. A non-zero total at or below limitStart means
     * the last page is already loaded: with total 25 the request offsets run 0, 10 and 20, and the
     * request sent at 30 ends with the toast. A total of zero takes the other branch, so the
     * offsets still move forward one page.
     */
    override fun dataToday(workDatas: WorkAmountRecordData?) {
        Log.e("-------22122---------", workDatas!!.body.lists.size.toString())
        if (workDatas.body.total != 0 && workDatas.body.total <= limitStart) {
            ToastUtil.showToast(context, "无更多数据")
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()
        } else {
            limitStart = limitEnd
            limitEnd = limitStart + pageSize
            // An empty page still advances the offsets but leaves the list and adapter untouched.
            if (workDatas.body.lists.size != 0) {
                mData.addAll(workDatas.body.lists)
                adapter.notifyDataSetChanged()
            }
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()
        }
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

}
