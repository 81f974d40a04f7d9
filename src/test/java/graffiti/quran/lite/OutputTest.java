/*
 * Tests the reading screen: how ayats and translations are loaded and shown, the one-time
 * highlight from a flagged opening versus plain scrolling, how the translation settings dialog is
 * saved and applied, and how a tapped ayat is compared.
 */
package graffiti.quran.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class OutputTest extends AppTest {

	/**
	 * Extras are strings, as the app's own screens send them. A null ayat leaves "indexx" out, so
	 * the screen opens at the top.
	 */
	static Output open(int surah, Integer ayat) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Output.class)
				.putExtra("index", surah + "");
		if (ayat != null)
			intent.putExtra("indexx", ayat + "");
		return start(Output.class, intent);
	}

	static ListView ayats(Output output) {
		return output.findViewById(R.id.ayat_listview);
	}

	@Test
	public void readsEveryAyatNumberedWithItsTranslations() {
		Output output = open(0, null);
		assertEquals(7, ayats(output).getAdapter().getCount());
		// setup has laid out the list, so its first child is ayat 1's row.
		View row = ayats(output).getChildAt(0);
		TextView[] texts = MainActivityTest.texts(row, R.id.ayatno, R.id.ayats_text_arabic,
				R.id.ayats_text_english, R.id.ayats_text_urdu);
		assertEquals("1", texts[0].getText().toString());
		assertEquals(ArabicUtilities.reshape(output.Arabic_ayats.get(0)), texts[1].getText().toString());
		assertEquals("In the name of Allah, the Entirely Merciful, the Especially Merciful",
				texts[2].getText().toString());
		// The Urdu text goes through urdu.reshape, while the Arabic goes through ArabicUtilities
		// alone.
		assertEquals(urdu.reshape(output.Urdu_ayats.get(0)), texts[3].getText().toString());
		assertEquals(View.VISIBLE, texts[2].getVisibility());
		assertEquals("اللہ کے نام سے جو رحمان و رحیم ہے", output.Urdu_ayats.get(0));
	}

	@Test
	public void anAyatOpenedFromAnotherScreenIsScrolledToAndHighlightedOnce() {
		// Set before starting, as a screen that opens a bookmark would.
		Output.bookmark_isclicked = true;
		Output output = open(1, 254);
		assertEquals(254, ayats(output).getFirstVisiblePosition());
		assertEquals(1, (int) output.focused_position.get(254));
		assertFalse(Output.bookmark_isclicked);
		// The first visible row is ayat 254, and it is drawn with a ColorDrawable highlight.
		assertTrue(ayats(output).getChildAt(0).findViewById(R.id.layayats)
				.getBackground() instanceof ColorDrawable);

		// A para (no flag) is only scrolled to.
		Output para = open(1, 141);
		// The previous open cleared the flag, so this one scrolls without marking any ayat.
		assertEquals(141, ayats(para).getFirstVisiblePosition());
		assertFalse(para.focused_position.contains(1));
	}

	@Test
	public void translationSettingsAreSavedAndTheRowsFollow() {
		Output output = open(0, null);
		output.findViewById(R.id.settings_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		CheckBox english = dialog.findViewById(R.id.checkbox_english);
		assertTrue(english.isChecked());
		// Unchecking saves "0" under "englishcheck" at once. The read defaults to "1", so an unset
		// value would count as checked.
		english.performClick();
		assertEquals("0", PreferenceManager.getDefaultSharedPreferences(output)
				.getString("englishcheck", "1"));
		// After OK, every visible row hides English and keeps Urdu, following the saved choice.
		dialog.findViewById(R.id.button_ok).performClick();
		idle();
		for (int i = 0; i < ayats(output).getChildCount(); i++) {
			View row = ayats(output).getChildAt(i);
			assertEquals(View.GONE, row.findViewById(R.id.ayats_text_english).getVisibility());
			assertEquals(View.VISIBLE, row.findViewById(R.id.ayats_text_urdu).getVisibility());
		}

		// The saved choice is what the dialog shows next time.
		output.findViewById(R.id.settings_button).performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertFalse(((CheckBox) dialog.findViewById(R.id.checkbox_english)).isChecked());
		assertTrue(((CheckBox) dialog.findViewById(R.id.checkbox_urdu)).isChecked());
	}

	@Test
	public void tappedAyatIsComparedInEnglishOrUrdu() {
		Output output = open(0, null);
		// The tap stores ayat 1's translations on the screen, then opens the comparison dialog,
		// which starts in English.
		clickRow(ayats(output), 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView text = dialog.findViewById(R.id.translation_text);
		assertEquals(output.English_ayats.get(1), text.getText().toString());
		((Spinner) dialog.findViewById(R.id.translation_spinner)).setSelection(1);
		// After spinner position 1 is selected, the same text view switches to the Urdu
		// translation.
		idle();
		assertEquals(output.Urdu_ayats.get(1), text.getText().toString());
	}
}
