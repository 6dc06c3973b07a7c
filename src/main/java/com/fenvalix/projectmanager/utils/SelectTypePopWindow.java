/*
 * Shows a full-screen popup with seven type buttons (worker, material, machine, main material,
 * equipment, other, oil) and a cancel button, and reports the tapped label to a TypeListener.
 * UpdateOrDelete inflates the layout, shows the popup centred over the decor view, keeps it in
 * pWindow for getpWindow and wires every button. A type tap reports the label and then dismisses
 * the popup. Cancel only dismisses.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.TypeListener;

public class SelectTypePopWindow {
	
	private Activity activity;
	/**
	 * Set by each UpdateOrDelete call and used by every handler to dismiss. It is null until the
	 * first call.
	 */
	private PopupWindow pWindow;
	/**
	 * Called directly by each type handler, so it has to be set before a type is tapped.
	 */
	private TypeListener listener;
	private String approveId;
	private String approveName;
	
	
	public void setListener(TypeListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Returns the latest popup, or null before UpdateOrDelete has run.
	 */
	public PopupWindow getpWindow() {
		return pWindow!=null? pWindow : null ;
	}

	
	public void UpdateOrDelete(final Activity activity) {
		//设置popwindow显示位置
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_type, null);
		// Match-parent size and focusable true make the popup cover the screen and take input
		// until it is dismissed.
		pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));	
		pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		
		 // The value reported for each type is the button's displayed text from the layout, not a
		 // fixed code. Adding a type therefore needs a layout button plus a matching handler here.
		 Button worker = (Button) view.findViewById(R.id.btn_worker);
		 Button material = (Button) view.findViewById(R.id.btn_material);
		 Button machine = (Button) view.findViewById(R.id.btn_machine);
		 Button mainMaterial = (Button) view.findViewById(R.id.btn_main_material);
		 Button equipment = (Button) view.findViewById(R.id.btn_equipment);
		 Button other = (Button) view.findViewById(R.id.btn_other);
		 Button oil = (Button) view.findViewById(R.id.btn_oil);
		 Button cancle = (Button) view.findViewById(R.id.btn_cancle);
		 worker.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onTypeClick(worker.getText().toString());
				pWindow.dismiss();
			}
		});
		 material.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					listener.onTypeClick(material.getText().toString());
					pWindow.dismiss();
				}
			});
		 machine.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 listener.onTypeClick(machine.getText().toString());
					pWindow.dismiss();
				}
			});
		 mainMaterial.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 listener.onTypeClick(mainMaterial.getText().toString());
					pWindow.dismiss();
				}
			});
		 equipment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 listener.onTypeClick(equipment.getText().toString());
					pWindow.dismiss();
				}
			});
		 other.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 listener.onTypeClick(other.getText().toString());
					pWindow.dismiss();
				}
			});
		 oil.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 listener.onTypeClick(oil.getText().toString());
					pWindow.dismiss();
				}
			});
		 // Cancel dismisses without notifying the listener.
		 cancle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pWindow.dismiss();
				}
			});
	}

	/**
	 * Writes the alpha into the activity window's attributes: 1f is fully opaque and 0.5f is half.
	 */
	public void backgroundAlpha(float bgAlpha, Activity activity) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().setAttributes(lp);
	}
}
