/*
 * Shows a paged equipment statistics list filtered by project, list item and a date range, and
 * keeps those filters in fields that the contract's view getters expose for each
 * `presenter.statistics()` request. Each filter change resets the page window, clears `mData` and
 * requests again. Results come back through `dataToday`, which appends rows and moves the window
 * forward. Project and list-item choices come back through `dataArrived` and `dataBack`, which
 * open popups whose clicks set the ids and reload. On leaving, the current filters are posted over
 * EventBus as a `DataUpdateBean`.
 */
package com.fenvalix.projectmanager.datamanagerreplaces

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
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.adapter.EquipmentStatisticsReplaceAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.fragment.EquipmentStatisticsDetailsFragment
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.presenter.EquipmentConsumptionStatisticsReplacePresenter
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.presenter.contract.EquipmentConsumptionStatisticsReplaceContract
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener
import com.fenvalix.projectmanager.model.bean.DataUpdateBean
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsData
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
 * Acts as the view of the equipment statistics contract and as the click listener for the project
 * popup; the list-item popup uses its own anonymous listener.
 */
class DataStatisticsMachineStatisticsListFragment : BaseFragment<Any, BasePresenter<Any>>(), EquipmentConsumptionStatisticsReplaceContract.View, PopUpItemClickedListener {


    /**
     * Handles one page of results; the page window `limitStart`/`limitEnd` only advances here, so
     * load-more reuses whatever start this left behind.
     */
    override fun dataToday(list: EquipmentStatisticsData?) {
        // The end-of-data check is skipped when total is 0; the window still advances and nothing
        // is added. At this point `limitStart` equals the start sent with the request, so with
        // total 25 the requests use starts 0, 10 and 20, and the one with start 30 gets the
        // no-more-data toast.
        if (list!!.body.total != 0)
            if (list.body.total <= limitStart) {
                ToastUtil.showToast(context, "无更多数据")
                refresh.finishRefreshLoadMore()
                refresh.finishRefresh()
                return
            }
        // Slides the window by one page, for example from 0..10 to 10..20.
        limitStart = limitEnd
        limitEnd += pageSize
        // An empty page leaves the list as it is, but the window has already moved.
        if (list.body.lists.size != 0) {
            mData.addAll(list.body.lists)
            adapter.notifyDataSetChanged()
        }
        refresh.finishRefreshLoadMore()
        refresh.finishRefresh()
    }


    /**
     * Runs when a project is picked in the project popup, so the list item chosen earlier no
     * longer applies and is cleared.
     */
    override fun onItemClicked(type: Int, id: String?, content: String?, pricingCode: String?, industryTypeCode: String?) {
        pricingCodeState = pricingCode
        industryTypeCodeState = industryTypeCode
        // A pricing code of "1" means bill items (清单); any other value, null included, means quota
        // items (定额). `dataBack` later reads this label text to choose its title and toast.
        if (pricingCodeState == "1") {
            tv_list_name.text = "选择清单项:"
        } else {
            tv_list_name.text = "选择定额项:"
        }
        adapter.setPricingCodeState(pricingCodeState)
        // `toString()` on a null id gives the text "null".
        mProjectId = id.toString()
        mQingDanId = ""
        tv_list_name_show.text = ""
        iv_select_list_name.setImageResource(R.mipmap.select)
        tv_project_name_show.text = content
        mData.clear()
        adapter.notifyDataSetChanged()
        //请求统计数据
        limitStart = 0
        limitEnd = limitStart + pageSize
        presenter.statistics()
        hyPopupWindow?.dimiss()
    }

    /**
     * Unit selection is not used here; it only closes the popup.
     */
    override fun onUnitComing(unit: String?) {
        hyPopupWindow?.dimiss()
    }

    /**
     * 隐藏加载圈
     */
    override fun hideLoading() {
        dialog.cancel()
    }

