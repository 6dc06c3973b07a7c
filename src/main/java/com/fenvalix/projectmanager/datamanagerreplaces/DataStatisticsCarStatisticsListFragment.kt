/*
 * Shows a paged list of vehicle statistics for one project, filtered by a time range and an
 * optional bill or quota item, and lets the user change those filters or open a vehicle's detail
 * or a search screen. Loading goes through StatisticCarPresenter: the fragment calls
 * presenter.today(), the StatisticsCarContract.View getters here expose the current project, item,
 * time range and page offset, and results come back through dataToday, dataBack, dataArrived or
 * onFailed. Whenever a filter changes, the code resets limitStart/limitEnd to the first page and
 * clears mData before reloading, so new rows are not appended to old ones. Leaving by the back
 * icon or the back key posts a DataUpdateBean over EventBus before the fragment is popped.
 */
package com.fenvalix.projectmanager.datamanagerreplaces

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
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
import com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.adapter.CarStatisticsAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.fragment.StatisticCarDetailFragment
import com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.mvp.StatisticCarPresenter
import com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.mvp.StatisticsCarContract
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener
import com.fenvalix.projectmanager.model.bean.CarStatisticsRes
import com.fenvalix.projectmanager.model.bean.DataUpdateBean
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.search.SearchFragment
import com.fenvalix.projectmanager.utils.DateCalculator
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYPopupWindow
import com.fenvalix.projectmanager.utils.NewTimeDialog
import com.fenvalix.projectmanager.utils.ToastUtil

import org.greenrobot.eventbus.EventBus

import www.hy.com.User

/**
 * Serves as both the contract view and the listener for the project popup, since dataArrived
 * passes this fragment to hyPopupWindow and its onItemClicked and onUnitComing receive the project
 * choice; the item popup uses its own anonymous listener instead.
 */
class DataStatisticsCarStatisticsListFragment : BaseFragment<Any, BasePresenter<Any>>(), StatisticsCarContract.View, PopUpItemClickedListener {

    /* 时间参数 */
    private var timeType: Int = 0
    /**
     * Both stay empty until a time button, the custom dialog or the arguments set them; for
     * "today" the start and end hold the same date.
     */
    private var mStartTime: String = ""
    private var mEndTime: String = ""

    /**
     * 弹窗从网络获取的定额名称和清单名称
     */
    private var projectNameDatas: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    /**
     * Built again on every dataBack call and dismissed from inside its own listener.
     */
    private var qdPopupWindow: HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>? = null
    /**
     * Built again on every dataArrived call with this fragment as listener, so onItemClicked and
     * onUnitComing dismiss it.
     */
    private var hyPopupWindow: HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null

    /* 清单项或定额项id */
    private var mQingDanId: String = ""

    /**
     * Must hold a decimal integer when search or detail is opened, because those paths call
     * toInt() on it.
     */
    var mProjectId: String = ""
    /**
     * Assigned in createPresenter; every click handler and init calls today() on it, so it must
     * exist before they run.
     */
    lateinit var presenter: StatisticCarPresenter

    lateinit var adapter: CarStatisticsAdapter
    /**
     * Created in init, passed to the adapter and only changed in place (clear, addAll), each
     * change followed by notifyDataSetChanged.
     */
    lateinit var mData: ArrayList<CarStatisticsRes.BodyBean.ListsBean>


    /****分页*/
    private var limitStart = 0
    private var limitEnd: Int = 0
    val pageSize = 10
    /**
     * 工程类型标识 1-清单工程 2-定额工程 如果是清单则名称 更换为 选择清单项名称：
     */
    private var pricingCodeState: String? = null
    /**行业类型 */
    private var industryTypeCodeState: String? = null



