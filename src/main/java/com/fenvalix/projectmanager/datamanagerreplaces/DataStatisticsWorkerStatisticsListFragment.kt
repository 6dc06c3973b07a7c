/*
 * Shows a paged list of work-day statistics for one project. The list is filtered by a date range
 * and, optionally, by one 清单 or 定额 item, and the user can open a row's details or a search screen.
 * The fragment implements the contract's View. Its getters expose the filters: project id, start
 * and end time, item id and page offset. Results come in through dataToday, dataArrived, dataBack
 * and onFailed. Each filter change follows the same order: set the filter fields, reset limitStart
 * and limitEnd to the first page, clear mData and notify the adapter, then call
 * presenter.statistics().
 */
package com.fenvalix.projectmanager.datamanagerreplaces

import android.annotation.SuppressLint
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
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.adapter.WorkDayReplaceAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.fragment.WorkDayStatisticsDetailsReplaceFragment
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.presenter.WorkDayConsumptionStatisticsReplacePresenter
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.presenter.contract.WorkDayConsumptionStatisticsReplaceContract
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
 * 数据管理工日统计列表
 */
class DataStatisticsWorkerStatisticsListFragment : BaseFragment<Any, BasePresenter<Any>>(), WorkDayConsumptionStatisticsReplaceContract.View, PopUpItemClickedListener {

    /**
     * Selected range kind: 0 today, 1 week, 2 month, 3 year, 4 custom. It is posted as a string
     * inside DataUpdateBean, and it is read back from the "timeType" argument to re-check the
     * matching radio button.
     */
    private var timeType: Int = 0
    /**
     * Id of the chosen 清单 or 定额 item. It is empty when none is chosen, and it is set back to empty
     * on a project switch or when the clear icon is tapped.
     */
    private var mQingDanId: String = ""
    private var mStartTime: String = ""
    private var mEndTime: String = ""
    /**
     * Only the value "1" gives the 清单 label. Null or any other value gives the 定额 label, both here
     * and in the adapter through setPricingCodeState.
     */
    private var pricingCodeState: String? = null
    private var industryTypeCodeState: String? = null
    /**
     * Kept as a string, but Integer.parseInt reads it when the search or details screen opens, so
     * it must hold a decimal integer by then or those taps throw NumberFormatException.
     */
    var mProjectId = ""
    /**
     * Assigned inside createPresenter, and every presenter call in this class relies on that
     * having happened.
     */
    lateinit var presenter: WorkDayConsumptionStatisticsReplacePresenter
    private var projectNameDatas: MutableList<out SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    private var hyPopupWindow: HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    private var qdPopupWindow: HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>? = null
    /**
     * getStartLimit sends this as the offset of the next request. After init, limitEnd stays
     * exactly one pageSize ahead of it, because every reset sets both values and dataToday shifts
     * both by one page.
     */
    private var limitStart: Int = 0
    private var limitEnd: Int = 0
    val pageSize = 10
    /**
     * This is the same list instance given to the adapter in init, so it is cleared and appended
     * in place and never replaced. Both this list and the adapter are lateinit and can only be
     * used after init.
     */
    lateinit var mData: ArrayList<WorkDayStatisticsData.BodyBean.ListsBean>
    lateinit var adapter: WorkDayReplaceAdapter

    /**
     * Handles one page of results. With total 25, the requests at offsets 0, 10 and 20 each append
     * rows and move limitStart to 10, 20, then 30. The next load-more sends 30; since 25 <= 30,
     * the no-more-data toast shows and nothing is appended. A total of 0 takes the else branch, so
     * the offsets still advance.
     */
    override fun dataToday(list: WorkDayStatisticsData?) {
        if (list!!.body.total != 0 && (list.body.total <= limitStart)) {
            ToastUtil.showToast(context, "无更多数据")
            // Both branches call both finish methods, so the indicator stops whether the request
            // came from pull-to-refresh or from load-more.
            requireView().findViewById<MaterialRefreshLayout>( R.id.refresh).finishRefreshLoadMore()
            requireView().findViewById<MaterialRefreshLayout>( R.id.refresh).finishRefresh()

        } else {
            limitStart = limitEnd
            limitEnd += pageSize
            // An empty page skips the append and the notify, but the offsets above have already
            // moved.
            if (list.body.lists.size != 0) {
                mData.addAll(list.body.lists)
                adapter.notifyDataSetChanged()
            }
            requireView().findViewById<MaterialRefreshLayout>( R.id.refresh).finishRefreshLoadMore()
            requireView().findViewById<MaterialRefreshLayout>( R.id.refresh).finishRefresh()
        }

    }