    /**
     * Offset of the next page to request, sent as text by `getStartLimit`; `limitEnd` is only used
     * to compute the next start.
     */
    private var limitStart: Int = 0
    private var limitEnd: Int = 0
    /**
     * Rows per page, and the step by which the window moves.
     */
    private val pageSize = 10
    /**
     * 0 is today, 1 this week, 2 this month, 3 this year and 4 a custom range; it is passed back
     * as text in `DataUpdateBean` and read again from arguments in `init`.
     */
    private var timeType: Int = 0
    /**
     * An empty id means no list item is selected; it is reset to empty on every project change or
     * clear.
     */
    private var mQingDanId = ""
    private var mStartTime: String = ""
    private var mEndTime: String = ""
    private var pricingCodeState: String? = null
    private var industryTypeCodeState: String? = null
    lateinit var presenter: EquipmentConsumptionStatisticsReplacePresenter
    /**
     * The adapter is built on this same list instance, so every change must go through this list
     * followed by `notifyDataSetChanged`.
     */
    lateinit var mData: ArrayList<EquipmentStatisticsData.BodyBean.ListsBean>
    var mProjectId: String = ""
    override fun showErrorMsg() {
    }

    override fun showSuccessMsg() {
    }

    override fun showLoading() {
        dialog.show()
    }

    /**
     * Ends both the refresh and the load-more animation so the layout does not stay spinning after
     * an error.
     */
    override fun onFailed(msg: String?) {
        refresh.finishRefreshLoadMore()
        refresh.finishRefresh()
        if (msg != null) ToastUtil.showToast(context, msg)
    }

    private var projectNameDatas: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null

    /**
     * 请求回数据时调用
     */
    override fun dataArrived(list: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?) {
        // Keeps the project list and builds a new popup each time, with this fragment as its click
        // listener, so the result comes back through `onItemClicked`.
        projectNameDatas = list
        hyPopupWindow = HYPopupWindow(activity, R.layout.dialog_select_project_name,
                R.layout.item_project_msg, this, PopupSelectProjectNameHolder::class.java,
                projectNameDatas)
        hyPopupWindow!!.showPopWindow()
    }

