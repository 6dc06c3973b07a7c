/*
 * A searchable list fragment for picking bill items. Typing in the search box runs a debounced
 * search through the presenter, and the result replaces the rows shown by the adapter. Launch
 * arguments decide four things: whether plan data or ordinary data is searched, whether several
 * rows may be ticked, and which screen is shown after confirming. In multi-select mode the
 * confirmed ids go to the presenter's addData, and the result comes back through setSaveSuccess.
 * In single-select mode the pick is broadcast on EventBus and the screen named by the "from" tag
 * is shown.
 */
package com.fenvalix.projectmanager.dataacquisition.tree;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.HomeDataDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.tree.adapter.SearchDataAdapter;
import com.fenvalix.projectmanager.dataacquisition.tree.presenter.SearchDataContract;
import com.fenvalix.projectmanager.dataacquisition.tree.presenter.SearchDataPresenter;
import com.fenvalix.projectmanager.fragment.CarSignFragment;
import com.fenvalix.projectmanager.fragment.ChoseBillFragment;
import com.fenvalix.projectmanager.fragment.MachineWorkSignFragment;
import com.fenvalix.projectmanager.materialsign.NewMaterialSignFragment;
import com.fenvalix.projectmanager.model.bean.BillModelVoActionBean;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
import com.fenvalix.projectmanager.projectmessage.monthmachine.NewAddMonthMachineFragment;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchDataFragment extends BaseFragment implements SearchDataContract.View{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    /**
     * Passed in through the arguments and sent back in the "location" event, so the receiver can
     * tell which request the pick belongs to.
     */
    private String status;
    /**
     * This one list instance is handed to the adapter and then cleared and refilled in place, so
     * confirm-time indexes line up with the adapter's selection flags.
     */
    private List<ItemBillVoActionBean.BodyBean> list;
    private SearchDataAdapter adapter;
    private SearchDataPresenter presenter;
    /**
     * 是否可以多选
     */
    private boolean canChoseAll;

    /**
     * Time of the latest text change, read by splashhandler to tell whether typing has since
     * continued.
     */
    private long mill;

    private int projectId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must happen here, before init and setListeners touch the bound views.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The reference is kept so the fragment can call the presenter's search and add methods
        // directly.
        presenter = new SearchDataPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke restamps mill and schedules its own check 500 ms later. Only the
                // check whose stamp is still the latest runs the search.
                mill = System.currentTimeMillis();
                Handler handler = new Handler();
                handler.postDelayed(new splashhandler(), 500);
            }

        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_search_data;
    }

    /**
     * 是否搜索计划数据
     */
    private boolean isPlan;
    /**
     * 计划的id
     */
    private String planId;

    @Override
    protected void init() {
        tvTitle.setText("清单选择");
        et_search.setHint("搜索名称");
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        // The arguments are read before the adapter is built because canChoseAll is fixed into the
        // adapter's constructor.
        if (getArguments()!=null) {
            status = getArguments().getString("status");
            canChoseAll = getArguments().getBoolean("canChoseAll");
            projectId = getArguments().getInt("projectId");
            from = getArguments().getString("from");
            isPlan = getArguments().getBoolean("isPlan");
            planId = getArguments().getString("planId");
        }
        list = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchDataAdapter(list, getContext(), canChoseAll);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchDataAdapter.MyItemClickListener() {
            @Override
            public void onLocationClick(int postion) {
                EditTextChangeUtils.edit(et_search, getContext());
                // Clicking a row's location sends its id straight back with status and leaves,
                // skipping the confirm button.
                EventBus.getDefault().post(new WorkUpdateBean("location", status, list.get(postion).getId() + ""));
                moveBack();
            }

            @Override
            public void onImageClick(int postion) {
                EditTextChangeUtils.edit(et_search, getContext());
                // Ticking only updates the adapter's selection flags. Nothing is sent until
                // confirm is pressed.
                adapter.setSelectedPosition(postion);
                                }
        });

        // The initial load runs with an empty search text, so the full list appears before any
        // typing.
        if(isPlan){
            presenter.searchPlanData();
        }else{

            presenter.searchData();
        }


    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                KeyBoardUtils.closeKeybord(et_search, getContext());
                moveBack();
                break;
            case R.id.tv_confirm:
                if (canChoseAll) {
                    // Ticked ids are joined with commas and the trailing comma is cut off. For
                    // example, rows with ids 12 and 15 give "12,15," and then "12,15".
                    StringBuffer sb = new StringBuffer();
                    List<Boolean> selectedPosition = adapter.getSelectedPosition();
                    for (int i = 0; i < selectedPosition.size(); i++) {
                        if (selectedPosition.get(i)) {
                            sb.append(list.get(i).getId() + ",");
                        }
                    }
                    // An empty buffer means nothing was ticked, so a toast is shown instead of
                    // calling the presenter.
                    if (!sb.toString().equals("")) {
                        presenter.addData(sb.toString().substring(0, sb.toString().length() - 1));
                    } else {
                        ToastUtil.showToast(getContext(), "请选择清单");
                    }
                } else {
                    List<Boolean> selectedPosition = adapter.getSelectedPosition();
                    for (int i = 0; i < selectedPosition.size(); i++) {
                        if (selectedPosition.get(i)) {
                            // Every ticked row posts its own "ok" event with id and name. A "from"
                            // tag matching none of the branches posts the event but shows no
                            // screen.
                            EventBus.getDefault().post(new WorkUpdateBean("ok", list.get(i).getId() + "", list.get(i).getName()));
                            if (from.equals("NewAddMonthMachineFragment")) {
                                FragmentFactory.showSpecialFragment(this, new NewAddMonthMachineFragment());
                            } else if (from.equals("MachineWorkSignFragment")) {
                                FragmentFactory.showSpecialFragment(this, new MachineWorkSignFragment());
                            } else if (from.equals("CarSignFragment")) {
                                FragmentFactory.showSpecialFragment(this, new CarSignFragment());
                            } else if (from.equals("NewOilSignFragment")) {
                                FragmentFactory.showSpecialFragment(this, new NewOilSignFragment());
                            } else if (from.equals("NewMaterialSignFragment")) {
                                FragmentFactory.showSpecialFragment(this, new NewMaterialSignFragment());
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The back-key handler is re-registered whenever this fragment becomes visible again, so
        // another fragment's handler does not remain in place.
        if (!hidden) setCodeBack();
    }

    /**
     * 物理返回键的操作
     */
    @Override
    protected void setCodeBack() {
        // The physical back key is routed through MainActivity to the same moveBack used by the
        // toolbar arrow.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * The caller's tag, compared as a plain string to pick the screen shown after confirming or
     * saving.
     */
    private String from;

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public String getSearchName() {
        return et_search.getText().toString();
    }

    @Override
    public String getStatus() {
        return status;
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
    public void setSuccess(ItemBillVoActionBean data) {
        // A null body and an empty body both show the empty view. The old rows are cleared as
        // well.
        if(data.getBody()==null){
            empty.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.GONE);
            list.clear();
            adapter.setData(list);
        }else if (data.getBody().size() > 0) {
            empty.setVisibility(View.GONE);
            ll_parent.setVisibility(View.VISIBLE);
            list.clear();
            list.addAll(data.getBody());
            adapter.setData(list);
        } else {
            empty.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.GONE);
            list.clear();
            adapter.setData(list);
        }
    }

    @Override
    public void dataPlanArrived(BillModelVoActionBean data) {

    }

    @Override
    public void setSaveSuccess(ItemBillVoActionBean data) {
        // A status code of "1" counts as success. On success an "update" event is posted and the
        // screen named by "from" is shown, with only two tags recognised. Any other code shows the
        // server message.
        if (data.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "添加成功");
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            if (from.equals("HomeDataDirectFeesFragment")) {
                FragmentFactory.showSpecialFragment(this, new HomeDataDirectFeesFragment());
            } else if (from.equals("ChoseBillFragment")) {
                FragmentFactory.showSpecialFragment(this, new ChoseBillFragment());
            }

        } else {
            ToastUtil.showToast(getContext(), data.getMsg());
        }
    }

    /**
     * 输入停止500毫秒后才执行搜索
     */
    class splashhandler implements Runnable {

        @Override
        public void run() {


            long millis = System.currentTimeMillis();
            // The test uses >= so that the check posted by the final keystroke, which runs about
            // 500 ms later, still qualifies.
            if (System.currentTimeMillis() - mill >= 500) {
                if(isPlan){
                    presenter.searchPlanData();
                }else{
                    presenter.searchData();
                }


            }

        }

    }
    @Override
    public String getWeekPlanId() {
        return planId;
    }

    @Override
    public int projectId() {
        return projectId;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