    /**
     * A nonzero total that is not above the requested offset means nothing is left: with total 23,
     * pages at offsets 0, 10 and 20 move limitStart to 30, and the next load-more answer (23 <=
     * 30) shows "无更多数据" and keeps the offset. A total of 0 skips this check.
     */
    override fun dataToday(list: CarStatisticsRes?) {
        if (list!!.body.total != 0 && list.body.total <= limitStart) {
            ToastUtil.showToast(context, "无更多数据")
            view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefreshLoadMore()
            view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefresh()
            return
        }
        // The offset moves forward only after an accepted response, so a failed request in
        // onFailed repeats the same page on the next load-more.
        limitStart = limitEnd
        limitEnd = limitStart + pageSize

        // An empty page adds nothing, but the offset above has already moved forward.
        if (list.body.lists.size != 0) {
            mData.addAll(list.body.lists)
            adapter.notifyDataSetChanged()
        }
        // Both spinners are stopped because either a pull-refresh or a load-more may have started
        // this request.
        view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefreshLoadMore()
        view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefresh()
    }

    /**
     * The wording of the tv_list_name label, set from pricingCodeState, decides both the popup
     * title and the empty-list message. A null or empty list shows a toast and no popup.
     */
    override fun dataBack(list: List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>?) {
        val projectName = view!!.findViewById<TextView>(R.id.tv_list_name).text.toString()
        if (list != null && list.isNotEmpty()) {

            qdPopupWindow = HYPopupWindow(activity as Activity, R.layout.dialog_select_qian_dan_name,
                    R.layout.item_select_qingdan_name, object : PopUpItemClickedListener {
                override fun onItemClicked(type: Int, id: String, content: String?, pricingCode: String?, industryTypeCode: String?) {
                    // The chosen item becomes the filter, and the icon changes to the cancel image
                    // so that the next tap on it runs the clearing handler in setListeners. The
                    // list then restarts from the first page.
                    mQingDanId = id
                    view!!.findViewById<TextView>(R.id.tv_list_name_show).text = content
                    view!!.findViewById<ImageView>(R.id.iv_select_list_name).setImageResource(R.mipmap.lginset_cancel)

                    limitStart = 0
                    limitEnd = limitStart + pageSize
                    mData.clear()
                    adapter.notifyDataSetChanged()

                    presenter.today()
                    qdPopupWindow?.dimiss()
                }

                // Only closes the popup; the current item filter stays as it was.
                override fun onUnitComing(unit: String?) {
                    qdPopupWindow?.dimiss()
                }
            }, QingDanHolder::class.java, list)


            // The title is set here only when the label mentions a quota item.
            if (projectName.contains("定额")) {
                qdPopupWindow?.setTitle("请选择定额名称")
                qdPopupWindow?.init()
            }
            // The popup gets the current project id and today's date before it is shown.
            qdPopupWindow?.injectParams(mProjectId,DateCalculator.getCurrentTime())
            qdPopupWindow?.showPopWindow()
        } else {
            if (projectName.contains("清单")) {
                ToastUtil.showToast(activity as Context, "该项目下没有清单项")
            } else {
                ToastUtil.showToast(activity as Context, "该项目下没有定额项")
            }
        }
    }

    @Override
    override fun getBuildDepartId(): String {
        // An empty string means no item filter.
        return "" + mQingDanId
    }

    /**
     * 获取开始时间
     */
    @Override
    override fun getStartTime(): String {
        return mStartTime;
    }

    /**
     * 获取结束时间
     */
    @Override
    override fun getOtherTime(): String {
        return mEndTime;
    }

    /**
     * 设置项目id
     */
    override fun onItemClicked(type: Int, id: String?, content: String?, pricingCode: String?, industryTypeCode: String?) {

        // Choosing a project stores its pricing code: "1" switches the label to bill items, and
        // any other value, including null, switches it to quota items.
        this.pricingCodeState = pricingCode
        this.industryTypeCodeState = industryTypeCode
        if ("1" == pricingCodeState) {
            view!!.findViewById<TextView>(R.id.tv_list_name).setText("选择清单项:")
        } else {
            view!!.findViewById<TextView>(R.id.tv_list_name).setText("选择定额项:")
        }

        // A null id becomes the text "null" through Kotlin's nullable toString.
        mProjectId = id.toString()
        // Any item picked under the previous project is dropped and the icon goes back to the
        // select image, so the reload covers the whole new project from offset 0.
        mQingDanId = ""
        view!!.findViewById<TextView>(R.id.tv_list_name_show).text = ""
        view!!.findViewById<ImageView>(R.id.iv_select_list_name).setImageResource(R.mipmap.select)
        view!!.findViewById<TextView>(R.id.tv_project_name_show).text = content
        mData.clear()
        adapter.notifyDataSetChanged()
        limitStart = 0
        limitEnd = limitStart + pageSize
        presenter.today()
        hyPopupWindow?.dimiss()
    }

