/*
 * A fragment that shows a paged list of work amount statistics for one project, narrowed by an
 * optional item and a date range. User actions such as the project picker, item picker, time radio
 * buttons, custom date dialog and pull to refresh change the filter fields and the paging window.
 * Each then clears mData and calls presenter.statistics(). The contract getters expose the current
 * filters, and results come back through dataToday, dataBack, dataArrived or onFailed. init must
 * run before any handler, since it creates mData and adapter, loads defaults from the first stored
 * user record and then lets fragment arguments override them.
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
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.WorkAmountConsumptionStatisticsDetailsFragment
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.adapter.WorkAmountReplaceAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.presenter.WorkAmountConsumptionStatisticsReplacePresenter
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.presenter.contract.WorkAmountConsumptionStatisticsReplaceContract
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener
import com.fenvalix.projectmanager.model.bean.DataUpdateBean
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData
import com.fenvalix.projectmanager.model.bean.WorkAmountStatisticsData
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.search.SearchFragment
import com.fenvalix.projectmanager.utils.DateCalculator
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYPopupWindow
import com.fenvalix.projectmanager.utils.NewTimeDialog
import com.fenvalix.projectmanager.utils.ToastUtil

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * Implements the contract View so the presenter can call back, and PopUpItemClickedListener so it
 * can be passed as `this` to the project popup in dataArrived.
 */
class DataStatisticsAmountStatisticsListFragment : BaseFragment<Any, BasePresenter<Any>>(), WorkAmountConsumptionStatisticsReplaceContract.View, PopUpItemClickedListener {

    /**
     * Time range choice: 0 today, 1 week, 2 month, 3 year, 4 custom, as set by the radio handlers.
     * It is posted back in DataUpdateBean and read from arguments to restore the checked button.
     */
    private var timeType: Int = 0
    /**
     * Selected item id returned by getBuildDepartId; an empty string means no item filter.
     */
    private var mQingDanId: String = ""
    /**
     * Range start as text from DateCalculator or the custom dialog; stays empty until a range is
     * chosen or arguments supply one.
     */
    private var mStartTime: String = ""
    private var mEndTime: String = ""
    /**
     * Project id kept as text; the search and detail bundles call toInt on it, so it must hold an
     * integer there or toInt throws.
     */
    var mProjectId: String = ""
    lateinit var adapter: WorkAmountReplaceAdapter
    lateinit var mData: ArrayList<WorkAmountStatisticsData.BodyBean.ListsBean>
    /**
     * Rows per page; every reset sets the window to limitStart 0, limitEnd 10.
     */
    val pageSize = 10
    /**
     * Offset handed to the presenter by getStartLimit. After a reset it is 0 with limitEnd 10;
     * each successful page moves it to 10/20, then 20/30, and so on.
     */
    private var limitStart: Int = 0
    private var limitEnd: Int = 0
    /**
     * Last project list from dataArrived, kept only to build the project popup.
     */
    private var projectNameDatas: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    lateinit var presenter: WorkAmountConsumptionStatisticsReplacePresenter
    /**
     * Item popup, rebuilt on every dataBack call.
     */
    private var qdPopupWindow: HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>? = null
    private var hyPopupWindow: HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    /**
     * "1" selects the "选择清单项:" label; any other value, null included, selects "选择定额项:". It is also
     * passed to the adapter and to the search and detail bundles.
     */
    private var pricingCodeState: String? = null
    private var industryTypeCodeState: String? = null


    override fun dataToday(list: WorkAmountStatisticsData?) {
        // Stops paging once the server total is at or below the next offset. For example, after the
        // first page limitStart is 10, so a total of 8 ends loading. A total of 0 skips this
        // check, so the offsets still advance.
        if (list!!.body.total != 0 && list.body.total <= limitStart) {
            // Both indicators are finished so the spinner stops whether pull to refresh or load
            // more started the request.
            ToastUtil.showToast(context, "无更多数据")
            view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefreshLoadMore()
            view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefresh()
        } else {
            // The window is advanced before appending, so the next load more asks for the
            // following offset.
            limitStart = limitEnd
            limitEnd = limitStart + pageSize
            // An empty page still advanced the offsets above; only the append and redraw are
            // skipped.
            if (list.body.lists.size != 0) {
                mData.addAll(list.body.lists)
                adapter.notifyDataSetChanged()
            }
            view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefreshLoadMore()
            view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefresh()
        }

    }