    /**
     * Popup for choosing a bill or quota item; it is rebuilt on every `dataBack` call.
     */
    private var qdPopupWindow: HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>? = null
    /**
     * 请求回清单名称时调用
     */
    override fun dataBack(list: List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>?) {
        // The label text was set from the pricing code, so it decides whether the popup shows bill
        // or quota wording.
        val viewText = tv_list_name.text.toString()
        if (list != null && list.size > 0) {
            qdPopupWindow = HYPopupWindow(activity, R.layout.dialog_select_qian_dan_name,
                    R.layout.item_select_qingdan_name, object : PopUpItemClickedListener {
                override fun onItemClicked(type: Int, id: String, content: String?, pricingCode: String?, industryTypeCode: String?) {
                    // The chosen item id becomes the `getBuildDepartId` filter for the reload
                    // below.
                    mQingDanId = id
                    tv_list_name_show.text = content
                    // The icon changes to a cancel image, so the click handler on
                    // `iv_select_list_name` now works as "clear selection".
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
            }, QingDanHolder::class.java, list)
            // Only the quota case changes the title, and `init()` is called after `setTitle`.
            if (viewText .contains("定额")) {
                qdPopupWindow?.setTitle("请选择定额名称")
                qdPopupWindow?.init()
            }
            // Hands the popup the current project and today's date.
            qdPopupWindow?.injectParams(mProjectId, DateCalculator.getCurrentTime())
            qdPopupWindow?.showPopWindow()
        } else {
            // A null or empty result shows no popup, only a toast worded to match the label.
            if (viewText.contains("清单")) {
                ToastUtil.showToast(activity, "该项目下没有清单项")
            } else {
                ToastUtil.showToast(activity, "该项目下没有定额项")
            }
        }
    }

    /**
     * 请求时，获取清单id
     */
    override fun getBuildDepartId(): String {
        // Returns the selected list item id, which is empty when none is chosen.
        return mQingDanId
    }

    /**
     * 请求时，获取开始时间
     */
    override fun getStartTime(): String {
        return mStartTime
    }

    /**
     * 请求时，获取结束时间
     */
    override fun getOtherTime(): String {
        return mEndTime
    }

    /**
     * 请求时，获取项目id
     */
    override fun getPorjectId(): String {
        return mProjectId
    }

    /**
     * 请求时，获取开始位置
     */
    override fun getStartLimit(): String {
        // Sent as text; after a reset it is "0", and after each page it moves on by `pageSize`.
        return limitStart.toString()
    }

    /**
     * The presenter is kept in the typed field so the fragment can call its own methods, such as
     * `statistics()` and `selectProjectName()`.
     */
    override fun createPresenter(): BasePresenter<Any>? {
        presenter = EquipmentConsumptionStatisticsReplacePresenter()
        return presenter
    }

    override fun setListeners() {
        iv_back.setOnClickListener {
            // Posts the current filters before going back, the same as the system back handler in
            // `setCodeBack`.
            EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, tv_project_name_show.text.toString()))
            FragmentFactory.backFragment(this@DataStatisticsMachineStatisticsListFragment)
        }
        rl_projectName.setOnClickListener {
            presenter.selectProjectName()
        }
        iv_select_list_name.setOnClickListener {
            // Clears the chosen list item and reloads from the first page with the empty id.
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
            // The red placeholder text itself counts as "no project", so tapping again keeps
            // warning until a project is chosen.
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
            val searchFragment = SearchFragment()
            val bundle = Bundle()
            bundle.putInt("tag", 10)
            // The project id is sent as an Int, so `mProjectId` has to hold digits here.
            bundle.putInt("projectId", mProjectId.toInt())
            bundle.putString("searchStartTime", getStartTime())
            bundle.putString("searchEndTime", getOtherTime())
            bundle.putString("buildDepartId", mQingDanId)
            searchFragment.arguments = bundle
            FragmentFactory.addFragment(searchFragment, this@DataStatisticsMachineStatisticsListFragment)
        }
        // Pull-to-refresh resets to the first page. Load-more just requests again, because
        // `dataToday` has already moved `limitStart` to the next offset.
        refresh.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout) {
                limitStart = 0
                limitEnd = limitStart + pageSize
                mData.clear()
                adapter.notifyDataSetChanged()
                presenter.statistics()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout) {
                presenter.statistics()
            }
        })
        // Each preset range sets `timeType`, computes start and end, resets paging through
        // `updateView`, clears the rows and requests again.
        fragment_home_page_one_rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.fragment_home_page_one_rtn1 -> {
                    //当日
                    timeType = 0
                    // Today uses the same date for start and end and shows only one date.
                    mEndTime = DateCalculator.getCurrentTime()
                    mStartTime = mEndTime
                    updateView(mStartTime)
                    //请求统计数据
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.statistics()
                }
                R.id.fragment_home_page_one_rtn2 -> {
                    //本周
                    timeType = 1
                    mStartTime = DateCalculator.getCurrentWeek()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime, mEndTime)
                    //请求统计数据
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.statistics()
                }
                R.id.fragment_home_page_one_rtn3 -> {
                    //本月
                    timeType = 2
                    mStartTime = DateCalculator.getCurrentMonth()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime, mEndTime)
                    //请求统计数据
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.statistics()
                }
                R.id.fragment_home_page_one_rtn4 -> {
                    //本年
                    timeType = 3
                    mStartTime = DateCalculator.getCurrentYear()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime, mEndTime)
                    //请求统计数据
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.statistics()
                }
            }
        }
        // Custom range uses a click listener, not the group's change listener, so tapping it while
        // it is already checked still opens the date dialog.
        fragment_home_page_one_rtn5.setOnClickListener {
            timeType = 4
            //自定义
            custom()
        }
    }

    /**
     * 两个日期时更新展示的日期,并重置分页位置
     */
    private fun updateView(start: String, end: String) {
        // Shows the range as "start~end" and resets paging, so callers only need to clear the rows
        // and request.
        tv_start_time.text = "$start~$end"
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    /**
     * 一个日期时更新展示的日期,并重置分页位置
     */
    private fun updateView(todayOrYestoday: String) {
        tv_start_time.text = todayOrYestoday
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    /**
     * 自定义
     */
    fun custom() {
        // The dialog callback stores both dates and reloads from the first page; `timeType` was
        // already set to 4 by the click.
        val newTimeDialog1 = NewTimeDialog(context, activity, object : NewTimeDialog.sureClick {
            override fun click(time1: String, time2: String) {
                mStartTime = time1
                mEndTime = time2
                //请求统计数据
                updateView(mStartTime, mEndTime)
                mData.clear()
                adapter.notifyDataSetChanged()
                presenter.statistics()
            }
        }, 0)
        // The dialog is anchored at the project name view.
        newTimeDialog1.showPop(tv_project_name)
    }

    lateinit var adapter: EquipmentStatisticsReplaceAdapter
    private var hyPopupWindow: HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    override fun init() {
        tv_title.text = "设备统计"
        iv_icon_set.setImageResource(R.mipmap.search)
        // Default filters come from the first stored user, so at least one user record must exist
        // before this fragment starts.
        val daoSession = HongYouApplication.getDaoSession()
        val user1 = daoSession.userDao.queryBuilder().list()
        val user = user1[0]
        tv_project_name_show.text = user.defaultProjectName
        // Round-tripping through Int normalizes the stored id text, for example "007" becomes "7".
        mProjectId = user.defaultProjectId.toInt().toString()
        pricingCodeState = user.pricingCode
        industryTypeCodeState = user.industryTypeCode
        mData = ArrayList()
        refresh.setLoadMore(true)
        rvList.layoutManager = LinearLayoutManager(context)
        adapter = EquipmentStatisticsReplaceAdapter(context, mData)
        rvList.adapter = adapter
        adapter.setOnItemClickListener(object : EquipmentStatisticsReplaceAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                // Position 0 is skipped and rows map to `mData[postion - 1]`, so adapter positions
                // are one ahead of the data list.
                if (postion != 0) {
                    val bundle = Bundle()
                    val workAmountConsumptionStatisticsDetailsFragment = EquipmentStatisticsDetailsFragment()
                    bundle.putInt("projectId", mProjectId.toInt())
                    // The detail screen gets the same project, dates and list-item filters, plus
                    // this row's identifiers.
                    bundle.putString("materialInfoId", mData[postion - 1].materialInfoId.toString())
                    bundle.putString("searchStartTime", getStartTime())
                    bundle.putString("searchEndTime", getOtherTime())
                    bundle.putString("buildDepartId", mQingDanId)
                    bundle.putString("contractCode", mData[postion - 1].contractCode)
                    bundle.putString("searchName", mData[postion - 1].name)
                    bundle.putString("code", mData[postion - 1].code)
                    workAmountConsumptionStatisticsDetailsFragment.arguments = bundle
                    FragmentFactory.addFragment(workAmountConsumptionStatisticsDetailsFragment, this@DataStatisticsMachineStatisticsListFragment)
                }
            }
        })
        // Arguments override the user defaults, restoring the filters passed in when this screen
        // was opened.
        if (arguments != null) {
            tv_project_name_show.text = arguments!!.getString("proName")
            tv_list_name_show.text = arguments!!.getString("qingDanName")
            pricingCodeState = arguments!!.getString("pricingCodeState")
            industryTypeCodeState = arguments!!.getString("industryTypeCodeState")
            mStartTime = arguments!!.getString("startTime")
            mEndTime = arguments!!.getString("endTime")
            // The range is drawn first; case 0 below replaces it with the single-date display.
            updateView(mStartTime, mEndTime)
            mProjectId = arguments!!.getString("proId")
            mQingDanId = arguments!!.getString("buildId")

            // A missing "timeType" reads as 0. Cases 0 and 4 request directly, while cases 1 to 3
            // only restore the checked button and the dates.
            timeType = arguments!!.getInt("timeType")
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
        // Runs after any restore from arguments, so the label and the adapter follow the final
        // pricing code.
        if (pricingCodeState == "1") {
            tv_list_name.text = "选择清单项:"
        } else {
            tv_list_name.text = "选择定额项:"
        }
        adapter.setPricingCodeState(pricingCodeState)
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_data_statistics_list
    }

    override fun initViews() {

    }

    /**
     * 返回时通过EventBus发送当前的筛选条件
     */
    override fun setCodeBack() {
        // Registers the hardware back handler with the main activity, so back presses carry the
        // current filters out in the same way as `iv_back`.
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, tv_project_name_show.text.toString()))
                FragmentFactory.backFragment(this@DataStatisticsMachineStatisticsListFragment)
            }
        })
    }
}