    @Override
    override fun onUnitComing(unit: String?) {
        hyPopupWindow?.dimiss()
    }

    @Override
    override fun onFailed(msg: String?) {
        // Uses safe calls, so a failure that arrives after the view is gone only shows the toast;
        // a null message falls back to "加载失败".
        view?.findViewById<MaterialRefreshLayout>(R.id.refresh)?.finishRefreshLoadMore()
        view?.findViewById<MaterialRefreshLayout>(R.id.refresh)?.finishRefresh()
        ToastUtil.showToast(context, msg ?: "加载失败")
    }

    @Override
    override fun showSuccessMsg() {
    }

    @Override
    override fun showLoading() {
        dialog!!.show()
    }

    @Override
    override fun hideLoading() {
        dialog!!.cancel()
    }


    @Override
    override fun showErrorMsg() {
    }

    @Override
    override fun dataArrived(list: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?) {
        // Keeps the fetched projects and opens a popup whose choice lands in this fragment's
        // onItemClicked.
        this.projectNameDatas = list
        hyPopupWindow = HYPopupWindow(activity as Activity, R.layout.dialog_select_project_name,
                R.layout.item_project_msg, this, PopupSelectProjectNameHolder::class.java, projectNameDatas)
        hyPopupWindow!!.showPopWindow()
    }

    override fun getPorjectId(): String {
        return mProjectId
    }

    override fun getStartLimit(): String {
        // Sends the offset as text; during load-more it is the value that the last dataToday call
        // moved forward.
        return limitStart.toString()
    }

    override fun createPresenter(): BasePresenter<Any>? {
        // Stores the new presenter in the lateinit field and also returns it to the base class.
        presenter = StatisticCarPresenter()
        return presenter
    }