    /**
     * Handles the item list for the current project. The tv_list_name label, set from
     * pricingCodeState, chooses the popup title and the empty-list message.
     */
    override fun dataBack(list: List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>?) {
        val text = view!!.findViewById<TextView>(R.id.tv_list_name).text.toString()
        if (list != null && list.isNotEmpty()) {
            // Choosing an item stores its id, shows its name and swaps the icon to cancel, so the
            // next tap on that icon clears the filter. It then resets to the first page and
            // reloads.
            qdPopupWindow = HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(activity, R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, object : PopUpItemClickedListener {
                override fun onItemClicked(type: Int, id: String, content: String?, pricingCode: String?, industryTypeCode: String?) {
                    mQingDanId = id
                    view!!.findViewById<TextView>(R.id.tv_list_name_show).text = content
                    view!!.findViewById<ImageView>(R.id.iv_select_list_name).setImageResource(R.mipmap.lginset_cancel)
                    limitStart = 0
                    limitEnd = limitStart + pageSize
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.statistics()
                    if (qdPopupWindow != null) qdPopupWindow!!.dimiss()
                }

                override fun onUnitComing(unit: String?) {
                    if (qdPopupWindow != null) qdPopupWindow!!.dimiss()
                }

            }, QingDanHolder::class.java, list)
            // Only the "定额" label sets a title and calls init() on the popup; with the "清单" label
            // neither is called.
            if (text.contains("定额")) {
                if (qdPopupWindow != null) {
                    qdPopupWindow!!.setTitle("请选择定额名称")
                }
                if (qdPopupWindow != null) {
                    qdPopupWindow!!.init()
                }
            }
            if (qdPopupWindow != null) {
                // The popup gets the current project id and the current time.
                qdPopupWindow!!.injectParams(mProjectId, DateCalculator.getCurrentTime())
            }
            if (qdPopupWindow != null) {
                qdPopupWindow!!.showPopWindow()
            }
        } else {
            // A null or empty list shows a toast chosen by the label instead of a popup.
            if (text.contains("清单")) {
                ToastUtil.showToast(activity, "该项目下没有清单项")
            } else {
                ToastUtil.showToast(activity, "该项目下没有定额项")
            }
        }
    }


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
     * Project popup callback. It stores the new pricing and industry codes, relabels the item row,
     * clears the item filter, resets paging, reloads and closes the popup.
     */
    override fun onItemClicked(type: Int, id: String?, content: String?, pricingCode: String?, industryTypeCode: String?) {
        this.pricingCodeState = pricingCode
        industryTypeCodeState = industryTypeCode
        if (pricingCodeState == "1") {
            view!!.findViewById<TextView>(R.id.tv_list_name).text = "选择清单项:"
        } else {
            view!!.findViewById<TextView>(R.id.tv_list_name).text = "选择定额项:"
        }
        // The adapter is told the new pricing state before the list is reloaded.
        adapter.setPricingCodeState(pricingCodeState)
        mProjectId = id.toString()
        mQingDanId = ""
        view!!.findViewById<TextView>(R.id.tv_list_name_show).text = ""
        view!!.findViewById<ImageView>(R.id.iv_select_list_name).setImageResource(R.mipmap.select)
        view!!.findViewById<TextView>(R.id.tv_project_name_show).text = content
        mData.clear()
        adapter.notifyDataSetChanged()
        limitStart = 0
        limitEnd = limitStart + pageSize
        presenter.statistics()
        if (hyPopupWindow != null) hyPopupWindow!!.dimiss()
    }

    /**
     * Only closes the project popup; the unit value is ignored.
     */
    override fun onUnitComing(unit: String?) {
        if (hyPopupWindow != null) hyPopupWindow!!.dimiss()
    }

    /**
     * Stops both refresh indicators so the list can be pulled again, and shows the message only
     * when it is not null.
     */
    override fun onFailed(msg: String?) {
        view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefreshLoadMore()
        view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefresh()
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
     * Builds a new project popup on every call with this fragment as listener, so a pick lands in
     * onItemClicked.
     */
    override fun dataArrived(list: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?) {
        projectNameDatas = list
        hyPopupWindow = HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(activity, R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder::class.java, projectNameDatas)
        hyPopupWindow!!.showPopWindow()
    }

    override fun getPorjectId(): String {
        return mProjectId
    }

    /**
     * Offset as text, e.g. "0" for the first page and "10" for the second.
     */
    override fun getStartLimit(): String {
        return limitStart.toString()
    }

    /**
     * Keeps a typed reference so the handlers can call statistics, selectProjectName and
     * selectQingdanName; the base class receives it cast to BasePresenter<Any>.
     */
    override fun createPresenter(): BasePresenter<Any>? {
        presenter = WorkAmountConsumptionStatisticsReplacePresenter()
        return presenter as BasePresenter<Any>
    }


    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_data_statistics_list
    }

