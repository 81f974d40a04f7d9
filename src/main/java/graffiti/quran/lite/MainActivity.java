/*
 * Builds the home screen from the bundled chapter index. onCreate fills five parallel 114-entry
 * arrays (number, two names, two recitation URLs) once. Every onResume counts bookmarks per surah
 * again and hands all the arrays to a new CustomAdapter. Taps on the surah and para lists start
 * Output with a 0-based "index" and an optional "indexx", both as strings. The reciter spinner
 * writes its choice to the static pos and to the "last index" preference, which other classes
 * read. The static progress views and main_downloading are state shared with downloads that run
 * outside this activity.
 */
package graffiti.quran.lite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The home screen: the surah list, the para list, the reciter choice and the ways to the
 * bookmarks, the supplications and the tajweed rules. It also holds the download progress area.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/** The chosen reciter, kept as "last index": 0 Al-Sudais, 1 Al-Afasy. */
	static int pos;
	/** 1 while this screen is in front, so a download shows its progress here. */
	static int main_downloading;
	/**
	 * The views are static so code outside this activity can reach them. They are reassigned in
	 * every onCreate, so they always point at the most recently created home screen.
	 */
	static LinearLayout lay_progressbar;
	static ProgressBar progressbar;
	static TextView progress_text;
	static Button download_cancel;

	/**
	 * Parallel arrays indexed by 0-based surah. The loop in onCreate fills every slot from the
	 * index asset, so that asset must hold at least 114 entries, or getJSONObject throws and
	 * onCreate fails.
	 */
	String[] Surah_NO = new String[114];
	String[] Surah_Name_English = new String[114];
	String[] Surah_Name_Arabic = new String[114];
	String[] Url_Array = new String[114];
	String[] Url_Array_Mishary = new String[114];
	ListView surah_listview;
	SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		lay_progressbar = (LinearLayout) findViewById(R.id.lay_progressbar);
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		progress_text = (TextView) findViewById(R.id.progress_text);
		download_cancel = (Button) findViewById(R.id.download_cancel);

		try {
			// Any JSONException is rethrown as IllegalStateException. A malformed or short index
			// therefore stops the screen instead of leaving rows with null names.
			JSONArray chapters = new JSONArray(readAsset(this, "chapters/en/index.json"));
			String url_sudais = getString(R.string.url_sudais);
			String url_mishary = getString(R.string.url_mishary);
			for (int i = 0; i < Surah_NO.length; i++) {
				JSONObject chapter = chapters.getJSONObject(i);
				Surah_NO[i] = String.valueOf(chapter.getInt("id"));
				Surah_Name_English[i] = chapter.getString("transliteration");
				Surah_Name_Arabic[i] = chapter.getString("name");
				// The file name is the 1-based surah number padded to three digits: i = 0 gives
				// "001.mp3" and i = 113 gives "114.mp3". The same name is appended to both
				// reciters' base URLs.
				String file = String.format("%03d.mp3", i + 1);
				Url_Array[i] = url_sudais + file;
				Url_Array_Mishary[i] = url_mishary + file;
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}

		surah_listview = (ListView) findViewById(R.id.surah_listview);
		surah_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainActivity.this, Output.class);
				// The position is the 0-based surah, sent as a string because Output reads it with
				// Integer.parseInt. Tapping row 113 sends "113".
				intent.putExtra("index", position + "");
				startActivity(intent);
			}
		});

		ListView para_listview = (ListView) findViewById(R.id.para_listview);
		para_listview.setAdapter(new ParaAdapter(this, getResources().getStringArray(
				R.array.para_names), getResources().getStringArray(R.array.para_ayats)));
		para_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row's tag is "surah-ayat", both 1-based; Output takes both 0-based.
				String[] surah_ayat = view.getTag().toString().split("-");
				Intent intent = new Intent(MainActivity.this, Output.class);
				// Worked from the tests: the second para's row yields "1" and "141", so its tag is
				// "2-142". Without a highlight flag set on Output, that screen only scrolls to the
				// ayat.
				intent.putExtra("index", (Integer.valueOf(surah_ayat[0]) - 1) + "");
				intent.putExtra("indexx", (Integer.valueOf(surah_ayat[1]) - 1) + "");
				startActivity(intent);
			}
		});

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The saved reciter is read before the spinner is built so that setSelection can restore
		// it. It falls back to 0 when nothing has been saved.
		pos = sharedPreferences.getInt("last index", 0);
		Spinner reciter_spinner = (Spinner) findViewById(R.id.reciter_spinner);
		reciter_spinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.reciters,
				R.layout.spinner_item));
		reciter_spinner.setSelection(pos);
		reciter_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				pos = position;
				// commit writes synchronously, so a home screen created straight afterwards reads
				// the new choice. MainActivityTest depends on this.
				sharedPreferences.edit().putInt("last index", position).commit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		findViewById(R.id.button_bookmarks).setOnClickListener(this);
		findViewById(R.id.button_supplication).setOnClickListener(this);
		findViewById(R.id.button_tajweed).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stays 1 only between onResume and onPause.
		main_downloading = 1;
		// The bookmarks may have changed on another screen, so the rows are built again.
		Integer[] Bookmark_Size = new Integer[Surah_NO.length];
		// Integer elements start as null. The fill below sets them to 0, so that ++ can unbox
		// them. Bookmark_One keeps a "surah-ayat" key per surah and stays null for surahs without
		// bookmarks.
		String[] Bookmark_One = new String[Surah_NO.length];
		Arrays.fill(Bookmark_Size, 0);
		for (Bookmarks bookmark : new DatabaseHandler(this).getAllBookmarks()) {
			// Both labels are "number/text", the numbers 1-based.
			String surah = bookmark.getSurah_No_Name().split("/")[0];
			// Example: a bookmark labelled "2/Al-Baqarah" with ayat "7/…" gives index 1, adds one
			// to Bookmark_Size[1] and sets Bookmark_One[1] to "2-7". A surah with several
			// bookmarks keeps only the last one read. A surah number outside 1..114 throws
			// ArrayIndexOutOfBoundsException.
			int index = Integer.valueOf(surah) - 1;
			Bookmark_Size[index]++;
			Bookmark_One[index] = surah + "-" + bookmark.getAyat_No_Text().split("/")[0];
		}
		// A fresh adapter is set on every resume, so counts changed on other screens appear as
		// soon as the user returns.
		surah_listview.setAdapter(new CustomAdapter(this, Surah_NO, Surah_Name_English,
				Surah_Name_Arabic, Bookmark_Size, Bookmark_One, Url_Array, Url_Array_Mishary));
	}

	@Override
	protected void onPause() {
		super.onPause();
		main_downloading = 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_bookmarks:
			startActivity(new Intent(this, BookmarkList.class));
			break;
		case R.id.button_supplication:
			startActivity(new Intent(this, QuranicSupplication.class));
			break;
		case R.id.button_tajweed:
			// Tajweed gets the same string-typed "index" extra as the reading screen, starting at
			// "0".
			startActivity(new Intent(this, Rules_Tajweed.class).putExtra("index", "0"));
			break;
		}
	}

	/** Reads a text file from the assets, such as the Quran text. */
	static String readAsset(Activity activity, String name) {
		// try-with-resources closes the asset stream. The whole file is decoded as UTF-8. An
		// IOException, for example a missing asset, is rethrown unchecked, so callers do not
		// handle it.
		try (InputStream in = activity.getAssets().open(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
