/*
 * Shows a paged list of work reports in three tabs (reviewed by me, submitted by me, copied to
 * me), filtered by read status and optional search conditions, and opens a different screen for
 * each item depending on its status. init registers for EventBus, builds the adapter and asks the
 * presenter for function flags; dataFuctionFlag records whether bulk "mark as read" is allowed and
 * triggers the first list request. The presenter pulls the query through the getter callbacks and
 * hands results back to getListDataRequest, which appends rows and moves the paging window. Tab or
 * status changes, pull-to-refresh, bulk read, delete and re-showing the fragment all reset the
 * window to the first page, clear the list and request again.
 */
package com.fenvalix.projectmanager.work.workreport

import android.app.Dialog
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.fragment.MessageFragment
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean
import com.fenvalix.projectmanager.model.bean.ApproveConditionEvent
import com.fenvalix.projectmanager.model.bean.BackData
import com.fenvalix.projectmanager.model.bean.NewReportListBean
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean
import com.fenvalix.projectmanager.utils.ConfirmDialog
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.SPTool
import com.fenvalix.projectmanager.utils.ToastUtil
import com.fenvalix.projectmanager.work.NewWorkApproveListSelectFragment
import com.fenvalix.projectmanager.work.NewWorkFragment
import com.fenvalix.projectmanager.work.adapter.NewWorkReportListAdapter
import com.fenvalix.projectmanager.work.workreport.presenter.ReportListPresenter
import com.fenvalix.projectmanager.work.workreport.presenter.contract.ReportListContract

