/*
 * Shows a paged list of oil statistics for one project, filtered by a date range and, if one is
 * chosen, by a bill or quota item. The filters live in fields (mStartTime, mEndTime, mProjectId,
 * mQingDanId, limitStart), and the getter overrides expose them through the contract's View
 * interface when presenter.today() runs. Each response comes back in dataToday, which appends rows
 * to mData and moves the paging offsets forward. Every filter change follows the same order: clear
 * mData, notify the adapter, set limitStart to 0 and limitEnd to pageSize, then call today(). The
 * project and item pickers are popups built only after the presenter delivers their lists to
 * dataArrived and dataBack.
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
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.adapter.StatisticsOilTodayAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.fragment.StatisticOilDetailFragment
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.mvp.StatisticsOilTodayContract
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.mvp.StatisticsOilTodayPresenter
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener
import com.fenvalix.projectmanager.model.bean.DataUpdateBean
import com.fenvalix.projectmanager.model.bean.OilStatisticRes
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

class DataStatisticsOilStatisticsListFragment: BaseFragment<Any, BasePresenter<Any>>(), StatisticsOilTodayContract.View, PopUpItemClickedListener {

    /**
     * Date strings come from DateCalculator, the custom dialog or the fragment arguments. In today
     * mode, start and end hold the same value.
     */
    private var mStartTime: String = ""
    private var mEndTime: String = ""
    /**
     * This is parsed with toInt() for search and detail navigation, so an empty or non-numeric
     * value throws NumberFormatException at those points.
     */
    var mProjectId: String = ""
    /**
     * An empty value means no bill or quota filter. getBuildDepartId hands this to the presenter.
     */
    private var mQingDanId: String = ""
    /**
     * A value of "1" selects the bill label. Any other value, including null, selects the quota
     * label, and dataBack later reads that label text.
     */
    private var pricingCodeState: String? = null
    private var industryTypeCodeState: String? = null
    /**
     * This is assigned in createPresenter, so every listener and init depend on createPresenter
     * having run first.
     */
    lateinit var presenter: StatisticsOilTodayPresenter

    /**
     * This is rebuilt on every dataArrived call, with this fragment as its item listener, so a
     * project pick lands in onItemClicked below.
     */
    private var hyPopupWindow: HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null

    /**
     * This is rebuilt on every non-empty dataBack call, with its own anonymous listener.
     */
    private var qdPopupWindow: HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>? = null

    lateinit var adapter: StatisticsOilTodayAdapter

    /**
     * The adapter is given this list in init. Every change to it here is followed by
     * notifyDataSetChanged.
     */
    lateinit var mData: ArrayList<OilStatisticRes.BodyBean.ListsBean>

    /**
     * This is the offset sent through getStartLimit. After each reset or page, limitEnd equals
     * limitStart + pageSize: a reset gives 0/10, then the first page moves it to 10/20 and the
     * second to 20/30.
     */
    private var limitStart = 0

    /**
     * The values are 0 today, 1 week, 2 month, 3 year and 4 custom. It is posted in DataUpdateBean
     * on exit and restored from the "timeType" argument.
     */
    private var timeType: Int = 0

    val pageSize = 10

    private var limitEnd = 0

    private var projectNameDatas: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null

    override fun getStartTime(): String {
        return mStartTime.toString()
    }

    override fun getEndTime(): String {
        return mEndTime.toString()
    }

    override fun getBuildDepartId(): String {
        return mQingDanId.toString()
    }

    override fun getPorjectId(): String {
        return mProjectId.toString()
    }

    /**
     * This returns the offset for the next request. Because dataToday advances it before
     * returning, load-more calls ask for the following page.
     */
    override fun getStartLimit(): String {
        return limitStart.toString()
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_data_statistics_list
    }

    override fun initViews() {

    }


    /**
     * System back does the same as iv_back: it posts the current filters on EventBus and then pops
     * this fragment. The posted project name is the view's text, which can be the warning prompt.
     */
    override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, tv_project_name_show.text.toString()))
                FragmentFactory.backFragment(this@DataStatisticsOilStatisticsListFragment)
            }
        })
    }

    /**
     * The concrete presenter is kept in the field so the code can call its contract methods; the
     * base class receives the same instance.
     */
    override fun createPresenter(): BasePresenter<Any> {
        presenter = StatisticsOilTodayPresenter()
        return presenter
    }


    override fun setListeners() {
        iv_back.setOnClickListener {
            EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, tv_project_name_show.text.toString()))
            FragmentFactory.backFragment(this@DataStatisticsOilStatisticsListFragment)
        }
        rl_projectName.setOnClickListener {
            // The result arrives asynchronously in dataArrived, which builds and shows the picker.
            presenter.selectProjectName()
        }
        iv_select_list_name.setOnClickListener {
            // This clears the bill filter and reloads from offset 0. The icon goes back to the
            // picker image, which replaces the cancel image shown after a pick.
            mQingDanId = ""
            tv_list_name_show.text = ""
            iv_select_list_name.setImageResource(R.mipmap.select)
            limitStart = 0
            limitEnd = limitStart + pageSize
            mData.clear()
            adapter.notifyDataSetChanged()
            presenter.today()
        }
        rl_list.setOnClickListener {
            // The item picker needs a project. An empty name, or the prompt itself, counts as none
            // and turns the project row red instead of loading items.
            if (tv_project_name_show.text.toString() == "" || tv_project_name_show.text.toString() == "请必须选择项目名称") {
                ToastUtil.showToast(activity, "请必须选择项目名称")
                rl_projectName.setBackgroundResource(R.drawable.shape_project_background)
                tv_project_name_show.text = "请必须选择项目名称"
                tv_project_name_show.setTextColor(ContextCompat.getColor(context, R.color.color_ff0))
            } else {
                presenter.selectQingdanName()
            }
        }

        // Opens search with tag 20 and the current filters. The project id must be numeric, or
        // toInt() throws before the fragment is added.
        iv_icon_set.setOnClickListener {
            var fragment = SearchFragment()
            var bundle = Bundle()
            bundle.putInt("tag", 20)
            bundle.putInt("projectId", mProjectId.toInt())
            bundle.putString("searchStartTime", getStartTime())
            bundle.putString("searchEndTime", getEndTime())
            bundle.putString("buildDepartId", mQingDanId)
            bundle.putString("pricingCodeState",pricingCodeState)
            fragment.arguments = bundle
            FragmentFactory.addFragment(fragment,this@DataStatisticsOilStatisticsListFragment)
        }
        refresh.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout) {
                // Pull-to-refresh restarts from offset 0. Load-more below calls today() with the
                // offsets left by the last dataToday, so the next page is appended.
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

        // Each preset sets timeType and a range ending today, resets offsets through updateView,
        // empties the list and reloads. Only today uses the single-date label.
        fragment_home_page_one_rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.fragment_home_page_one_rtn1 -> {
                    timeType = 0
                    mStartTime = DateCalculator.getCurrentTime()
                    mEndTime = mStartTime
                    updateView(mStartTime)
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.today()
                }
                R.id.fragment_home_page_one_rtn2 -> {
                    timeType = 1
                    mStartTime = DateCalculator.getCurrentWeek()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime, mEndTime)
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.today()
                }
                R.id.fragment_home_page_one_rtn3 -> {
                    timeType = 2
                    mStartTime = DateCalculator.getCurrentMonth()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime, mEndTime)
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.today()
                }
                R.id.fragment_home_page_one_rtn4 -> {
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
        // Custom uses a click listener, not the group's checked-change callback, so tapping it
        // again while already checked still reopens the dialog.
        fragment_home_page_one_rtn5.setOnClickListener {
            timeType = 4
            custom()
        }
    }

    override fun showLoading() {
        dialog.show()
    }

    override fun hideLoading() {
        dialog.cancel()
    }

    override fun showSuccessMsg() {
    }

    override fun showErrorMsg() {
    }

    /**
     * Both spinners are closed so neither a refresh nor a load-more stays stuck after an error. A
     * null message shows no toast.
     */
    override fun onFailed(msg: String?) {
        refresh.finishRefreshLoadMore()
        refresh.finishRefresh()
        if (msg != null) {
            ToastUtil.showToast(activity, msg)
        }
    }

    /**
     * This overload shows "start~end" and resets the offsets to 0/pageSize. It does not touch
     * mData, so callers clear it themselves.
     */
    private fun updateView(start: String, end: String) {
        tv_start_time.text = "${start}~${end}"
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    /**
     * This is the single-date form used for today, with the same offset reset.
     */
    private fun updateView(todayOrYestoday: String) {
        tv_start_time.text = "${todayOrYestoday}"
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    @SuppressWarnings("unchecked")
    override fun onItemClicked(type: Int, id: String?, content: String?, pricingCode: String?, industryTypeCode: String?) {
        pricingCodeState = pricingCode
        industryTypeCodeState = industryTypeCode
        if (pricingCodeState == "1") {
            tv_list_name.text = "选择清单项:"
        } else {
            tv_list_name.text = "选择定额项:"
        }

        // Choosing a project clears the chosen bill item id, mQingDanId. It restarts paging and
        // reloads for the new project.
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
     * Only closes the project popup; the unit value is ignored.
     */
    override fun onUnitComing(unit: String?) {
        hyPopupWindow?.dimiss()
    }

    /**
     * A new popup is created on every call, replacing the previous reference. A null list is
     * passed through to HYPopupWindow unchanged.
     */
    override fun dataArrived(list: MutableList<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?) {
        projectNameDatas = list
        hyPopupWindow = HYPopupWindow(this.activity, R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder::class.java, projectNameDatas)
        hyPopupWindow!!.showPopWindow()
    }

    override fun dataBack(list: MutableList<SelectQingDanNameData.BodyBean.ItemBillModelsBean>?) {
        // The label set from pricingCodeState decides the popup title and the empty-list message,
        // so it must be set before this runs.
        var dData = tv_list_name.text.toString()
        if (list != null && list.size > 0) {
            qdPopupWindow = HYPopupWindow(this.activity, R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, object : PopUpItemClickedListener {
                override fun onItemClicked(type: Int, id: String, content: String?, pricingCode: String?, industryTypeCode: String?) {
                    // Stores the item id as the build-depart filter. Swapping the icon to the
                    // cancel image turns iv_select_list_name into the clear-filter button.
                    mQingDanId = id
                    tv_list_name_show.text = content
                    iv_select_list_name.setImageResource(R.mipmap.lginset_cancel)
                    //刷新页面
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
            // The title is replaced only for quota items. init() runs after setTitle, so the new
            // title is in place when the popup initializes.
            if (dData.contains("定额")) {
                qdPopupWindow?.setTitle("请选择定额名称")
                qdPopupWindow?.init()
            }
            // The popup receives the project id and today's date before it is shown.
            qdPopupWindow?.injectParams(mProjectId, DateCalculator.getCurrentTime())
            qdPopupWindow?.showPopWindow()
        } else {
            // A null or empty list shows a toast instead of a popup.
            if (dData.contains("清单")) {
                ToastUtil.showToast(activity, "该项目下没有清单项")
            } else {
                ToastUtil.showToast(activity, "该项目下没有定额项")
            }
        }
    }

    override fun dataToday(list: OilStatisticRes?) {
        // Paging stops only when the server reports a nonzero total at or below the next offset. For
        // example, with total 8 and limitStart 10, the user gets "no more data". A total of 0
        // never stops here. The offsets still advance, and the load-more spinner is closed either
        // way.
        if (list!!.body.total != 0 && list.body.total <= limitStart) {
            ToastUtil.showToast(context, "无更多数据")
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()
            return
        }
        // Offsets advance even when the page is empty. For example, 0/10 becomes 10/20, so the
        // next load-more asks for offset 10.
        limitStart = limitEnd
        limitEnd = limitStart + pageSize
        if (list.body.lists.size != 0) {
            mData.addAll(list.body.lists)
            adapter.notifyDataSetChanged()
        }
        refresh.finishRefreshLoadMore()
        refresh.finishRefresh()
    }

    override fun init() {
        // Sets defaults from the stored user; arguments, when present, replace them further down.
        tv_title.text = "油料统计"

        iv_icon_set.setImageResource(R.mipmap.search)

        var daoSession = HongYouApplication.getDaoSession()

        // This takes the first row of the user table; get(0) throws if no user row exists.
        var user = daoSession.userDao.queryBuilder().list().get(0)
        tv_project_name_show.text = user.defaultProjectName

        // The id is converted through toInt() before it is stored, so a non-numeric default fails
        // here at startup.
        mProjectId = user.defaultProjectId.toInt().toString()

        pricingCodeState = user.pricingCode
        industryTypeCodeState = user.industryTypeCode
        if (pricingCodeState == "1") {
            tv_list_name.text = "选择清单项:"
        } else {
            tv_list_name.text = "选择定额项:"
        }


        mData = ArrayList<OilStatisticRes.BodyBean.ListsBean>()
        // Enables load-more, which drives onRefreshLoadMore and its call to today() with the
        // current offsets.
        refresh.isLoadMore = true

        rvList.layoutManager = LinearLayoutManager(context)
        adapter = StatisticsOilTodayAdapter(context, mData)
        rvList.adapter = adapter

        adapter.setOnItemClickListener(object : StatisticsOilTodayAdapter.WorkStateGCLVH.MyItemClickListener {
            // Row positions count the header at 0, so data rows are shifted by one; tapping
            // position 3 opens mData[2] in the detail fragment.
            override fun onItemClick(view: View?, postion: Int) {

                //头布局不处理
                if (postion == 0) {
                    return
                } else {
                    var materialStatisticDetailFragment = StatisticOilDetailFragment()
                    var bundle = Bundle()
                    bundle.putInt("storagetype", mData.get(postion - 1).storagetype)
                    bundle.putInt("projectId", mProjectId.toInt())
                    bundle.putInt("materialInfoId", mData.get(postion - 1).materialInfoId)
                    bundle.putString("buildDepartId", mData.get(postion - 1).buildDepartId.toString())
                    bundle.putString("searchStartTime", mStartTime)
                    bundle.putString("searchEndTime", mEndTime)
                    bundle.putString("contractCode", mData.get(postion - 1).contractCode)
                    bundle.putString("searchName", mData.get(postion - 1).name)
                    bundle.putString("code", mData.get(postion - 1).code)
                    bundle.putString("pricingCodeState", pricingCodeState)
                    materialStatisticDetailFragment.arguments = bundle
                    FragmentFactory.addFragment(materialStatisticDetailFragment, this@DataStatisticsOilStatisticsListFragment)
                }
            }

        })


        // Arguments overwrite the project, item, pricing code, range and time type set above.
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
            // Only cases 0 and 4 call today() here. Cases 1 to 3 set the button and label only,
            // with no load call in this block.
            when (timeType) {
                0 -> {
                    fragment_home_page_one_rtn1.isChecked = true
                    updateView(mStartTime)
                    presenter.today()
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
                    presenter.today()
                }
            }
        }


        // The label is recomputed because the arguments may have replaced pricingCodeState after
        // the first check.
        if (pricingCodeState == "1") {
            tv_list_name.text = "选择清单项:"
        } else {
            tv_list_name.text = "选择定额项:"
        }

    }

    fun custom() {
        // The range changes only when the dialog's confirm callback runs. It then resets offsets,
        // empties the list and reloads, in the same order as the presets.
        var popDialog = NewTimeDialog(context, activity, object : NewTimeDialog.sureClick {
            override fun click(time1: String, time2: String) {
                mStartTime = time1
                mEndTime = time2

                updateView(mStartTime, mEndTime)
                mData.clear()
                adapter.notifyDataSetChanged()
                presenter.today()
            }
        }, 0)
        // The dialog is anchored to the tv_project_name view.
        popDialog.showPop(tv_project_name)
    }

}
