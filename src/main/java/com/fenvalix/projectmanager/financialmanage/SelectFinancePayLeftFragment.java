/*
 * Filter panel hosted inside SelectFinancePayFragment, where the user picks a supplier or
 * subcontractor, any number of fee types from a grid, and a start/end date range. The parent's
 * getters read the current choices: getSeleteData, getSupplierId, getSupplierName, getCode,
 * getStartTime and getEndTime. init reads the arguments, builds the fee-type grid and registers
 * with EventBus; onDestroy unregisters. A supplier choice comes back in one of two ways: an
 * EventBus DataUpdateBean after NewSupplierMessageFragment is opened, or onItemClicked from the
 * supplier popup built in setList. timeTag, shared by click and onClick, decides which date field
 * a picked date fills.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.PopupSelectFinanceSupplierHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.adapter.FilterFinanceTypeAdapter;
import com.fenvalix.projectmanager.financialmanage.mvp.AddFinancePayListLeftContract;
import com.fenvalix.projectmanager.financialmanage.mvp.AddFinancePayListLeftPresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewSupplierMessageFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.MyGridView;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectFinancePayLeftFragment extends BaseFragment implements AddFinancePayListLeftContract.View, SelectTimeDialog.OnBirthListener, PopUpItemClickedListener {

  /**
   * Preset name from the arguments. init calls equals on it, so the arguments must carry a
   * non-null value.
   */
  private String supplierName;
  /**
   * Replaced by onItemClicked (type 200) or by an "updateTeam" event, and returned to the parent
   * by getSupplierId.
   */
  private String supplierId;
  private String proId;
  @BindView(R.id.gv_name)
  MyGridView gv_name;
  private List<String> list;
  private FilterFinanceTypeAdapter adapter;
  private HYPopupWindow selectSupplierPop;
  private int pageNum = 1;
  private int from;
  /**
   * Replaced on every selectTime call; onClick dismisses whichever dialog is current.
   */
  private SelectTimeDialog mTimeDialog;
  /**
   * 0 sends the next picked date to tv_start_time, 1 to tv_end_time. click sets it just after
   * selectTime opens the dialog.
   */
  private int timeTag = 0;
  /**
   * Milliseconds at midnight of the picked start date, and below of the picked end date. Both stay
   * 0 until a date parses and are compared only while the other field has text.
   */
  private long beginStartTime;
  private long beginEndTime;
  /**
   * Holds the pricing code from the supplier popup, or the project name carried by an "updateTeam"
   * event.
   */
  private String code;
  private String leader;

  @Override
  protected BasePresenter createPresenter() {
    // Kept in the typed field as well as returned, so the fragment can use it as
    // AddFinancePayListLeftPresenter.
    presenter = new AddFinancePayListLeftPresenter();
    return presenter;
  }

  @Override
  protected void setListeners() {
    // These three views are exactly the ids that click switches on.
    ll_chose_name.setOnClickListener(this);
    tv_start_time.setOnClickListener(this);
    tv_end_time.setOnClickListener(this);
  }

  @Override
  protected void initViews() {
    isShowNavigation(false);
  }

  @Override
  protected int getFragmentLayoutId() {
    return R.layout.fragment_select_finance_pay_left;
  }

  @Override
  protected void init() {
    // Matched by the unregister in onDestroy; without it onEventMainThread would never receive
    // DataUpdateBean events.
    EventBus.getDefault().register(this);
    rootView.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.color_f4));
    if (getArguments() != null) {
      supplierName = getArguments().getString("supplierName");
      supplierId = getArguments().getString("supplierId");
      belongType = getArguments().getString("belongType");
      code = getArguments().getString("code");
      proId = getArguments().getString("proId");
      from = getArguments().getInt("from");
    }
    tv_supplier_name.setText(belongType+"选择");
    ll_time.setVisibility(View.VISIBLE);
    tv_prompt.setVisibility(View.GONE);
    // The order of these labels sets the grid positions, and getSeleteData maps each selected
    // position back to a label and then to its code.
    list = new ArrayList<>();
    list.add("人工");
    list.add("材料");
    list.add("油料");
    list.add("机械");
    list.add("车辆");
    adapter = new FilterFinanceTypeAdapter(getContext(), list);
    gv_name.setAdapter(adapter);
    gv_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection state lives in the adapter; getSeleteData later reads it as one Boolean
        // per position.
        FilterFinanceTypeAdapter adapter = (FilterFinanceTypeAdapter) parent.getAdapter();
        adapter.setSelectedPosition(position);
      }
    });
    mTimeDialog = new SelectTimeDialog(this.getContext(), true);
    // The system time string must split on "-" into at least five integers (year, month, day,
    // hour, minute). Otherwise indexing or parseInt throws.
    String[] split = TimeUtil.getSystemTime().split("-");
    mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
    mTimeDialog.setBirthdayListener(this);
    // An empty preset leaves tv_name untouched; a null preset throws here.
    if (!supplierName.equals("")) {
      tv_name.setText(supplierName);
    }

  }

  @Override
  protected void setCodeBack() {

  }

  @Override
  public void click(View v) {
    switch (v.getId()) {
      case R.id.ll_chose_name:
        // Both branches open the same supplier list. Only "type" differs: "C" when belongType is
        // 分包方, "S" otherwise. The chosen entry returns through the "updateTeam" event. The parent
        // must be a SelectFinancePayFragment for the cast to work.
        if (belongType.equals("分包方")) {
          NewSupplierMessageFragment fragment1 = new NewSupplierMessageFragment();
          Bundle bundle1 = new Bundle();
          bundle1.putString("type", "C");
          bundle1.putString("from", "SelectFinancePayLeftFragment");
          bundle1.putString("project", proId);
          fragment1.setArguments(bundle1);
          FragmentFactory.addFragment(fragment1, (SelectFinancePayFragment) getParentFragment());
        } else {
          NewSupplierMessageFragment fragment1 = new NewSupplierMessageFragment();
          Bundle bundle1 = new Bundle();
          bundle1.putString("type", "S");
          bundle1.putString("from", "SelectFinancePayLeftFragment");
          bundle1.putString("project", proId);
          fragment1.setArguments(bundle1);
          FragmentFactory.addFragment(fragment1, (SelectFinancePayFragment) getParentFragment());
        }
        break;
      case R.id.tv_start_time:
        selectTime();
        timeTag = 0;
        break;
      case R.id.tv_end_time:
        selectTime();
        timeTag = 1;
        break;
    }
  }

  public void selectTime() {
    // A fresh dialog is built for each pick, without the second argument that init passes, and it
    // becomes the one onClick dismisses.
    mTimeDialog = new SelectTimeDialog(this.getContext());
    String[] split = TimeUtil.getSystemTime().split("-");
    mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
    mTimeDialog.setBirthdayListener(this);
    mTimeDialog.show();
  }

  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.ll_type)
  LinearLayout ll_type;
  @BindView(R.id.tv_prompt)
  TextView tv_prompt;
  private String belongType;
  private AddFinancePayListLeftPresenter presenter;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Binds the @BindView fields against the view that the base class inflated from
    // getFragmentLayoutId; the fields stay null until this runs.
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void showLoading() {
    getDialog().show();
  }

  @Override
  public void hideLoading() {
    getDialog().cancel();
  }

  @Override
  public void onFailed(String msg) {

  }

  @Override
  public void setSupplierList(FinanceSupplierBean list) {

  }

  @Override
  public void setSuccess(AddBuilderDiaryActionBean list) {

  }

  @Override
  public void setList(FinanceSupplierBean list) {
    // A total above zero opens a popup listing the returned suppliers with this fragment as item
    // listener; zero or less only toasts "暂无" followed by belongType.
    int total = list.getBody().getTotal();
    if (total > 0) {
      selectSupplierPop = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_fee_type, this, PopupSelectFinanceSupplierHolder.class, list.getBody().getList(), belongType);
      selectSupplierPop.showPopWindow();
    } else {
      ToastUtil.showToast(getActivity(), "暂无" + belongType);
    }
  }

  @Subscribe
  public void onEventMainThread(DataUpdateBean event) {
    // Acts only while the parent reports status "1" and the event type is "updateTeam". The
    // event's title becomes the shown name, its project name the code, and its name the supplier
    // id.
    SelectFinancePayFragment parentFragment = (SelectFinancePayFragment) getParentFragment();
    String status = parentFragment.getStatus();
    if (status.equals("1")) {
      if (event.getType().equals("updateTeam")) {
        tv_name.setText(event.getTitle());
        code = event.getProjectName();
        supplierId = event.getName();
      }
    }

  }

  @Override
  public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay) {
    // The parts are joined as year-month-day and parsed with this pattern into epoch milliseconds
    // at local midnight. A ParseException leaves the previous millisecond value in place.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    if (timeTag == 0) {
      try {
        beginStartTime = sdf.parse(year + "-" + month + "-" + day).getTime();
      } catch (ParseException e) {
        e.printStackTrace();
      }
      // With no end date yet, any start is accepted. Otherwise a start later than the end is
      // rejected and cleared, e.g. start day 12 against end day 5 of the same month. Equal days
      // pass, because only a strict less-than fails.
      if (tv_end_time.getText().toString().equals("")) {
        tv_start_time.setText(year + "-" + month + "-" + day);
      } else if (beginEndTime < beginStartTime) {
        ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
        tv_start_time.setText("");
      } else
        tv_start_time.setText(year + "-" + month + "-" + day);
    } else {
      try {
        beginEndTime = sdf.parse(year + "-" + month + "-" + day).getTime();
      } catch (ParseException e) {

        e.printStackTrace();
      }
      // Mirrors the start branch: an end earlier than an existing start shows the toast and
      // empties tv_end_time.
      if ("".equals(tv_start_time.getText().toString())) {
        tv_end_time.setText(year + "-" + month + "-" + day);
      } else if (beginEndTime < beginStartTime) {
        ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
        tv_end_time.setText("");
      } else
        tv_end_time.setText(year + "-" + month + "-" + day);
    }
    mTimeDialog.dismiss();

  }

  @Override
  public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
    // Only type 200, the supplier popup's selection, is handled. It stores id, label and pricing
    // code, then closes the popup; other types are ignored.
    switch (type) {
      case 200:
        supplierId = id;
        tv_name.setText(content);
        code = pricingCode;
        selectSupplierPop.dimiss();
        break;
    }
  }

  @Override
  public void onUnitComing(String unit) {

  }

  public static String getSupportBeginDayofMonth(int year, int monthOfYear) {
    // monthOfYear uses Calendar's zero-based months. Setting day 1 and stepping back a day lands
    // in the previous month, and resetting day 1 gives that month's first day. For example, year Y
    // with monthOfYear 5 yields Y-05-01, and monthOfYear 0 yields December 1 of year Y-1.
    Calendar cal = Calendar.getInstance();
    // 设置年份
    cal.set(Calendar.YEAR, year);
    // 设置月份
    cal.set(Calendar.MONTH, monthOfYear);
    // 获取某月最小天数
    cal.set(Calendar.DAY_OF_MONTH, 1);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.add(Calendar.DAY_OF_MONTH, -1);
    Date lastDate = cal.getTime();
    lastDate.getTime();
    cal.set(Calendar.DAY_OF_MONTH, 1);
    Date firstDate = cal.getTime();
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    return df.format(firstDate);
  }


  public static String getSupportEndDayofMonth(int year, int monthOfYear) {
    // Setting day 1 of zero-based monthOfYear and stepping back a day gives the last day of the
    // previous month, and that date is formatted. For example, monthOfYear 3 yields Y-03-31, and
    // monthOfYear 2 yields February 28 or 29 depending on Y.
    Calendar cal = Calendar.getInstance();
    // 设置年份
    cal.set(Calendar.YEAR, year);
    // 设置月份
    cal.set(Calendar.MONTH, monthOfYear);
    // 获取某月最大天数
    cal.set(Calendar.DAY_OF_MONTH, 1);
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    cal.set(Calendar.SECOND, 59);
    cal.add(Calendar.DAY_OF_MONTH, -1);
    Date lastDate = cal.getTime();
    cal.set(Calendar.DAY_OF_MONTH, 1);
    Date firstDate = cal.getTime();
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    return df.format(lastDate);
  }

  @Override
  public String getBelongType() {
    return belongType;
  }

  // Codes and names of the selected fee types; all types when none is selected.
  public String getSeleteData() {
    List<Boolean> selectedPosition = adapter.getSelectedPosition();
    StringBuffer sb = new StringBuffer();
    StringBuffer sbName = new StringBuffer();
    // Walks the adapter's flags in parallel with list, so the adapter must hold no more flags than
    // list has labels. Each chosen label adds a comma-terminated code, and its fee name goes into
    // a second buffer.
    for (int x = 0; x < selectedPosition.size(); x++) {
      if (selectedPosition.get(x)) {
        if (list.get(x).toString().equals("人工")) {
          sb.append("R,");
          sbName.append("人工费,");
        } else if (list.get(x).toString().equals("材料")) {
          sb.append("M,");
          sbName.append("材料费,");
        } else if (list.get(x).toString().equals("油料")) {
          sb.append("O,");
          sbName.append("油料费,");
        } else if (list.get(x).toString().equals("机械")) {
          sb.append("J,");
          sbName.append("机械费,");
        } else if (list.get(x).toString().equals("车辆")) {
          sb.append("C,");
          sbName.append("车辆费,");
        }
      }
    }

    // Codes and names are joined by "-"; for example, selecting 材料 and 车辆 gives "M,C,-材料费,车辆费,".
    // With nothing selected the join is exactly "-", so every code and name is returned instead.
    return (sb.toString() + "-" + sbName.toString()).equals("-") ? "R,M,O,J,C,-人工费,材料费,油料费,机械费,车辆费," : sb.toString() + "-" + sbName.toString();
  }

  public String getSupplierName() {
    // Reads the displayed text, so it reflects the latest argument, popup or event value.
    return tv_name.getText().toString();
  }

  public String getSupplierId() {
    return supplierId;
  }

  public String getStartTime() {
    // Empty when no date was picked or the last pick was rejected; likewise for getEndTime.
    return tv_start_time.getText().toString();
  }

  public String getEndTime() {
    return tv_end_time.getText().toString();
  }

  @BindView(R.id.tv_supplier_name)
  TextView tv_supplier_name;

  @BindView(R.id.ll_time)
  LinearLayout ll_time;
  @BindView(R.id.tv_start_time)
  TextView tv_start_time;
  @BindView(R.id.tv_end_time)
  TextView tv_end_time;
  @BindView(R.id.ll_chose_name)
  LinearLayout ll_chose_name;

  public String getCode() {
    return code;
  }
}