    @SuppressLint("ResourceAsColor")
    override fun setListeners() {
        // Posts the time type, range, project id and shown project name so the receiver can update
        // itself, then pops this fragment; setCodeBack does the same for the back key.
        view!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            val dataUpdateBean = DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, view!!.findViewById<TextView>(R.id.tv_project_name_show).text.toString())
            EventBus.getDefault().post(dataUpdateBean)
            FragmentFactory.backFragment(this@DataStatisticsCarStatisticsListFragment)
        }
        view!!.findViewById<RelativeLayout>(R.id.rl_projectName).setOnClickListener {
            // The project list comes back in dataArrived.
            presenter.selectProjectName()
        }
        view!!.findViewById<ImageView>(R.id.iv_select_list_name)
                .setOnClickListener {
                    // This clears the item filter, restores the select icon and reloads the list.
                    mQingDanId = ""
                    view!!.findViewById<TextView>(R.id.tv_list_name_show).text = ""
                    view!!.findViewById<ImageView>(R.id.iv_select_list_name).setImageResource(R.mipmap.select)
                    limitStart = 0
                    limitEnd = limitStart + pageSize
                    mData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.today()
                }
        /*点击选择清单项or选择定额项*/
        view!!.findViewById<RelativeLayout>(R.id.rl_list).setOnClickListener {
            // An empty project name, or the warning text written by a previous tap, counts as no
            // project. In that case the row gets the warning background and red text. Otherwise
            // the item list is requested and arrives in dataBack.
            if ((view!!.findViewById<TextView>(R.id.tv_project_name_show).text.toString() == "")
                    or (view!!.findViewById<TextView>(R.id.tv_project_name_show).text.toString() == "请必须选择项目名称")) {
                ToastUtil.showToast(activity as Context, "请必须选择项目名称")
                view!!.findViewById<RelativeLayout>(R.id.rl_projectName).setBackgroundResource(R.drawable.shape_project_background);
                view!!.findViewById<TextView>(R.id.tv_project_name_show).setText("请必须选择项目名称");
                //字体变为红色
                view!!.findViewById<TextView>(R.id.tv_project_name_show).setTextColor(ContextCompat.getColor(context!!, R.color.color_ff0))
            } else {
                presenter.selectQingdanName()
            }
        }
        // Opens SearchFragment with tag 12 and the current project, range and item filter, then
        // hides this fragment.
        view!!.findViewById<ImageView>(R.id.iv_icon_set).setOnClickListener {
            val fragment = SearchFragment()
            val bundle = Bundle()
            bundle.putInt("tag", 12)
            bundle.putInt("projectId", mProjectId.toInt())
            bundle.putString("searchStartTime", getStartTime())
            bundle.putString("searchEndTime", getOtherTime())
            bundle.putString("buildDepartId", mQingDanId)
            fragment.arguments = bundle
            FragmentFactory.addFragmentByTag(fragment, "SearchFragment")
            FragmentFactory.hideFragment(this)
        }
        view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).setMaterialRefreshListener(object : MaterialRefreshListener() {
            // Pull-to-refresh starts again from offset 0 with an empty list.
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout) {
                limitStart = 0
                limitEnd = limitStart + pageSize
                mData.clear()
                adapter.notifyDataSetChanged()
                presenter.today()
            }

            // Load-more keeps the offset and does not clear mData, so dataToday appends the next
            // page.
            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout) {
                presenter.today()
            }
        })
        // Each preset sets timeType and a range from DateCalculator: today uses one date for start
        // and end, while week, month and year run from the period's start to today. updateView
        // resets paging and the list is cleared before reloading.
        view!!.findViewById<RadioGroup>(R.id.fragment_home_page_one_rg).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.fragment_home_page_one_rtn1 -> {
                    timeType = 0
                    mStartTime = DateCalculator.getCurrentTime()
                    mEndTime = mStartTime
                    updateView(mStartTime)
                    mData.clear()
                    adapter!!.notifyDataSetChanged()
                    presenter.today()
                }
                R.id.fragment_home_page_one_rtn2 -> {
                    timeType = 1
                    mStartTime = DateCalculator.getCurrentWeek()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime,mEndTime)
                    mData.clear()
                    adapter!!.notifyDataSetChanged()
                    presenter.today()
                }
                R.id.fragment_home_page_one_rtn3 -> {
                    timeType = 2
                    mStartTime = DateCalculator.getCurrentMonth()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime,mEndTime)
                    mData.clear()
                    adapter!!.notifyDataSetChanged()
                    presenter.today()
                }
                R.id.fragment_home_page_one_rtn4 -> {
                    timeType = 3
                    mStartTime = DateCalculator.getCurrentYear()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime,mEndTime)
                    mData.clear()
                    adapter!!.notifyDataSetChanged()
                    presenter.today()
                }
            }
        }
        // The custom button uses a click listener rather than the group's checked-change listener,
        // so tapping it again while it is checked still opens the dialog. timeType becomes 4
        // before the dialog is confirmed.
        view!!.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn5).setOnClickListener {
            timeType = 4
            custom()
        }
    }

    /**
     * Shows the range as "start~end" and resets paging to 0/10. It does not clear mData, so
     * callers clear the list themselves.
     */
    private fun updateView(start: String, end: String) {

        view!!.findViewById<TextView>(R.id.tv_start_time).text = start + "~" + end
        limitStart = 0
        limitEnd = limitStart + pageSize
    }

    /**
     * Single-date form of the method above, with the same paging reset.
     */
    private fun updateView(todayOrYestoday: String) {
        view!!.findViewById<TextView>(R.id.tv_start_time).text = todayOrYestoday
        limitStart = 0
        limitEnd = limitStart + pageSize
    }
    fun custom() {
        // Only confirming the dialog changes the range and reloads; the dialog is anchored to the
        // tv_project_name view.
        val pop = NewTimeDialog(context, activity as Activity, object : NewTimeDialog.sureClick {
            override fun click(time1: String, time2: String) {
                mStartTime = time1
                mEndTime = time2
                updateView(mStartTime,mEndTime)
                mData.clear()
                adapter!!.notifyDataSetChanged()
                presenter.today()
            }
        }, 0)
        pop.showPop(view!!.findViewById(R.id.tv_project_name))
    }

    @SuppressLint("ResourceAsColor")
    override fun init() {
        view!!.findViewById<TextView>(R.id.tv_title).text = "车辆统计"
        view!!.findViewById<ImageView>(R.id.iv_icon_set).setImageResource(R.mipmap.search)

        // Takes the first stored User row, so at least one must exist. Its default project,
        // pricing code and industry code are the starting filters.
        val user: User = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list()[0]
        view!!.findViewById<TextView>(R.id.tv_project_name_show).text = user.defaultProjectName
        mProjectId = user.defaultProjectId.toString()
        pricingCodeState = user.pricingCode
        industryTypeCodeState = user.industryTypeCode

        mData = ArrayList()
        // Turns on the load-more gesture that triggers onRefreshLoadMore.
        view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).setLoadMore(true)
        view!!.findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(context)
        adapter = CarStatisticsAdapter(context, mData)
        view!!.findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        // Adapter position 0 is ignored, and position p reads mData[p - 1]; for example, tapping
        // position 3 opens the detail of mData[2] with the current project, item filter and range.
        adapter.setOnItemClickListener(object : CarStatisticsAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View, postion: Int) {
                if (postion == 0) {
                    return
                }
                val carItem = mData[postion - 1]
                val fragment = StatisticCarDetailFragment()
                val bundle = Bundle()
                bundle.putInt("projectId", mProjectId.toInt())
                bundle.putString("buildDepartId", mQingDanId)
                bundle.putString("searchStartTime", getStartTime())
                bundle.putString("searchEndTime", getOtherTime())
                bundle.putInt("vehicleId", carItem.vehicleId)
                bundle.putString("contractCode", mData[postion - 1].contractCode)
                bundle.putString("searchName", mData[postion - 1].vehiclename)
                bundle.putString("code", mData[postion - 1].vehiclecode)
                fragment.arguments = bundle
                FragmentFactory.addFragment(fragment, this@DataStatisticsCarStatisticsListFragment)
            }
        })

        // Arguments replace the user defaults with state from the caller. Each getString key
        // except the names must be present, because of the !! calls. Only timeType 0 and 4 call
        // today() here; cases 1 to 3 only check their button and show the range. Without
        // arguments, init starts no load.
        if (arguments != null) {

            view!!.findViewById<TextView>(R.id.tv_project_name_show).text = arguments!!.getString("proName")
            view!!.findViewById<TextView>(R.id.tv_list_name_show).text = arguments!!.getString("qingDanName")
            mStartTime = arguments!!.getString("startTime")!!
            mEndTime = arguments!!.getString("endTime")!!
            mProjectId = arguments!!.getString("proId")!!
            mQingDanId = arguments!!.getString("buildId")!!
            timeType = arguments!!.getInt("timeType")

            when (timeType) {
                0 -> {
                    view!!.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn1).isChecked = true
                    updateView(mStartTime)
                    presenter.today()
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
                    presenter.today()
                }
            }
        }

        // The label comes from pricingCodeState, which the arguments never change, so after
        // restoring it still reflects the user default or the last project chosen.
        if ("1" == pricingCodeState) {
            view!!.findViewById<TextView>(R.id.tv_list_name).setText("选择清单项:")
        } else {
            view!!.findViewById<TextView>(R.id.tv_list_name).setText("选择定额项:")
        }

    }

    override fun setCodeBack() {
        // Registers a back-key handler on MainActivity that posts the same DataUpdateBean as the
        // back icon before popping this fragment.
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                val dataUpdateBean = DataUpdateBean(timeType.toString(), mStartTime, mEndTime, mProjectId, view!!.findViewById<TextView>(R.id.tv_project_name_show).text.toString())
                EventBus.getDefault().post(dataUpdateBean)
                FragmentFactory.backFragment(this@DataStatisticsCarStatisticsListFragment)
            }
        })
    }

    override fun initViews() {
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_data_statistics_list
    }
}