import kotlinx.android.synthetic.main.fragment_work_report_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WorkReportListFragment : BaseFragment<Any, BasePresenter<Any>>(), ReportListContract.View {

    /**
     * The three search conditions stay empty until an ApproveConditionEvent fills them, and
     * clearing the search resets them to empty.
     */
    private var searchStartTime = ""
    private var searchEndTime = ""
    private var searchName = ""
    private var isShowSearch = false//是否有有效查询条件

    private var pageSize = 10//每页条数
    private var limitStart = 0//数据开始
    /**
     * limitEnd holds the start of the next page; after a reset it equals pageSize, so the window
     * is 0..10.
     */
    private var limitEnd = 0//数据结束
    private var type = 0//列表类型
    private var status = 0//批阅状态
    private var canAllRead = false//是否拥有“批量已阅”权限

    /**
     * Compared with each row's reviewId to decide whether the current user is the reviewer of a
     * pending report.
     */
    private var userId = 0

    lateinit var presenter: ReportListPresenter

    lateinit var list: ArrayList<NewReportListBean.BodyBean.OfficeReportsBean>//展示数据

    lateinit var adapter: NewWorkReportListAdapter
    private var top5: String? = null
    //确认删除dialog
    lateinit var sureDelteDialog: Dialog
    /**
     * Set by onDeleteClick before the user confirms, and handed to the presenter through
     * getDeleteId.
     */
    private var deleteId: Int = 0

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_work_report_list
    }

    override fun init() {
        // Registration is paired with the unregister in onDestroy; without it onEventMainThread
        // never receives search conditions.
        EventBus.getDefault().register(this)
        isShowNavigation(false)
        tv_title.text = "工作报告"
        rv.layoutManager = LinearLayoutManager(context)
        list = arrayListOf()
        adapter = NewWorkReportListAdapter(list, context)
        rv.adapter = adapter
        // If no user id is stored, the value is -1.
        userId = SPTool.getInt("USER_ID", -1)
        adapter.setOnItemClickListener(object : NewWorkReportListAdapter.MyItemClickListener {
            override fun onDeleteClick(postion: Int) {
                // The dialog is shown before deleteId is set, but both happen in the same click,
                // so the confirm button always sees the id of the tapped row.
                sureDelteDialog.show()
                deleteId = list[postion].id
            }

            override fun onItemClick(postion: Int) {
                // Routing by row: a pending ("待阅") report opens the approver screen when the
                // current user is its reviewer and the first read-only screen otherwise; a
                // reviewed ("已批阅") report opens the second read-only screen; any other status
                // opens the draft screen. Every target receives the report id and from = 1.
                if (list[postion].status == "待阅") {
                    if (list[postion].reviewId != userId) {
                        val bundle = Bundle()
                        val fragment = WorkReportDetailsFinishOneFragment()
                        bundle.putInt("id", list[postion].id)
                        bundle.putInt("from", 1)
                        fragment.arguments = bundle
                        FragmentFactory.addFragment(fragment, this@WorkReportListFragment)
                    } else {
                        if (list[postion].reviewId == userId) {
                            val bundle = Bundle()
                            val fragment = WorkReportDetailsApproverFragment()
                            bundle.putInt("id", list[postion].id)
                            bundle.putInt("from", 1)
                            fragment.arguments = bundle
                            FragmentFactory.addFragment(fragment, this@WorkReportListFragment)
                        }
                    }
                } else if (list[postion].status == "已批阅") {
                    val bundle = Bundle()
                    val fragment = WorkReportDetailsFinishTwoFragment()
                    bundle.putInt("id", list[postion].id)
                    bundle.putInt("from", 1)
                    fragment.arguments = bundle
                    FragmentFactory.addFragment(fragment, this@WorkReportListFragment)
                } else {
                    val bundle = Bundle()
                    val fragment = WorkReportDraftFragment()
                    bundle.putInt("id", list[postion].id)
                    bundle.putInt("from", 1)
                    fragment.arguments = bundle
                    FragmentFactory.addFragment(fragment, this@WorkReportListFragment)
                }
            }
        })
        //删除草稿
        sureDelteDialog = ConfirmDialog.createConfirmLoading(context, "提示", "是否删除该条草稿", "取消", "确定", View.OnClickListener {
            sureDelteDialog.dismiss()
            presenter.deletaData()
        })
        // The first list request is not sent here. It waits for the permission response in
        // dataFuctionFlag, so canAllRead is known before the first page arrives.
        presenter.getFuctionFlag()
    }

    override fun initViews() {
    }

    /**
     * init uses presenter, so this assignment must have run before init is called.
     */
    override fun createPresenter(): BasePresenter<Any> {
        presenter = ReportListPresenter()
        return presenter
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

    override fun setListeners() {
        ll_back.setOnClickListener {
            // Back target depends on arguments: fastrun opens the message screen; top5 posts
            // "showIndexFragment" and removes this fragment; coming from HomeOneFragment pops
            // back; anything else, including no arguments, opens NewWorkFragment.
            if (arguments != null) {
                if (arguments.getBoolean("fastrun")) {
                    FragmentFactory.startFragment(MessageFragment())
                } else {
                    if (arguments.getString("top5") == "top5") {
                        EventBus.getDefault().post("showIndexFragment")
                        FragmentFactory.delFragment(this@WorkReportListFragment)
                    } else if (arguments.getString("from") == "HomeOneFragment") {
                        FragmentFactory.backFragment(this@WorkReportListFragment)
                    } else {
                        FragmentFactory.startFragment(NewWorkFragment(), "NewWorkFragment")
                    }
                }
            } else {
                FragmentFactory.startFragment(NewWorkFragment(), "NewWorkFragment")
            }
        }
        ll_icon_add.setOnClickListener {//添加
            FragmentFactory.addFragment(AddWorkReportFragment(), this@WorkReportListFragment)
        }
        ll_icon_set.setOnClickListener {//搜索
            // The icon works as a toggle. Without active conditions it opens the selector
            // prefilled with the current values; with active conditions it clears them, restores
            // the filter icon and reloads from the first page.
            if (!isShowSearch) {
                val fragment = NewWorkApproveListSelectFragment()
                val bundle = Bundle()
                bundle.putString("searchTitle", "搜索创建人")
                bundle.putString("searchName", searchName)
                bundle.putString("searchStartTime", searchStartTime)
                bundle.putString("searchEndTime", searchEndTime)
                fragment.arguments = bundle
                FragmentFactory.addFragment(fragment, this@WorkReportListFragment)
            } else {//移除搜索条件
                isShowSearch = false
                iv_search.setImageResource(R.mipmap.khxx_icon_sx)
                searchStartTime = ""
                searchEndTime = ""
                searchName = ""
                limitStart = 0
                limitEnd = limitStart + pageSize
                list.clear()
                adapter.notifyDataSetChanged()
                presenter.requestListData()
            }
        }
        //        批量已阅
        tvClearCondition.setOnClickListener {
            presenter.readAllData()
        }
        //        关闭批量已阅提示
        iv_close.setOnClickListener {
            rl_clear.visibility = View.GONE
        }
        // Enables pull-up loading, which calls requestListData without a reset so the current
        // limitStart is sent.
        refresh.setLoadMore(true)
        refresh.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout) {
                limitStart = 0
                limitEnd = limitStart + pageSize
                list.clear()
                adapter.notifyDataSetChanged()
                presenter.requestListData()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout) {
                presenter.requestListData()
            }
        })
        // Tabs set type 0, 1 or 2. The first two label the status buttons as reviewed/not
        // reviewed, while the copied-to-me tab (type 2) labels them as read/unread. Any tab change
        // restarts paging from the first page.
        rg.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.tvApproveByMe -> {
                        type = 0
                        tvUnRead.text = "尚未批阅"
                        tvRead.text = "已批阅"
                    }
                    R.id.tvSubmitByMe -> {
                        type = 1
                        tvUnRead.text = "尚未批阅"
                        tvRead.text = "已批阅"
                    }
                    R.id.tvSubmitToMe -> {
                        type = 2
                        tvUnRead.text = "未读"
                        tvRead.text = "已读"
                    }

                }
                limitStart = 0
                limitEnd = limitStart + pageSize
                list.clear()
                adapter.notifyDataSetChanged()
                presenter.requestListData()
            }
        })
        // status 1 is the read button and 0 the unread one; like tab changes, this restarts
        // paging.
        rg2.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.tvRead -> {
                        status = 1
                    }
                    R.id.tvUnRead -> {
                        status = 0
                    }
                }
                limitStart = 0
                limitEnd = limitStart + pageSize
                list.clear()
                adapter.notifyDataSetChanged()
                presenter.requestListData()
            }
        })
    }

    override fun setCodeBack() {
        // Mirrors the ll_back handler so that the system back key and the on-screen back button
        // land on the same screen.
        MainActivity.getMainActivity().setCodeBack {
            if (arguments != null) {
                if (arguments.getBoolean("fastrun")) {
                    FragmentFactory.startFragment(MessageFragment())
                } else {
                    if (arguments.getString("top5") == "top5") {
                        EventBus.getDefault().post("showIndexFragment")
                        FragmentFactory.delFragment(this@WorkReportListFragment)
                    } else if (arguments.getString("from") == "HomeOneFragment") {
                        FragmentFactory.backFragment(this@WorkReportListFragment)
                    } else {
                        FragmentFactory.startFragment(NewWorkFragment(), "NewWorkFragment")
                    }
                }
            } else {
                FragmentFactory.startFragment(NewWorkFragment(), "NewWorkFragment")
            }
        }
    }

    /******Presenter层回调******/

    override fun getSearchName(): String {
        return searchName
    }

    override fun getSearchStartTime(): String {
        return searchStartTime
    }

    override fun getSearchEndTime(): String {
        return searchEndTime
    }

    override fun getStatus(): Int {
        return status
    }

    override fun getType(): Int {
        return type
    }

    /**
     * Only the page start is exposed to the presenter; pageSize and limitEnd are used only inside
     * this fragment.
     */
    override fun getLimitStart(): Int {
        return limitStart
    }

    override fun getListDataRequest(bean: NewReportListBean) {
        // All three counters are first reset to (0) and then overwritten only when non-zero, so
        // every response refreshes every tab label, including counts that dropped to zero.
        tvApproveByMe.text = "我批阅的(0)"
        tvSubmitToMe.text = "抄送我的(0)"
        tvSubmitByMe.text = "我提交的(0)"
        if (bean.body.countReview != 0) {
            tvApproveByMe.text = "我批阅的(" + bean.body.countReview + ")"
        }
        if (bean.body.countCopy != 0) {
            tvSubmitToMe.text = "抄送我的(" + bean.body.countCopy + ")"
        }
        if (bean.body.countSubmit != 0) {
            tvSubmitByMe.text = "我提交的(" + bean.body.countSubmit + ")"
        }
        // Paging stops only when a non-zero total is at or below the start that was just
        // requested. Returning here leaves limitStart unchanged, so later load-more calls send the
        // same start again. For example, with total 8 the second request sends start 10 and ends
        // here.
        if (bean.body.total != 0 && bean.body.total <= limitStart) {
            ToastUtil.showToast(context, "无更多数据")
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()
            return
        }
        // Advances the window by one page: after a reset (0, 10), a successful response makes it
        // (10, 20), so the next load-more sends start 10.
        limitStart = limitEnd
        limitEnd = limitStart + pageSize
        refresh.finishRefreshLoadMore()
        refresh.finishRefresh()
        // With the bulk-read permission, the bulk-read banner is shown only on the reviewed-by-me
        // tab with the unread filter (type 0, status 0) and a non-empty page; all other cases hide
        // it.
        if (canAllRead) {
            // A total of 0 shows the empty view. A non-zero total with an empty page adds no rows
            // and leaves the current list as it is.
            if (bean.body.total == 0) {
                rl_clear.visibility = View.GONE
                ll_no_data.visibility = View.VISIBLE
            } else {
                ll_no_data.visibility = View.GONE
                if (bean.body.officeReports.size != 0) {
                    if (type != 0 || status != 0) {
                        rl_clear.visibility = View.GONE
                    } else {
                        rl_clear.visibility = View.VISIBLE
                    }
                    list.addAll(bean.body.officeReports)
                    adapter.notifyDataSetChanged()
                } else {
                    rl_clear.visibility = View.GONE
                }
            }
        } else {
            // Without the permission the banner is never touched here, so it keeps whatever
            // visibility it already had.
            if (bean.body.total == 0) {
                ll_no_data.visibility = View.VISIBLE
            } else {
                ll_no_data.visibility = View.GONE
                if (bean.body.officeReports.size != 0) {
                    list.addAll(bean.body.officeReports)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun dataFuctionFlag(data: PlatformAuthoBean) {
        try {
            // Only the first entry of data is scanned for the "批量已阅" function. If the lookup
            // throws, for example on an empty data list, canAllRead keeps its value and the list
            // is still requested below.
            for (i in 0 until data.data[0].list.size) {
                if (data.data[0].list[i].functionName == "批量已阅") {
                    canAllRead = true
                }
            }
        } catch (e: Exception) {
        }
        presenter.requestListData()
    }

    override fun readAllSuccessed(bean: BackData?) {
        // After a bulk read the statuses of the rows have changed, so the list restarts from the
        // first page instead of patching rows in place.
        list.clear()
        limitStart = 0
        limitEnd = limitStart + pageSize
        adapter.notifyDataSetChanged()
        presenter.requestListData()
    }

    override fun deleteSucessed(bean: AddBuilderDiaryActionBean?) {
        // Reloads from the first page so the deleted draft disappears and the tab counters are
        // refreshed.
        list.clear()
        limitStart = 0
        limitEnd = limitStart + pageSize
        adapter.notifyDataSetChanged()
        presenter.requestListData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Returning from a detail, add or search screen makes the fragment visible again, and this
        // reload is what applies new search conditions and edits.
        if (!hidden) {
            list.clear()
            limitStart = 0
            limitEnd = limitStart + pageSize
            adapter.notifyDataSetChanged()
            presenter.requestListData()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onFailed(msg: String?) {
        // Both refresh indicators are stopped so that pull-to-refresh and load-more can be used
        // again after an error.
        toastException(msg)
        refresh.finishRefreshLoadMore()
        refresh.finishRefresh()
    }

    override fun getDeleteId(): Int {
        return deleteId
    }

    /**完成界面传过来的查询条件事件
     * @param event
     */
    @Subscribe
    fun onEventMainThread(event: ApproveConditionEvent) {
        // The name and the time range are applied independently. Either one sets isShowSearch and
        // switches to the clear-conditions icon, so the next tap on the search icon clears instead
        // of opening the selector. This handler only stores the conditions; the reload comes from
        // a later request such as onHiddenChanged.
        if (!TextUtils.isEmpty(event.searchName)) {
            searchName = event.searchName
            isShowSearch = true
            iv_search.setImageResource(R.mipmap.sp_icon_qksx)
        }
        if (!TextUtils.isEmpty(event.searchTime)) {
            val searchTime = event.searchTime
            // A range without "~" is ignored. For "a~b", the split yields the start "a" and the
            // end "b".
            if (searchTime.contains("~")) {
                searchStartTime = searchTime.split("~".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                searchEndTime = searchTime.split("~".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                isShowSearch = true
                iv_search.setImageResource(R.mipmap.sp_icon_qksx)
            }
        }
    }
}
