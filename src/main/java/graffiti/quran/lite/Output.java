/*
 * Loads one surah from two assets: the English chapter JSON gives the Arabic text and translation,
 * the Urdu one gives its translation. They fill lists indexed by 0-based ayat, alongside this
 * surah's bookmarked ayats from DatabaseHandler. OutputAdapter receives the lists themselves, so
 * changing focused_position or background_position and calling notifyDataSetChanged redraws the
 * rows. Static flags set by other screens before starting this one decide whether the opened ayat
 * is highlighted and whether the recitation plays. Both are cleared here, so each acts once. The
 * static progress views and output_downloading work like MainActivity's.
 */
package graffiti.quran.lite;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * The reading screen: one surah's ayats with their translations. It takes the 0-based surah as
 * "index" and, when given, the 0-based ayat as "indexx".
 */
public class Output extends Activity {

	/** Set by the screen that opens an ayat to have it highlighted; cleared once read. */
	static boolean bookmark_isclicked, bookmark_ayat_isclicked, supplication_isclicked;
	/** Set by the surah row's sound icon to play the downloaded recitation. */
	static boolean speakericon_isclicked;
	/** 1 while this screen is in front, so a download shows its progress here. */
	static int output_downloading;
	/**
	 * Reassigned in each onCreate, so they always point at the most recently created reading
	 * screen.
	 */
	static LinearLayout output_layprogressbar;
	static ProgressBar output_progress;
	static TextView output_progress_text;
	static Button output_progress_cancel;
	/** The recitation files on the device, the same lists as the surah list's. */
	static ArrayList<String> presentfile = CustomAdapter.presentfile;
	static ArrayList<String> presentfile_Mishary = CustomAdapter.presentfile_Mishary;

