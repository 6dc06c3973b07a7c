/*
 * Shows a paged, filterable list of material statistics for one project, narrowed by a date range
 * and, optionally, by a bill or quota item. The fragment is the view side of a presenter contract.
 * Its click handlers set the project, item and date fields, reset the paging offsets, clear the
 * rows and call presenter.today(). Getters such as getPorjectId and getStartLimit hand those
 * fields out, and dataToday appends each returned page. Project and item choices come back through
 * popup windows built in dataArrived and dataBack, and leaving by the back icon or the system back
 * button posts a DataUpdateBean with the current filter before the fragment is popped.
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
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.adapter.StatisticsMaterialTodayAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.fragment.StatisticsMaterialDetailFragment
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.mvp.StatistcsMaterialPresenter
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.mvp.StatisticsMaterialContract
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener
import com.fenvalix.projectmanager.model.bean.DataUpdateBean
import com.fenvalix.projectmanager.model.bean.MaterialStatisticRes
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.search.SearchFragment
import com.fenvalix.projectmanager.utils.DateCalculator
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYPopupWindow
import com.fenvalix.projectmanager.utils.NewTimeDialog
import com.fenvalix.projectmanager.utils.ToastUtil
import kotlinx.android.synthetic.main.fragment_data_statistics_list.view.*
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own project-popup listener, so onItemClicked and onUnitComing below handle the
 * project list only; the item popup gets a separate anonymous listener in dataBack.
 */
class DataStatisticsMaterialStatisticsListFragment : BaseFragment<Any, BasePresenter<Any>>(), StatisticsMaterialContract.View, PopUpItemClickedListener {

    /**
     * Filled from the stored user, from the arguments or from a project pick.
     */
    private var industryTypeCodeState: String? = null

    /**
     * Popup for bill or quota items; a new one is built on every dataBack call that has items.
     */
    private var qdPopupWindow: HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>? = null

    /**
     * Project popup; a new one is built on every dataArrived call.
     */
    private var hyPopupWindow: HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null

    //请求的开始位置
    private var limitStart: Int = 0
    //请求的结束位置
    private var limitEnd: Int = 0

    /**
     * "1" selects the bill wording for the item label; any other value, null included, selects the
     * quota wording. It is also passed on to the search and detail screens.
     */
    private var pricingCodeState: String? = null

    //每页请求的数量
    val pageSize: Int = 10

    /**
     * Created in init over mData, so the adapter and mData share one list; every clear or addAll
     * on mData is followed by notifyDataSetChanged to keep the rows in step.
     */
    lateinit var adapter: StatisticsMaterialTodayAdapter

    /**
     * 0 today, 1 this week, 2 this month, 3 this year, 4 custom range, matching the radio buttons;
     * it is read from the arguments and sent back in DataUpdateBean.
     */
    private var timeType: Int = 0

    /**
     * Selected item id; an empty string means no item filter. Returned by getBuildDepartId.
     */
    private var mQingDanId = ""

    private var mStartTime = ""

    private var mEndTime = ""

    private var projectNameDatas: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null

    /**
     * Kept as a decimal string; the search and detail screens convert it with toInt.
     */
    var mProjectId: String = ""

    lateinit var mData: ArrayList<MaterialStatisticRes.BodyBean.ListsBean>

    lateinit var presenter: StatistcsMaterialPresenter

    /**
     * Handles a pick in the project popup. An item belongs to a project, so the item id, its label
     * and its icon are cleared. Paging then restarts with offsets 0 and 10, and the list is
     * requested again before the popup closes.
     */
    override fun onItemClicked(type: Int, id: String?, content: String?, pricingCode: String?, industryTypeCode: String?) {
        pricingCodeState = pricingCode
        industryTypeCodeState = industryTypeCode
        if (pricingCodeState == "1")
            view.tv_list_name.text = "选择清单项:"
        else
            view.tv_list_name.text = "选择定额项:"
        mProjectId = id.toString()
        view.tv_project_name_show.text = content
        mQingDanId = ""
        view.tv_list_name_show.text = ""
        view.iv_select_list_name.setImageResource(R.mipmap.select)
        mData.clear()
        adapter.notifyDataSetChanged()
        limitStart = 0
        limitEnd = limitStart + pageSize
        presenter.today()
        hyPopupWindow?.dimiss()
    }

    override fun onUnitComing(unit: String?) {
        hyPopupWindow?.dimiss()
    }

