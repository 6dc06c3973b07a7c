/*
 * Shows a paged list of work-day records, filtered by project, by an optional list or quota item,
 * and by a date range, and hands the current filter back to the previous screen when closed. The
 * project and item popups, the date radio group, the custom range dialog and pull to refresh each
 * update the filter fields, reset the paging window, clear mData and call presenter.statistics.
 * The contract getters hand those fields out as request parameters. dataToday takes each
 * statistics response, appends its rows to mData and moves the limitStart/limitEnd window forward
 * by pageSize. init must run before any response or click, since it assigns adapter and mData and
 * loads the default project from the first stored user.
 */
package com.fenvalix.projectmanager.datamanagerreplaces

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.fenvalix.projectmanager.HongYouApplication
import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder
import com.fenvalix.projectmanager.adapter.QingDanHolder
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.fragment.WorkDayRecordDetailsReplaceFragment
import com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.presenter.WorkDayConsumptionRecordReplacePresenter
import com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.presenter.contract.WorkDayConsumptionRecordReplaceContract
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.adapter.WorkDayReplaceAdapter
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener
import com.fenvalix.projectmanager.model.bean.DataUpdateBean
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.search.SearchFragment
import com.fenvalix.projectmanager.utils.DateCalculator
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYPopupWindow
import com.fenvalix.projectmanager.utils.NewTimeDialog
import com.fenvalix.projectmanager.utils.ToastUtil

import org.greenrobot.eventbus.EventBus

/**
 * desc   : 工日记录
 */
class DataStatisticsWorkerRecordListFragment : BaseFragment<Any, BasePresenter<Any>>(), WorkDayConsumptionRecordReplaceContract.View, PopUpItemClickedListener {
    /**
     * Project list from the last dataArrived call, held so the project popup can be built from it.
     */
    private var projectNameDatas: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    /**
     * Popup for picking a list or quota item; rebuilt on every non-empty dataBack, and its own
     * listener dismisses it after a pick.
     */
    private var qdPopupWindow: HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>? = null
    /**
     * 定额 or 清单
     */
    private var pricingCodeState: String? = null
    /**
     * Only forwarded to the search and detail screens through their argument bundles; nothing in
     * this class branches on it.
     */
    private var industryTypeCodeState: String? = null
    /**
     * Project popup; this fragment is its listener, so picks land in onItemClicked and
     * onUnitComing below.
     */
    private var hyPopupWindow: HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null

    //设为全局变量方便记录到底时返回上一级时重新传参
    private var timeType: Int = 0
    /**
     * Id of the chosen list or quota item, returned by getBuildDepartId; cleared to empty whenever
     * the project changes or the cancel icon is tapped.
     */
    private var mQingDanId: String = ""

    /**
     * Range start; for today both times hold the same value, and the custom dialog or restored
     * arguments can set any pair.
     */
    private var mStartTime: String = ""

    private var mEndTime: String = ""

    /**
     * Kept as text, but it must parse as an integer when the search icon is tapped, since that
     * handler calls toInt on it.
     */
    var mProjectId: String = ""

    /**
     * Offset of the next page to request; dataToday also compares it with the server total to
     * decide there is nothing more.
     */
    private var limitStart: Int = 0

    /**
     * Reads limitStart at call time, so the offset reflects whichever reset or advance happened
     * last.
     */
    override fun getStartLimit(): String {
        return limitStart.toString()
    }

    /**
     * Offset one page past limitStart; dataToday copies it into limitStart and then adds pageSize,
     * so after a reset to 0/10 an accepted response leaves 10/20.
     */
    private var limitEnd: Int = 0

    //每页加载条数
    val pageSize:Int = 10

    /**
     * Returns the selected item id; the toString call adds nothing because the field is already a
     * String.
     */
    override fun getBuildDepartId(): String {
        return mQingDanId.toString()
    }

    override fun getPorjectId(): String {
        return mProjectId
    }

    override fun getStartTime(): String {
        return mStartTime
    }

    override fun getOtherTime(): String {
        return mEndTime
    }