    /**
     * Receives the item models for the current project. A non-empty list builds a new popup on
     * each call. Picking an entry stores its id, shows its name, swaps the icon to the cancel
     * image (the clear handler swaps it back) and reloads from offset 0. A null or empty list only
     * shows a toast.
     */
    override fun dataBack(list: MutableList<com.fenvalix.projectmanager.model.bean.SelectQingDanNameData.BodyBean.ItemBillModelsBean>?) {
        // The label text, set from pricingCodeState, decides both the popup title below and which
        // of the two empty-list toasts appears.
        val type = requireView().findViewById<TextView>( R.id.tv_list_name).text.toString()
        if (list != null && list.size > 0) {
            qdPopupWindow = HYPopupWindow(activity, R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, object : PopUpItemClickedListener {
                override fun onItemClicked(type: Int, id: String, content: String?, pricingCode: String?, industryTypeCode: String?) {
                    mQingDanId = id
                    requireView().findViewById<TextView>( R.id.tv_list_name_show).text = content
                    requireView().findViewById<ImageView>( R.id.iv_select_list_name).setImageResource(R.mipmap.lginset_cancel)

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
            // When pricingCodeState is not "1", the label reads 选择定额项:, so the popup is retitled
            // and re-initialised. In the 清单 case its title is left as it is.
            if (type.contains("定额")) {
                qdPopupWindow?.setTitle("请选择定额名称")
                qdPopupWindow?.init()
            }
            qdPopupWindow?.injectParams(mProjectId, DateCalculator.getCurrentTime())
            qdPopupWindow?.showPopWindow()
        } else {
            if (type.contains("清单")) {
                ToastUtil.showToast(activity, "该项目下没有清单项")

            } else {
                ToastUtil.showToast(activity, "该项目下没有定额项")
            }

        }
    }

    /**
     * Supplies mQingDanId. It is empty until an item is picked, and again after a clear or a
     * project switch.
     */
    override fun getBuildDepartId(): String {
        return mQingDanId.toString()
    }

    override fun getStartTime(): String {
        return mStartTime
    }

    override fun getOtherTime(): String {
        return mEndTime
    }

    /**
     * Receives the project picked in the popup built by dataArrived, because that popup is given
     * this fragment as its listener. It relabels the item row from the project's pricing code,
     * passes that code to the adapter, drops the previous item selection and reloads page one. A
     * null id becomes the text "null" through toString.
     */
    override fun onItemClicked(type: Int, id: String?, content: String?, pricingCode: String?, industryTypeCode: String?) {
        pricingCodeState = pricingCode
        industryTypeCodeState = industryTypeCode
        if (pricingCodeState == "1") {
            requireView().findViewById<TextView>( R.id.tv_list_name).text = "选择清单项:"
        } else {
            requireView().findViewById<TextView>( R.id.tv_list_name).text = "选择定额项:"
        }
        adapter.setPricingCodeState(pricingCodeState)
        mProjectId = id.toString()
        requireView().findViewById<TextView>( R.id.tv_project_name_show).text = content
        // Switching project restarts from the first page and clears the selected list item.
        mQingDanId = ""
        requireView().findViewById<TextView>( R.id.tv_list_name_show).text = ""
        requireView().findViewById<ImageView>( R.id.iv_select_list_name).setImageResource(R.mipmap.select)
        mData.clear()
        adapter.notifyDataSetChanged()
        limitStart = 0
        limitEnd = limitStart + pageSize
        presenter.statistics()
        hyPopupWindow?.dimiss()
    }

    /**
     * Only closes the project popup; no filter changes.
     */
    override fun onUnitComing(unit: String?) {
        hyPopupWindow?.dimiss()
    }

    /**
     * Stops both indicators so a failed request does not leave the spinner running. A null message
     * shows no toast.
     */
    override fun onFailed(msg: String?) {
        requireView().findViewById<MaterialRefreshLayout>( R.id.refresh).finishRefreshLoadMore()
        requireView().findViewById<MaterialRefreshLayout>( R.id.refresh).finishRefresh()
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

    override fun showErrorMsg() {
    }

    /**
     * Keeps the project list and opens a new popup over it with this fragment as the item
     * listener, so a pick arrives in onItemClicked above.
     */
    override fun dataArrived(list: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?) {
        projectNameDatas = list as MutableList<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?
        hyPopupWindow = HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(activity, R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder::class.java, projectNameDatas)
        hyPopupWindow!!.showPopWindow()
    }

    override fun getPorjectId(): String {
        return mProjectId
    }

    /**
     * Offset of the next page, as text. It is 0 after any reset; otherwise it is the value
     * dataToday last advanced it to.
     */
    override fun getStartLimit(): String {
        return limitStart.toString()
    }

    /**
     * 自定义时间
     */
    fun custom() {

        // Opens the two-date picker under the project-name view. On confirm it stores both dates,
        // shows them as start~end, resets paging through updateView, clears the rows and requests
        // again. The caller sets timeType to 4 before calling this.
        val newTimeDialog = NewTimeDialog(context, activity, object : NewTimeDialog.sureClick {
            @SuppressLint("SetTextI18n")
            override fun click(time1: String, time2: String) {
                mStartTime = time1
                mEndTime = time2
                updateView(mStartTime, mEndTime)
                mData.clear()
                adapter.notifyDataSetChanged()
                presenter.statistics()
            }
        }, 0)

        newTimeDialog.showPop(requireView().findViewById<TextView>(R.id.tv_project_name))

    }

    /**
     * Fills the lateinit presenter field as a side effect and returns the same object cast to the
     * base presenter type.
     */
    override fun createPresenter(): BasePresenter<Any>? {
        presenter=WorkDayConsumptionStatisticsReplacePresenter()
        return presenter as BasePresenter<Any>
    }


    /**
     * Wires every control. Each handler that changes a filter ends with presenter.statistics();
     * the search icon and the back icon only pass the current filters on.
     */
    override fun setListeners() {


        requireView().findViewById<ImageView>( R.id.iv_back).setOnClickListener {
            // Posts the range type, dates, project id and displayed project name before leaving.
            // setCodeBack sends this same payload for the system back key.
            EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, requireView().findViewById<TextView>( R.id.tv_project_name_show).text.toString()))
            FragmentFactory.backFragment(this)
        }
        //select project name
       requireView().findViewById<RelativeLayout>( R.id.rl_projectName).setOnClickListener {
               presenter.selectProjectName()

        }
        //clear selected qingdan
        requireView().findViewById<ImageView>( R.id.iv_select_list_name).setOnClickListener {
            // Clearing reloads from the first page with the empty id.
            mQingDanId = ""
            requireView().findViewById<TextView>( R.id.tv_list_name_show).text = ""
            requireView().findViewById<ImageView>( R.id.iv_select_list_name).setImageResource(R.mipmap.select)
            limitStart = 0
            limitEnd = limitStart + pageSize
            mData.clear()
            adapter.notifyDataSetChanged()
            presenter.statistics()
        }
        requireView().findViewById<RelativeLayout>( R.id.rl_list).setOnClickListener {
            // A project must be chosen first. An empty name, or the placeholder text left by an
            // earlier failed attempt, blocks the item picker, switches the project row to the
            // alert background and paints the placeholder in the alert colour.
            if ((requireView().findViewById<TextView>( R.id.tv_project_name_show).text.toString() == "") or (requireView().findViewById<TextView>( R.id.tv_project_name_show).text.toString() == "请必须选择项目名称")) {
                ToastUtil.showToast(activity, "请必须选择项目名称")
                requireView().findViewById<RelativeLayout>( R.id.rl_projectName).setBackgroundResource(R.drawable.shape_project_background)
                requireView().findViewById<TextView>( R.id.tv_project_name_show).text = "请必须选择项目名称"

                requireView().findViewById<TextView>( R.id.tv_project_name_show).setTextColor(ContextCompat.getColor(context!!, R.color.color_ff0))

            } else {
                presenter.selectQingdanName()
            }
        }
        requireView().findViewById<ImageView>( R.id.iv_icon_set).setOnClickListener {
            val searchFragment =SearchFragment()
            val bundle = Bundle()
            bundle.putInt("tag", 8)
            // The search screen gets the same filters that drive this list, under tag 8.
            bundle.putInt("projectId", Integer.parseInt(mProjectId))
            bundle.putString("searchStartTime", getStartTime())
            bundle.putString("searchEndTime", getOtherTime())
            bundle.putString("buildDepartId", mQingDanId)
            searchFragment.arguments=bundle
            FragmentFactory.addFragment(searchFragment,this)
        }

        requireView().findViewById<MaterialRefreshLayout>( R.id.refresh).setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout) {
                // Pull-to-refresh drops the loaded rows and restarts from offset 0.
                limitStart = 0
                limitEnd = limitStart + pageSize
                mData.clear()
                adapter.notifyDataSetChanged()
                presenter.statistics()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout) {
                // Load-more keeps the offsets as they are. It sends the limitStart that the last
                // dataToday left, which is the page after the last one received.
                presenter.statistics()
            }
        })

