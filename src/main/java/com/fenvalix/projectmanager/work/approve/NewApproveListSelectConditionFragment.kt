/*
 * Approval filter screen that adds a three-column grid of selectable approval types to the keyword
 * and date-range filter. It returns all three to the caller in one ApproveConditionEvent over
 * EventBus. The type beans arrive serialized in the arguments, and initData stores them in list
 * and binds them to the adapter. init then restores earlier choices into those beans, and submit
 * reads the isChecked flags back from the same instances.
 */
package com.fenvalix.projectmanager.work.approve

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.model.bean.ApproveConditionBean
import com.fenvalix.projectmanager.model.bean.ApproveConditionEvent
import com.fenvalix.projectmanager.utils.ClearEditText
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.NewTimeDialog
import com.fenvalix.projectmanager.utils.TimeUtil
import com.fenvalix.projectmanager.utils.ToastUtil
import com.fenvalix.projectmanager.work.adapter.ApproveSelectConditionAdapter

import org.greenrobot.eventbus.EventBus

class NewApproveListSelectConditionFragment : BaseFragment<Any, BasePresenter<Any>>() {
    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_approve_select_condition
    }

    /**
     * Replaced in initData by the argument list, and that instance is also the one handed to the
     * adapter.
     */
    var list : ArrayList<ApproveConditionBean> = ArrayList()
    lateinit var adapter : ApproveSelectConditionAdapter

    override fun createPresenter(): BasePresenter<Any>? {
        return null
    }

    override fun setListeners() {
        view!!.findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            //返回
            FragmentFactory.backFragment(this)
        }
        // Collects typeName of each checked bean in list order. With none checked, the event
        // carries an empty list rather than null. searchTime is the raw tvTime text, which is the
        // placeholder label when no range is set.
        view!!.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            //回调
            var event = ApproveConditionEvent()
            event.searchName = view!!.findViewById<ClearEditText>(R.id.fragment_alldata_search).text.toString()
            event.searchTime = view!!.findViewById<TextView>(R.id.tvTime).text.toString()
            var typeList = ArrayList<String>()
            for (approveConditionBean in list){
                if (approveConditionBean.isChecked){
                    typeList.add(approveConditionBean.typeName)
                }
            }
            event.typeList = typeList
            EventBus.getDefault().post(event)
            FragmentFactory.backFragment(this)
        }
        view!!.findViewById<TextView>(R.id.tvTime).setOnClickListener {
            //选择时间段
            newTimeDialog?.showPop(view)
        }
        view!!.findViewById<TextView>(R.id.tvResetTime).setOnClickListener {
            view!!.findViewById<TextView>(R.id.tvTime).text = "时间段选择"
            view!!.findViewById<TextView>(R.id.tvResetTime).visibility = View.GONE
        }
    }

    private var newTimeDialog: NewTimeDialog? =null

    override fun initViews() {
    }

    override fun init() {
        view!!.findViewById<TextView>(R.id.tv_title).text = "审批"
        view!!.findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(context,3)
        view!!.findViewById<ClearEditText>(R.id.fragment_alldata_search).hint = "搜索提交人、部门、详情"
        // Must run before the typeList restore below, which edits list and calls
        // notifyDataSetChanged on the lateinit adapter. In the reverse order, that adapter access
        // would throw UninitializedPropertyAccessException.
        initData()
        newTimeDialog = NewTimeDialog(context, activity, object : NewTimeDialog.sureClick {
            override fun click(start: String, end: String) {
                // A result of 1 from compare_date rejects the range with a toast and leaves tvTime
                // as it was. Otherwise start a and end b become "a~b", and reset is shown.
                if (TimeUtil.compare_date(start, end) == 1) {
                    ToastUtil.showToast(context, "起始时间不能大于结束时间")
                } else {
                    view!!.findViewById<TextView>(R.id.tvTime).text = "$start~$end"
                    view!!.findViewById<TextView>(R.id.tvResetTime).visibility = View.VISIBLE
                }
            }
        }, 0)
        if(arguments != null){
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
            // typeList is a comma-separated string of type names; for example, "a,b" checks every
            // bean whose typeName is exactly a or b. Nothing is trimmed, so " b" would not match
            // b. Beans that are already checked are never unchecked here.
            val typeList = arguments.getString("typeList")
            if(!TextUtils.isEmpty(typeList)){
                val split = typeList.split(",")
                for (approveConditionBean in list){
                    for (s in split){
                        if(approveConditionBean.typeName == s){
                            approveConditionBean.isChecked = true
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun initData() {
        // The value under searchAllList must be an ArrayList, or the cast throws, including when
        // the key is absent. Element types are not checked by this cast.
        list = arguments.getSerializable("searchAllList") as ArrayList<ApproveConditionBean>
        adapter = ApproveSelectConditionAdapter(list,context)
        view!!.findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }


    /**
     * Activity back handling pops the fragment without posting an event.
     */
    override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack { FragmentFactory.backFragment(this) }
    }
}
