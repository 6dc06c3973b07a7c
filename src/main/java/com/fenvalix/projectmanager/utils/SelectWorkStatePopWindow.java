/*
 * Shows a small menu at the top of the activity with three work-state options, and reports the
 * chosen option's text to a SelectWorkStateListener. UpdateOrDelete builds and shows the popup and
 * stores it in pWindow for getpWindow and popDismiss. setListener must be called before an option
 * is tapped. Touching outside the menu closes it without any callback.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.SelectWorkStateListener;

public class SelectWorkStatePopWindow {
	
	private Activity activity;
	private PopupWindow pWindow;
	private SelectWorkStateListener listener;


	public void setListener(SelectWorkStateListener listener) {
		this.listener = listener;
	}

	public PopupWindow getpWindow() {
		return pWindow!=null? pWindow : null ;
	}

	public void UpdateOrDelete(final Activity activity) {
		//设置popwindow显示位置
		View view = LayoutInflater.from(activity).inflate(R.layout.pop_select_work_state, null);
		// Sized to its content and not focusable, so the activity underneath keeps focus and key
		// input while the menu is open.
		pWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		pWindow.setBackgroundDrawable(new BitmapDrawable());	//这里必须设置一个透明背景drawable
		pWindow.setOutsideTouchable(true);	//点击外部就消失
		pWindow.setFocusable(false);	//点击外部不获取焦点
		pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
		// Two options are TextViews and one is a Button. All three pass their displayed text to
		// onSelectWorkStateClick and then dismiss.
		final TextView underway = (TextView) view.findViewById(R.id.btn_underway);
		final TextView mySubmit = (TextView) view.findViewById(R.id.btn_my_submit);
		final Button all = (Button) view.findViewById(R.id.btn_all);
		underway.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 listener.onSelectWorkStateClick(underway.getText().toString());
				pWindow.dismiss();
			}
		});
		mySubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 listener.onSelectWorkStateClick(mySubmit.getText().toString());
				pWindow.dismiss();
			}
		});
		all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 listener.onSelectWorkStateClick(all.getText().toString());
				pWindow.dismiss();
			}
		});
	}
	/**
	 * 消失
	 */
	public void popDismiss(){
		// Needs a prior UpdateOrDelete call, because pWindow is null until then.
		pWindow.dismiss();
	}

	/**
	 * Writes the alpha into the activity window's attributes. For example, 0.5f halves opacity and
	 * 1f restores it.
	 */
	public void backgroundAlpha(float bgAlpha, Activity activity) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().setAttributes(lp);
	}
}
