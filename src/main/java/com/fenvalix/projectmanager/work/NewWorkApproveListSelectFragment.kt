/*
 * Filter screen for an approval list that gathers a search keyword and a date range, then hands
 * them to the caller in an EventBus event and closes itself. init hides the unused type section
 * and list, builds the time-range dialog and prefills fields from the arguments. setListeners
 * wires back, submit, range picking and reset. The tvTime label doubles as state: it holds either
 * the placeholder label or a "start~end" range, and the reset button is visible only in the second
 * case.
 */
package com.fenvalix.projectmanager.work

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.model.bean.ApproveConditionEvent
import com.fenvalix.projectmanager.utils.ClearEditText
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.NewTimeDialog
import com.fenvalix.projectmanager.utils.TimeUtil
import com.fenvalix.projectmanager.utils.ToastUtil

import org.greenrobot.eventbus.EventBus

class NewWorkApproveListSelectFragment : BaseFragment<Any, BasePresenter<Any>>(){
    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_approve_list_select
    }

    override fun createPresenter(): BasePresenter<Any>? {
        return null
    }

    override fun setListeners() {
        view!!.findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            //返回
            FragmentFactory.backFragment(this)
        }
        // The event takes the raw tvTime text, so searchTime is either "start~end" or the
        // placeholder label when no range is set. Subscribers must tell these two apart.
        view!!.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            //回调
            var event = ApproveConditionEvent()
            event.searchName = view!!.findViewById<ClearEditText>(R.id.fragment_alldata_search).text.toString()
            event.searchTime = view!!.findViewById<TextView>(R.id.tvTime).text.toString()
            EventBus.getDefault().post(event)
            FragmentFactory.backFragment(this)
        }
        // newTimeDialog is only assigned in init, so the safe call makes a tap do nothing until
        // then.
        view!!.findViewById<RelativeLayout>(R.id.rv_time).setOnClickListener {
            //选择时间段
            newTimeDialog?.showPop(view)
        }
        // Puts back the placeholder label and hides itself. This is the no-range state, which
        // submit then reports as that label text.
        view!!.findViewById<TextView>(R.id.tvResetTime).setOnClickListener {
            view!!.findViewById<TextView>(R.id.tvTime).text = "时间段选择"
            view!!.findViewById<TextView>(R.id.tvResetTime).visibility = View.GONE
        }
    }

    private var newTimeDialog: NewTimeDialog? =null

    override fun initViews() {
    }

    override fun init() {
        //隐藏一些用不到的地方
        view!!.findViewById<LinearLayout>(R.id.ll_type).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.rv).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.tv_title).text = "筛选"
        // A result of 1 from compare_date is treated as start after end: a toast is shown and
        // tvTime is left unchanged. Otherwise start a and end b become "a~b", and reset is shown.
        newTimeDialog = NewTimeDialog(context, activity, object : NewTimeDialog.sureClick {
            override fun click(start: String, end: String) {
                if (TimeUtil.compare_date(start, end) == 1) {
                    ToastUtil.showToast(context, "起始时间不能大于结束时间")
                } else {
                    view!!.findViewById<TextView>(R.id.tvTime).text = "$start~$end"
                    view!!.findViewById<TextView>(R.id.tvResetTime).visibility = View.VISIBLE
                }
            }
        }, 0)
        // Arguments only prefill. The hint comes from searchTitle, and the keyword is set only
        // when searchName is non-empty. A saved range is restored only when searchStartTime is
        // non-empty, and the reset button is then shown as if the range had been picked.
        if(arguments != null){
            view!!.findViewById<ClearEditText>(R.id.fragment_alldata_search).hint = arguments.getString("searchTitle")
            val searchName = arguments.getString("searchName")
            if(!TextUtils.isEmpty(searchName)){
                view!!.findViewById<ClearEditText>(R.id.fragment_alldata_search).setText(searchName)
            }

            val searchStartTime = arguments.getString("searchStartTime")
            val searchEndTime = arguments.getString("searchEndTime")
            if(!TextUtils.isEmpty(searchStartTime)){
                view!!.findViewById<TextView>(R.id.tvTime).text = "$searchStartTime~$searchEndTime"
                view!!.findViewById<TextView>(R.id.tvResetTime).visibility = View.VISIBLE
            }

        }
    }

    /**
     * Routes the activity's back handling to the same pop as the back button, so both leave
     * without posting an event.
     */
    override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack { FragmentFactory.backFragment(this) }
    }
}