    /**
     * Stops both the pull-refresh and the load-more spinners so the layout accepts another
     * gesture; a null message shows no toast.
     */
    override fun onFailed(msg: String?) {
        view.refresh.finishRefreshLoadMore()
        view.refresh.finishRefresh()
        if (msg != null) ToastUtil.showToast(context, msg)
    }

    override fun showSuccessMsg() {
    }

    override fun showLoading() {
        dialog.show()
    }

    override fun hideLoading() {
        dialog.cancel()
    }

    /**
     * Appends one page. The offsets move only after the total check. With a total of 25, pages are
     * requested at offsets 0, 10 and 20, leaving limitStart at 30. The next load-more response
     * reports 25 ≤ 30, shows the no-more-data toast and returns without moving the offsets. A
     * total of 0 skips the check, so an empty result still advances them.
     */
    override fun dataToday(list: MaterialStatisticRes?) {
        if (list!!.body.total != 0) {
            if (list.body.total <= limitStart) {
                ToastUtil.showToast(context, "无更多数据")
                view.refresh.finishRefreshLoadMore()
                view.refresh.finishRefresh()
                return
            }
        }


        // Moves the window forward one page, e.g. 0–10 becomes 10–20, so the next getStartLimit
        // returns "10".
        limitStart = limitEnd
        limitEnd += pageSize
        if (list!!.body.lists.size != 0) {
            mData.addAll(list!!.body.lists)
            adapter.notifyDataSetChanged()
        }
        view.refresh.finishRefreshLoadMore()
        view.refresh.finishRefresh()
    }

    override fun showErrorMsg() {
    }

    /**
     * Stores the project list and opens a fresh popup with this fragment as its click listener.
     */
    override fun dataArrived(list: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?) {
        projectNameDatas = list
        hyPopupWindow = HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(activity, R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder::class.java, projectNameDatas)
        hyPopupWindow?.showPopWindow()
    }

    override fun getPorjectId(): String {
        return mProjectId
    }

    override fun getStartTime(): String {
        return mStartTime
    }

    /**
     * End of the date range, paired with getStartTime.
     */
    override fun getOtherTime(): String {
        return mEndTime
    }

    /**
     * Offset the next page request starts from, as a string; since the last reset it is always a
     * multiple of pageSize.
     */
    override fun getStartLimit(): String {
        return limitStart.toString()
    }

    /**
     * Keeps a typed reference in presenter so the handlers can call today() and the selection
     * requests directly; the same object is returned to the base class.
     */
    override fun createPresenter(): BasePresenter<Any>? {
        presenter = StatistcsMaterialPresenter()
        return presenter
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_data_statistics_list
    }

    override fun initViews() {
    }

