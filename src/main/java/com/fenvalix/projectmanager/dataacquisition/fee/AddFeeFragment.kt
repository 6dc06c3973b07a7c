/*
 * Shows a form for adding a new fee record to a project or editing an existing one, with name,
 * amount, remark, payment time and up to nine attached pictures. The "bean" argument decides the
 * mode: without it `stage` stays 0 (add), and with it `stage` becomes 1 (edit) and the fields are
 * filled from it. Submitting checks the required fields and then asks the presenter to add or
 * edit. On a "成功" reply the presenter is told to upload the pictures, and it reads `getFeeId` and
 * `getPath`. After that, `dataSuccess` leaves the screen either back to the caller or, when
 * "fastrun" is set, to a MessageFragment.
 */
package com.fenvalix.projectmanager.dataacquisition.fee

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.fenvalix.projectmanager.HongYouApplication
import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.dataacquisition.fee.presenter.AddFeePresenter
import com.fenvalix.projectmanager.dataacquisition.fee.presenter.contract.AddFeeContract
import com.fenvalix.projectmanager.fragment.MessageFragment
import com.fenvalix.projectmanager.model.bean.FeeOrTaxBean
import com.fenvalix.projectmanager.model.bean.FeeOrTaxDetailsBean
import com.fenvalix.projectmanager.model.bean.FeedBackRes
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.utils.DateUtils
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYConstant
import com.fenvalix.projectmanager.utils.SPTool
import com.fenvalix.projectmanager.utils.TimeUtil
import com.fenvalix.projectmanager.utils.ToastUtil
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumActivity

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.android.synthetic.main.fragment_add_fee.*

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the view for AddFeeContract, and also receives the picked date from SelectTimeDialog
 * through onClick.
 */
class AddFeeFragment : BaseFragment<Any, BasePresenter<Any>>(), AddFeeContract.View, SelectTimeDialog.OnBirthListener {
    //服务器返回的规费/税金ID
    lateinit var responseId: String
    /**
     * 0 means add and 1 means edit; only init sets it to 1, when the arguments carry a "bean".
     */
    private var stage: Int = 0
    private var serverTime: String? = null
    lateinit var presenter: AddFeePresenter
    /**
     * Assigned only in edit mode, so reading it in add mode throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bean: FeeOrTaxDetailsBean
    /**
     * Local file paths of the chosen and downloaded pictures; the adapter holds this same list,
     * getPath returns it, and onActivityResult keeps it at nine or fewer.
     */
    lateinit var pathList: ArrayList<String>
    lateinit var adapter: AddContractPicAdapter
    lateinit var mTimeDialog: SelectTimeDialog

    /**
     * Stores the delivered time, then takes the same add-or-edit branch as the submit button.
     */
    override fun onServerTimeArrived(time: String?) {
        this.serverTime = time
        if (stage == 1) {
            //编辑
            presenter.editFeeRequest()
        } else {
            presenter.addFeeRequest()
        }
    }

    /**
     * In edit mode the record already exists, so a success message goes straight on to the picture
     * upload; any other message is shown as a toast.
     */
    override fun editFeeResponse(proNames: RequestStatusBean) {
        if ("成功" == proNames.msg) {
            presenter.uploadPic()
        } else {
            ToastUtil.showToast(context, proNames.msg)
        }
    }

    /**
     * In edit mode the id comes from the "id" argument; in add mode it is the id saved by
     * addFeeResponse, so calling this before a successful add throws.
     */
    override fun getFeeId(): String {
        return if (stage == 1) {
            arguments.getString("id")
        } else {
            responseId
        }
    }

    override fun getPath(): List<String> {
        return pathList
    }

    /**
     * Does nothing unless the message is "成功". Otherwise it posts WorkUpdateBean("update") on
     * EventBus so subscribers can refresh, and then pops this fragment.
     */
    override fun dataSuccess(feedBackRes: FeedBackRes) {
        if ("成功" == feedBackRes.msg) {
            ToastUtil.showToast(context, feedBackRes.msg)
            if (arguments.getBoolean("fastrun")) {
                FragmentFactory.startFragment(MessageFragment())
            } else {
                EventBus.getDefault().post(WorkUpdateBean("update"))
                FragmentFactory.backFragment(this)
            }

        }
    }

