/*
 * Shows a paged list of material records filtered by project, bill item, date range and an
 * optional approval status, and lets the user change each filter. MaterialRecordsPresenter drives
 * the loads: on each today() call it reads the filters back through the getter overrides and
 * answers through dataToday, dataArrived, dataBack or onFailed. Every filter change follows the
 * same order: reset the paging window to 0..pageSize, clear mData, notify the adapter, then call
 * today(). init seeds the filters from the first stored user and then from the fragment arguments.
 * Leaving the screen posts a DataUpdateBean with the current filters before popping the fragment.
 */
package com.fenvalix.projectmanager.datamanagerreplaces

import android.app.Activity
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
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
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.adapter.MaterialRecordsTodayAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.fragment.MaterialRecordsDetailFragment
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.mvp.MaterialRecordsContract
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.mvp.MaterialRecordsPresenter
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener
import com.fenvalix.projectmanager.model.bean.DataUpdateBean
import com.fenvalix.projectmanager.model.bean.MaterialRecordRes
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData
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
 * Acts as the contract's View for the presenter and as the listener for the project picker; the
 * bill-item picker in dataBack uses its own anonymous listener.
 */
class DataStatisticsMaterialRecordListFragment : BaseFragment<Any, BasePresenter<Any>>(), MaterialRecordsContract.View, PopUpItemClickedListener {

    lateinit var adapter: MaterialRecordsTodayAdapter
    lateinit var mData: ArrayList<MaterialRecordRes.BodyBean.ListsBean>
    lateinit var presenter: MaterialRecordsPresenter
    private var projectNameDatas: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    /**
     * limitStart is the offset sent to the server through getStartLimit, while limitEnd only holds
     * the next offset, which dataToday copies into limitStart after each response. With pageSize
     * 10, a reset gives 0/10, the first response moves it to 10/20, and load-more then asks for
     * offset 10.
     */
    private var limitStart = 0
    private var limitEnd = 0
    /**
     * 0 is today, 1 this week, 2 this month, 3 this year and 4 a custom range, as set by the radio
     * handlers; init also accepts -1 from the arguments, meaning no date label.
     */
    private var timeType: Int = 0
    private var mStartTime = ""
    private var mEndTime = ""
    var mProjectId = ""
    /**
     * Selected bill item id, handed to the presenter through getBuildDepartId; an empty string
     * means no item filter.
     */
    private var mQingDanId = ""
    /**
     * Copied from the chosen project. The value "1" picks one label text for tv_list_name and any
     * other value picks the other, and dataBack later reads that label to title its picker.
     */
    private var pricingCodeState: String? = null
    private var industryTypeCodeState: String? = null
    private var hyPopupWindow: HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    private var qdPopupWindow: HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>? = null

    /**
     * Closes the project picker; the unit value is not used.
     */
    override fun onUnitComing(unit: String?) {
        hyPopupWindow?.dimiss()
    }

    /**
     * Called by the project picker. A new project drops the bill-item filter, because the item
     * list is fetched for the selected project, then restarts paging and reloads from offset 0.
     */
    override fun onItemClicked(type: Int, id: String?, content: String?, pricingCode: String?, industryTypeCode: String?) {
        pricingCodeState = pricingCode
        industryTypeCodeState = industryTypeCode
        if (pricingCodeState == "1") {
            tv_list_name.text = "选择清单项:"
        } else {
            tv_list_name.text = "选择定额项:"
        }
        mProjectId = id.toString()
        mQingDanId = ""
        tv_list_name_show.text = ""
        iv_select_list_name.setImageResource(R.mipmap.select)
        tv_project_name_show.text = content
        mData.clear()
        adapter.notifyDataSetChanged()
        limitStart = 0
        limitEnd = limitStart + pageSize
        presenter.today()
        hyPopupWindow?.dimiss()

    }

    /**
     * Builds a fresh picker each time the project list arrives, with this fragment as its
     * listener, so a pick lands in onItemClicked above.
     */
    override fun dataArrived(list: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?) {
        projectNameDatas = list
        hyPopupWindow = HYPopupWindow(activity as Activity, R.layout.dialog_select_project_name, R.layout.item_project_msg, this@DataStatisticsMaterialRecordListFragment, PopupSelectProjectNameHolder::class.java, projectNameDatas)
        hyPopupWindow!!.showPopWindow()
    }

    override fun showSuccessMsg() {
    }

