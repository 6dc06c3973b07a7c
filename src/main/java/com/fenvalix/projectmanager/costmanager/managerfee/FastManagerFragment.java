/*
 * Lets the user record management-fee entries for a project. Fee categories from
 * FastManagerFeePresenter fill a four-column grid, and tapping one opens a CalculatorPopWindow for
 * an amount expression, remark, date, project and up to six uploaded pictures. Each save evaluates
 * the expression and builds a ManagerFeeStoreBean, which is either queued in storeBeanList by
 * "again more" or sent with the whole queue to ReimbursementAddFragment by "complete". The parts
 * share state: mData holds the categories plus two trailing synthetic entries, position marks the
 * tapped one, picPath collects upload URLs, and proId and time stamp every bean. init creates the
 * lists, dialogs and popups that the later callbacks use, then starts the server-time and list
 * requests.
 */
package com.fenvalix.projectmanager.costmanager.managerfee;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.managerfee.adapter.FastManagerFeeListAdapter;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.FastManagerFeePresenter;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract.FastManagerFeeContract;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.FastManagerListBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.ManagerFeeStoreBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.CalculatorPopWindow;
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementAddFragment;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 管理费添加页面
 */

public class FastManagerFragment extends BaseFragment implements FastManagerFeeContract.View,
        SelectTimeDialog.OnBirthListener, PopUpItemClickedListener {
    /**
     * Header icon, swapped by checkItem to match the selected category; any name without its own
     * case there gets the glf_tj image.
     */
    @BindView(R.id.fragment_fast_manager_icon)
    ImageView fragmentFastManagerIcon;
    /**
     * Shows the name of the selected category, set in checkItem.
     */
    @BindView(R.id.fragment_fast_manager_title)
    TextView fragmentFastManagerTitle;
    /**
     * Holds the raw amount expression; the calculator popup's money listener writes into it. Both
     * save listeners read and evaluate it, and only the complete path clears it afterwards.
     */
    @BindView(R.id.fragment_fast_manager_total)
    EditText fragmentFastManagerTotal;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Pull-to-refresh container; its listener only ends the refresh animation.
     */
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private boolean mIsSoftKeyboardShowing;
    /**
     * Request codes matched in onActivityResult. The album picker uses the literal 100, and the
     * camera permission request uses 0.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * Focusable popup for typing a new category name. It is built in initDialog and opened from
     * the "添加" grid entry.
     */
    private PopupWindow mChooseDialog;
    private FastManagerFeeListAdapter adapter;
    /**
     * Categories from the server plus the two synthetic entries "添加" and "设置" that setList appends
     * last. The grid adapter is built on this same list, so each change here is followed by
     * notifyDataSetChanged.
     */
    private List<FastManagerListBean.BodyBean> mData;
    /**
     * Category name typed in the add dialog. assignDialogView sets it just before
     * presenter.addItem() runs, and getItemName returns it.
     */
    String itemName;
    /**
     * Camera output file created in onCreameClick. onActivityResult rebuilds a Uri from it and
     * then deletes it.
     */
    private File tempFile;
    private Bitmap photoBmp;
    private SelectTimeDialog mTimeDialog1;
    /**
     * The "from" string argument. moveBack compares it with fixed fragment names to choose where
     * back navigation goes; it is null when there are no arguments.
     */
    private String fromSimple;
    /**
     * Entries queued by the again-more button. The complete button adds the current entry, hands a
     * copy onward and then empties this list. While it is non-empty, project switching is refused.
     */
    private List<ManagerFeeStoreBean> storeBeanList;
    /**
     * Use time written into every bean. It starts as DateCalculator's current time and is replaced
     * with "year-month-day" when a date is picked in onClick.
     */
    String time;
    CalculatorPopWindow popupWindow;
    /**
     * Uses the pattern "##.##": at most two fraction digits and no trailing zeros. For example,
     * 8.0 formats as "8" and 15.456 formats as "15.46".
     */
    private DecimalFormat DecimalFormat;
    /**
     * Updated on every grid tap, including taps on the two synthetic entries. getName and both
     * save listeners read the category name and id at this index.
     */
    private int position;//选中的条目的位置
    FastManagerFeePresenter presenter;
    /**
     * URLs of uploaded pictures appended by dataSuccess. Each save copies them into its bean and
     * then clears this list; the album path caps the total at six.
     */
    private List<String> picPath;
    private ChangeHeadPortraitPopupWindow addPicPopWindow;
    /**
     * Holds the last JPEG written by saveBitmapToFile from a camera or gallery result, or null
     * when writing failed.
     */
    private File logoFile;//拍照保存的logo图片
    /**
     * Filled by onServerTimeArrived and returned by getUpdateTime. It is null until that callback
     * runs.
     */
    private String serverTime;
    private ManagerFeeStoreBean bean;
    /**
     * Starts as the stored user's default project id and is replaced by onItemClicked. The
     * complete path writes it into its bean and passes it as the "proId" argument.
     */
    String proId;//项目id
    HYPopupWindow selectProPop;//选择项目名称弹窗
    /**
     * Created in setListeners and attached to the calculator popup's root view in
     * initCalculatorPop.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;

    /**
     * Keeps the presenter in a field with its concrete type, so the fragment can call getList,
     * addItem, uploadPic and doGetServerTimer directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new FastManagerFeePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        // Ends the refresh animation at once; pulling does not reload the category list.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refresh.finishRefresh();
            }
        });

        // Compares the bottom of the window's visible frame with this fragment view's height. A
        // difference above 200 pixels logs "show", anything else logs "dis"; no state changes.
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                //获取当前页面窗口的显示范围
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                final int screenHeight = getView().getHeight();
                final int heightDifference = r.bottom - screenHeight;
                if (heightDifference > 200) {
                    Log.e("Tag", "onGlobalLayout: show");
                } else {
                    Log.e("Tag", "onGlobalLayout: dis");
                }


            }
        };

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_fast_manager;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy. onEventMainThread receives nothing without this
        // registration.
        EventBus.getDefault().register(this);
        isShowNavigation(false);
        tvTitle.setText("管理费");
        DecimalFormat = new DecimalFormat("##.##");
        // Without arguments fromSimple stays null, so moveBack falls through to its last branch.
        if (getArguments() != null) {
            fromSimple = getArguments().getString("from");
        }
        mData = new ArrayList<>();
        mTimeDialog1 = new SelectTimeDialog(getContext());
        storeBeanList = new ArrayList<>();
        // Takes the first stored User from the DAO. At least one user row must exist, otherwise
        // get(0) throws IndexOutOfBoundsException.
        User userUnique = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        proId = String.valueOf(userUnique.getDefaultProjectId());//项目id
        time = DateCalculator.getCurrentTime();//当前项目的本地时间
        // Splits TimeUtil's system time on "-" and parses the first five parts as integers for the
        // picker. That string must therefore have at least five numeric dash-separated parts, or
        // the index or parseInt throws.
        String[] systemTime = TimeUtil.getSystemTime().split("-");
        mTimeDialog1.setDate(Integer.parseInt(systemTime[0]), Integer.parseInt(systemTime[1]), Integer.parseInt(systemTime[2]), Integer.parseInt(systemTime[3]), Integer.parseInt(systemTime[4]));
        mTimeDialog1.setBirthdayListener(this);
        // Four categories per row; the two synthetic entries sit in the last cells.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new FastManagerFeeListAdapter(mData, getContext());
        rv.setAdapter(adapter);
        // The add dialog, calculator popup and picture menu are built before the presenter
        // requests start. initCalculatorPop also creates picPath, which the picture and upload
        // callbacks use.
        initDialog();
        initCalculatorPop();
        initAddPicDialog();
        // The server time and the category list are requested here; onServerTimeArrived and
        // setList take the matching results.
        presenter.doGetServerTimer();
        presenter.getList();
    }

    /**
     * Builds the calculator popup and wires its callbacks. Money changes are mirrored into the
     * total field, and complete and again-more turn the typed amount into ManagerFeeStoreBean
     * entries. The time button opens the date picker, picture list changes open the add-picture
     * menu, and the project button opens the project chooser.
     */
    private void initCalculatorPop() {

        popupWindow = new CalculatorPopWindow(getContext());
        picPath = new ArrayList<String>();
        popupWindow.setChangeMoneyListener(new CalculatorPopWindow.changeMoneyListener() {
            @Override
            public void onMoneyChanged(String str) {
                fragmentFastManagerTotal.setText(str);
            }
        });

        //填写货款添加或添加更多的监听
        popupWindow.setOnCompleteClickListener(new CalculatorPopWindow.completeClick() {
            @Override
            public void onCompleteClick(View view) {
                // An empty total shows a toast and saves nothing. The check is on the raw text, so
                // a lone "+" passes here, is trimmed to "" below and is stored as "0".
                if (TextUtils.isEmpty(fragmentFastManagerTotal.getText().toString())) {

                    ToastUtil.showToast(getContext(), "请填写费用金额");
                } else {
                    ManagerFeeStoreBean reimBursementFeeStoreBean = new ManagerFeeStoreBean();
                    StringBuilder actualFee = new StringBuilder();
                    actualFee.append(fragmentFastManagerTotal.getText().toString());
                    //以运算符或小数点结尾时删除最后一位
                    if (actualFee.toString().endsWith("+") || actualFee.toString().endsWith("-") || actualFee.toString().endsWith(".")) {
                        // Drops one trailing operator or dot, so "12+" becomes "12" and "7."
                        // becomes "7". Only one character is removed: "12++" becomes "12+", which
                        // the endsWith guards below then leave unchanged.
                        String substring = actualFee.toString().substring(0, actualFee.toString().length() - 1);
                        actualFee.delete(0, actualFee.length());
                        actualFee.append(substring);
                    }

                    // Evaluates at most one operation, and text without an operator is kept as
                    // typed ("3.456" stays "3.456"). With "+", the input "12+3.456" splits into
                    // ["12","3.456"], giving 15.456, which formats as "15.46".
                    if (actualFee.toString().contains("+")) {
                        if (!actualFee.toString().endsWith("-") && !actualFee.toString().endsWith("+")) {
                            // With a leading "+", the split yields an empty first part. "+5+3"
                            // gives ["","5","3"], length 3, result "8". "+5-2" gives ["","5-2"],
                            // so the second part is split on "-" for 5-2 = "3". "+5" just formats
                            // "5".
                            if (actualFee.toString().startsWith("+")) {
                                String[] actualFeeS = actualFee.toString().split("\\+");
                                if (actualFeeS.length > 2) {
                                    actualFee.delete(0, actualFee.length());
                                    actualFee.append(DecimalFormat.format(Double.parseDouble(actualFeeS[1]) + Double.parseDouble(actualFeeS[2])));
                                } else if(actualFeeS[1].contains("-")){
                                    actualFee.delete(0, actualFee.length());
                                    String[] sss = actualFeeS[1].split("-");
                                    actualFee.append(DecimalFormat.format(Double.parseDouble(sss[0])-Double.parseDouble(sss[1])));
                                }else{
                                    actualFee.delete(0, actualFee.length());
                                    actualFee.append(DecimalFormat.format(Double.parseDouble(actualFeeS[1])));
                                }
                            } else {
                                String[] actualFeeS = actualFee.toString().split("\\+");
                                actualFee.delete(0, actualFee.length());
                                actualFee.append(DecimalFormat.format(Double.parseDouble(actualFeeS[0]) + Double.parseDouble(actualFeeS[1])));
                            }
                        }
                    } else if (actualFee.toString().contains("-")) {
                        if (!actualFee.toString().endsWith("-") && !actualFee.toString().endsWith("+")) {
                            // With a leading "-", "-5-2" splits into ["","5","2"], so the result
                            // is -5 minus 2 = "-7". "-5" splits into ["","5"] and becomes "-" plus
                            // "5".
                            if (actualFee.toString().startsWith("-")) {
                                String[] actualFeeS = actualFee.toString().split("-");
                                if (actualFeeS.length > 2) {
                                    actualFee.delete(0, actualFee.length());
                                    actualFee.append(DecimalFormat.format(Double.parseDouble("-" + actualFeeS[1]) - Double.parseDouble(actualFeeS[2])));
                                } else {
                                    actualFee.delete(0, actualFee.length());
                                    actualFee.append("-" + DecimalFormat.format(Double.parseDouble(actualFeeS[1])));
                                }
                            } else {
                                // No leading sign: "9-4.5" splits into ["9","4.5"] and formats as
                                // "4.5".
                                String[] actualFeeS = actualFee.toString().split("-");
                                actualFee.delete(0, actualFee.length());
                                actualFee.append(DecimalFormat.format(Double.parseDouble(actualFeeS[0]) - Double.parseDouble(actualFeeS[1])));
                            }
                        }
                    }
                    //运算结果为空时按0处理
                    if (actualFee.toString().equals("")) {
                        reimBursementFeeStoreBean.setActualFee("0");
                    } else {
                        reimBursementFeeStoreBean.setActualFee(actualFee.toString());
                    }
                    // picPath is cleared after the save, so the bean gets its own copy of the
                    // URLs; without the copy it would share a list that is emptied.
                    List<String> pathList = new ArrayList<String>();
                    pathList.addAll(picPath);
                    // The category name and id come from mData at position, and the project comes
                    // from the proId field.
                    reimBursementFeeStoreBean.setName(mData.get(position).getName());
                    reimBursementFeeStoreBean.setRemark(popupWindow.getRemark());
                    reimBursementFeeStoreBean.setProId(String.valueOf(proId));
                    reimBursementFeeStoreBean.setUseTime(time);
                    reimBursementFeeStoreBean.setImgUrl(pathList);
                    reimBursementFeeStoreBean.setFeeId(String.valueOf(mData.get(position).getId()));

                    // The current entry goes after any queued ones. beanList is a separate copy,
                    // so clearing storeBeanList at the end does not empty the list placed in the
                    // bundle.
                    storeBeanList.add(reimBursementFeeStoreBean);
                    List<ManagerFeeStoreBean> beanList = new ArrayList<ManagerFeeStoreBean>();
                    beanList.addAll(storeBeanList);
                    // The popup is closed before moving on to the reimbursement screen.
                    popupWindow.disPop();
                    //返回到填写货款添加页面
                    ReimbursementAddFragment addFragment = new ReimbursementAddFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("proId",proId);
                    // Only a "fragment" argument equal to "HomeDataDirectFeesFragment" forwards
                    // its buildDepartId with thinFat 1. Every other case sends thinFat 0 and
                    // buildDepartId 0.
                    if(getArguments() != null && getArguments().getString("fragment")!=null){
                        if(getArguments().getString("fragment").equals("HomeDataDirectFeesFragment")){
                            bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                            bundle.putInt("thinFat", 1);
                        }else{
                            bundle.putInt("thinFat", 0);
                            bundle.putInt("buildDepartId", 0);
                        }
                    }else{
                        bundle.putInt("thinFat", 0);
                        bundle.putInt("buildDepartId", 0);
                    }
                    bundle.putParcelableArrayList("bean", (ArrayList) beanList);
                    addFragment.setArguments(bundle);
                    // Opens the reimbursement page on top of this fragment. The resets below then
                    // leave the popup empty for the next visit.
                    FragmentFactory.addFragment(addFragment, FastManagerFragment.this);
                    fragmentFastManagerTotal.setText("");//清空上一次记录
                    popupWindow.setRemarkText("");//清空上次填写的备注
                    picPath.clear();//清空上次的图片
                    popupWindow.setAdapterData(picPath);//清空上次的图片适配器
                    popupWindow.clearData();
                    // Empties the queue, so the next batch starts fresh and the project chooser
                    // accepts taps again.
                    storeBeanList.clear();
                }
            }
        });

        // Evaluates the amount exactly like the complete path, with these differences: the project
        // id comes from popupWindow.getProId() rather than proId, the bean only joins
        // storeBeanList, the popup stays open, and the total field is not cleared.
        popupWindow.setOnAgainMoreClickListener(new CalculatorPopWindow.againMoreListener() {
            @Override
            public void onAgainMore() {
                if (fragmentFastManagerTotal.getText().toString().equals("")) {
                    ToastUtil.showToast(getContext(), "请填写费用金额");
                } else {
                    ManagerFeeStoreBean reimBursementFeeStoreBean = new ManagerFeeStoreBean();
                    StringBuilder actualFee = new StringBuilder();
                    actualFee.append(fragmentFastManagerTotal.getText().toString());
                    //以运算符或小数点结尾时删除最后一位
                    if (actualFee.toString().endsWith("+") || actualFee.toString().endsWith("-") || actualFee.toString().endsWith(".")) {
                        String substring = actualFee.toString().substring(0, actualFee.toString().length() - 1);
                        actualFee.delete(0, actualFee.length());
                        actualFee.append(substring);
                    }

                    if (actualFee.toString().contains("+")) {
                        if (!actualFee.toString().endsWith("-") && !actualFee.toString().endsWith("+")) {
                            if (actualFee.toString().startsWith("+")) {
                                String[] actualFeeS = actualFee.toString().split("\\+");
                                if (actualFeeS.length > 2) {
                                    actualFee.delete(0, actualFee.length());
                                    actualFee.append(DecimalFormat.format(Double.parseDouble(actualFeeS[1]) + Double.parseDouble(actualFeeS[2])));
                                } else if(actualFeeS[1].contains("-")){
                                    actualFee.delete(0, actualFee.length());
                                    String[] sss = actualFeeS[1].split("-");
                                    actualFee.append(DecimalFormat.format(Double.parseDouble(sss[0])-Double.parseDouble(sss[1])));
                                }else{
                                    actualFee.delete(0, actualFee.length());
                                    actualFee.append(DecimalFormat.format(Double.parseDouble(actualFeeS[1])));
                                }
                            } else {
                                String[] actualFeeS = actualFee.toString().split("\\+");
                                actualFee.delete(0, actualFee.length());
                                actualFee.append(DecimalFormat.format(Double.parseDouble(actualFeeS[0]) + Double.parseDouble(actualFeeS[1])));
                            }
                        }
                    } else if (actualFee.toString().contains("-")) {
                        if (!actualFee.toString().endsWith("-") && !actualFee.toString().endsWith("+")) {
                            if (actualFee.toString().startsWith("-")) {
                                String[] actualFeeS = actualFee.toString().split("-");
                                if (actualFeeS.length > 2) {
                                    actualFee.delete(0, actualFee.length());
                                    actualFee.append(DecimalFormat.format(Double.parseDouble("-" + actualFeeS[1]) - Double.parseDouble(actualFeeS[2])));
                                } else {
                                    actualFee.delete(0, actualFee.length());
                                    actualFee.append("-" + DecimalFormat.format(Double.parseDouble(actualFeeS[1])));
                                }
                            } else {
                                String[] actualFeeS = actualFee.toString().split("-");
                                actualFee.delete(0, actualFee.length());
                                actualFee.append(DecimalFormat.format(Double.parseDouble(actualFeeS[0]) - Double.parseDouble(actualFeeS[1])));
                            }
                        }
                    }
                    //运算结果为空时按0处理
                    if (actualFee.toString().equals("")) {
                        reimBursementFeeStoreBean.setActualFee("0");
                    } else {
                        reimBursementFeeStoreBean.setActualFee(actualFee.toString());
                    }
                    List<String> pathList = new ArrayList<String>();
                    pathList.addAll(picPath);
                    reimBursementFeeStoreBean.setName(mData.get(position).getName());
                    reimBursementFeeStoreBean.setFeeId(String.valueOf(mData.get(position).getId()));
                    reimBursementFeeStoreBean.setRemark(popupWindow.getRemark());
                    reimBursementFeeStoreBean.setProId(popupWindow.getProId());
                    reimBursementFeeStoreBean.setImgUrl(pathList);
                    reimBursementFeeStoreBean.setUseTime(time);
                    // Once an entry is queued, the project button refuses to switch until the
                    // complete path clears the queue.
                    storeBeanList.add(reimBursementFeeStoreBean);
                    picPath.clear();//清空上次的图片
                    popupWindow.setAdapterData(picPath);//清空上次的图片适配器
                    popupWindow.setRemarkText("");//清空上次填写的备注
                }
            }
        });

        // The chosen date comes back through onClick, which updates the popup text and the time
        // field.
        popupWindow.setOnTimePickClickListener(new CalculatorPopWindow.timePickClick() {
            @Override
            public void onTimePickClick(View view) {
                mTimeDialog1.show();
            }
        });


        // Any change reported by the popup's picture list opens the update-or-delete menu; the
        // position argument is not used.
        popupWindow.setAdapterListener(new CalculatorPopWindow.changeAdapteristener() {
            @Override
            public void onAdapterChanged(int position) {
                addPicPopWindow.UpdateOrDelete(getActivity());
            }
        });

        //选择项目名称
        popupWindow.setSelectProjectClickListener(new CalculatorPopWindow.selectProjectClick() {
            @Override
            public void onProjectClick(View view) {
                // Switching project is refused while any entry is queued in storeBeanList.
                if (storeBeanList.size() != 0) {
                    ToastUtil.showToast(getContext(), "当前不可切换项目");
                } else {
                    // The first accepted tap only constructs the popup, with this fragment as its
                    // item listener. Later taps call showPopWindow1 on the same instance.
                    if (selectProPop != null) {
                        selectProPop.showPopWindow1();
                    } else {
                        selectProPop = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, FastManagerFragment.this, PopupSelectProjectNameHolder.class);
                    }
                }
            }
        });

        // Hooks the layout listener onto the popup's root view, so it runs on that view's layout
        // passes.
        popupWindow.getConvertView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
    }

    /**
     * Builds the add-picture menu. Camera and album results come back through onActivityResult,
     * and the local-file choice does nothing.
     */
    private void initAddPicDialog() {
        addPicPopWindow = new ChangeHeadPortraitPopupWindow();
        addPicPopWindow.setListener(new ChangeHeadPortraitListener() {
            @Override
            public void onCreameClick() {
                // Without camera permission it only requests it, with code 0, and returns without
                // launching the camera. The user has to tap again after granting.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 请求权限
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
                } else {
                    //拍照
                    Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //判断内存卡是否可用，可用的话就进行存储
                    if (SPTool.hasSdcard()) {
                        // Names the file by the current milliseconds, with no extension, in the
                        // external storage root. It becomes EXTRA_OUTPUT only when SPTool reports
                        // a card, and the camera result reads it back.
                        tempFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "");
                        Uri uri = Uri.fromFile(tempFile);
                        intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                    startActivityForResult(intentPhoto, PHOTO_REQUEST_CAREMA);
                }
            }

            @Override
            public void onPictureClick() {
                // Passes the cap of six and the number of pictures already held, so the album can
                // limit new picks. onActivityResult checks the sum again for code 100.
                Intent intent = new Intent(getContext(), AlbumActivity.class);
                intent.putExtra("limitCount", 6);
                intent.putExtra("picCount", picPath.size());
                startActivityForResult(intent, 100);
            }

            @Override
            public void onLocalFileClick() {

            }
        });
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back callback to moveBack.
        MainActivity mainActivity = MainActivity.getMainActivity();
        mainActivity.setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // Only the back icon is handled; it was registered in setListeners.
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    /**
     * Chooses the back target in order: argument "from" equal to 100 as an int, then the boolean
     * "work", then the fromSimple string. A Bundle returns the default for a key read as the wrong
     * type, so the int check and the string read in init cannot both match the same "from" value.
     */
    private void moveBack() {
        if (getArguments() != null) {
            if (getArguments().getInt("from") == 100) {
                FragmentFactory.backFragment(FastManagerFragment.this);
                return;
            }
            if (getArguments().getBoolean("work")) {
                FragmentFactory.backFragment(this);
                return;
            }
        }
        if ("WorkBenchFragment".equals(fromSimple)) {
            // Posts the plain string "showIndexFragment" on EventBus before this fragment removes
            // itself.
            EventBus.getDefault().post("showIndexFragment");
            FragmentFactory.delFragment(this);
        } else if ("ManagerFeeFragment".equals(fromSimple)) {
            FragmentFactory.backFragment(this);
        } else {
            // Any other caller, or none, leads to MessageFragment.
            FragmentFactory.startFragment(MessageFragment.class);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Installs this fragment's back handler again each time it becomes visible.
        if(!hidden){
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Uses the shared loading dialog from BaseFragment; hideLoading cancels the same instance.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public String getItemName() {
        return itemName;
    }

    @Override
    public String getPicPath() {
        return "";
    }

    @Override
    public String getName() {
        // Valid only after setList has filled mData; before that, position 0 indexes an empty
        // list.
        return mData.get(position).getName();
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public void setAddItem(RequestStatusBean bean) {
        // Only the message "成功" acts; any other response is ignored without feedback. mData is
        // cleared before the reload because setList appends the categories and the two synthetic
        // entries again.
        if ("成功".equals(bean.getMsg())) {
            ToastUtil.showToast(getContext(), "新建成功");
            if (mChooseDialog.isShowing()) {
                mChooseDialog.dismiss();
            }
            mData.clear();
            presenter.getList();
        }
    }

    @Override
    public void setList(FastManagerListBean list) {
        // A null body shows the server message and leaves the grid as it is.
        if (list.getBody() == null) {
            ToastUtil.showToast(getContext(), list.getMsg());
        } else {
            mData.addAll(list.getBody());
            // These two synthetic entries always go last, and the tap handler branches on their
            // names. A real category with either name would be routed the same way.
            mData.add(new FastManagerListBean.BodyBean("添加"));
            mData.add(new FastManagerListBean.BodyBean("设置"));
            // Selects the first entry on load; when the body is empty, that entry is "添加".
            checkItem(0);
            fragmentFastManagerIcon.setBackgroundResource(R.drawable.shape_circle_f5f5f5);
            adapter.notifyDataSetChanged();
            // The listener is replaced on every load, and it captures this response, which the
            // settings branch forwards.
            adapter.setOnItemClickListener(new FastManagerFeeListAdapter.FastVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    position = postion;
                    switch (mData.get(postion).getName()) {
                        // Hands the whole response to FastManagerSettingFragment as a Serializable
                        // and removes this fragment.
                        case "设置":
                            FastManagerSettingFragment settingFragment = new FastManagerSettingFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", list);
                            settingFragment.setArguments(bundle);
                            FragmentFactory.addFragment(settingFragment);
                            FragmentFactory.delFragment(FastManagerFragment.this);
                            break;
                        case "添加":
                            if (mChooseDialog != null) {
                                // Dims the window to 0.8 while the dialog is open; its dismiss
                                // listener restores 1.
                                mChooseDialog.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                                backgroundAlpha(0.8f);
                            }
                            break;
                        default:
                            // checkItem never clears the old selection, so every item is
                            // deselected first. The popup opens only if it is not already showing.
                            for (int i1 = 0; i1 < mData.size(); i1++) {
                                mData.get(i1).setSelect(false);
                            }
                            adapter.notifyDataSetChanged();
                            if (!popupWindow.isShowing()) {
                                popupWindow.showPop(getView());
                            }
                            checkItem(position);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Marks the entry selected and shows its name. A fixed set of category names maps to dedicated
     * icons, and every other name falls to glf_tj.
     */
    private void checkItem(int position) {
        mData.get(position).setSelect(true);
        fragmentFastManagerTitle.setText(mData.get(position).getName());
        switch (mData.get(position).getName()) {
            case "交通":
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_jt);
                break;
            case "差旅":
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_cl);
                break;
            case "购置":
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_gz);
                break;
            case "停车":
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_tc);
                break;
            case "油卡":
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_yk);
                break;
            case "维修":
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_wx);
                break;
            case "办公":
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_bg);
                break;
            case "工资":
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_goz);
                break;
            case "电话":
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_dh);
                break;
            case "伙食":
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_hs);
                break;
            case "饮料":
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_yl);
                break;
            case "水果":
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_sg);
                break;
            case "汇款":
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_hk);
                break;
            case "医疗":
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_yil);
                break;
            case "保险":
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_bx);
                break;
            default:
                fragmentFastManagerIcon.setImageResource(R.mipmap.glf_tj);
                break;
        }
    }

    @Override
    public String getTotalMoney() {

        // Returns the raw, unevaluated expression text, such as "12+3".
        return fragmentFastManagerTotal.getText().toString();
    }

    @Override
    public String getRemark() {
        return popupWindow.getRemark();
    }

    @Override
    public void setAddRequest(RequestStatusBean bean) {
        // On the message "成功", closes the popup and swaps this fragment for a fresh instance,
        // which runs init again and reloads the list.
        if ("成功".equals(bean.getMsg())) {
            ToastUtil.showToast(getContext(), "新建管理费成功");
            if (popupWindow.isShowing()) {
                popupWindow.disPop();
            }
            FragmentFactory.addFragment(new FastManagerFragment());
            FragmentFactory.delFragment(this);
        }

    }

    @Override
    public String getUpdateTime() {
        return serverTime;
    }

    @Override
    public void onServerTimeArrived(String time) {
        serverTime = time;
    }

    private void initDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_fast_manager, null);
        assignDialogView(DialogView);
        // The last argument makes the popup focusable, so its EditText can take keyboard input.
        mChooseDialog = new PopupWindow(DialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mChooseDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    private void assignDialogView(View dialogView) {
        // Wires the add dialog: sure requires non-empty text, stores it in itemName, clears the
        // field, then asks the presenter to add the item.
        TextView sure = (TextView) dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_choose_community_cancel);
        EditText lv = (EditText) dialogView.findViewById(R.id.et_dialog_inquiry);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(lv.getText().toString())) {
                    itemName = lv.getText().toString();
                    lv.setText("");
                    presenter.addItem();
                } else {

                    ToastUtil.showToast(getContext(), "请输入类别名称");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing triggers the listener from initDialog, which restores full window
                // brightness.
                mChooseDialog.dismiss();
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        // Sets the whole activity window's alpha: 0.8 dims it behind the add dialog and 1 restores
        // it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay) {
        // Only the start date is used; the end values are ignored. The date is built as
        // "year-month-day" and shown in the popup.
        popupWindow.setDayText(year + "-" + month + "-" + day);
        time = year + "-" + month + "-" + day;
        // The converted value is discarded; only time is kept.
        DateUtils.getStringToDate(year + "-" + month + "-" + day);
        mTimeDialog1.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "");
        // Request code 2 decodes the returned Uri, re-saves it as JPEG and uploads that single
        // path. The upload result arrives in dataSuccess.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        Bitmap photoBmp = ReimbursementAddFragment.getBitmapFormUri(getActivity(), uri);
                        //图片转化为文件
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {

                            List<String> pathList = new ArrayList<String>();
                            pathList.add(logoFile.getAbsolutePath());
                            presenter.uploadPic(pathList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                // Deleting tempFile is wrapped in a broad catch, so a failure here is only logged.
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {//拍照完成回调
            //判断内存卡是否存在保存拍照图片
            if (SPTool.hasSdcard()) {
                // Rebuilds the Uri from the tempFile that onCreameClick gave the camera as its
                // output target, then decodes, re-saves and uploads it like the gallery branch.
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = ReimbursementAddFragment.getBitmapFormUri(getActivity(), uri);
                        //图片转化为文件
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {

                            List<String> pathList = new ArrayList<String>();
                            pathList.add(logoFile.getAbsolutePath());
                            presenter.uploadPic(pathList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Without a storage card no picture is processed; the temp file delete below still
                // runs.
                ToastUtil.showToast(getActivity(), "未找到存储卡，无法存储照片！");
            }
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The held and newly picked counts must total six at most. For example, 4 held plus 3
            // picked is 7, so the whole selection is rejected.
            if (picPath.size() + Album.parseResult(data).size() > 6) {
                ToastUtil.showToast(getContext(), "选择上传的图片不能大于6张，请删除后再选择");
                return;
            }
            presenter.uploadPic(Album.parseResult(data));
        }
        // Reached by every request code except the early return above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void dataSuccess(FeedBackRes feedBackRes) {
        // Only statusCode "1" counts as success. The urls value is comma-separated, so "a,b" adds
        // two entries, and the popup's picture list is refreshed from picPath.
        if (feedBackRes.getStatusCode().equals("1")) {
            String urls = feedBackRes.getUrls();
            if (urls.contains(",")) {
                String[] split = urls.split(",");
                for (String data : split) {
                    picPath.add(data);
                }
            } else {
                picPath.add(feedBackRes.getUrls());
            }
            popupWindow.setAdapterData(picPath);
        }
    }

    /**
     * Compresses the bitmap as PNG, for which the quality value has no effect, and Base64-encodes
     * it with flag 0, which is DEFAULT. The result is written synchronously with commit under key
     * "image" in the private preferences "testSP".
     */
    private void saveBitmapToSharedPreferences(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        // Encode Image to String
        String encodedImage = new String(Base64.encodeToString(b, 0));

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("testSP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("image", encodedImage);
        editor.commit();
    }

    /**
     * Returns the file once compress has run and the stream is closed. It returns null when external storage is not
     * mounted or the file cannot be opened.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Writes into a "hongyou" folder under the external storage root, creating it first if
            // absent.
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(sdCardDir);
            //目录不存在时创建
            if (!dirFile.exists()) {
                dirFile.mkdirs();  //新建文件夹
            }
            // The file name is current milliseconds followed by "logo.jpg"; any existing file with
            // that name is deleted first.
            File file = new File(sdCardDir, System.currentTimeMillis() + "logo.jpg");
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // JPEG at quality 90. The stream is flushed and closed before the file is
                // returned.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                return file;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs only after an IOException. It closes the stream if it was opened, shows a
            // toast, and then returns null.
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/" + "目录文件夹下");
            return null;
        }
        return null;
    }

    //选择项目名称回调
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Called by the project chooser. The id becomes proId for later complete saves, the popup
        // shows the project name, and the chooser closes.
        proId = id;
        popupWindow.setProName(content);
        selectProPop.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
        // The "refresh" signal closes the chooser and opens NewAddProjectMessageFragment with type
        // "FastManagerFragment". Any other unit value is ignored.
        if (unit.equals("refresh")) {
            selectProPop.dimiss();
            NewAddProjectMessageFragment newAddProjectMessageFragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "FastManagerFragment");
            newAddProjectMessageFragment.setArguments(bundle);
            FragmentFactory.addFragment(newAddProjectMessageFragment, FastManagerFragment.this);
        }
    }

    //事件订阅处理
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        //信息修改
        if ("GeneralConfigurationFragment".equals(event.getType()) && selectProPop != null) {
            // Reloads the project chooser's data when a "GeneralConfigurationFragment" update
            // arrives, but only once the chooser exists.
            selectProPop.refreshData();
        }
    }
    @Override
    public void onDestroy() {
        // Matches the register in init, so EventBus no longer holds a reference to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
