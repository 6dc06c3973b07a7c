/*
 * Shows a paged list of equipment records, filtered by a project, an optional bill or quota item
 * and a date range. The filters are kept in this fragment's fields and exposed through the getters
 * of the View contract. Each filter change clears the list, resets the paging offsets and calls
 * presenter.statistics(). Results come back in dataToday, which appends a page and advances the
 * offsets. Project and item choices go through HYPopupWindow pickers, which report back through
 * onItemClicked callbacks. Both back paths post the current filters on EventBus before popping the
 * fragment.
 */
package com.fenvalix.projectmanager.datamanagerreplaces

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RadioButton

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.fenvalix.projectmanager.HongYouApplication
import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder
import com.fenvalix.projectmanager.adapter.QingDanHolder
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.adapter.EquipmentRecordReplaceAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.fragment.EquipmentRecordDetailsFragment
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.presenter.EquipmentConsumptionRecordReplacePresenter
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.presenter.contract.EquipmentConsumptionRecordReplaceContract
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
 * Acts as its own project-picker listener. The item picker gets a separate anonymous listener in
 * dataBack, so the two selections update different state.
 */
class DataStatisticsMachineRecordListFragment: BaseFragment<Any, BasePresenter<Any>>(), EquipmentConsumptionRecordReplaceContract.View, PopUpItemClickedListener {

    /**
     * Shares the mData list instance, so every change to mData must be followed by
     * notifyDataSetChanged for the list to redraw.
     */
    lateinit var adapter: EquipmentRecordReplaceAdapter//适配器

    /**
     * Kept as the concrete type so its specific calls (statistics, selectProjectName,
     * selectQingdanName) can be made; createPresenter also hands it to the base class.
     */
    lateinit var presenter: EquipmentConsumptionRecordReplacePresenter

    /**
     * The project picker is rebuilt on every dataArrived. The item picker below is rebuilt on
     * every dataBack with a non-empty list.
     */
    private var hyPopupWindow: HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    private var projectNameDatas: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    private var qdPopupWindow: HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>? = null

    /**
     * Created in init and only cleared or appended to afterwards, never replaced, so the adapter
     * keeps seeing the same list.
     */
    lateinit var mData: ArrayList<EquipmentStatisticsData.BodyBean.ListsBean>

    /**
     * 0 = today, 1 = week, 2 = month, 3 = year, 4 = custom range; sent in DataUpdateBean and
     * restored from arguments in init.
     */
    private var timeType = 0

    private var mQingDanId = ""//清单名称id
    /**
     * Value "1" selects the bill labels; any other value, including null, selects the quota
     * labels.
     */
    private var pricingCodeState: String? = null
    private var industryTypeCodeState: String? = null
    private var mStartTime = ""//列表项起始日期
    private var mEndTime = ""//列表项终止日期
    /**
     * Must be numeric when search is opened, because the search click calls toInt() on it.
     */
    var mProjectId = ""//项目名称id

    val pageSize 	= 10

    /**
     * limitStart is the offset sent to the server; limitEnd is the offset the next page will start
     * at. Each reset sets them to 0 and 10.
     */
    private var limitStart =0
    private var limitEnd = 0

    /**
     * A non-null response is required. With total 25: the first page moves the offsets from 0/10
     * to 10/20 and the second to 20/30. The third arrives with limitStart 30, and since 25 <= 30
     * its rows are dropped and "no more data" is shown. A total of 0 never hits that branch, so
     * the offsets keep advancing with no rows added.
     */
    override fun dataToday(list: EquipmentStatisticsData?) {
        if (list!!.body.total != 0 && list.body.total <= limitStart) {
            ToastUtil.showToast(context, "无更多数据")
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()
        } else {
            limitStart = limitEnd
            limitEnd += pageSize
            if (list.body.lists.size != 0) {
                mData.addAll(list.body.lists)
                adapter.notifyDataSetChanged()
            }
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()
        }
    }

