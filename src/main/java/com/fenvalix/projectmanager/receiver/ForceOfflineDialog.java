/*
 * A dialog with no title bar and a transparent window that shows a caller-supplied title, message
 * and one positive button, built from the dialog_force_offline layout. Pressing the button
 * forwards to a listener the caller registers with setClicklistener. The dialog does not dismiss
 * itself, so closing or navigating is left to that listener.
 */
package com.fenvalix.projectmanager.receiver;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;

public class ForceOfflineDialog extends Dialog
{


	/**
	 * Kept so that onCreate can inflate the layout with the same Context the dialog was created
	 * with.
	 */
	private Context context;
	private String dialogTitle;
	private String dialogMessage;
	private String dialogPositiveButton;

	private ClickListenerInterface clickListenerInterface;

	public interface ClickListenerInterface {
		public void doPositive();
	}

	public ForceOfflineDialog(Context context, String dialogTitle, String dialogMessage, String dialogPositiveButton) {
		super(context);
		this.context = context;
		this.dialogTitle = dialogTitle;
		this.dialogMessage = dialogMessage;
		this.dialogPositiveButton = dialogPositiveButton;
	}

	protected void onCreate(Bundle savedInstanceState) {

		// Window features have to be requested before any content is set, so this call comes ahead
		// of super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		// The transparent window background lets the shape defined in the inflated layout show
		// instead of the default dialog frame.
		getWindow().setBackgroundDrawableResource(R.color.transparent);

		// Inflating with a null root means the layout's root parameters are not applied until
		// setContentView attaches the view.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_force_offline, null);

		setContentView(view);

		TextView TVdialogTitle = (TextView) view.findViewById(R.id.dialog_title);
		TextView TVdialogMessage = (TextView) view.findViewById(R.id.dialog_message);
		TextView TVdialogPositiveButton = (TextView) view.findViewById(R.id.dialog_positive_Button);

		TVdialogTitle.setText(dialogTitle);
		TVdialogMessage.setText(dialogMessage);
		TVdialogPositiveButton.setText(dialogPositiveButton);

		// Only the positive button gets this listener, so the switch below only ever sees that id.
		TVdialogPositiveButton.setOnClickListener(new clickListener());
	}

	/**
	 * Must be called before the button is tapped, because onClick calls the stored listener
	 * directly.
	 */
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	private class clickListener implements View.OnClickListener {

		public void onClick(View v) {
			switch (v.getId()) {

				case R.id.dialog_positive_Button:
					// Runs the caller's action; nothing here closes the dialog.
					clickListenerInterface.doPositive();
					break;

				default:
					break;
			}
		}
	}
}
