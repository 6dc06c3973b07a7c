/*
 * Collects what a new settlement (结算), payment (付款) or advance (预支款) needs before the next screen
 * opens: a party, plus at least one fee type and a month for settlements. init reads the launch
 * arguments and shapes the layout by payType. click opens the pickers and, on confirm, validates
 * the input and hands a Bundle to AddFinancePaySettleListFragment or AdvanceAddFragment. The
 * chosen party reaches supplierId, code and tv_name through EventBus events or the supplier popup,
 * and the month dialog fills startTime and endTime. Registering with EventBus in init is paired
 * with unregistering in onDestroy.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectFinanceSupplierHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.adapter.FilterFinanceTypeAdapter;
import com.fenvalix.projectmanager.financialmanage.advance.AdvanceAddFragment;
import com.fenvalix.projectmanager.financialmanage.mvp.AddFinancePayListContract;
import com.fenvalix.projectmanager.financialmanage.mvp.AddFinancePayListPresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewSupplierMessageFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.MyGridView;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新建结算、付款或预支款前选择对象、类型和月份的界面
 */
public class AddFinancePayListFragment extends BaseFragment implements AddFinancePayListContract.View, SelectTimeDialog.OnBirthListener, PopUpItemClickedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.gv_name)
    MyGridView gv_name;
    @BindView(R.id.ll_chose_name)
    LinearLayout ll_chose_name;
    @BindView(R.id.ll_chose_time)
    LinearLayout ll_chose_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.tv_supplier_name)
    TextView tv_supplier_name;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created only in setList, so onItemClicked dismisses whichever popup setList last showed.
     */
    private HYPopupWindow selectSupplierPop;
    private String proName;
    private String proId;
    private String supplierName;
    private String supplierId;
    /**
     * Pricing code of the chosen party. It starts from the arguments, is replaced by a team event
     * or a popup pick, and is forwarded to the settlement list.
     */
    private String code;
    private String payType;
    private String belongType;
    private SelectTimeDialog mTimeDialog;
    private int pageNum=1;
    private FilterFinanceTypeAdapter adapter;
    private List<String> list;
    private AddFinancePayListPresenter presenter;
    /**
     * First and last day of the picked month, as yyyy-MM-dd. Both stay empty until a month is
     * picked and are sent as they are.
     */
    private String startTime="";
    private String endTime="";
    private String mSearchName;
    private String leader;
    private String from;

    @Override
    protected BasePresenter createPresenter() {
        presenter=new AddFinancePayListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ll_chose_time.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ll_chose_name.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_finance_pay_list;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy. The two @Subscribe handlers below depend
        // on this registration to receive the chosen party.
        EventBus.getDefault().register(this);
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        // payType, belongType and supplierName are dereferenced below, so the arguments must carry
        // all three as non-null strings.
        if(getArguments()!=null){
            proName=getArguments().getString("proName");
            proId=getArguments().getString("proId");
            supplierName=getArguments().getString("supplierName");
            supplierId=getArguments().getString("supplierId");
            payType=getArguments().getString("payType");
            belongType=getArguments().getString("belongType");
            from=getArguments().getString("from");
            code=getArguments().getString("code");
        }
        // The label is belongType followed by 选择, so 分包方 becomes 分包方选择.
        tv_supplier_name.setText(belongType+"选择");
        if(payType.equals("结算")){
            tvTitle.setText("新建结算");
            ll_type.setVisibility(View.VISIBLE);
            tv_prompt.setVisibility(View.GONE);
            // The order of these five labels is the index order that the confirm handler maps to
            // R, M, O, J and C.
            list=new ArrayList<>();
            list.add("人工");
            list.add("材料");
            list.add("油料");
            list.add("机械");
            list.add("车辆");

            adapter=new FilterFinanceTypeAdapter(getContext(),list);
            gv_name.setAdapter(adapter);
            // Marks the tapped position in the adapter. On confirm, getSelectedPosition reads back
            // one Boolean per position.
            gv_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FilterFinanceTypeAdapter adapter=(FilterFinanceTypeAdapter) parent.getAdapter();
                    adapter.setSelectedPosition(position);
                }
            });
        }else if(payType.equals("付款")){
            tvTitle.setText("新建付款");
            ll_type.setVisibility(View.GONE);
            tv_prompt.setVisibility(View.VISIBLE);
        }else if(payType.equals("预支款")){
            // Advances hide both the type grid and the month row, which leaves only the party
            // choice.
            tvTitle.setText("新建预支款");
            ll_type.setVisibility(View.GONE);
            ll_time.setVisibility(View.GONE);
        }
        mTimeDialog=new SelectTimeDialog(getContext(),true);
        // getSystemTime must yield at least five dash-separated numbers, read as year, month, day,
        // hour and minute to preset the dialog.
        String [] split = TimeUtil.getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]),Integer.parseInt(split[1]),Integer.parseInt(split[2]),
                Integer.parseInt(split[3]),Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);
        // Prefills the party name when the caller already chose one. An empty string leaves
        // tv_name blank, and confirm treats a blank name as missing.
        if(!supplierName.equals("")){
            tv_name.setText(supplierName);
        }
    }
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_chose_time:
                // The dialog reports the picked month through onClick below.
                mTimeDialog.show();
                break;
            case R.id.ll_chose_name:
                // 分包方按 C 类型选择，其余按 S 类型选择
                if(belongType.equals("分包方")){
                    NewSupplierMessageFragment supplierMessageFragment = new NewSupplierMessageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type","C");
                    bundle.putString("from","AddFinancePayListFragment");
                    bundle.putString("project",proId);
                    supplierMessageFragment.setArguments(bundle);
                    FragmentFactory.addFragment(supplierMessageFragment, this);
                }else {
                    NewSupplierMessageFragment supplierMessageFragment = new NewSupplierMessageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type","S");
                    bundle.putString("from","AddFinancePayListFragment");
                    bundle.putString("project",proId);
                    supplierMessageFragment.setArguments(bundle);
                    FragmentFactory.addFragment(supplierMessageFragment, this);
                }

                break;
            case R.id.tv_confirm:
                if(payType.equals("结算")){
                    // This local list shadows the field. It holds the adapter's Booleans, while
                    // this.list holds the labels at the same index, so the adapter list must not
                    // be longer than the five labels.
                    List<Boolean> list=adapter.getSelectedPosition();
                    StringBuffer sb=new StringBuffer();
                    StringBuffer sbName=new StringBuffer();
                    // Each selected label appends its code and fee name, each followed by a comma.
                    // For example, selecting 人工 and 机械 gives sb R,J, and sbName 人工费,机械费,.
                    for (int x=0;x<list.size();x++){
                        if(list.get(x)){
                            if(this.list.get(x).toString().equals("人工")){
                                sb.append("R"+",");
                                sbName.append("人工费"+",");
                            }else if(this.list.get(x).toString().equals("材料")){
                                sb.append("M"+",");
                                sbName.append("材料费"+",");
                            }else if(this.list.get(x).toString().equals("油料")){
                                sb.append("O"+",");
                                sbName.append("油料费"+",");
                            }else if(this.list.get(x).toString().equals("机械")){
                                sb.append("J"+",");
                                sbName.append("机械费"+",");
                            }else if(this.list.get(x).toString().equals("车辆")){
                                sb.append("C"+",");
                                sbName.append("车辆费"+",");
                            }
                        }
                    }
                    // A settlement needs all three: a party name, at least one fee type and a
                    // month.
                    if(tv_name.getText().toString().equals("")||(sb.toString().equals(""))||tv_time.getText().toString().equals("")){
                        ToastUtil.showToast(getContext(),"请将信息填写完整");
                    }else{
                        AddFinancePaySettleListFragment addFinancePaySettleListFragment=new AddFinancePaySettleListFragment();
                        Bundle bundle =new Bundle();
                        bundle.putString("proId",proId);
                        bundle.putString("proName",proName);
                        bundle.putString("supplierId",supplierId);
                        bundle.putString("supplierName",tv_name.getText().toString());
                        bundle.putString("payType",payType);
                        bundle.putString("belongType",belongType);
                        // 去掉末尾的逗号
                        bundle.putString("choseType",sb.toString().substring(0,sb.toString().length()-1));
                        if(tv_time.getText().toString().equals("")){
                            bundle.putString("choseTypeName",sbName.toString().substring(0,sbName.toString().length()-1));
                        }else{
                            // Joins the month text to the trimmed fee names, for example
                            // <year>年<month>月,人工费,机械费.
                            bundle.putString("choseTypeName",tv_time.getText().toString()+","+sbName.toString().substring(0,sbName.toString().length()-1));
                        }
                        bundle.putString("contractType","");
                        bundle.putString("startTime",startTime);
                        bundle.putString("endTime",endTime);
                        bundle.putString("code",code);
                        bundle.putString("from",from);
                        addFinancePaySettleListFragment.setArguments(bundle);
                        FragmentFactory.addFragment(addFinancePaySettleListFragment,this);
                    }
                }else if(payType.equals("付款")){
                    // A payment needs only a party. The month is optional, so choseTypeName,
                    // startTime and endTime may all be empty.
                    if(tv_name.getText().toString().equals("")){
                        ToastUtil.showToast(getContext(),"请将信息填写完整");
                    }else{
                        AddFinancePaySettleListFragment addFinancePaySettleListFragment=new AddFinancePaySettleListFragment();
                        Bundle bundle =new Bundle();
                        bundle.putString("proId",proId);
                        bundle.putString("proName",proName);
                        bundle.putString("supplierId",supplierId);
                        bundle.putString("supplierName",tv_name.getText().toString());
                        bundle.putString("payType",payType);
                        bundle.putString("belongType",belongType);
                        bundle.putString("choseType","");
                        bundle.putString("choseTypeName",tv_time.getText().toString());
                        bundle.putString("startTime",startTime);
                        bundle.putString("endTime",endTime);
                        bundle.putString("code",code);
                        bundle.putString("from",from);
                        bundle.putString("contractType","");
                        addFinancePaySettleListFragment.setArguments(bundle);
                        FragmentFactory.addFragment(addFinancePaySettleListFragment,this);
                    }
                }else if(payType.equals("预支款")){
                    // An advance needs only a party. No fee type, dates or code are passed to it.
                    if(tv_name.getText().toString().equals("")){
                        ToastUtil.showToast(getContext(),"请将信息填写完整");
                    }else{
                        AdvanceAddFragment advanceAddFragment=new AdvanceAddFragment();
                        Bundle bundle =new Bundle();
                        bundle.putString("proId",proId);
                        bundle.putString("payType",payType);
                        bundle.putString("belongType",belongType);
                        bundle.putString("supplierId",supplierId);
                        bundle.putString("supplierName",tv_name.getText().toString());
                        bundle.putString("from",from);
                        advanceAddFragment.setArguments(bundle);
                        FragmentFactory.addFragment(advanceAddFragment,this);
                    }
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reinstalls this fragment's back callback each time the fragment is shown again, so a
        // back press while it is visible goes through moveBack.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the root view returned by the base class. The fields stay
        // null until this runs.
        View rootView=super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public String getProId() {
        return proId;
    }

    @Override
    public String getPayType() {
        return payType;
    }

    @Override
    public String getBelongType() {
        return belongType;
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
    public void setSupplierList(FinanceSupplierBean list) {

    }

    @Override
    public void setSuccess(AddBuilderDiaryActionBean list) {
        if(list.getMsg().equals("成功")){

        }
    }

    @Override
    public void setList(final FinanceSupplierBean list) {
        // A positive total opens the supplier popup with the returned list, and picks are handled
        // in onItemClicked. Otherwise a toast such as 暂无分包方 reports that none exist.
        int total=list.getBody().getTotal();
        if(total>0){
            selectSupplierPop = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name,
                    R.layout.item_fee_type, this, PopupSelectFinanceSupplierHolder.class, list.getBody().getList(),belongType);
                    selectSupplierPop.showPopWindow();
        }else{
            ToastUtil.showToast(getActivity(),"暂无"+belongType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(String year, String month, String day,String endYear, String endMonth, String endDay) {
        // Only year and month are used. The label reads <year>年<month>月, and the month is expanded
        // into its first and last day.
        tv_time.setText(year+"年" +month + "月" );
        // month is the 1-based value shown in the label. Both helpers depend on that, as traced in
        // their comments.
        startTime=getSupportBeginDayofMonth(Integer.parseInt(year), Integer.parseInt(month));
        endTime=getSupportEndDayofMonth(Integer.parseInt(year), Integer.parseInt(month));
        tv_time1.setVisibility(View.GONE);
        mTimeDialog.dismiss();
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event){
        //分包传值
        if(event.getType().equals("updateFinanceName")){
            // In this event, title carries the supplier id and name carries the display text.
            supplierId=event.getTitle();
            tv_name.setText(event.getName());
        }
    }
    @Subscribe
    public void onEventMainThread(DataUpdateBean event){
        //劳务队伍
        if(event.getType().equals("updateTeam")){
            // Here title is the display name, projectName is stored as code, and name is stored as
            // supplierId.
            tv_name.setText(event.getTitle());
            code=event.getProjectName();
            supplierId=event.getName();
        }
    }
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        switch (type) {
            // Type 200 is a pick from the supplier popup. It fills the id, name and code, keeps
            // industryTypeCode in leader, and closes the popup.
            case 200:
                supplierId=id;
                tv_name.setText(content);
                code=pricingCode;
                leader=industryTypeCode;
                selectSupplierPop.dimiss();
                break;
                default:
                    break;
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }

    /**
     * 获取指定月份的第一天
     */
    public static String getSupportBeginDayofMonth(int year, int month) {
        // Calendar months are 0-based, so setting a 1-based month m selects the month after it.
        // Stepping back one day from that month's 1st lands in month m, and the day is then reset
        // to 1. For example, m=2 sets March 1, steps back to the last day of February, and yields
        // February 1. With m=12, the default lenient Calendar rolls over to January of the next
        // year, and stepping back returns to December.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.add(Calendar.DATE, -1);
        // 上面的代码算出指定月份的最后一天，再将日期设为1号即得到该月第一天
        cal.getTime();
        cal.set(Calendar.DATE, 1);
        Date firstDate = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(firstDate);
    }

    /**
     * 获取指定月份的最后一天
     */
    public static String getSupportEndDayofMonth(int year, int month) {
        // 将小时至23
        // 将分钟至59
        Calendar cal = Calendar.getInstance();
        // This uses the same 1-based step: the 1st of the next Calendar month minus one day is the
        // last day of month m. For example, m=2 gives February 28 or 29, depending on the year.
        // Only the date is formatted, so the 23:59:59 time never appears in the result.
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.add(Calendar.DATE, -1);
        Date lastDate = cal.getTime();
        cal.set(Calendar.DATE, 1);
        cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(lastDate);
    }
}