    /**
     * Only the start date is used and is joined with "-" as given; the end-date parameters are
     * ignored.
     */
    override fun onClick(year: String?, month: String?, day: String?, endYear: String?, endMonth: String?, endDay: String?) {
        tv_time.text = year + "-" + month + "-" + day
        mTimeDialog.dismiss()
    }

    /**
     * The returned id must be stored before uploadPic, because the upload reads it back through
     * getFeeId.
     */
    override fun addFeeResponse(proNames: FeeOrTaxBean) {
        if ("成功" == proNames.msg) {
            responseId = proNames.taxFeesId
            presenter.uploadPic()
        } else {
            ToastUtil.showToast(context, proNames.msg)
        }
    }

    override fun onFailed(msg: String?) {
    }

    override fun getProjectId(): String {
        return arguments.getString("proId")
    }

    override fun getName(): String {
        return etFeeName.text.toString()
    }

    override fun getMoney(): String {
        return etFeeMoney.text.toString()
    }

    override fun getRemark(): String {
        return etReport.text.toString()
    }

    /**
     * Returns whatever text the time field shows: the picked date, the current date, or the saved
     * time in edit mode.
     */
    override fun getTime(): String? {
        return tv_time.text.toString()
    }

    override fun showLoading() {
        dialog.show()
    }

    override fun hideLoading() {
        dialog.cancel()
    }

    /**
     * Keeps a typed reference so this class can call AddFeePresenter methods that the base type
     * does not have.
     */
    override fun createPresenter(): BasePresenter<Any>? {
        this.presenter = AddFeePresenter()
        return presenter
    }

