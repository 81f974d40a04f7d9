/*
 * Tests the home screen: its 114 surah rows and the screen they open, the para list's 0-based
 * extras, and how the reciter choice is kept across screens and restarts.
 */
package graffiti.quran.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

public class MainActivityTest extends AppTest {

	@Test
	public void surahListShowsEverySurahAndOpensTheTappedOne() {
		MainActivity main = start(MainActivity.class, null);
		ListView surahs = main.findViewById(R.id.surah_listview);
		assertEquals(114, surahs.getAdapter().getCount());

		// Row 113 is the last surah, and the click also starts Output for it.
		TextView[] row = texts(clickRow(surahs, 113), R.id.surah_no, R.id.surah_name_english,
				R.id.surah_name_arabic);
		assertEquals("114", row[0].getText().toString());
		assertEquals("An-Nas", row[1].getText().toString());
		// The Arabic name is shown shaped, so it is compared against the same shaping function.
		assertEquals(ArabicUtilities.reshape("الناس"), row[2].getText().toString());

		Output output = follow(main, Output.class);
		// The opened surah's verse count comes from its own asset.
		assertEquals(6, output.Arabic_ayats.size());
	}

	@Test
	public void paraListOpensTheFirstAyatOfTheTappedPara() {
		MainActivity main = start(MainActivity.class, null);
		ListView paras = main.findViewById(R.id.para_listview);
		assertEquals(30, paras.getAdapter().getCount());

		// Row 1 is the second para. Its extras are its first surah and ayat, both 0-based.
		clickRow(paras, 1);
		Intent intent = started(main, Output.class);
		assertEquals("1", intent.getStringExtra("index"));
		assertEquals("141", intent.getStringExtra("indexx"));
	}

	@Test
	public void reciterChoiceIsKeptForTheListAndTheDownloads() {
		MainActivity main = start(MainActivity.class, null);
		((Spinner) main.findViewById(R.id.reciter_spinner)).setSelection(1);
		// Draining the looper delivers the spinner's selection callback, which sets pos and
		// commits the preference.
		idle();
		assertEquals(1, MainActivity.pos);
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("last index", 0));
		// A DownloadTask built now carries the same reciter in its pos.
		assertEquals(1, new DownloadTask(main).pos);

		// A new home screen reads the saved "last index" and selects it again.
		MainActivity again = start(MainActivity.class, null);
		assertEquals(1, ((Spinner) again.findViewById(R.id.reciter_spinner)).getSelectedItemPosition());
	}

	static TextView[] texts(android.view.View row, int... ids) {
		TextView[] views = new TextView[ids.length];
		for (int i = 0; i < ids.length; i++)
			views[i] = row.findViewById(ids[i]);
		return views;
	}
}