    /**
     * Called with the item list for the chosen project. The label text, set from pricingCodeState,
     * decides both the popup title and which empty-list message appears.
     */
    override fun dataBack(list: List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>?) {
        val name = tv_list_name.text.toString()
        if (list != null && list.size > 0) {
            qdPopupWindow = HYPopupWindow(activity, R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, object : PopUpItemClickedListener {
                // Picking an item stores its id, shows the cancel icon that clears the choice, and
                // reloads from offset 0.
                override fun onItemClicked(type: Int, id: String, content: String?, pricingCode: String?, industryTypeCode: String?) {
                    this@DataStatisticsMachineRecordListFragment.mQingDanId = id
                    tv_list_name_show.text = content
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
            }, QingDanHolder::class.java,list)
            // Only the quota variant gets a custom title, and init() is called after setTitle so
            // the title takes effect before the popup is shown.
            if(name.contains("定额")){
                qdPopupWindow?.setTitle("请选择定额名称")
                qdPopupWindow?.init()
            }
            // The popup receives the current project and today's date alongside the list.
            qdPopupWindow?.injectParams(mProjectId,DateCalculator.getCurrentTime())
            qdPopupWindow?.showPopWindow()
        } else {
            if(name.contains("清单")){
                ToastUtil.showToast(activity, "该项目下没有清单项")
            }else{
                ToastUtil.showToast(activity, "该项目下没有定额项")
            }
        }
    }

    /**
     * Returns the selected bill/quota item id, or "" when none is chosen.
     */
    override fun getBuildDepartId():String{
        return mQingDanId.toString()
    }

    override fun getStartTime():String{
        return mStartTime
    }

    override fun getOtherTime():String{
        return mEndTime
    }

    /**
     * Project picker callback. Switching project also clears any item choice, since items belong
     * to a project. It swaps the labels by pricing code and restarts paging before requesting new
     * data.
     */
    override fun onItemClicked(type: Int, id: String?, content: String?, pricingCode: String?, industryTypeCode: String?) {
        pricingCodeState = pricingCode
        industryTypeCodeState = industryTypeCode
        if(pricingCodeState == "1"){
            tv_list_name.text = "选择清单项:"
        }else{
            tv_list_name.text = "选择定额项:"
        }
        adapter.setPricingCodeState(pricingCodeState)
        mProjectId = id.toString()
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

    /**
     * Both refresh indicators are stopped so pull-to-refresh and load-more do not stay spinning
     * after an error. A null message shows no toast.
     */
    override fun onFailed(msg: String?) {
        refresh.finishRefreshLoadMore()
        refresh.finishRefresh()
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
     * The picker is built with this fragment as its listener, so a choice lands in onItemClicked
     * above.
     */
    override fun dataArrived(list: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?) {
        projectNameDatas = list
        hyPopupWindow = HYPopupWindow(activity,R.layout.dialog_select_project_name,R.layout.item_project_msg,this,PopupSelectProjectNameHolder::class.java,projectNameDatas)
        hyPopupWindow!!.showPopWindow()
    }

    override fun getPorjectId(): String {
        return mProjectId
    }

    /**
     * Sent as a string; it reads the offset after the last dataToday update, which is how
     * load-more fetches the next page.
     */
    override fun getStartLimit(): String {
        return limitStart.toString()
    }

    /**
     * The cast is unchecked. The same instance is kept in the presenter field and returned to the
     * base class.
     */
    override fun createPresenter(): BasePresenter<Any>? {
        presenter = EquipmentConsumptionRecordReplacePresenter()
        return presenter as BasePresenter<Any>
    }

    override fun setListeners() {
        iv_back.setOnClickListener {
            // The event carries timeType, the range, the project id and the shown project name, so
            // a listener can restore the same filters.
            EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime,mProjectId,tv_project_name_show.text.toString()))
            FragmentFactory.backFragment(this)
        }
        rl_projectName.setOnClickListener {
            presenter.selectProjectName()
        }
        iv_select_list_name.setOnClickListener {
            // An empty mQingDanId is what getBuildDepartId returns once the selection is cleared,
            // and the list reloads from the first page.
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
            // An item list can only be opened after a project is shown. Otherwise the project row
            // is marked in red with the prompt text, which this same check also treats as "no
            // project".
            if (tv_project_name_show.text.toString() == "" || tv_project_name_show.text.toString() == "请必须选择项目名称") {
                ToastUtil.showToast(activity, "请必须选择项目名称")
                rl_projectName.setBackgroundResource(R.drawable.shape_project_background)
                tv_project_name_show.text = "请必须选择项目名称"
                tv_project_name_show.setTextColor(ContextCompat.getColor(context, R.color.color_ff0))
            } else {
                presenter?.selectQingdanName()
            }
        }
        iv_icon_set.setOnClickListener {
            val fragment = SearchFragment()
            val bundle = Bundle()// 创建Bundle对象
            bundle.putInt("tag",11)
            // startTime and otherTime resolve to getStartTime() and getOtherTime(), so search
            // starts from the current range and filters.
            bundle.putInt("projectId", mProjectId.toInt())
            bundle.putString("searchStartTime", startTime)
            bundle.putString("searchEndTime", otherTime)
            bundle.putString("buildDepartId",mQingDanId)
            bundle.putString("pricingCodeState", pricingCodeState)
            bundle.putString("industryTypeCodeState", industryTypeCodeState)//工业/专业类别编码
            fragment.arguments = bundle
            FragmentFactory.addFragment(fragment, this)
        }
        refresh.setMaterialRefreshListener(object : MaterialRefreshListener() {
            // Pull-to-refresh resets the offsets before the request so the first page comes from
            // offset 0. Load-more below keeps them, so the next offset is used.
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
        fragment_home_page_one_rg.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Today: start and end are both the current time, shown as a single date.
                // updateView resets paging before the clear and reload.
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
        // Custom range uses a click listener, not the group's checked-change listener, so tapping
        // it again while already checked still opens the dialog.
        fragment_home_page_one_rtn5.setOnClickListener {
            timeType = 4
            custom()
        }
    }

    /**
     * Both overloads reset paging to the first page as well as updating the date text, so callers
     * only need to clear mData and call statistics afterwards.
     */
    private fun updateView(startTime: String, otherTime: String) {
        tv_start_time.text =  startTime + "~" + otherTime
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    private fun updateView(todayOrYestoday: String) {
        tv_start_time.text = todayOrYestoday
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    /**
     * 自定义,弹窗选择时间
     */
    fun custom() {
        // Only confirming the dialog changes the range and reloads. timeType is already 4 from the
        // click, even if the dialog is dismissed.
        val newTimeDialog = NewTimeDialog(context, activity, object : NewTimeDialog.sureClick {
            override fun click(time1: String, time2: String) {
                mStartTime = time1
                mEndTime = time2
                updateView(mStartTime, mEndTime)
                mData.clear()
                adapter.notifyDataSetChanged()
                presenter.statistics()
            }
        }, 0)

        newTimeDialog.showPop(tv_project_name)
    }

    override fun initViews() {

    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_data_statistics_list
    }

    /**
     * Defaults come from the first stored user, so at least one user row must exist. Arguments,
     * when present, then override the project, item, codes, range and timeType.
     */
    override fun init() {
        tv_title.text = "设备记录"

        iv_icon_set.setImageResource(R.mipmap.search)
        val daoSession = HongYouApplication.getDaoSession()

        val users = daoSession.userDao.queryBuilder().list()
        tv_project_name_show.text = users[0].defaultProjectName
        mProjectId = users[0].defaultProjectId.toInt().toString()
        pricingCodeState = users[0].pricingCode
        industryTypeCodeState = users[0].industryTypeCode
        // 初始化RecycleView
        rvList.layoutManager = LinearLayoutManager(context)
        // mData is created before the adapter so both hold the same list.
        mData = ArrayList()

        refresh.setLoadMore(true)
        // 初始化RecycleView
        rvList!!.layoutManager = LinearLayoutManager(context)
        adapter = EquipmentRecordReplaceAdapter(context, mData)
        rvList!!.adapter = adapter
        // RVAdapter的条目点击事件
        adapter!!.setOnItemClickListener(object : EquipmentRecordReplaceAdapter.WorkStateGCLVH.MyItemClickListener {
            // Position 0 carries no record, so position n maps to mData[n-1]; for example, a tap
            // on position 3 opens the record at index 2.
            override fun onItemClick(view: View, postion: Int) {
                if (postion != 0) {
                    val bundle = Bundle()// 创建Bundle对象
                    val fragment = EquipmentRecordDetailsFragment()
                    bundle.putInt("id", mData.get(postion-1).id)
                    bundle.putString("pricingCodeState", pricingCodeState)
                    bundle.putString("industryTypeCodeState", industryTypeCodeState)
                    fragment.arguments = bundle
                    FragmentFactory.addFragment(fragment, this@DataStatisticsMachineRecordListFragment)
                }
            }
        })
        // The range is first shown as start~end. For timeType 0 it is then replaced by the single
        // start date.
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
            // Here statistics() is called directly only for timeType 0 and 4. For 1 to 3 this
            // block only checks the button and updates the text.
            when (timeType) {
                0 -> {
                    val rb01: RadioButton = fragment_home_page_one_rtn1
                    rb01.isChecked = true
                    updateView(mStartTime)
                    presenter.statistics()
                }

                1 -> {
                    val rb02: RadioButton = fragment_home_page_one_rtn2
                    rb02.isChecked = true
                    updateView(mStartTime, mEndTime)
                }

                2 -> {
                    val rb03: RadioButton = fragment_home_page_one_rtn3
                    rb03.isChecked = true
                    updateView(mStartTime, mEndTime)
                }

                3 -> {
                    val rb04: RadioButton = fragment_home_page_one_rtn4
                    rb04.isChecked = true
                    updateView(mStartTime, mEndTime)
                }

                4 -> {
                    val rb05: RadioButton = fragment_home_page_one_rtn5
                    rb05.isChecked = true
                    updateView(mStartTime, mEndTime)
                    presenter.statistics()
                }
            }
        }

        // This runs after arguments are read, so the labels and the adapter follow the restored
        // pricing code rather than the user default.
        if(pricingCodeState == "1"){
            tv_list_name.text = "选择清单项:"
        }else{
            tv_list_name.text = "选择定额项:"
        }
        adapter.setPricingCodeState(pricingCodeState)

    }

    override fun setCodeBack() {
        // Makes the system back press behave like iv_back, posting the same DataUpdateBean before
        // popping this fragment.
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                EventBus.getDefault().post(DataUpdateBean(timeType.toString(), mStartTime, mEndTime,mProjectId,tv_project_name_show.text.toString()))
                FragmentFactory.backFragment(this@DataStatisticsMachineRecordListFragment)
            }
        })
    }

}