    /**
     * Serves both first loads and load-more, and stops both spinners on every path so the refresh
     * layout does not stay busy.
     */
    override fun dataToday(list: WorkDayStatisticsData?) {
        // Stops when the server total is at or below the offset. With total 25, the pages at 0, 10 and
        // 20 are accepted and the one at 30 shows "无更多数据". A total of 0 never stops here, so an
        // empty result still advances the window.
        if(list!!.body.total!=0 && list.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(context, "无更多数据")
            getView()!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefreshLoadMore()
            getView()!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefresh()
            return
        }
        // The window moves even when the page is empty, so the next load-more asks for the
        // following offset.
        limitStart = limitEnd
        limitEnd += pageSize
        // Rows are only appended here; every path that wants a fresh list clears mData before
        // calling statistics.
        if(list.body.lists.size!=0) {
            mData.addAll(list.body.lists)
            adapter.notifyDataSetChanged()
        }
        getView()!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefreshLoadMore()
        getView()!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefresh()
    }

    /**
     * Each call builds a new popup from the list and shows it at once; picks come back to
     * onItemClicked.
     */
    override fun dataArrived(list: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?) {
        this.projectNameDatas = list
        hyPopupWindow = HYPopupWindow(activity, R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder::class.java, projectNameDatas)
        hyPopupWindow!!.showPopWindow()
    }

    /**
     * The prompt label decides the wording: it reads 选择定额项 unless pricingCodeState is "1". So a
     * label containing 定额 retitles the popup, and the empty-list toasts choose 清单 or 定额 the same
     * way.
     */
    override fun dataBack(list: List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>?) {
        val tvViewName = getView()!!.findViewById<TextView>(R.id.tv_list_name)
        val qdname = tvViewName.text.toString()
        if (list != null && list.isNotEmpty()) {
            qdPopupWindow = HYPopupWindow(activity,
                    R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, object : PopUpItemClickedListener {

                // Picking an item sets the filter, swaps the arrow for a cancel icon so the next
                // tap on that icon clears the filter, and reloads from offset 0.
                override fun onItemClicked(type: Int, id: String, content: String?, pricingCode: String?, industryTypeCode: String?) {
                    mQingDanId = id
                    val tvListNameShow = getView()!!.findViewById<View>(R.id.tv_list_name_show) as TextView
                    tvListNameShow.text = content
                    (getView()!!.findViewById<View>(R.id.iv_select_list_name) as ImageView).setImageResource(R.mipmap.lginset_cancel)
                    limitStart = 0
                    limitEnd = limitStart + pageSize
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.statistics()
                    if (qdPopupWindow != null) {
                        qdPopupWindow!!.dimiss()
                    }
                }

                override fun onUnitComing(unit: String?) {
                    if (qdPopupWindow != null) {
                        qdPopupWindow!!.dimiss()
                    }
                }
            },
                    QingDanHolder::class.java, list)

            // Only the quota case retitles the popup and calls init; the list case skips both
            // calls.
            if (qdname.contains("定额")) {
                if (qdPopupWindow != null) {
                    qdPopupWindow!!.setTitle("请选择定额名称")
                }
                if(qdPopupWindow!=null) {
                    qdPopupWindow!!.init()
                }
            }
            if (qdPopupWindow != null) {
                // Passes the project and today's date to the popup before it is shown.
                qdPopupWindow!!.injectParams(mProjectId, DateCalculator.getCurrentTime())
            }
            if(qdPopupWindow != null) {
                qdPopupWindow!!.showPopWindow()
            }
        }else if (qdname.contains("清单")) {
            ToastUtil.showToast(activity, "该项目下没有清单项")
        }else {
            ToastUtil.showToast(activity, "该项目下没有定额项")

        }
    }

    /**
     * Assigned in createPresenter; every reload in this class goes through its statistics call.
     */
    lateinit var presenter: WorkDayConsumptionRecordReplacePresenter
    protected override fun createPresenter(): BasePresenter<Any>? {
        presenter = WorkDayConsumptionRecordReplacePresenter()
        return presenter
    }