    override fun setListeners() {
        // Posts the time type, range, project id and project name before going back, so a receiver
        // can restore the same filter.
        view.iv_back.setOnClickListener {
            EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, view.tv_project_name_show.text.toString()))
            FragmentFactory.backFragment(this@DataStatisticsMaterialStatisticsListFragment)
        }
        view.rl_projectName.setOnClickListener {
            presenter.selectProjectName()
        }

        view.iv_select_list_name.setOnClickListener {
            // Clearing the list filter resets the field and icon, and reloads from offset 0.
            mQingDanId = ""
            view.tv_list_name_show.text = ""
            view.iv_select_list_name.setImageResource(R.mipmap.select)
            limitStart = 0
            limitEnd = limitStart + pageSize
            mData.clear()
            adapter.notifyDataSetChanged()
            presenter.today()
        }

        // Item lists depend on the project, so an empty name and the placeholder text itself both
        // count as no project. In that case the row is marked with the warning background, the
        // placeholder and its color instead of fetching items.
        view.rl_list.setOnClickListener {
            if (view.tv_project_name_show.text.toString() == "" || view.tv_project_name_show.text.toString() == "请必须选择项目名称") {
                ToastUtil.showToast(this@DataStatisticsMaterialStatisticsListFragment.activity, "请必须选择项目名称")
                view.rl_projectName.setBackgroundResource(R.drawable.shape_project_background)
                view.tv_project_name_show.text = "请必须选择项目名称"
                view.tv_project_name_show.setTextColor(ContextCompat.getColor(context, R.color.color_ff0))

            } else
                presenter.selectQingdanName()
        }

        // Opens search with the current project, range, item id and pricing code; the tag value is
        // passed through as it stands.
        view.iv_icon_set.setOnClickListener {
            //搜索
            val searchFragment = SearchFragment()
            val bundle = Bundle()
            bundle.putInt("tag", 18)
            bundle.putInt("projectId", mProjectId.toInt())
            bundle.putString("searchStartTime", getStartTime())
            bundle.putString("searchEndTime", getOtherTime())
            bundle.putString("buildDepartId", mQingDanId)
            bundle.putString("pricingCodeState", pricingCodeState)

            searchFragment.arguments = bundle
            FragmentFactory.addFragment(searchFragment, this@DataStatisticsMaterialStatisticsListFragment)
        }
        // Pull-to-refresh restarts from offset 0 and clears the rows. Load-more keeps the offsets,
        // so the request continues where dataToday left them.
        view.refresh.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout) {
                limitStart = 0
                limitEnd = limitStart + pageSize
                mData.clear()
                adapter.notifyDataSetChanged()
                presenter.today()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout) {
                presenter.today()
            }
        })
        // Each preset sets timeType and the range, with the end always the current time and the
        // start taken from DateCalculator. updateView then resets paging, and the rows are cleared
        // before the reload.
        view.fragment_home_page_one_rg.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.fragment_home_page_one_rtn1 -> {
                    //今天
                    timeType = 0
                    mEndTime = DateCalculator.getCurrentTime()
                    mStartTime = mEndTime
                    updateView(mStartTime)
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.today()
                }
                R.id.fragment_home_page_one_rtn2 -> {
                    //本周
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
                    //今年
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
        // Uses a click listener rather than the group's change listener, so tapping the custom
        // option again reopens the dialog even when it is already checked.
        view.fragment_home_page_one_rtn5.setOnClickListener {
            timeType = 4
            custom()
        }


    }

    /**
     * Single-date label for today. Both overloads reset the offsets to 0 and 10 but leave clearing
     * the rows to the caller.
     */
    private fun updateView(time: String) {
        view.tv_start_time.text = time
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    /**
     * Shows the range as "start~end".
     */
    private fun updateView(start: String, end: String) {
        view.tv_start_time.text = "$start~$end"
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    /**
     * Lets the user pick an arbitrary range. The list reloads only when the dialog calls click
     * with the two chosen times.
     */
    fun custom() {
        val newTimeDialog = NewTimeDialog(context, activity, object : NewTimeDialog.sureClick {
            override fun click(time1: String, time2: String) {
                mStartTime = time1
                mEndTime = time2
                updateView(mStartTime, mEndTime)
                mData.clear()
                adapter.notifyDataSetChanged()
                presenter.today()
            }
        }, 0)
        newTimeDialog.showPop(view.tv_project_name)
    }

    /**
     * Sets defaults from the first stored user row and builds the adapter over mData. The
     * arguments, when present, then override the project, item, range and time type.
     */
    override fun init() {
        isShowNavigation(false)
        view.tv_title.text = "材料统计"
        view.iv_icon_set.setImageResource(R.mipmap.search)
        val daoSession = HongYouApplication.getDaoSession()
        val user = daoSession.userDao.queryBuilder().list()[0]
        view.tv_project_name_show.text = user.defaultProjectName
        // The round trip through toInt stores the id in plain decimal form.
        mProjectId = user.defaultProjectId.toInt().toString()
        pricingCodeState = user.pricingCode
        industryTypeCodeState = user.industryTypeCode
        mData = ArrayList()
        view.refresh.setLoadMore(true)
        view.rvList.layoutManager = LinearLayoutManager(context)
        adapter = StatisticsMaterialTodayAdapter(context, mData)
        view.rvList.adapter = adapter
        adapter.setOnItemClickListener(object : StatisticsMaterialTodayAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                // Row 0 is not backed by mData, so row n opens the detail of mData[n - 1]; e.g.
                // tapping row 3 sends the fields of mData[2].
                if (postion != 0) {
                    var bundle = Bundle()
                    var materialStatisticDetailFragment = StatisticsMaterialDetailFragment()
                    bundle.putInt("materialInfoId", mData[postion - 1].materialInfoId)
                    bundle.putInt("storagetype", mData[postion - 1].storagetype)
                    bundle.putInt("projectId", mProjectId.toInt())
                    bundle.putString("buildDepartId", mData[postion - 1].buildDepartId.toString())
                    bundle.putString("contractCode", mData[postion - 1].contractCode)
                    bundle.putString("searchStartTime", getStartTime())
                    bundle.putString("searchEndTime", getOtherTime())
                    bundle.putString("searchName", mData[postion - 1].name)
                    bundle.putString("code", mData[postion - 1].code)
                    bundle.putString("pricingCodeState", pricingCodeState)
                    bundle.putInt("mLevel", mData[postion - 1].getmLevel())

                    materialStatisticDetailFragment.arguments = bundle
                    FragmentFactory.addFragment(materialStatisticDetailFragment, this@DataStatisticsMaterialStatisticsListFragment)
                }
            }
        })

        // The arguments carry a filter handed over by the opening screen. Inside this block only
        // time types 0 and 4 request data; for 1 to 3 the radio button and label are set and the
        // offsets reset.
        if (arguments != null) {
            view.tv_project_name_show.text = arguments.getString("proName")
            view.tv_list_name_show.text = arguments.getString("qingDanName")
            pricingCodeState = arguments.getString("pricingCodeState")
            industryTypeCodeState = arguments.getString("industryTypeCodeState")
            mStartTime = arguments.getString("startTime")
            mEndTime = arguments.getString("endTime")
            mProjectId = arguments.getString("proId")
            mQingDanId = arguments.getString("buildId")
            timeType = arguments.getInt("timeType")
            when (timeType) {
            //今天
                0 -> {
                    view.fragment_home_page_one_rtn1.isChecked = true
                    updateView(mStartTime)
                    presenter.today()
                }
            //本周
                1 -> {
                    view.fragment_home_page_one_rtn2.isChecked = true
                    updateView(mStartTime, mEndTime)
                }
            //本月
                2 -> {
                    view.fragment_home_page_one_rtn3.isChecked = true
                    updateView(mStartTime, mEndTime)
                }
            //今年
                3 -> {
                    view.fragment_home_page_one_rtn4.isChecked = true
                    updateView(mStartTime, mEndTime)
                }
            //自定义
                4 -> {
                    view.fragment_home_page_one_rtn5.isChecked = true
                    updateView(mStartTime, mEndTime)
                    presenter.today()
                }
            }
        }

        // Runs after the arguments, so their pricing code wins over the user default.
        if (pricingCodeState == "1")
            view.tv_list_name.text = "选择清单项:"
        else
            view.tv_list_name.text = "选择定额项:"
    }

    /**
     * The label text picks the wording: a label containing the quota word retitles the popup and
     * calls init on it. A null or empty list gives a toast naming bills or quotas instead of a
     * popup.
     */
    override fun dataBack(list: List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>?) {
        val viewText = view.tv_list_name.text.toString()
        if (list != null && list.isNotEmpty()) {
            qdPopupWindow = HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(activity,
                    R.layout.dialog_select_qian_dan_name,
                    R.layout.item_select_qingdan_name,
                    object : PopUpItemClickedListener {
                        // Stores the item id and switches the icon to the cancel image, so the
                        // next tap on iv_select_list_name clears the filter. Then it reloads from
                        // offset 0 and closes the popup.
                        override fun onItemClicked(type: Int, id: String, content: String?, pricingCode: String?, industryTypeCode: String?) {
                            mQingDanId = id
                            view.tv_list_name_show.text = content
                            view.iv_select_list_name.setImageResource(R.mipmap.lginset_cancel)
                            limitStart = 0
                            limitEnd = limitStart + pageSize
                            mData.clear()
                            adapter.notifyDataSetChanged()
                            presenter.today()
                            qdPopupWindow?.dimiss()
                        }

                        override fun onUnitComing(unit: String?) {
                            qdPopupWindow?.dimiss()
                        }
                    }, QingDanHolder::class.java, list)

            if (viewText.contains("定额")) {
                qdPopupWindow?.setTitle("请选择定额名称")
                qdPopupWindow?.init()
            }

            // Hands the project id and the current time to the popup before showing it.
            qdPopupWindow?.injectParams(mProjectId, DateCalculator.getCurrentTime())
            qdPopupWindow?.showPopWindow()

        } else {
            if (viewText.contains("清单")) {
                ToastUtil.showToast(activity, "该项目下没有清单项")
            } else {
                ToastUtil.showToast(activity, "该项目下没有定额项")
            }
        }
    }

    override fun getBuildDepartId(): String {
        return mQingDanId
    }

    /**
     * Gives the system back button the same exit as the back icon: post the filter, then pop this
     * fragment.
     */
    override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, view.tv_project_name_show.text.toString()))
                FragmentFactory.backFragment(this@DataStatisticsMaterialStatisticsListFragment)
            }
        })
    }

}
