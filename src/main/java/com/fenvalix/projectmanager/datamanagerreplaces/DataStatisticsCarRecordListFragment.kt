/*
 * Shows a paged list of vehicle sign-in records for one project, filtered by a date range and an
 * optional list or quota item, and lets the user open a record's detail or a search. The filters
 * live in fields (mProjectId, mQingDanId, mStartTime, mEndTime, pricingCodeState, timeType). init
 * seeds them from the stored User, then lets fragment arguments override them, and the
 * RecordCarContract.View getters hand them out. Each user filter change resets limitStart and
 * limitEnd to the first page, clears mData, notifies the adapter and calls presenter.today().
 * Replies come back through dataToday or onFailed. Project and list choices arrive through
 * dataArrived and dataBack, whose popups rerun that same reload. Leaving posts a DataUpdateBean
 * with the current filters over EventBus before popping the fragment.
 */
package com.fenvalix.projectmanager.datamanagerreplaces

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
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
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.adapter.CarRecordAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.fragment.RecordCarDetailFragment
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.mvp.RecordCarContract
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.mvp.RecordCarPresenter
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener
import com.fenvalix.projectmanager.model.bean.CarRecordRes
import com.fenvalix.projectmanager.model.bean.DataUpdateBean
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData
import com.fenvalix.projectmanager.search.SearchFragment
import com.fenvalix.projectmanager.utils.DateCalculator
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYPopupWindow
import com.fenvalix.projectmanager.utils.NewTimeDialog
import com.fenvalix.projectmanager.utils.ToastUtil

import org.greenrobot.eventbus.EventBus

import www.hy.com.DaoSession
import www.hy.com.User

