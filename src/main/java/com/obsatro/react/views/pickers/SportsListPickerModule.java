/*
 * Exposes a React Native method that shows a native single-choice list dialog and reports the
 * chosen item's value back through callbacks. show passes the current activity to showListDialog.
 * That method copies each item's label and value into parallel arrays, finds the preselected index
 * from options.selectedValue, and builds an AlertDialog. With no okButton, tapping an item reports
 * its value and closes the dialog. With an okButton, a tap only moves the check, and the positive
 * button reports the checked value.
 */
package com.obsatro.react.views.pickers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = SportsListPickerModule.NAME)
public class SportsListPickerModule extends ReactContextBaseJavaModule {
	static final String NAME = "SportsListPickerModule";

	public SportsListPickerModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@ReactMethod
	public void show(String title, String okButton, String cancelButton, ReadableArray items, ReadableMap options, Callback onClick, Callback onCancel) {
		showListDialog(getCurrentActivity(), title, okButton, cancelButton, items, options, onClick, onCancel);
	}

	private void showListDialog(
			Activity activity,
			String title,
			final String okButton,
			String cancelButton,
			ReadableArray items,
			ReadableMap options,
			final Callback onClick,
			final Callback onCancel) {
		// A null options map returns before any dialog is built, so neither onClick nor onCancel
		// is invoked.
		if (options == null) {
			return;
		}
		final int size = items.size();
		CharSequence[] labels = new CharSequence[size];
		final Object[] values = new Object[size];
		Object selectedValue = null;

		// Only string and number selected values are read, and numbers are read with getInt. Any
		// other type leaves selectedValue null, so no item is matched.
		ReadableType selectedValueType = options.getType("selectedValue");
		if (selectedValueType.equals(ReadableType.String)) {
			selectedValue = options.getString("selectedValue");
		}else if (selectedValueType.equals(ReadableType.Number)){
			selectedValue = options.getInt("selectedValue");
		}

		int checked = -1; // index of the selected value in the array
		for (int i = 0; i < size; i++) {
			ReadableMap option = items.getMap(i);
			labels[i] = option.getString("label");

			// Values keep their JavaScript type, so the string "3" and the number 3 never match
			// each other in equals below. An item whose value is neither type stays null and
			// reports null when chosen.
			ReadableType valueType = option.getType("value");
			if (valueType.equals(ReadableType.String)){
				values[i] = option.getString("value");
			}else if (valueType.equals(ReadableType.Number)){
				values[i] = option.getInt("value");
			}

			// There is no break, so if several items share the selected value the last one is
			// checked. For values [5, "a", 5] with selectedValue 5, checked ends as 2.
			if (selectedValue != null && selectedValue.equals(values[i])) {
				checked = i;
			}
		}
		// When nothing matches, the first item is shown as checked rather than none.
		if (checked == -1) checked = 0;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title)
				.setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (okButton == null) {
							// The position is read from the list view rather than taken from
							// which. When there are no values or no onClick, the dialog is still
							// dismissed.
							int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
							// Check to see if we have anything in our list of values - if not bail.
							if (onClick != null && values.length != 0) {
								if(selectedPosition >= values.length)
									return;
								onClick.invoke(values[selectedPosition]);
							}
							dialog.dismiss();
						}
					}
				});

		if (okButton != null) {
			// If okButton valid, add listener
			builder.setPositiveButton(okButton, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
					// Check to see if we have anything in our list of values - if not bail.
					if (onClick != null && values.length != 0) {
						if (selectedPosition >= values.length)
							return;
						onClick.invoke(values[selectedPosition]);
					}
				}
			});
		}

		if (cancelButton != null) {
			// AlertDialog dismisses itself on any button press, so a press here reaches onCancel
			// through this listener. The OnCancelListener below covers back-press and
			// outside-touch cancels, so each path calls onCancel once.
			builder.setNegativeButton(cancelButton, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (onCancel != null) {
						onCancel.invoke();
					}
				}
			});
		}
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (onCancel != null) {
					onCancel.invoke();
				}
			}
		});
		builder.create().show();
	}
}