	/** The translations of the tapped ayat, read by Compare_Translation. */
	String englishayat, urduayat;
	ArrayList<String> Arabic_ayats = new ArrayList<String>();
	ArrayList<String> English_ayats = new ArrayList<String>();
	ArrayList<String> Urdu_ayats = new ArrayList<String>();
	/**
	 * One entry per ayat, added as 0 in the load loop so that set(ayat, 1) always has a slot. A
	 * value of 1 marks the ayat opened from a bookmark or supplication.
	 */
	ArrayList<Integer> focused_position = new ArrayList<Integer>();
	/** 1-based numbers of this surah's bookmarked ayats. */
	ArrayList<Integer> background_position = new ArrayList<Integer>();
	/** This surah as the bookmarks label it: "number/English name". */
	String Surah_No_Name;
	OutputAdapter adapter;
	/** The downloaded recitation of this surah, when the sound icon opened it. */
	MediaPlayer mp;
	SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.output);
		output_layprogressbar = (LinearLayout) findViewById(R.id.lay_progressbar);
		output_progress = (ProgressBar) findViewById(R.id.progressbar);
		output_progress_text = (TextView) findViewById(R.id.progress_text);
		output_progress_cancel = (Button) findViewById(R.id.download_cancel);

		// The "index" extra is required. Without it, Integer.parseInt receives null and throws
		// NumberFormatException.
		int index = Integer.parseInt(getIntent().getStringExtra("index"));
		try {
			// Asset names are 1-based: index 1 reads chapters/en/2.json and chapters/ur/2.json.
			JSONObject chapter = new JSONObject(MainActivity.readAsset(this, "chapters/en/"
					+ (index + 1) + ".json"));
			Surah_No_Name = (index + 1) + "/" + chapter.getString("transliteration");
			JSONArray verses = chapter.getJSONArray("verses");
			JSONArray urdu_verses = new JSONObject(MainActivity.readAsset(this, "chapters/ur/"
					+ (index + 1) + ".json")).getJSONArray("verses");
			for (int i = 0; i < verses.length(); i++) {
				JSONObject verse = verses.getJSONObject(i);
				Arabic_ayats.add(verse.getString("text"));
				English_ayats.add(verse.getString("translation"));
				// The Urdu verses are read by the English position. The Urdu file therefore needs
				// at least as many verses, or JSONException is thrown and rethrown below.
				Urdu_ayats.add(urdu_verses.getJSONObject(i).getString("translation"));
				focused_position.add(0);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}

		final DatabaseHandler db = new DatabaseHandler(this);
		for (Bookmarks bookmark : db.getAllBookmarks()) {
			// Bookmarks are matched on the number before "/" in the surah label. With index 1,
			// "2/Al-Baqarah" matches, and an ayat label "7/…" adds 7.
			if (bookmark.getSurah_No_Name().split("/")[0].equals((index + 1) + ""))
				background_position.add(Integer.valueOf(bookmark.getAyat_No_Text().split("/")[0]));
		}

		ListView ayat_listview = (ListView) findViewById(R.id.ayat_listview);
		adapter = new OutputAdapter(this, Arabic_ayats, English_ayats, Urdu_ayats,
				focused_position, background_position);
		ayat_listview.setAdapter(adapter);
		String indexx = getIntent().getStringExtra("indexx");
		if (indexx != null) {
			int ayat = Integer.parseInt(indexx);
			// A para opens scrolled to its ayat; the other screens also have it highlighted.
			if (bookmark_isclicked || bookmark_ayat_isclicked || supplication_isclicked) {
				// The ayat must be below the surah's ayat count, or set throws. Clearing all three
				// flags means the next open without a flag only scrolls. Example: flag set, surah
				// 1, ayat 254 marks focused_position[254] as 1.
				focused_position.set(ayat, 1);
				bookmark_isclicked = bookmark_ayat_isclicked = supplication_isclicked = false;
			}
			// The selected ayat becomes the first visible row.
			ayat_listview.setSelection(ayat);
		}

		ayat_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// These fields are assigned before the dialog is created, because
				// Compare_Translation receives this activity and reads them from it.
				englishayat = English_ayats.get(position);
				urduayat = Urdu_ayats.get(position);
				new Compare_Translation(Output.this, Output.this).show();
			}
		});

		// A long press adds the ayat's bookmark, or removes it when it is there.
		ayat_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Example: position 6 gives "7/" followed by that ayat's English translation. The
				// same text is stored on add and passed on delete.
				String Ayat_No_Text = (position + 1) + "/" + English_ayats.get(position);
				// Integer.valueOf selects remove(Object), which removes by value. The int overload
				// would remove the element at that index. The boolean result decides between
				// removing and adding.
				if (background_position.remove(Integer.valueOf(position + 1))) {
					db.deleteBookmark(Ayat_No_Text);
					Toast.makeText(Output.this, "Bookmark removed", Toast.LENGTH_SHORT).show();
				} else {
					db.addBookmark(new Bookmarks(Surah_No_Name, Ayat_No_Text));
					background_position.add(position + 1);
					Toast.makeText(Output.this, "Bookmark added", Toast.LENGTH_SHORT).show();
				}
				// Redraws the rows so the row background follows background_position.
				adapter.notifyDataSetChanged();
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});

		findViewById(R.id.settings_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Alert_Dialog(Output.this, adapter).show();
			}
		});
		// Must be set before onResume runs, which registers the adapter on it.
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		// The flag is cleared at once, so later reading screens opened without the sound icon do
		// not play.
		if (speakericon_isclicked) {
			speakericon_isclicked = false;
			String number = String.format("%03d.mp3", index + 1);
			// MainActivity.pos 1 reads the Al-Afasy file with the "M_" prefix, and any other value
			// reads Al-Sudais with "S_". Example: index 0 with pos 0 gives "/Al
			// Quran/Al-Sudais/S_001.mp3" under external storage.
			File recitation = new File(Environment.getExternalStorageDirectory(),
					MainActivity.pos == 1 ? "/Al Quran/Al-Afasy/M_" + number
							: "/Al Quran/Al-Sudais/S_" + number);
			mp = MediaPlayer.create(this, Uri.fromFile(recitation));
			mp.start();
			// The button is shown only when playback started here. Each tap flips between pause
			// and start, and the label changes with it.
			final Button play = (Button) findViewById(R.id.play_button);
			play.setVisibility(View.VISIBLE);
			play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mp.isPlaying()) {
						mp.pause();
						play.setText("Play");
					} else {
						mp.start();
						play.setText("Pause");
					}
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter is registered for preference changes on resume and unregistered in onPause,
		// so it follows translation choices only while this screen is in front.
		output_downloading = 1;
		// The adapter follows the translation choices while this screen is in front.
		sharedPreferences.registerOnSharedPreferenceChangeListener(adapter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		output_downloading = 0;
		sharedPreferences.unregisterOnSharedPreferenceChangeListener(adapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mp is set only in the sound-icon branch, hence the null check. Setting it to null
		// afterwards prevents a second release.
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}
}