        // Each preset range ends at getCurrentTime(). Case 0 uses that date for both ends; cases
        // 1, 2 and 3 start from getCurrentWeek, getCurrentMonth and getCurrentYear. In each case
        // updateView resets paging before the rows are cleared and reloaded.
        requireView().findViewById<RadioGroup>( R.id.fragment_home_page_one_rg).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.fragment_home_page_one_rtn1 -> {
                    timeType = 0
                    mEndTime = DateCalculator.getCurrentTime()
                    mStartTime = mEndTime
                    // Today uses the one-argument updateView, so the header shows a single date
                    // instead of a range.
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
                else -> {
                }
            }
        }

        // The custom button uses a click listener rather than the group's change listener, so
        // tapping it again reopens the picker even while it is already checked.
        requireView().findViewById<RadioButton>( R.id.fragment_home_page_one_rtn5).setOnClickListener {
            timeType = 4
            custom()
        }
    }

    /**
     * Shows the range as start~end; for example, start a and end b appear as a~b. It also sets the
     * limits to 0 and 10, so the next request fetches page one.
     */
    @SuppressLint("SetTextI18n")
    private fun updateView(start: String?, end: String?) {
        requireView().findViewById<TextView>( R.id.tv_start_time).text = "$start~$end"
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    @SuppressLint("SetTextI18n")
    private fun updateView(todayOrYestoday: String?) {
        requireView().findViewById<TextView>(R.id.tv_start_time).text = todayOrYestoday
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        requireView().findViewById<TextView>( R.id.tv_title).text = "工日统计"
        requireView().findViewById<ImageView>( R.id.iv_icon_set).setImageResource(R.mipmap.search)
        val daoSession = HongYouApplication.getDaoSession()
        val user = daoSession.userDao.queryBuilder().list()[0]
        requireView().findViewById<TextView>( R.id.tv_project_name_show).text = user.defaultProjectName
        mProjectId = user.defaultProjectId.toString()
        pricingCodeState = user.pricingCode
        industryTypeCodeState = user.industryTypeCode
        when {
            pricingCodeState == "1" -> requireView().findViewById<TextView>( R.id.tv_list_name).text = "选择清单项:"
            else -> requireView().findViewById<TextView>( R.id.tv_list_name).text = "选择定额项:"
        }
        limitStart = 0
        limitEnd = limitStart + pageSize
        mData = java.util.ArrayList()
        // Turns on load-more so that onRefreshLoadMore can request further pages.
        requireView().findViewById<MaterialRefreshLayout>( R.id.refresh).setLoadMore(true)
        requireView().findViewById<RecyclerView>( R.id.rvList).layoutManager = LinearLayoutManager(context)
        adapter = WorkDayReplaceAdapter(context, mData, 1)
        requireView().findViewById<RecyclerView>( R.id.rvList).adapter = adapter
        adapter.setOnItemClickListener(object : WorkDayReplaceAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View, postion: Int) {
                // Adapter position 0 opens nothing. Position p maps to mData[p - 1], so position 3
                // opens mData[2].
                if (postion != 0) {
                    val bundle = android.os.Bundle()
                    val workDayStatisticsDetailsReplaceFragment = WorkDayStatisticsDetailsReplaceFragment()
                    //项目人员id
                    bundle.putInt("projectMemberId", mData[postion - 1].id)
                    bundle.putInt("signedtype", mData[postion - 1].signedtype)
                    bundle.putInt("projectId", Integer.parseInt(mProjectId))
                    bundle.putString("searchStartTime", getStartTime())
                    bundle.putString("searchEndTime", getOtherTime())
                    bundle.putString("buildDepartId", mQingDanId)
                    // The whole row is passed as a Serializable as well, alongside the single
                    // fields taken from it.
                    bundle.putSerializable("bean", mData[postion - 1])
                    //合同编号
                    bundle.putString("contractCode", mData[postion - 1].contractCode)
                    bundle.putString("searchName", mData[postion - 1].name)
                    workDayStatisticsDetailsReplaceFragment.arguments=(bundle)
                    FragmentFactory.addFragment(workDayStatisticsDetailsReplaceFragment,this@DataStatisticsWorkerStatisticsListFragment)
                }
            }
        })
        // The arguments restore an earlier filter state: project, item, dates and range type. Only
        // types 0 and 4 call statistics() here; types 1 to 3 just check their button and refresh
        // the header.
        if (getArguments() != null) {
            requireView().findViewById<TextView>( R.id.tv_project_name_show).text = getArguments()!!.getString("proName")
            requireView().findViewById<TextView>( R.id.tv_list_name_show).text = getArguments()!!.getString("qingDanName")
            pricingCodeState = getArguments()!!.getString("pricingCodeState")
            industryTypeCodeState = getArguments()!!.getString("industryTypeCodeState")
            mStartTime = getArguments()!!.getString("startTime")
            mEndTime = getArguments()!!.getString("endTime")
            mProjectId = getArguments()!!.getString("proId")
            mQingDanId = getArguments()!!.getString("buildId")
            timeType = getArguments()!!.getInt("timeType")
            when (timeType) {
                0 -> {
                    requireView().findViewById<RadioButton>( R.id.fragment_home_page_one_rtn1).setChecked(true)
                    updateView(mStartTime)
                    presenter.statistics()
                }
                1 -> {
                    requireView().findViewById<RadioButton>( R.id.fragment_home_page_one_rtn2).setChecked(true)
                    updateView(mStartTime, mEndTime)
                }
                2 -> {
                    requireView().findViewById<RadioButton>( R.id.fragment_home_page_one_rtn3).setChecked(true)
                    updateView(mStartTime, mEndTime)
                }
                3 -> {
                    requireView().findViewById<RadioButton>( R.id.fragment_home_page_one_rtn4).setChecked(true)
                    updateView(mStartTime, mEndTime)
                }
                4 -> {
                    requireView().findViewById<RadioButton>( R.id.fragment_home_page_one_rtn5).setChecked(true)
                    updateView(mStartTime, mEndTime)
                    presenter.statistics()
                }
            }
        }
        // Applied again after the arguments block, because the arguments may replace
        // pricingCodeState. The adapter then receives the final value.
        if (pricingCodeState == "1") {
            requireView().findViewById<TextView>( R.id.tv_list_name).text = "选择清单项:"
        } else {
            requireView().findViewById<TextView>( R.id.tv_list_name).text = "选择定额项:"
        }
        adapter.setPricingCodeState(pricingCodeState)
    }


    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_data_statistics_list
    }

    override fun initViews() {

    }

    /**
     * Registers a system-back handler on MainActivity. It posts the same DataUpdateBean as the
     * back icon before removing this fragment.
     */
    override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, requireView().findViewById<TextView>( R.id.tv_project_name_show).text.toString()))

                FragmentFactory.backFragment(this@DataStatisticsWorkerStatisticsListFragment)

            }

        })
    }

}