    /**
     * Hardware back does the same as the iv_back icon: it posts the current time type, range,
     * project id and shown project name on EventBus before leaving.
     */
    override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, view!!.findViewById<TextView>(R.id.tv_project_name_show).text.toString()))
                FragmentFactory.backFragment(this@DataStatisticsAmountStatisticsListFragment)
                FragmentFactory.backFragment(this@DataStatisticsAmountStatisticsListFragment)
            }
        })
    }

    override fun initViews() {
    }

    override fun setListeners() {
        view!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, view!!.findViewById<TextView>(R.id.tv_project_name_show).text.toString()))
            FragmentFactory.backFragment(this@DataStatisticsAmountStatisticsListFragment)
            FragmentFactory.backFragment(this@DataStatisticsAmountStatisticsListFragment)
        }
        // Asks for the project list; the answer arrives in dataArrived.
        view!!.findViewById<RelativeLayout>(R.id.rl_projectName).setOnClickListener {
            presenter.selectProjectName()
        }
        view!!.findViewById<ImageView>(R.id.iv_select_list_name).setOnClickListener {
            // Clears the item filter, restores the select icon and reloads with an empty id.
            mQingDanId = ""
            view!!.findViewById<TextView>(R.id.tv_list_name_show).text = ""
            view!!.findViewById<ImageView>(R.id.iv_select_list_name).setImageResource(R.mipmap.select)
            limitStart = 0
            limitEnd = limitStart + pageSize
            mData.clear()
            adapter.notifyDataSetChanged()
            presenter.statistics()
        }
        // The item picker needs a project. An empty name, or the warning text itself, counts as
        // none, so repeated taps keep the warning background, text and color.
        view!!.findViewById<RelativeLayout>(R.id.rl_list).setOnClickListener {
            if (view!!.findViewById<TextView>(R.id.tv_project_name_show).text.toString() == "" || view!!.findViewById<TextView>(R.id.tv_project_name_show).text.toString() == "请必须选择项目名称") {
                ToastUtil.showToast(activity, "请必须选择项目名称")
                view!!.findViewById<RelativeLayout>(R.id.rl_projectName).setBackgroundResource(R.drawable.shape_project_background)
                view!!.findViewById<TextView>(R.id.tv_project_name_show).text = "请必须选择项目名称"
                view!!.findViewById<TextView>(R.id.tv_project_name_show).setTextColor(ContextCompat.getColor(context,R.color.color_ff0))
            } else {
                presenter.selectQingdanName()
            }
        }

        // Opens SearchFragment with tag 14 and the current project, range, item id and pricing
        // state.
        view!!.findViewById<ImageView>(R.id.iv_icon_set).setOnClickListener {
            val SearchFragment = SearchFragment()
            val bundle = Bundle()
            bundle.putInt("tag", 14)
            bundle.putInt("projectId", mProjectId.toInt())
            bundle.putString("searchStartTime", getStartTime())
            bundle.putString("searchEndTime", getOtherTime())
            bundle.putString("buildDepartId", mQingDanId)
            bundle.putString("pricingCodeState", pricingCodeState)
            SearchFragment!!.arguments = bundle
            FragmentFactory.addFragment(SearchFragment, this@DataStatisticsAmountStatisticsListFragment)
        }
        // Pull to refresh resets to the first page and clears the list. Load more reuses the
        // offset that dataToday already advanced.
        view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).setMaterialRefreshListener(object : MaterialRefreshListener() {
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
        // Each option sets timeType and a range ending at the current time. For example, week
        // gives start getCurrentWeek and the label "start~end", while today sets start equal to
        // end and shows one value. updateView resets paging before the list is cleared and
        // reloaded.
        view!!.findViewById<RadioGroup>(R.id.fragment_home_page_one_rg).setOnCheckedChangeListener { _, checkedId ->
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
                else -> {
                }
            }
        }
        // The custom button uses a click listener, not the group listener, whose else branch
        // ignores it. So tapping it again while already checked still reopens the dialog.
        view!!.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn5).setOnClickListener {
            timeType = 4
            custom()
        }
    }

    /**
     * Sets the range label and resets the window to 0..10; it does not clear mData or reload, so
     * callers do that.
     */
    private fun updateView(start: String, end: String) {
        view!!.findViewById<TextView>(R.id.tv_start_time).text = "$start~$end"
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    private fun updateView(todayOrYestoday: String) {
        view!!.findViewById<TextView>(R.id.tv_start_time).text = todayOrYestoday
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    /**
     * The dialog returns start and end text, which replace the range before a reset and reload. It
     * is shown anchored at tv_project_name.
     */
    fun custom() {
        val newTimeDialog = NewTimeDialog(context, activity, NewTimeDialog.sureClick { time1, time2 ->
            mStartTime = time1
            mEndTime = time2
            updateView(mStartTime, mEndTime)
            mData.clear()
            adapter.notifyDataSetChanged()
            presenter.statistics()
        }, 0)
        newTimeDialog!!.showPop(view!!.findViewById(R.id.tv_project_name))
    }

    override fun init() {
        view!!.findViewById<TextView>(R.id.tv_title).text = "工程量统计"
        view!!.findViewById<ImageView>(R.id.iv_icon_set).setImageResource(R.mipmap.search)

        // Reads the first stored user record; list()[0] throws when none is stored.
        val dataBean = HongYouApplication.getDaoSession().userDao.queryBuilder().list()[0]
        view!!.findViewById<TextView>(R.id.tv_project_name_show).text = dataBean.defaultProjectName
        mProjectId = dataBean.defaultProjectId.toInt().toString()
        pricingCodeState = dataBean.pricingCode
        // mData is created before the adapter so the adapter and the handlers work on the same
        // list.
        mData = ArrayList()
        industryTypeCodeState = dataBean.industryTypeCode

        view!!.findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(context)
        adapter = WorkAmountReplaceAdapter(mData, context, view!!.findViewById(R.id.rvList))
        view!!.findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        adapter.setOnItemClickListener(object : WorkAmountReplaceAdapter.WorkAmountConsumptionStatisticsVH.MyItemClickListener {
            override fun onItemClick(view: View, postion: Int) {
                // Row 0 has no entry in mData; row n maps to mData[n - 1], and its buildDepartId
                // is passed to the details fragment.
                if (postion != 0) {
                    val bundle = Bundle()
                    val agentAmountFragment = WorkAmountConsumptionStatisticsDetailsFragment()
                    bundle.putInt("projectId", mProjectId.toInt())
                    bundle.putString("searchStartTime", getStartTime())
                    bundle.putString("searchEndTime", getOtherTime())
                    bundle.putString("buildDepartId", mData[postion - 1].buildDepartId.toString())
                    bundle.putString("pricingCodeState", pricingCodeState)
                    agentAmountFragment!!.arguments = bundle
                    FragmentFactory.addFragment(agentAmountFragment, this@DataStatisticsAmountStatisticsListFragment)
                }
            }
        })
        view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).setLoadMore(true)
        limitStart = 0
        limitEnd = limitStart + pageSize
        // Arguments override the user defaults set above.
        if (arguments != null) {
            mProjectId = arguments!!.getString("proId")
            mQingDanId = arguments!!.getString("buildId")
            view!!.findViewById<TextView>(R.id.tv_project_name_show).text = arguments!!.getString("proName")
            view!!.findViewById<TextView>(R.id.tv_list_name_show).text = arguments!!.getString("qingDanName")
            pricingCodeState = arguments!!.getString("pricingCodeState")
            industryTypeCodeState = arguments!!.getString("industryTypeCodeState")
            // This runs before the argument times are read, so it shows the earlier values, which
            // are empty on a fresh instance; the timeType branches below rewrite the label.
            updateView(mStartTime, mEndTime)
            mStartTime = arguments!!.getString("startTime")
            mEndTime = arguments!!.getString("endTime")
            timeType = arguments!!.getInt("timeType")
            // Only types 0 and 4 call statistics directly here; types 1 to 3 only check their
            // button and set the label.
            when (timeType) {
                0 -> {
                    view!!.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn1).isChecked = true
                    updateView(mStartTime)
                    presenter.statistics()
                }
                1 -> {
                    view!!.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn2).isChecked = true
                    updateView(mStartTime, mEndTime)
                }
                2 -> {
                    view!!.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn3).isChecked = true
                    updateView(mStartTime, mEndTime)
                }
                3 -> {
                    view!!.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn4).isChecked = true
                    updateView(mStartTime, mEndTime)
                }
                4 -> {
                    view!!.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn5).isChecked = true
                    updateView(mStartTime, mEndTime)
                    presenter.statistics()
                }
                else -> {
                }
            }
        }
        // The label is set after the arguments are read, so an argument pricingCodeState wins over
        // the stored default.
        if (pricingCodeState == "1") {
            view!!.findViewById<TextView>(R.id.tv_list_name).text = "选择清单项:"
        } else {
            view!!.findViewById<TextView>(R.id.tv_list_name).text = "选择定额项:"
        }
        adapter.setPricingCodeState(pricingCodeState)
    }
}