    /**
     * These getters are how the presenter reads the filters, and each returns the field as it
     * stands at call time, so a filter has to be stored before today() is called.
     */
    override fun getPorjectId(): String {
        return mProjectId

    }

    override fun dataToday(list: MaterialRecordRes?) {
        // The null check and the "no more" test run before any paging change. On a null response
        // the !! throws. When the server total is non-zero but at or below the offset already passed,
        // the offset is left alone so later load-more calls stay past the end. With total 25 and
        // limitStart 30, the toast is shown and nothing is appended.
        if (list!!.body.total != 0 && list.body.total <= limitStart) {
            ToastUtil.showToast(context, "无更多数据")
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()
            return
        }
        // The window moves only after a response, so a load-more started before the previous page
        // arrives requests the same offset again.
        limitStart = limitEnd
        limitEnd = limitStart + pageSize
        // An empty page still moves the offset forward but leaves the list and adapter untouched.
        if (list.body.lists.size!=0)
        {
            mData.addAll(list.body.lists)
            adapter.notifyDataSetChanged()
        }
        // Both indicators are stopped because this one callback answers both pull-to-refresh and
        // load-more.
        refresh.finishRefreshLoadMore()
        refresh.finishRefresh()
    }

    override fun showErrorMsg() {

    }

    override fun getStartTime(): String {
        return mStartTime

    }

    override fun getEndTime(): String {
        return mEndTime

    }

    override fun getBuildDepartId(): String {
        return mQingDanId

    }

    /**
     * Only the offset goes through this view; no page size or end value is returned to the
     * presenter here.
     */
    override fun getStartLimit(): String {
        return limitStart.toString()
    }

    override fun showLoading() {
        dialog.show()
    }

    /**
     * Returns an empty string when the argument key is absent, so the presenter gets no null from
     * this getter.
     */
    override fun getApprovestatus(): String {
        return if (arguments.getString("approvestatus") == null) {
            ""
        } else {
            arguments.getString("approvestatus")
        }
    }

    override fun hideLoading() {
        dialog.cancel()
    }

    /**
     * Stopping both indicators keeps a failed pull or load-more from leaving a spinner running; a
     * null message shows no toast.
     */
    override fun onFailed(msg: String?) {
        refresh.finishRefreshLoadMore()
        refresh.finishRefresh()
        if (msg != null) ToastUtil.showToast(context, msg)
    }

    /**
     * Keeps the concrete presenter in a field so the fragment can call today() and the picker
     * requests, while the base class receives it as BasePresenter<Any>.
     */
    override fun createPresenter(): BasePresenter<Any>? {
        presenter = MaterialRecordsPresenter()
        return presenter
    }

    override fun setListeners() {
        // Posts the current filters and project name before leaving, so a receiver can restore the
        // same view; setCodeBack does the same for the system back key.
        iv_back.setOnClickListener { EventBus.getDefault().post(DataUpdateBean(timeType.toString(),mStartTime,mEndTime,mProjectId, tv_project_name_show.text.toString()));FragmentFactory.backFragment(this) }
        rl_projectName.setOnClickListener { presenter.selectProjectName() }
        // Clears the bill-item filter. After a pick, dataBack switches this icon to the cancel
        // image, so a tap on it undoes the pick and brings back the select image.
        iv_select_list_name.setOnClickListener { mQingDanId=""
            tv_list_name_show.text = ""
            iv_select_list_name.setImageResource(R.mipmap.select)
            limitStart = 0
            limitEnd = limitStart + pageSize
            mData.clear()
            adapter.notifyDataSetChanged()
            presenter.today() }
        rl_list.setOnClickListener {
            // A bill item can only be chosen once a project is shown. The warning is also written
            // into the field, and because it equals the second tested string, later taps stay
            // blocked until a project is picked.
            if (tv_project_name_show.text.toString() == "" || tv_project_name_show.text.toString() == "请必须选择项目名称") {
                ToastUtil.showToast(activity, "请必须选择项目名称")
                rl_projectName.setBackgroundResource(R.drawable.shape_project_background)
                tv_project_name_show.text = "请必须选择项目名称"
                tv_project_name_show.setTextColor(ContextCompat.getColor(context, R.color.color_ff0))
            } else {
                presenter.selectQingdanName()
            }
        }
        iv_icon_set.setOnClickListener {
            val fragment = SearchFragment()
            val dataForward = Bundle()
            dataForward.putInt("tag", 19)
            // parseInt needs mProjectId to hold a plain integer string.
            dataForward.putInt("projectId", Integer.parseInt(mProjectId))
            dataForward.putString("searchStartTime",getStartTime())
            dataForward.putString("searchEndTime",getEndTime())
            dataForward.putString("buildDepartId",mQingDanId)
            dataForward.putString("pricingCodeState", pricingCodeState)
            dataForward.putString("industryTypeCodeState", industryTypeCodeState)
            fragment.setArguments(dataForward)
            FragmentFactory.addFragment(fragment, this)
        }
        refresh.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout) {
                limitStart = 0
                limitEnd = limitStart + pageSize
                mData.clear()
                adapter.notifyDataSetChanged()
                presenter.today()
            }

