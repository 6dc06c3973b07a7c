/*
 * Shows one settlement record as read-only text and offers edit or delete when the server response
 * grants those functions. init takes primaryId and belongType from the arguments and asks the
 * presenter for the detail; the view contract exposes both values through getPrimaryId and
 * belongType. The response lands in onDetailArrived, which sets the edit and delete flags, fills
 * the views and loads any attached image. The more button opens a popup built from those flags.
 * Choosing update swaps this fragment for CloseAccountAddFragment in edit mode. Choosing delete
 * asks for confirmation, then calls delCollection; onDelArrived then posts a FinanceUpdateBean and
 * returns to FinancePayFragment.
 */
package com.fenvalix.projectmanager.financialmanage.closeaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.FinancePayFragment;
import com.fenvalix.projectmanager.financialmanage.mvp.closeaccount.CloseAccountDetailContract;
import com.fenvalix.projectmanager.financialmanage.mvp.closeaccount.CloseAccountDetailPresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.FinanceUpdateBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 结算详情
 */

public class CloseAccountDetailFragment extends BaseFragment implements CloseAccountDetailContract.View, DeleteOrCancleListener, UpdateOrDeleteListener
{
    /**
     * Label whose text onDetailArrived switches according to the record's belongType.
     */
    @BindView(R.id.tv_supplier_type)
    TextView mTvSupplierType;
    /**
     * Together with mTvFileLine and mLlFile, this is hidden when the record has no file.
     */
    @BindView(R.id.tv_file_line_below)
    TextView mTvFileLineBelow;
    @BindView(R.id.tv_file_line)
    TextView mTvFileLine;
    @BindView(R.id.ll_file)
    LinearLayout mLlFile;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.ll_title)
    RelativeLayout mLlTitle;
    @BindView(R.id.pro_name)
    TextView mProName;
    @BindView(R.id.rl_pro)
    RelativeLayout mRlPro;
    @BindView(R.id.supplier_owner)
    TextView mSupplierOwner;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.et_money_show)
    TextView mEtMoneyShow;
    @BindView(R.id.money_capital)
    TextView mMoneyCapital;
    @BindView(R.id.money_capital_show)
    TextView mMoneyCapitalShow;
    @BindView(R.id.charge_name)
    TextView mChargeName;
    @BindView(R.id.end_line)
    TextView mEndLine;
    @BindView(R.id.close_account_time)
    TextView mCloseAccountTime;
    @BindView(R.id.end_time_choice)
    RelativeLayout mEndTimeChoice;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    /**
     * Receives the attached image and its click listener only when the record has a file.
     */
    @BindView(R.id.iv_add_picture)
    ImageView mIvAddPicture;

    /**
     * Record id read from the "primaryId" argument and passed on unchanged to the edit fragment.
     */
    private int primaryId;
    /**
     * Typed reference to the presenter that createPresenter returns, so that init and
     * onDeleteItemClick can call its detail and delete methods.
     */
    private CloseAccountDetailPresenter closeAccountDetailPresenter;
    /**
     * Confirmation popup created in onDeleteClick; onCancleClick and onDeleteItemClick use it, so
     * they depend on onDeleteClick having run first.
     */
    private DeleteOrCanclePopupWindow utils;
    /**
     * Created anew on each click of the more button and null until then, which the back handler
     * checks.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    /**
     * Starts from the arguments and is overwritten by the server's value; it is sent with payType
     * in the deletion event.
     */
    private String belongType = "";
    /**
     * The edit and delete flags are only ever set to true, in onDetailArrived, and are passed to
     * the more-button popup.
     */
    private boolean edit = false;
    private boolean delete = false;
    private String payType;
    /**
     * Full image address built in onDetailArrived; it stays null when the record has no file.
     */
    private String url;

    @Override
    protected BasePresenter createPresenter()
    {
        closeAccountDetailPresenter = new CloseAccountDetailPresenter();
        return closeAccountDetailPresenter;
    }

    /**
     * Only the back and more buttons are wired here; the picture gets its listener once an image
     * exists, so tapping an empty picture does nothing.
     */
    @Override
    protected void setListeners()
    {
        mIvBack.setOnClickListener(this);
        mIvIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews()
    {
    }

    @Override
    protected int getFragmentLayoutId()
    {
        return R.layout.fragment_close_account_detail;
    }

    /**
     * The base class handles the click first; cases not listed here are ignored.
     */
    @Override
    public void click(View v)
    {
        super.click(v);
        switch (v.getId())
        {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), edit, delete);
                updateOrDeletePopupWindow.setListener(this);
                updateOrDeletePopupWindow.show();
                break;
            // Opens the image viewer with a one-element list and position 0, so it shows only the
            // current attachment.
            case R.id.iv_add_picture:
                ArrayList<String> urls = new ArrayList<>();
                urls.add(url);
                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", urls);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * The more icon stays hidden until onDetailArrived confirms permissions; without arguments, no
     * detail is requested and the screen stays empty.
     */
    @Override
    protected void init()
    {
        mTvTitle.setText("结算");
        Bundle arguments = getArguments();
        mIvIconSet.setVisibility(View.GONE);
        if (arguments != null)
        {
            primaryId = arguments.getInt("primaryId");
            // Bundle.getString returns null for a missing key, which replaces the empty default.
            belongType = arguments.getString("belongType");
            closeAccountDetailPresenter.getCollectionDetail();
        }
    }

    /**
     * 回退前页
     */
    private void moveBack()
    {
        // Shows the list fragment registered under the tag "FinancePayFragment" again, then
        // removes this detail fragment.
        FinancePayFragment financePayFragment = (FinancePayFragment) FragmentFactory.findFragmentByTag("FinancePayFragment");
        FragmentFactory.showFragment(financePayFragment);
        FragmentFactory.delFragment(this);
    }

    @Override
    protected void setCodeBack()
    {
        // Hardware back first closes the more popup if it is showing; otherwise it leaves the
        // screen exactly like the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack()
        {
            @Override
            public void onBackPressed()
            {
                if (updateOrDeletePopupWindow != null)
                {
                    if (updateOrDeletePopupWindow.getpWindow().isShowing())
                    {
                        updateOrDeletePopupWindow.getpWindow().dismiss();
                    } else
                    {
                        moveBack();
                    }
                } else
                {
                    moveBack();
                }
            }
        });
    }

    @Override
    public void onFailed(String msg)
    {
        toastException(msg);
    }

    @Override
    public void showLoading()
    {
        getDialog().show();
    }

    /**
     * With a null body nothing on screen changes and the more icon stays hidden.
     */
    @Override
    public void onDetailArrived(CollectDetailRes res)
    {
        CollectDetailRes.BodyBean body = res.getBody();
        if (body != null)
        {
            List<CollectDetailRes.FunctionBean> function = res.getFunction();
            // Function names are matched exactly against "编辑" (edit) and "删除" (delete); for
            // example, a list holding only "编辑" sets edit to true, leaves delete false, and still
            // shows the icon.
            if (function != null && function.size() > 0)
            {
                for (int i = 0; i < function.size(); i++)
                {
                    CollectDetailRes.FunctionBean functionBean = function.get(i);
                    String functionName = functionBean.getFunctionName();
                    if (functionName != null)
                    {
                        switch (functionName)
                        {
                            case "编辑":
                                edit = true;
                                break;
                            case "删除":
                                delete = true;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            if (edit || delete)
            {
                //有编辑或删除权限时显示更多按钮
                mIvIconSet.setVisibility(View.VISIBLE);
                mIvIconSet.setBackgroundResource(R.mipmap.more);
            }
            payType = body.getPayType();
            belongType = body.getBelongType();
            // A belongType other than these two leaves the label's text as it was.
            if ("供应商".equals(belongType))
            {
                mTvSupplierType.setText("供应商名称:");
            }
            if ("分包方".equals(belongType))
            {
                mTvSupplierType.setText("分包方名称:");
            }
            mSupplierOwner.setText(body.getSupplierName());
            mProName.setText(body.getProjectName());
            mTvContent.setText(body.getContent());
            // The same amount is shown as plain text and, through MoneyCapitalUtil.upper, in the
            // capital form view.
            mEtMoneyShow.setText(String.valueOf(body.getMoney()));
            mMoneyCapitalShow.setText(MoneyCapitalUtil.upper(body.getMoney()));
            mChargeName.setText(body.getPersonInfoName());
            mCloseAccountTime.setText(body.getCheckOutTime());
            mTvRemark.setText(body.getComment());
            String file = body.getFile();
            if (file != null && file.length() > 0)
            {
                // The server path is appended directly to the stored "MANAGE_URL", or to
                // HYConstant.DEFAULT_WEB when that is not set; no separator is inserted between
                // the two parts.
                url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + file;
                Glide.with(getActivity()).load(url).into(mIvAddPicture);
                mIvAddPicture.setOnClickListener(this);
            } else
            {
                // With no file, the whole attachment row and both of its divider lines are hidden.
                mLlFile.setVisibility(View.GONE);
                mTvFileLine.setVisibility(View.GONE);
                mTvFileLineBelow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs after a successful delete: it posts belongType and payType from the loaded detail on
     * EventBus for any subscribers, then returns to the list.
     */
    @Override
    public void onDelArrived(SimpleRes res)
    {
        ToastUtil.showToast(getActivity(), "删除成功");
        EventBus.getDefault().post(new FinanceUpdateBean(belongType, payType));
        moveBack();
    }

    /**
     * Closes the loading dialog that showLoading opened.
     */
    @Override
    public void hideLoading()
    {
        getDialog().cancel();
    }

    @Override
    public int getPrimaryId()
    {
        return primaryId;
    }

    @Override
    public String belongType()
    {
        return belongType;
    }

    /**
     * Closes the popup, then opens CloseAccountAddFragment with type "edit" and the same
     * primaryId, and removes this fragment.
     */
    @Override
    public void onUpdateClick()
    {
        updateOrDeletePopupWindow.cancel();
        CloseAccountAddFragment closeAccountAddFragment = new CloseAccountAddFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "edit");//跳转编辑页
        bundle.putInt("primaryId", primaryId);
        closeAccountAddFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(closeAccountAddFragment, "CloseAccountAddFragment");
        // 删
        FragmentFactory.delFragment(this);
    }

    /**
     * Replaces the more popup with a delete confirmation whose buttons call back into
     * onCancleClick or onDeleteItemClick.
     */
    @Override
    public void onDeleteClick()
    {
        updateOrDeletePopupWindow.cancel();
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Override
    public void onCancleClick()
    {
        utils.getpWindow().dismiss();
    }

    /**
     * Dismisses the confirmation before sending the delete; the result comes back through
     * onDelArrived or onFailed.
     */
    @Override
    public void onDeleteItemClick()
    {
        utils.getpWindow().dismiss();
        closeAccountDetailPresenter.delCollection();
    }

}
