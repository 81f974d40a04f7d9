/*
 * Shows a dialog in which a spinner switches one text view between the two texts held in the given
 * Output's englishayat and urduayat fields. Both texts are read when the dialog is created.
 */
package graffiti.quran.lite;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public class Compare_Translation extends Dialog {
	public Activity c;
	public Dialog d;
	Output output;
	TextView tv;
	String english_translation, urdu_translation;

	public Compare_Translation(Activity a, Output output) {
		super(a);
		this.c = a;
		this.output = output;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.compare_translation);
		// The strings are copied into fields once here, so a later reassignment of Output's fields
		// does not reach an open dialog.
		english_translation = output.englishayat;
		urdu_translation = output.urduayat;
		tv = (TextView) findViewById(R.id.translation_text);
		Spinner translation_spinner = (Spinner) findViewById(R.id.translation_spinner);
		
		// Create an ArrayAdapter using the string array and a default spinner
		// layout
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(c,
				R.array.Translation,R.layout.spinner_item);

		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		
		// Apply the adapter to the spinner
		translation_spinner.setAdapter(adapter);
		
		translation_spinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Position 0 shows English and 1 shows Urdu, the order this code expects
						// of R.array.Translation. Any other position leaves the text as it was.
						if (position == 0) {
							tv.setText(english_translation);
						}
						if (position == 1) {
							tv.setText(urdu_translation);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});

	}

}
