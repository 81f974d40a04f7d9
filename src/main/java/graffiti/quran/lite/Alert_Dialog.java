/*
 * Shows a dialog with two checkboxes that store the English and Urdu translation choices in
 * default shared preferences under "englishcheck" and "urducheck". onCreate restores each box from
 * its saved value, then attaches listeners that write "1" or "0" on every toggle. The OK button
 * refreshes the OutputAdapter passed in and closes the dialog.
 */
package graffiti.quran.lite;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Alert_Dialog extends Dialog implements
		android.view.View.OnClickListener {

	public Activity c;
	public Dialog d;
	Button ok;
	CheckBox checkbox_english, checkbox_urdu;
	OutputAdapter adapter;
	SharedPreferences sharedPreferences;
	public SharedPreferences preferences;
	/**
	 * Writes with commit, which saves synchronously before returning, so the value is stored
	 * before the dialog can close.
	 */
	private void SavePreferences(String key, String value) {
		preferences = PreferenceManager.getDefaultSharedPreferences(this
				.getContext());
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * Missing keys read as "1", so both languages start checked before any choice has been saved.
	 */
	private String LoadPreferences(String key) {
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this
				.getContext());
		return sharedPreferences.getString(key, "1");
	}
	
	public Alert_Dialog(Activity a, OutputAdapter adapter) {
		super(a);
		this.c = a;
		this.adapter = adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alert_dialog);
		ok = (Button) findViewById(R.id.button_ok);
		ok.setOnClickListener(this);
		checkbox_english = (CheckBox) findViewById(R.id.checkbox_english);
		checkbox_urdu = (CheckBox) findViewById(R.id.checkbox_urdu);

		// Each box is set before its listener is attached, so restoring the saved state writes
		// nothing back.
		if (LoadPreferences("englishcheck").equals("1")) {
			
			checkbox_english.setChecked(true);
		}

		checkbox_english.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							SavePreferences("englishcheck", "1");
						}

						else {
							SavePreferences("englishcheck", "0");
						}

					}
				});
		if (LoadPreferences("urducheck").equals("1")) {
			checkbox_urdu.setChecked(true);
		}
		checkbox_urdu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {

							SavePreferences("urducheck", "1");
						}

						else {
							SavePreferences("urducheck", "0");
						}

					}
				});

	}

	@Override
	public void onClick(View v) {
		// Asks the adapter from the constructor to redraw before closing; the checkbox values were
		// already saved on each toggle.
		adapter.notifyDataSetChanged();
		dismiss();
	}

}