    override fun setListeners() {
        // The back button and the hardware back handler in setCodeBack use the same navigation
        // rule.
        view!!.findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (arguments.getBoolean("fastrun")) {
                    FragmentFactory.startFragment(MessageFragment())
                } else {
                    FragmentFactory.backFragment(this@AddFeeFragment)
                }
            }
        })
        view!!.findViewById<Button>(R.id.btn_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //检查控件是否为空
                if (TextUtils.isEmpty(etFeeName.text)) {
                    ToastUtil.showToast(this@AddFeeFragment.getContext(), "请输入费用名称")
                    return
                }
                if (TextUtils.isEmpty(etFeeMoney.text)) {
                    ToastUtil.showToast(this@AddFeeFragment.getContext(), "请输入费用金额")
                    return
                }
                if (TextUtils.isEmpty(tv_time.text)) {
                    ToastUtil.showToast(this@AddFeeFragment.getContext(), "付款时间")
                    return
                }

                //上传费用消息
                if (stage == 1) {
                    presenter.editFeeRequest()
                } else {
                    presenter.addFeeRequest()
                }

            }

        })
        rl_time.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mTimeDialog.show()
            }
        })
    }

    override fun initViews() {
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_add_fee
    }

    /**
     * Runs the setup. The dialog and pathList must exist before the edit-mode downloads, because
     * their callbacks add to pathList.
     */
    override fun init() {
        tv_title.text = "规费"
        pathList = ArrayList()
        mTimeDialog = SelectTimeDialog(context)
        val currentTime = TimeUtil.getSystemTime()
        // Splits the system time on "-" and drops trailing empty pieces. At least five integer
        // fields are needed, otherwise the indexing or parseInt throws.
        val split = currentTime.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]),
                Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]))
        mTimeDialog.setBirthdayListener(this)
        // Edit mode: the fields are filled from the passed bean, and the submit label changes to
        // "确认".
        if (arguments.getSerializable("bean") != null) {
            stage = 1
            btn_submit.text = "确认"
            bean = arguments.getSerializable("bean") as FeeOrTaxDetailsBean
            etFeeName.setText(bean.taxFees.name)
            etFeeMoney.setText(bean.taxFees.money)
            etReport.setText(bean.taxFees.remark)
            tv_time.setText(bean.taxFees.time)
            tvPerson.setText(bean.taxFees.createName)
            if (bean.taxFees.getAttachmentList() != null) {
                if (bean.taxFees.getAttachmentList().size != 0) {
                    // The loop variable shadows the outer bean. Each attachment URL is prefixed
                    // with the stored "MANAGE_URL" base and then downloaded without waiting, so
                    // its local path reaches pathList later.
                    for (bean in bean.taxFees.getAttachmentList()) {
                        val web_url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)
                        this.savePicture(web_url + bean.url)
                    }
                }
            }
        } else {
            // Add mode: the first stored user is shown as the creator, and an empty user table
            // makes the index throw.
            val daoSession = HongYouApplication.getDaoSession()
            val user = daoSession.userDao.queryBuilder().list()[0]
            tvPerson.text = user.name
            tv_time.text = DateUtils.getCompleteCurrentDate1()
        }
        // The adapter gets pathList itself, not a copy, so notifyDataSetChanged shows later
        // additions.
        adapter = AddContractPicAdapter(pathList, getContext())
        adapter.setOnItemClickListener(object : AddContractPicAdapter.MyItemClickListener {
            override fun onItemClick(view: View, postion: Int) {
                // Any item click opens the album picker, passing the limit of 9 and the current
                // count so the picker can cap the selection.
                val intent = Intent(getContext(), AlbumActivity::class.java)
                intent.putExtra("limitCount", 9)
                intent.putExtra("picCount", pathList.size)
                startActivityForResult(intent, 100)
            }
        })
        rvContract.layoutManager = GridLayoutManager(getContext(), 4)
        rvContract.adapter = adapter
    }


    override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                if (arguments.getBoolean("fastrun")) {
                    FragmentFactory.startFragment(MessageFragment())
                } else {
                    FragmentFactory.backFragment(this@AddFeeFragment)
                }
            }
        })
    }

    //    图片选择
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 100 matches the startActivityForResult call in the adapter click handler.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The whole selection is refused when the total would pass nine: for example, 7 stored
            // plus 3 picked gives 10 and adds nothing.
            if (pathList.size + Album.parseResult(data).size > 9) {
                ToastUtil.showToast(getContext(), "选择上传的图片不能大于9张，请删除后再选择")
            } else {
                pathList.addAll(Album.parseResult(data))
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun savePicture(s: String) {
        // Loads the image at full size as a Bitmap; the callback runs only after a successful
        // load.
        Glide.with(getContext()).load(s).asBitmap().dontAnimate().into(object : SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                // A null file, when storage is unmounted or the file can't be opened, adds no path
                // but still refreshes the grid.
                saveBitmapToFile(resource)?.let { pathList.add(it.absolutePath) }
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Writes the bitmap as a JPEG into the "hongyou" folder on external storage, creating the
     * folder if needed, and returns the file, or null when nothing was written.
     */
    private fun saveBitmapToFile(mBitmap: Bitmap): File? {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val sdCardDir = Environment.getExternalStorageDirectory().toString() + "/hongyou"
            val dirFile = File(sdCardDir)  //目录转化成文件夹
            if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                dirFile.mkdirs()
            }                            //文件夹有啦，就可以保存图片啦
            // The name comes from the current milliseconds, so two saves in the same millisecond
            // share a name and the later one replaces the earlier.
            val file = File(sdCardDir, System.currentTimeMillis().toString() + ".jpg")// 在SDcard的hongyou文件夹下保存文件
            if (file.exists()) {
                file.delete()
            }
            var out: FileOutputStream? = null
            try {
                out = FileOutputStream(file)
                // Compresses at JPEG quality 90 directly into the open stream.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
                out.close()
                return file
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                try {
                    out?.flush()
                    out?.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }

                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/" + "目录文件夹下")
            }

        }
        // Reached when storage is not mounted or the file could not be opened.
        return null
    }
}