class DataStatisticsCarRecordListFragment : BaseFragment<Any, BasePresenter<Any>>(),
    PopUpItemClickedListener, RecordCarContract.View {
    /**
     * Paging rule, with pageSize 10: a reset leaves limitStart 0 and limitEnd 10, so each accepted
     * page shifts the window to 10..20, then 20..30. If total is nonzero and at or below limitStart (say
     * total 7 with limitStart 10), nothing is added and both spinners stop. A total of 0 skips
     * that check and still advances the window.
     */
    override fun dataToday(list: CarRecordRes?) {
        // A null response throws NullPointerException at the !! before any spinner is stopped.
        if (list!!.body.total != 0 && list.body.total <= limitStart) {
            ToastUtil.showToast(context, "无更多数据")
            requireView().findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefreshLoadMore()
            requireView().findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefresh()
            return
        } else {
            limitStart = limitEnd
            limitEnd += pageSize
            // An empty page still moves the window forward, so the next load-more asks for the
            // following offset.
            if (list.body.vehicleSigneds.size != 0) {
                mData.addAll(list.body.vehicleSigneds)
                adapter.notifyDataSetChanged()
            }
            requireView().findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefreshLoadMore()
            requireView().findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefresh()
        }
    }

    /**
     * Offset of the next page's first row, handed out as a string by getStartLimit and reset to 0
     * by every reload path.
     */
    private var limitStart = 0
    /**
     * Kept at limitStart + pageSize after each reset; holds 0 until the first reset runs.
     */
    private var limitEnd = 0
    lateinit var presenter: RecordCarPresenter
    /**
     * Shared by reference with CarRecordAdapter, so it is cleared and appended in place, each time
     * followed by notifyDataSetChanged, and never reassigned after init.
     */
    lateinit var mData: ArrayList<CarRecordRes.BodyBean.VehicleSignedsBean>
    lateinit var adapter: CarRecordAdapter
    private var projectNameDatas: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    /**
     * "1" selects the list-item labels; any other value, null included, selects the quota labels.
     * The value is also passed to the adapter and to the detail and search fragments.
     */
    private var pricingCodeState: String? = null
    private var industryTypeCodeState: String? = null
    /**
     * Id of the selected list or quota item; an empty string means no item filter.
     */
    private var mQingDanId = ""
    private var hyPopupWindow: HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    private var qdPopupWindow: HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>? = null
    /**
     * Held as a decimal string because the search button parses it with Integer.parseInt.
     */
    var mProjectId = ""
    private var mStartTime = ""
    /**
     * Hands the selected list or quota item id out through the View contract; returns "" when no
     * item is chosen.
     */
    override fun getBuildDepartId(): String {
        return mQingDanId.toString()
    }

    private var mEndTime = ""

    /**
     * Start and end of the range shown in tv_start_time; for the today button both hold the same
     * date.
     */
    override fun getStartTime(): String {
        return mStartTime
    }

    override fun getOtherTime(): String {
        return mEndTime
    }

    /**
     * Builds the list from the first User row in the local DAO store, then lets any fragment
     * arguments replace every filter and re-check the matching date button.
     */
    override fun init() {
        Log.e("111111111111111", "zoule1")
        requireView().findViewById<TextView>(R.id.tv_title).text = "车辆记录"
        requireView().findViewById<ImageView>(R.id.iv_icon_set).setImageResource(R.mipmap.search)

        val daoSession: DaoSession = HongYouApplication.getDaoSession()
        // Takes the first stored user, so an empty user table throws IndexOutOfBoundsException
        // here.
        val user: User = daoSession.userDao.queryBuilder().list()[0]
        requireView().findViewById<TextView>(R.id.tv_project_name_show).text = user.defaultProjectName
        mProjectId = user.defaultProjectId.toInt().toString()
        pricingCodeState = user.pricingCode
        industryTypeCodeState = user.industryTypeCode
        // Must exist before the adapter is built, because the adapter keeps this same list.
        mData = ArrayList()

        requireView().findViewById<MaterialRefreshLayout>(R.id.refresh).setLoadMore(true)

        requireView().findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(context)
        adapter = CarRecordAdapter(context, mData)
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = adapter

        // RecyclerView的点击事件
        adapter.setOnItemClickListener(object : CarRecordAdapter.WorkStateGCLVH.MyItemClickListener {
            // Position 0 is ignored and position n opens mData[n - 1], so adapter rows run one
            // ahead of mData; a tap on position 3 sends the id of mData[2].
            override fun onItemClick(view: View, postion: Int) {
                if (postion != 0) {
                    val bundle = Bundle()
                    val materialRecordsDetailFragment = RecordCarDetailFragment()
                    bundle.putInt("id", mData[postion - 1].id)
                    bundle.putString("pricingCodeState", pricingCodeState)
                    materialRecordsDetailFragment.arguments = bundle
                    FragmentFactory.addFragment(materialRecordsDetailFragment, this@DataStatisticsCarRecordListFragment)
                }
            }
        })

        if (arguments != null) {
            Log.e("111111111111111", "zoule2")
            requireView().findViewById<TextView>(R.id.tv_project_name_show).text = arguments!!.getString("proName")
            requireView().findViewById<TextView>(R.id.tv_list_name_show).text = arguments!!.getString("qingDanName")
            pricingCodeState = arguments!!.getString("pricingCodeState")
            industryTypeCodeState = arguments!!.getString("industryTypeCodeState")
            mStartTime = arguments!!.getString("startTime")
            mEndTime = arguments!!.getString("endTime")
            mProjectId = arguments!!.getString("proId")
            mQingDanId = arguments!!.getString("buildId")
            timeType = arguments!!.getInt("timeType")
            Log.e("111111111111111", timeType.toString())
            // Values 0 and 4 request data right away; 1 to 3 only check their button and reset the
            // paging window; any other value checks nothing.
            when (timeType) {
                0 -> {
                    requireView().findViewById<RadioButton>(R.id.fragment_home_page_one_rtn1).isChecked = true // 设置默认数据
                    // 刷新数据
                    updateView(mStartTime)
                    presenter.today()
                }
                1 -> {
                    requireView().findViewById<RadioButton>(R.id.fragment_home_page_one_rtn2).isChecked = true // 设置默认数据
                    // 刷新数据
                    updateView(mStartTime, mEndTime)
                }
                2 -> {
                    requireView().findViewById<RadioButton>(R.id.fragment_home_page_one_rtn3).isChecked = true // 设置默认数据
                    // 刷新数据
                    updateView(mStartTime, mEndTime)
                }
                3 -> {
                    requireView().findViewById<RadioButton>(R.id.fragment_home_page_one_rtn4).isChecked = true // 设置默认数据
                    // 刷新数据
                    updateView(mStartTime, mEndTime)
                }
                4 -> {
                    requireView().findViewById<RadioButton>(R.id.fragment_home_page_one_rtn5).isChecked = true // 设置默认数据
                    // 刷新数据
                    updateView(mStartTime, mEndTime)
                    presenter.today()
                }
            }
        }


        // The label chosen here is read back by dataBack to pick the popup title and the
        // empty-list toast.
        if (pricingCodeState == "1") {
            requireView().findViewById<TextView>(R.id.tv_list_name).text = "选择清单项:"
        } else {
            requireView().findViewById<TextView>(R.id.tv_list_name).text = "选择定额项:"
        }
        adapter.setPricingCodeState(pricingCodeState)
    }

    //设置监听
    override fun setListeners() {
        // Posts the current time type, range, project id and shown project name before popping, so
        // the receiver of DataUpdateBean gets the filters as they stand.
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, requireView().findViewById<TextView>(R.id.tv_project_name_show).text.toString()))
            FragmentFactory.backFragment(this)
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_projectName).setOnClickListener {
            presenter.selectProjectName()
        }

        requireView().findViewById<ImageView>(R.id.iv_select_list_name).setOnClickListener {
            // Clears the list or quota filter and icon, and reloads from the first page.
            mQingDanId = ""
            requireView().findViewById<TextView>(R.id.tv_list_name_show).text = ""
            // Restores the select icon, undoing the cancel icon that a list pick in dataBack puts
            // here.
            requireView().findViewById<ImageView>(R.id.iv_select_list_name).setImageResource(R.mipmap.select)
            limitStart = 0
            limitEnd = limitStart + pageSize
            mData.clear()
            adapter.notifyDataSetChanged()
            presenter.today()
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_list).setOnClickListener {
            // A project must be chosen first. An empty name or the warning text itself counts as
            // none, and then the project row turns red instead of the list being requested.
            if ((requireView().findViewById<TextView>(R.id.tv_project_name_show).text.toString() == "") or (requireView().findViewById<TextView>(R.id.tv_project_name_show).text.toString() == "请必须选择项目名称")) {
                ToastUtil.showToast(activity, "请必须选择项目名称")
                requireView().findViewById<RelativeLayout>(R.id.rl_projectName).setBackgroundResource(R.drawable.shape_project_background)
                requireView().findViewById<TextView>(R.id.tv_project_name_show).text = "请必须选择项目名称"
                requireView().findViewById<TextView>(R.id.tv_project_name_show).setTextColor(ContextCompat.getColor(context!!, R.color.color_ff0))

            } else {
                presenter.selectQingdanName()
            }
        }

        // Opens the search screen with tag 13 and the current project, range, list item and
        // pricing code.
        requireView().findViewById<ImageView>(R.id.iv_icon_set).setOnClickListener {
            val searchFragment = SearchFragment()
            val bundle = Bundle()
            bundle.putInt("tag", 13)
            // mProjectId must hold a decimal integer here, or parseInt throws
            // NumberFormatException.
            bundle.putInt("projectId", Integer.parseInt(mProjectId))
            bundle.putString("searchStartTime", getStartTime())
            bundle.putString("searchEndTime", getOtherTime())
            bundle.putString("buildDepartId", mQingDanId)
            bundle.putString("pricingCodeState", pricingCodeState)
            searchFragment.arguments=bundle
            FragmentFactory.addFragment(searchFragment, this@DataStatisticsCarRecordListFragment)
        }

        // 刷新监听器(下拉刷新)
        requireView().findViewById<MaterialRefreshLayout>(R.id.refresh).setMaterialRefreshListener(object : MaterialRefreshListener() {
            // Pull-down restarts from offset 0, dropping the rows already shown.
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout) {
                limitStart = 0
                limitEnd = limitStart + pageSize
                mData.clear()
                adapter.notifyDataSetChanged()
                this@DataStatisticsCarRecordListFragment.presenter.today()
            }

            // Load-more leaves the window alone; dataToday already moved limitStart past the last
            // page received.
            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout) {
                presenter.today()
            }
        })

        // Handles only the first four buttons; the custom-range button is wired separately below,
        // so it gets no branch here.
        requireView().findViewById<RadioGroup>(R.id.fragment_home_page_one_rg).setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.fragment_home_page_one_rtn1 -> {
                    timeType = 0
                    // Today's range has the same date at both ends, so the one-argument updateView
                    // shows a single date.
                    mEndTime = DateCalculator.getCurrentTime()
                    mStartTime = mEndTime
                    updateView(mStartTime)
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.today()
                }
                R.id.fragment_home_page_one_rtn2 ->// 本周的数据
                {
                    timeType = 1
                    mStartTime = DateCalculator.getCurrentWeek()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime, mEndTime)
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.today()
                }
                R.id.fragment_home_page_one_rtn3 ->// 本月数据
                {
                    timeType = 2
                    mStartTime = DateCalculator.getCurrentMonth()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime, mEndTime)
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.today()
                }
                R.id.fragment_home_page_one_rtn4 ->// 今年数据
                {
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

        // A click listener rather than the group listener, so tapping the custom button again
        // reopens the date dialog even when it is already checked.
        requireView().findViewById<RadioButton>(R.id.fragment_home_page_one_rtn5).setOnClickListener {
            timeType = 4
            custom()
        }
    }

    /**
     * Resets only the paging window; each caller clears mData itself before reloading.
     */
    private fun updateView(todayOrYestoday: String) {
        requireView().findViewById<TextView>(R.id.tv_start_time).text = todayOrYestoday
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    private fun updateView(start: String, end: String) {
        requireView().findViewById<TextView>(R.id.tv_start_time).text = "$start~$end"
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    private var timeType = 0

    /**
     * Opens a date-range dialog anchored on tv_project_name. Confirming it stores both dates,
     * resets paging, clears the rows and reloads.
     */
    fun custom() {
        val newTimeDialog1 = NewTimeDialog(context, activity, object : NewTimeDialog.sureClick {
            override fun click(time1: String, time2: String) {
                mStartTime = time1
                mEndTime = time2
                updateView(mStartTime, mEndTime)

                mData.clear()
                limitStart = 0
                limitEnd = limitStart + pageSize
                adapter.notifyDataSetChanged()
                presenter.today()
            }
        }, 0)
        newTimeDialog1.showPop(requireView().findViewById<TextView>(R.id.tv_project_name))
    }

    /**
     * Registers the same post-then-pop block as the back button with MainActivity, so both ways
     * out send the same DataUpdateBean.
     */
    override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack { EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, requireView().findViewById<TextView>(R.id.tv_project_name_show).text.toString()))
            FragmentFactory.backFragment(this@DataStatisticsCarRecordListFragment) }
    }

    /**
     * Rows per page, added to limitStart to give limitEnd on every reset.
     */
    val pageSize = 10

    // 项目ID获取
    override fun getPorjectId(): String {
        return mProjectId
    }

    // 获取初始值
    override fun getStartLimit(): String {
        return limitStart.toString()
    }

    /**
     * Receives the list or quota items for the current project. If there are any, it opens a
     * picker whose choice sets the item filter and reloads from the first page. Otherwise it shows
     * a toast worded by the current label.
     */
    override fun dataBack(list: List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>?) {
        val viewText = requireView().findViewById<TextView>(R.id.tv_list_name).text.toString()
        if (list != null && list.isNotEmpty()) { // 清单有的时候
            qdPopupWindow = HYPopupWindow(activity, R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, object : PopUpItemClickedListener {
                override fun onItemClicked(type: Int, id: String, content: String?, pricingCode: String?, industryTypeCode: String?) {
                    mQingDanId = id
                    requireView().findViewById<TextView>(R.id.tv_list_name_show).text = content
                    // The cancel icon marks an active item filter; tapping iv_select_list_name
                    // then clears it.
                    requireView().findViewById<ImageView>(R.id.iv_select_list_name).setImageResource(R.mipmap.lginset_cancel)
                    limitStart = 0
                    limitEnd = limitStart + pageSize
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.today()
                    // Dismissed only after the reload has started, so the popup closes on the new
                    // request.
                    qdPopupWindow?.dimiss()
                }

                override fun onUnitComing(unit: String?) {
                    qdPopupWindow?.dimiss()
                }
            }, QingDanHolder::class.java, list)

            // The quota title is set before init() runs on the popup; with the list label, the
            // popup keeps its default title.
            if (viewText.contains("定额")) {
                qdPopupWindow?.setTitle("请选择定额名称")
                qdPopupWindow?.init()
            }
            // Gives the popup the project id and today's date before it is shown.
            qdPopupWindow?.injectParams(mProjectId, DateCalculator.getCurrentTime())
            qdPopupWindow?.showPopWindow()
        } else { // 清单为空的时候
            // An empty or null list picks its toast by the label text, which tracks
            // pricingCodeState.
            if (viewText.contains("清单")) {
                ToastUtil.showToast(activity, "该项目下没有清单项")
            } else {
                ToastUtil.showToast(activity, "该项目下没有定额项")
            }
        }
    }

    /**
     * Opens the project picker with this fragment as its listener, so a pick comes back through
     * onItemClicked below.
     */
    override fun dataArrived(list: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?) {
        projectNameDatas = list
        hyPopupWindow = HYPopupWindow(activity, R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder::class.java, projectNameDatas)
        hyPopupWindow!!.showPopWindow()
    }

    /**
     * Applies a picked project: updates the pricing and industry codes and the label, then reloads
     * page one with no list item selected.
     */
    override fun onItemClicked(type: Int, id: String?, content: String?, pricingCode: String?, industryTypeCode: String?) {
        pricingCodeState = pricingCode
        industryTypeCodeState = industryTypeCode
        if (pricingCodeState == "1") {
            requireView().findViewById<TextView>(R.id.tv_list_name).text = "选择清单项:"
        } else {
            requireView().findViewById<TextView>(R.id.tv_list_name).text = "选择定额项:"
        }
        adapter.setPricingCodeState(pricingCodeState)

        // A null id becomes the string "null" through Kotlin's nullable toString.
        mProjectId = id.toString()

        // 选择之后展示的UI
        requireView().findViewById<TextView>(R.id.tv_project_name_show).text = content
        // A list or quota item chosen under the old project is dropped, along with its cancel
        // icon.
        mQingDanId = ""
        requireView().findViewById<TextView>(R.id.tv_list_name_show).text = ""
        requireView().findViewById<ImageView>(R.id.iv_select_list_name).setImageResource(R.mipmap.select)
        mData.clear()
        adapter.notifyDataSetChanged()
        // 重新加载数据
        limitStart = 0
        limitEnd = limitStart + pageSize
        presenter.today()

        hyPopupWindow?.dimiss()
    }

    /**
     * Only closes the project popup; no filter changes.
     */
    override fun onUnitComing(unit: String?) {
        hyPopupWindow?.dimiss()
    }


    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_data_statistics_list
    }


    override fun initViews() {
    }

    /**
     * Stops both refresh spinners, so neither pull-down nor load-more stays spinning after an
     * error, and toasts the message when there is one.
     */
    override fun onFailed(msg: String?) {
        requireView().findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefreshLoadMore()
        requireView().findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefresh()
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
     * Stores the RecordCarPresenter in the lateinit presenter field before returning it; any use
     * of presenter before this runs throws UninitializedPropertyAccessException.
     */
    override fun createPresenter(): BasePresenter<Any>? {
        presenter = RecordCarPresenter()
        return presenter as BasePresenter<Any>
    }
}