    protected override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_data_statistics_list
    }

    protected override fun setListeners() {
        getView()!!.findViewById<View>(R.id.iv_back).setOnClickListener {
            // Hands the time type, range, project id and shown project name back as a
            // DataUpdateBean event, then pops two fragments. The hardware back handler in
            // setCodeBack does the same, so change both together.
            EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, getView()!!.findViewById<TextView>(R.id.tv_project_name_show).text.toString()))
            FragmentFactory.backFragment(this@DataStatisticsWorkerRecordListFragment)
            FragmentFactory.backFragment(this@DataStatisticsWorkerRecordListFragment)
        }
        /**
         * 选择项目名称
         */
        getView()!!.findViewById<View>(R.id.rl_projectName).setOnClickListener {
            presenter.selectProjectName()
        }
        /**
         * 清空清单名称
         */
        getView()!!.findViewById<View>(R.id.iv_select_list_name).setOnClickListener {
            // This clears the filter and reloads the rows from the first page.
            mQingDanId = ""
            (getView()!!.findViewById<View>(R.id.tv_list_name_show) as TextView).text = ""
            (getView()!!.findViewById<View>(R.id.iv_select_list_name) as ImageView).setImageResource(R.mipmap.select)
            limitStart = 0
            limitEnd = limitStart + pageSize
            mData.clear()
            adapter.notifyDataSetChanged()
            presenter.statistics()
        }


        /**
         * 选择清单
         */
        getView()!!.findViewById<View>(R.id.rl_list).setOnClickListener(
                View.OnClickListener {
                    // Blocks item selection until a project is shown, and the placeholder text
                    // itself counts as no project. On failure the field is turned red and the
                    // placeholder is written into it, so a second tap matches the placeholder and
                    // gives the same warning.
                    if (
                            (getView()!!.findViewById<TextView>(R.id.tv_project_name_show).text.toString() == "") or (getView()!!.findViewById<TextView>(R.id.tv_project_name_show).text.toString() == "请必须选择项目名称")) {
                        ToastUtil.showToast(activity, "请必须选择项目名称")
                        getView()!!.findViewById<RelativeLayout>(R.id.rl_projectName).setBackgroundResource(R.drawable.shape_project_background)
                        getView()!!.findViewById<TextView>(R.id.tv_project_name_show).setText("请必须选择项目名称")
                        getView()!!.findViewById<TextView>(R.id.tv_project_name_show).setTextColor(ContextCompat.getColor(context, R.color.color_ff0))
                        return@OnClickListener
                    }
                    presenter.selectQingdanName()
                }
                )

        /**
         * 搜索
         */
        getView()!!.findViewById<View>(R.id.iv_icon_set).setOnClickListener {
            val searchFragment = SearchFragment()
            val bundle = Bundle()
            bundle.putInt("tag", 9)
            // toInt throws NumberFormatException if mProjectId is not numeric text. Tag 9 and the
            // filter fields go along so the search screen can use the same project, range and
            // item.
            bundle.putInt("projectId", mProjectId.toInt())
            bundle.putString("searchStartTime", getStartTime())
            bundle.putString("searchEndTime", getOtherTime())
            bundle.putString("buildDepartId", mQingDanId)
            bundle.putString("pricingCodeState", pricingCodeState)
            bundle.putString("industryTypeCodeState", industryTypeCodeState)
            searchFragment.setArguments(bundle)
            FragmentFactory.addFragment(searchFragment, this@DataStatisticsWorkerRecordListFragment)
        }

        /**
         * 刷新和加载
         */
        getView()!!.findViewById<MaterialRefreshLayout>(R.id.refresh).setMaterialRefreshListener(object : MaterialRefreshListener() {
            // Pull-down starts again at offset 0 with an empty list.
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout) {
                //点击刷新
                limitStart = 0
                limitEnd = limitStart + pageSize
                mData.clear()
                adapter.notifyDataSetChanged()
                presenter.statistics()
            }

            // Load-more keeps mData and the window, so it asks for the offset dataToday stored
            // after the last accepted page.
            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout) {
                //加载更多

                presenter.statistics()
            }
        })

        /*
        查询时间段
         */
        getView()!!.findViewById<RadioGroup>(R.id.fragment_home_page_one_rg).setOnCheckedChangeListener { radioGroup, checkedId ->

            when (checkedId) {
                // Time type 0 is today: start and end are the same date and the single-date label
                // is used. Each branch resets paging through updateView before clearing the rows
                // and reloading.
                R.id.fragment_home_page_one_rtn1 -> {
                    timeType = 0
                    mStartTime = DateCalculator.getCurrentTime()
                    mEndTime = mStartTime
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


        // The custom range uses a click listener, not the checked-change listener above, which has
        // no branch for it. So every tap reopens the dialog, even when the button is already
        // checked, and timeType becomes 4 before any range is confirmed.
        getView()!!.findViewById<View>(R.id.fragment_home_page_one_rtn5).setOnClickListener {
            timeType = 4
            custom()
        }

    }

    /**
     * Both overloads reset paging to the first page (limitStart 0, limitEnd 10), so every range
     * change also restarts the list.
     */
    private fun updateView(start: String, end: String) {
        (getView()!!.findViewById<View>(R.id.tv_start_time) as TextView).text = start + "~" + end
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    /**
     * Single-date label variant, used for today.
     */
    private fun updateView(todayOrYestoday: String) {
        (getView()!!.findViewById<View>(R.id.tv_start_time) as TextView).text = todayOrYestoday
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    fun custom() {
        // The callback runs when the dialog confirms a start and end. It redraws the label, resets
        // paging, clears the rows and reloads, so closing the dialog without confirming leaves the
        // old range.
        val newTimeDialog = NewTimeDialog(context, activity, NewTimeDialog.sureClick({ time1, time2 ->
            this@DataStatisticsWorkerRecordListFragment.mStartTime = time1
            this@DataStatisticsWorkerRecordListFragment.mEndTime = time2
            this@DataStatisticsWorkerRecordListFragment.updateView(this@DataStatisticsWorkerRecordListFragment.mStartTime,
                    this@DataStatisticsWorkerRecordListFragment.mEndTime)
            this@DataStatisticsWorkerRecordListFragment.mData.clear()
            this@DataStatisticsWorkerRecordListFragment.adapter.notifyDataSetChanged()
            this@DataStatisticsWorkerRecordListFragment.presenter.statistics()
        }), 0)
        // The dialog is anchored to the tv_project_name view.
        newTimeDialog.showPop(getView()!!.findViewById<View>(R.id.tv_project_name) as TextView)
    }

    protected override fun initViews() {

    }

    /**
     * A project pick updates the pricing mode, the prompt label and the adapter. It then replaces
     * the project, drops any item filter and reloads from offset 0.
     */
    override fun onItemClicked(type: Int, id: String?, content: String?, pricingCode: String?, industryTypeCode: String?) {
        pricingCodeState = pricingCode
        industryTypeCodeState = industryTypeCode
        // "1" shows the list prompt; any other value, null included, shows the quota prompt, which
        // dataBack later reads.
        if (pricingCodeState == "1") {
            getView()!!.findViewById<TextView>(R.id.tv_list_name).text = "选择清单项:"
        }else{
            getView()!!.findViewById<TextView>(R.id.tv_list_name).text = "选择定额项:"
        }
        adapter.setPricingCodeState(pricingCodeState)
        // A null id becomes the text "null" here.
        mProjectId = id.toString()
        (getView()!!.findViewById<View>(R.id.tv_project_name_show) as TextView).text = content
        mQingDanId = ""
        (getView()!!.findViewById<View>(R.id.tv_list_name_show) as TextView).text = ""
        (getView()!!.findViewById<View>(R.id.iv_select_list_name) as ImageView).setImageResource(R.mipmap.select)
        mData.clear()
        adapter.notifyDataSetChanged()
        this@DataStatisticsWorkerRecordListFragment.limitStart = 0
        limitEnd = limitStart + pageSize
        presenter.statistics()
        if (hyPopupWindow != null) {
            hyPopupWindow!!.dimiss()
        }
    }

    /**
     * The other popup callback only closes the project popup.
     */
    override fun onUnitComing(unit: String?) {
        if (hyPopupWindow != null) {
            hyPopupWindow!!.dimiss()
        }
    }

    /**
     * Sets up the list and the default filter; must run before any response or click handler
     * touches adapter or mData.
     */
    protected override fun init() {
        (getView()!!.findViewById<View>(R.id.tv_title) as TextView).setText("工日记录")
        (getView()!!.findViewById<View>(R.id.iv_icon_set) as ImageView).setImageResource(R.mipmap.search)
        val daoSession = HongYouApplication.getDaoSession()
        val userDao = daoSession.userDao
        // Takes the first stored user; with no users stored, users[0] throws
        // IndexOutOfBoundsException.
        val users = userDao.queryBuilder().list()
        val user = users[0]
        (getView()!!.findViewById<View>(R.id.tv_project_name_show) as TextView).setText(user.defaultProjectName)
        mProjectId = user.defaultProjectId.toInt().toString()
        pricingCodeState = user.pricingCode
        industryTypeCodeState = user.industryTypeCode
        getView()!!.findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(context)
        // mData is created first because the adapter constructor takes it.
        mData = java.util.ArrayList()
        getView()!!.findViewById<MaterialRefreshLayout>(R.id.refresh).setLoadMore(true)
        getView()!!.findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(context)
        adapter = WorkDayReplaceAdapter(context, mData,0)
        getView()!!.findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        adapter.setOnItemClickListener(object : WorkDayReplaceAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View, postion: Int) {
                // 第 0 项为表头
                if (postion != 0) {
                    val bundle = Bundle()
                    val workDayRecordDetailsReplaceFragment = WorkDayRecordDetailsReplaceFragment()
                    // Position 0 is the header row, so position n maps to mData[n - 1]; tapping
                    // position 3 opens the record in mData[2].
                    bundle.putInt("id", mData[postion - 1].getId())
                    bundle.putString("pricingCodeState", pricingCodeState)
                    bundle.putString("industryTypeCodeState", industryTypeCodeState)
                    workDayRecordDetailsReplaceFragment.setArguments(bundle)
                    FragmentFactory.addFragment(workDayRecordDetailsReplaceFragment, this@DataStatisticsWorkerRecordListFragment)

                }
            }

        })
        // Arguments restore a filter handed in by a caller. The names, codes, range, ids and time
        // type overwrite the defaults taken from the stored user.
        if(arguments!=null){
            (getView()!!.findViewById<View>(R.id.tv_project_name_show) as TextView).text = arguments!!.getString("proName")
            (getView()!!.findViewById<View>(R.id.tv_list_name_show) as TextView).text = arguments!!.getString("qingDanName")
            pricingCodeState = arguments!!.getString("pricingCodeState")
            industryTypeCodeState = arguments!!.getString("industryTypeCodeState")
            mStartTime = arguments!!.getString("startTime")
            mEndTime = arguments!!.getString("endTime")
            updateView(mStartTime,mEndTime)
            mProjectId = arguments!!.getString("proId")
            mQingDanId = arguments!!.getString("buildId")
            timeType = arguments!!.getInt("timeType")
            // Checks the radio button that matches the restored time type. Only types 0 and 4 call
            // statistics here. For types 1 to 3, setting isChecked runs the checked-change branch
            // if setListeners has already attached it, and that branch recomputes the range from
            // the current date.
            when (timeType) {
                0-> {
                    getView()!!.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn1).isChecked = true
                    // Replaces the range label with the start date alone.
                    updateView(mStartTime)
                    presenter.statistics()
                }
                1 -> {
                    getView()!!.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn2).isChecked = true
                    updateView(mStartTime,mEndTime)
                }
                2 -> {
                    getView()!!.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn3).isChecked = true
                    updateView(mStartTime,mEndTime)
                }
                3 -> {
                    getView()!!.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn4).isChecked = true
                    updateView(mStartTime,mEndTime)
                }
                4 ->{
                    getView()!!.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn5).isChecked = true
                    updateView(mStartTime,mEndTime)
                    presenter.statistics()
                }

            }

        }
        // Runs after the argument block, so a restored pricingCodeState decides the prompt label
        // and the adapter mode.
        if (pricingCodeState == "1") {
            getView()!!.findViewById<TextView>(R.id.tv_list_name).text = "选择清单项:"
        }else{
            getView()!!.findViewById<TextView>(R.id.tv_list_name).text = "选择定额项:"
        }
        adapter.setPricingCodeState(pricingCodeState)
    }

    /**
     * Uses safe calls, so a failure that arrives after the view is gone does nothing beyond the
     * toast. Both spinners are stopped so the layout leaves its loading state.
     */
    override fun onFailed(msg: String?) {
        if (msg != null) {
            ToastUtil.showToast(context, msg)
        }
        getView()?.findViewById<MaterialRefreshLayout>(R.id.refresh)?.finishRefreshLoadMore()
        getView()?.findViewById<MaterialRefreshLayout>(R.id.refresh)?.finishRefresh()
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
     * Registers a hardware back handler on the main activity that repeats the iv_back behaviour.
     */
    protected override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, getView()!!.findViewById<TextView>(R.id.tv_project_name_show).text.toString()))
                FragmentFactory.backFragment(this@DataStatisticsWorkerRecordListFragment)
                FragmentFactory.backFragment(this@DataStatisticsWorkerRecordListFragment)
            }

        })
    }

    /**
     * Both lateinit fields are assigned in init; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: WorkDayReplaceAdapter
    lateinit var mData: ArrayList<WorkDayStatisticsData.BodyBean.ListsBean>

}