            // Load-more keeps the window as it is and requests the offset that dataToday moved to
            // after the last page.
            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout) {
                presenter.today()
            }
        })

        // 单选RadioGroup
        fragment_home_page_one_rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Each preset takes its range from DateCalculator, resets paging through
                // updateView, clears the list and reloads; the today case uses the same date for
                // start and end.
                R.id.fragment_home_page_one_rtn1 -> {
                    // 当天
                    timeType = 0
                    mEndTime = DateCalculator.getCurrentTime()
                    mStartTime = mEndTime
                    updateView(mStartTime)
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.today()
                }
                R.id.fragment_home_page_one_rtn2 -> {
                    // 本週
                    timeType = 1
                    mStartTime = DateCalculator.getCurrentWeek()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime, mEndTime)
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.today()
                }
                R.id.fragment_home_page_one_rtn3 -> {
                    //本月
                    timeType = 2
                    mStartTime = DateCalculator.getCurrentMonth()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime, mEndTime)
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.today()
                }
                R.id.fragment_home_page_one_rtn4 -> {
                    //本年
                    timeType = 3
                    mStartTime = DateCalculator.getCurrentYear()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime, mEndTime)
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.today()
                }
            }
        }
        // 自定义时间
        fragment_home_page_one_rtn5.setOnClickListener {
            // timeType changes as soon as the dialog opens, but the list reloads only when the
            // dialog confirms a range in custom.
            timeType = 4
            custom()
        }

    }

    /**
     * Both overloads set the date label and reset the paging window only; callers clear mData
     * themselves.
     */
    private fun updateView(start: String, end: String) {
        tv_start_time.text = "$start~$end"
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    private fun updateView(todayOrYestoday: String) {
        tv_start_time.text = todayOrYestoday
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    /**
     * Opens the range dialog anchored on tv_project_name. On confirm, the two chosen times become
     * the range and the list restarts from offset 0.
     */
    fun custom() {
        val popUp = NewTimeDialog(context, (activity as Activity), object : NewTimeDialog.sureClick {
            override fun click(time1: String, time2: String) {
                mStartTime = time1
                mEndTime = time2
                updateView(mStartTime, mEndTime)
                mData.clear()
                adapter.notifyDataSetChanged()
                presenter.today()
            }

        },0)
        popUp.showPop(tv_project_name)
    }

    override fun setCodeBack() {
        // Registers a back handler with MainActivity that mirrors the iv_back click: post the
        // filters, then pop this fragment.
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                EventBus.getDefault().post(DataUpdateBean(timeType.toString(),mStartTime,mEndTime,mProjectId, tv_project_name_show.text.toString()));FragmentFactory.backFragment(this@DataStatisticsMaterialRecordListFragment)
            }
        })
    }

    override fun init() {
        tv_title.text = "材料记录"
        iv_icon_set.setImageResource(R.mipmap.search)
        val daoSession = HongYouApplication.getDaoSession()
        // Needs at least one stored user, since the first row supplies the default project and its
        // pricing and industry codes.
        val user = daoSession.userDao.queryBuilder().list()[0]
        tv_project_name_show.text = user.defaultProjectName
        mProjectId = user.defaultProjectId.toInt().toString()
        pricingCodeState = user.pricingCode
        industryTypeCodeState = user.industryTypeCode
        rvList.layoutManager = LinearLayoutManager(context)
        // mData is created here, before the adapter that receives it; the other methods rely on
        // both lateinit fields being set by this point.
        mData=ArrayList()
        refresh.isLoadMore = true
        rvList.layoutManager = LinearLayoutManager(context)
        adapter = MaterialRecordsTodayAdapter(context, mData)
        rvList.setAdapter(adapter)
        adapter.setOnItemClickListener(object : MaterialRecordsTodayAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                // Position 0 opens nothing and any other position maps to mData[position - 1], so
                // position 3 opens the record at mData[2].
                if (postion != 0) {
                    var bundle = Bundle()
                    var fragment = MaterialRecordsDetailFragment()
                    bundle.putInt("id", mData[postion - 1].id)
                    bundle.putString("pricingCodeState", pricingCodeState)
                    bundle.putString("industryTypeCodeState", industryTypeCodeState)
                    fragment.arguments = bundle
                    FragmentFactory.addFragment(fragment, this@DataStatisticsMaterialRecordListFragment)
                }
            }
        })
        // When arguments are present, they replace the user defaults with the filters a caller
        // passed, including a saved bill item and time type.
        if (arguments != null) {
            tv_project_name_show.text = arguments.getString("proName")
            tv_list_name_show.text = arguments.getString("qingDanName")
            pricingCodeState = arguments.getString("pricingCodeState")
            industryTypeCodeState = arguments.getString("industryTypeCodeState")
            mStartTime = arguments.getString("startTime")
            mEndTime = arguments.getString("endTime")
            mProjectId = arguments.getString("proId")
            mQingDanId = arguments.getString("buildId")
            timeType = arguments.getInt("timeType")
            // Only time types 0, 4 and -1 call today() here; for 1 to 3 the branch just checks the
            // button and restores the label and paging window.
            when (timeType) {
                0 -> {
                    fragment_home_page_one_rtn1.isChecked=true
                    updateView(mStartTime)
                    presenter.today()
                }
                1 -> {
                    fragment_home_page_one_rtn2.isChecked=true
                    updateView(mStartTime, mEndTime)

                }
                2 -> {
                    fragment_home_page_one_rtn3.isChecked=true
                    updateView(mStartTime, mEndTime)
                }
                3 -> {
                    fragment_home_page_one_rtn4.isChecked=true
                    updateView(mStartTime, mEndTime)
                }
                4 -> {
                    fragment_home_page_one_rtn5.isChecked=true
                    updateView(mStartTime, mEndTime)
                    presenter.today()
                }
                -1 -> {
                    // -1 stands for no date range, so the label is blank and the list loads from
                    // offset 0.
                    tv_start_time.text = ""
                    limitStart = 0
                    limitEnd = limitStart + pageSize
                    presenter.today()
                }
            }
        }
        // Runs after the argument block so the label follows whichever pricing code was applied
        // last.
        if (pricingCodeState == "1") {
            tv_list_name.text = "选择清单项:"
        } else {
            tv_list_name.text = "选择定额项:"
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_data_statistics_list
    }

    override fun initViews() {
    }

    /**
     * Page size used for every window reset and every advance in dataToday.
     */
    val pageSize = 10
    override fun dataBack(list: List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>?) {
        // The label text chosen from pricingCodeState decides the picker title and which of the
        // two empty-list toasts is shown.
        val qdItemName = tv_list_name.text.toString()
        if (list != null && list.isNotEmpty()) {
            qdPopupWindow = HYPopupWindow(activity as Activity, R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, object : PopUpItemClickedListener {
                override fun onUnitComing(unit: String?) {
                    qdPopupWindow?.dimiss()
                }

                // A picked bill item becomes the item filter, switches the icon to its cancel
                // image and restarts the list from offset 0.
                override fun onItemClicked(type: Int, id: String, content: String?, pricingCode: String?, industryTypeCode: String?) {
                    mQingDanId = id
                    tv_list_name_show.text = content
                    iv_select_list_name.setImageResource(R.mipmap.lginset_cancel)
                    limitStart = 0
                    limitEnd = limitStart + pageSize
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.today()
                    qdPopupWindow?.dimiss()
                }

            }, QingDanHolder::class.java, list)
            if (qdItemName.contains("定额")) {
                qdPopupWindow?.setTitle("请选择定额名称")
                qdPopupWindow?.init()
            }
            // Passes the current project id and the current time to the picker before it is shown.
            qdPopupWindow?.injectParams(mProjectId, DateCalculator.getCurrentTime())
            qdPopupWindow?.showPopWindow()
        } else {
            // A null or empty list shows a toast instead of a picker, worded after the same label
            // text.
            if (qdItemName.contains("清单")) {
                ToastUtil.showToast(activity, "该项目下没有清单项")
            } else {
                ToastUtil.showToast(activity, "该项目下没有定额项")
            }
        }
    }
}
