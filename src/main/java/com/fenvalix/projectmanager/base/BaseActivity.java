package com.fenvalix.projectmanager.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DialogFragmentFactory;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.HYProgressDialog;

/**
 * Base for activities. V is the view type and T its presenter. onCreate sets the layout, binds
 * the views and runs the setup steps in a fixed order; onDestroy releases the binding and the
 * presenter. An activity whose layout holds the screen container (R.id.id_ll_top) hosts the
 * fragments that FragmentFactory opens.
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>>
        extends AppCompatActivity implements View.OnClickListener {

    protected T mPresenter;

    protected HYProgressDialog hyProgressDialog;

    private DialogFragmentFactory dialogFactory;

    Unbinder unbinder;

    /**
     * 返回键回调, set by the fragment on screen.
     */
    private OnCodeBack codeBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        if (findViewById(R.id.id_ll_top) != null) {
            FragmentFactory.init(this);
        }
        //初始化视图
        findViews();
        //初始化对话框
        initDialog();
        //初始化Presenter
        initPresenter();
        //初始化
        init();
        //设置按钮监听
        setListeners();
    }

    /**
     * 返回当前Activity的xml layout
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void findViews();

    /**
     * 初始化对话框
     */
    protected abstract void initDialog();

    /**
     * 创建Presenter; may return null, then mPresenter stays null.
     */
    protected abstract T createPresenter();

    /**
     * 初始化
     */
    protected abstract void init();

    /**
     * 设置按钮监听
     */
    protected abstract void setListeners();

    protected void initPresenter() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * A click runs only if more than 1000 ms passed since the last accepted one.
     */
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            click(v);
        }
    }

    /**
     * Subclasses override this rather than onClick to get the delay check.
     */
    public void click(View v) {

    }

    /**
     * 设置返回键回调: the back key then goes to it instead of closing the activity.
     */
    public void setCodeBack(OnCodeBack codeBack) {
        this.codeBack = codeBack;
    }

    @Override
    public void onBackPressed() {
        if (codeBack != null) {
            codeBack.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 加载对话框
     */
    public DialogFragmentFactory getDialog() {
        if (dialogFactory == null) {
            dialogFactory = new DialogFragmentFactory(this);
        }
        return dialogFactory;
    }

    /**
     * Toasts a timeout or a lost network, as BaseFragment does; other errors are ignored.
     */
    public void toastException(String error) {
        if (TextUtils.isEmpty(error)) return;
        if ("timeout".equals(error) || error.contains(String.valueOf(60000L))) {
            ToastUtil.showToast(this, "网络超时，请检查网络");
        } else if ("Unable to resolve host \"service.example\": No address associated with hostname".equals(error)) {
            ToastUtil.showToast(this, "网络中断，请检查网络");
        }
    }

    /**
     * Views whose touches keep the soft keyboard open; null for none.
     */
    public View[] filterViewByIds() {
        return null;
    }

    /**
     * Ids of the edit views whose soft keyboard a touch outside them hides; null for none.
     */
    public int[] hideSoftByEditViewIds() {
        return null;
    }

    /**
     * 点击输入框以外的地方隐藏软键盘: a touch down outside the focused view, when that view is one
     * of hideSoftByEditViewIds and the touch is on none of filterViewByIds, hides the keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focus = getCurrentFocus();
        int[] ids = hideSoftByEditViewIds();
        if (ev.getAction() == MotionEvent.ACTION_DOWN && focus != null && ids != null
                && !isTouchView(new View[]{focus}, ev) && !isTouchView(filterViewByIds(), ev)) {
            for (int id : ids) {
                if (focus.getId() == id) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    focus.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchView(View[] views, MotionEvent ev) {
        if (views == null) return false;
        int[] location = new int[2];
        for (View view : views) {
            if (view == null) continue;
            view.getLocationOnScreen(location);
            if (ev.getRawX() >= location[0] && ev.getRawX() <= location[0] + view.getWidth()
                    && ev.getRawY() >= location[1] && ev.getRawY() <= location[1] + view.getHeight()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentFactory.release(this);
        if (unbinder != null) try {
            unbinder.unbind();
        } catch (Exception e) {

        }
        if (mPresenter != null) mPresenter.detachView();
    }
}
