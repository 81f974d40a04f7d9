/*
 * Backs the surah list. Each row shows the surah number, English and Arabic names and a speaker
 * icon, plus either its single bookmarked ayat number or a bookmark icon, depending on the
 * bookmark count. The constructor records which recitation files already exist in two folders on
 * external storage, keeping them in static lists. Tapping the speaker opens Output for that surah
 * when its file is listed, or otherwise offers to download it with DownloadTask. MainActivity.pos
 * picks the reciter for both the URL and the file prefix, and a nonzero DownloadTask.downloading
 * blocks a new download with a toast.
 */
package graffiti.quran.lite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * These lists are static, so file names gathered by one adapter remain visible to every later
	 * adapter, and this class only ever adds to them.
	 */
	public static ArrayList<String> presentfile = new ArrayList<String>();
	public static ArrayList<String> presentfile_Mishary = new ArrayList<String>();
	Context context;
	/**
	 * All seven arrays are indexed by list position and must be at least as long as Surah_NO,
	 * whose length sets the row count.
	 */
	private final String[] Surah_NO;
	private final String[] Surah_Name_English;
	private final String[] Surah_Name_Arabic;
	private final Integer[] Bookmark_Size;
	private final String[] Bookmark_One;
	private final String[] Url_Array;
	private final String[] Url_Array_Mishary;
	File rootDir;
	int lastSlash;
	static String filename;
	static String name;
	DownloadTask newTask;

	public CustomAdapter(Context context, String[] Surah_NO,
			String[] Surah_Name_English, String[] Surah_Name_Arabic,
			Integer[] Bookmark_Size, String[] Bookmark_One, String[] Url_Array,
			String[] Url_Array_Mishary) {

		this.context = context;
		this.Surah_NO = Surah_NO;
		this.Surah_Name_English = Surah_Name_English;
		this.Surah_Name_Arabic = Surah_Name_Arabic;
		this.Bookmark_Size = Bookmark_Size;
		this.Bookmark_One = Bookmark_One;
		this.Url_Array = Url_Array;
		this.Url_Array_Mishary = Url_Array_Mishary;
		rootDir = Environment.getExternalStorageDirectory();
		File Dirfile_mishary = new File(rootDir, "/Al Quran/Al-Afasy/");

		// listFiles returns null when the folder is missing or unreadable, which is checked before
		// iterating. Only regular files are recorded, each name once.
		if (Dirfile_mishary.listFiles() != null) {
			for (File fm : Dirfile_mishary.listFiles()) {
				if (fm.isFile()) {
					if (!presentfile_Mishary.contains(fm.getName())) {
						presentfile_Mishary.add(fm.getName());

					}

				}
			}
		}
		File Dirfile_sudais = new File(rootDir, "/Al Quran/Al-Sudais/");

		if (Dirfile_sudais.listFiles() != null) {
			for (File fs : Dirfile_sudais.listFiles()) {
				if (fs.isFile()) {
					if (!presentfile.contains(fs.getName())) {
						presentfile.add(fs.getName());

					}

				}
			}
		}

	}

	@Override
	public int getCount() {
		return Surah_NO.length;
	}

	@Override
	public Object getItem(int position) {
		return Surah_NO[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Rows are recycled, so every branch below sets the visibility of both ayat_no and bkmrk
		// rather than relying on the inflated defaults.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.listitems, null);
		}
		TextView surah_no = (TextView) convertView
				.findViewById(R.id.surah_no);
		TextView surah_name_english = (TextView) convertView
				.findViewById(R.id.surah_name_english);
		TextView surah_name_arabic = (TextView) convertView
				.findViewById(R.id.surah_name_arabic);
		TextView ayat_no = (TextView) convertView
				.findViewById(R.id.ayat_number);
		sound = (ImageView) convertView
				.findViewById(R.id.soundicon);
		ImageView bkmrk = (ImageView) convertView
				.findViewById(R.id.bookmarkicon);

		// onClick splits this tag on "sp" (as a regex), so none of the four values may contain
		// "sp". For example, "aspbsp3spc" splits into a, b, 3, c.
		// tag layout: sudais url, english name, surah number, mishary url
		sound.setTag(Url_Array[position] + "sp" + Surah_Name_English[position] + "sp"
				+ Surah_NO[position] + "sp" + Url_Array_Mishary[position]);
		sound.setOnClickListener(this);
		ayat_no.setVisibility(View.GONE);
		bkmrk.setVisibility(View.GONE);

		// Font path
		String fontPath = "Arabic.ttf";
		// Loading Font Face
		Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);
		Integer Bookmark_Count = Bookmark_Size[position];

		surah_no.setText(Surah_NO[position]);
		surah_name_english.setText(Surah_Name_English[position]);
		surah_name_arabic.setTypeface(tf);
		surah_name_arabic.setText(ArabicUtilities.reshape(Surah_Name_Arabic[position]));
		// Bookmark_One entries take the form surah-ayat, so "2-255" shows 255 and keeps the whole
		// string as the tag that the ayat_number click parses. A count above 1 shows the icon that
		// opens BookmarkList, and 0 or less hides both.
		if (Bookmark_Count == 1) {
			ayat_no.setTag(Bookmark_One[position]);
			String ayatno[] = Bookmark_One[position].split("-");
			bkmrk.setVisibility(View.GONE);
			ayat_no.setVisibility(View.VISIBLE);
			ayat_no.setText(ayatno[1]);
			ayat_no.setOnClickListener(this);

		}

		else if (Bookmark_Count > 1) {
			ayat_no.setVisibility(View.GONE);
			bkmrk.setVisibility(View.VISIBLE);
			bkmrk.setOnClickListener(this);

		}
		else {
			ayat_no.setVisibility(View.GONE);
			bkmrk.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Shared across rows, this field ends up referring to the icon of the most recently bound row;
	 * onClick reads the tag of the clicked view instead.
	 */
	ImageView sound;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bookmarkicon:
			Intent intt = new Intent(context, BookmarkList.class);
			context.startActivity(intt);
			break;

		case R.id.soundicon:

			String tag_parts[] = v.getTag().toString().split("sp");
			final String url;
			// A pos of 1 chooses the Mishary URL in tag part 3, and any other value chooses the
			// Sudais URL in part 0. The surah number in part 2 becomes a zero-based index, so "3"
			// gives 2.
			if (MainActivity.pos == 1) {
				url = tag_parts[3];
			}

			else {
				url = tag_parts[0];
			}
			name = tag_parts[1];
			int index = Integer.valueOf(tag_parts[2]) - 1;
			lastSlash = url.lastIndexOf('/');

			// The local name is the URL's last segment with a reciter prefix, so a URL ending in
			// /001.mp3 becomes M_001.mp3 or S_001.mp3. When the URL has no slash, the static
			// filename keeps its previous value.
			if (lastSlash >= 0) {
				String fn = url.substring(lastSlash + 1);

				if (MainActivity.pos == 1) {
					filename = "M_" + fn;
				} else {
					filename = "S_" + fn;
				}
			}

			if (MainActivity.pos == 1) {
				// Tests whether the name occurs anywhere in the list's bracketed, comma-separated
				// text form. A hit opens Output for this surah with speakericon_isclicked set, and
				// a miss asks before downloading.
				if (presentfile_Mishary.toString().contains(filename)) {
					Intent intent = new Intent(context, Output.class);
					intent.putExtra("index", index + "");
					Output.speakericon_isclicked = true;
					context.startActivity(intent);
				} else {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							context);
					builder1.setMessage("Do you want to download this Surah (Mishary Rashid Al-Afasy recitation)?");
					builder1.setCancelable(true);
					builder1.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

					builder1.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// A nonzero downloading value only shows a toast. Otherwise
									// the network is checked, the progress layout is shown, the
									// folder is created and the URL is handed to a new
									// DownloadTask, which is kept in newTask for cancelling.
									if (DownloadTask.downloading == 0) {

										if (isConnectingToInternet()) {

											MainActivity.lay_progressbar
													.setVisibility(View.VISIBLE);
											checkAndCreateDirectory("/Al Quran/Al-Afasy");

											newTask = new DownloadTask(context);
											newTask.execute(url);

										} else {
											Toast toast = Toast.makeText(
													context,
													"No Network Connection",
													Toast.LENGTH_SHORT);
											toast.show();

										}
									} else {
										Toast toast = Toast.makeText(context,
												"Download in progress wait to complete...",
												Toast.LENGTH_SHORT);
										toast.show();
									}

								}
							});

					AlertDialog alert11 = builder1.create();
					alert11.show();

					// Points MainActivity's shared cancel button at this adapter so its click
					// reaches the download_cancel case below. This happens whenever the dialog is
					// shown, before the user answers.
					MainActivity.download_cancel.setOnClickListener(this);
				}
			}

			else { // Al-Sudais recitation
				// Follows the same flow as the Mishary branch, using presentfile, the Al-Sudais
				// folder and the S_ prefix.
				if (presentfile.toString().contains(filename)) {
					Intent intent = new Intent(context, Output.class);
					intent.putExtra("index", index + "");
					Output.speakericon_isclicked = true;
					context.startActivity(intent);
				} else {

					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							context);
					builder1.setMessage("Do you want to download this Surah (Abdur Rahman Al-Sudais recitation)?");
					builder1.setCancelable(true);
					builder1.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

					builder1.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									if (DownloadTask.downloading == 0) {
										if (isConnectingToInternet()) {

											MainActivity.lay_progressbar
													.setVisibility(View.VISIBLE);
											checkAndCreateDirectory("/Al Quran/Al-Sudais");

											newTask = new DownloadTask(context);
											newTask.execute(url);

										} else {
											Toast toast = Toast.makeText(
													context,
													"No Network Connection",
													Toast.LENGTH_SHORT);
											toast.show();

										}
									} else {
										Toast toast = Toast.makeText(context,
												"Download in progress wait to complete...",
												Toast.LENGTH_SHORT);
										toast.show();
									}

								}
							});

					AlertDialog alert11 = builder1.create();
					alert11.show();

					MainActivity.download_cancel.setOnClickListener(this);
				}
			}

			break;

		case R.id.download_cancel:
			// Stops the task and removes its own file, which a later tap on another icon does not
			// change. Resetting downloading to 0 lets the next download start.
			newTask.cancel(true);
			DownloadTask.mNotificationHelper.canceled();
			MainActivity.lay_progressbar.setVisibility(View.GONE);

			File file;
			// A pos of 1 maps to the Al-Afasy folder and anything else to Al-Sudais, the same
			// mapping used when the download started.
			if (newTask.pos == 1) {
				file = new File(rootDir + "/Al Quran/Al-Afasy/", newTask.filename);
			}

			else {
				file = new File(rootDir + "/Al Quran/Al-Sudais/", newTask.filename);
			}
			file.delete();
			DownloadTask.downloading = 0;
			break;

		case R.id.ayat_number:
			Intent intent = new Intent(context, Output.class);
			Output.bookmark_ayat_isclicked = true;
			// The tag is the Bookmark_One string set in getView, so "2-255" opens surah index 1 at
			// ayat index 254, with bookmark_ayat_isclicked set before the activity starts.
			String Surah_NO_Ayat_NO_text = v.getTag().toString();
			String[] Surah_NO_Ayat_NO_split = Surah_NO_Ayat_NO_text.split("-");
			int surah_index = Integer.valueOf(Surah_NO_Ayat_NO_split[0]) - 1;
			int ayat_index = Integer.valueOf(Surah_NO_Ayat_NO_split[1]) - 1;
			intent.putExtra("index", surah_index + "");
			intent.putExtra("indexx", ayat_index + "");
			context.startActivity(intent);
			break;

		}
	}

	public void checkAndCreateDirectory(String dirName) {
		// rootDir and dirName are joined as text, so dirName must start with a slash. mkdirs also
		// creates any missing parent folder, such as Al Quran.
		File new_dir = new File(rootDir + dirName);
		if (!new_dir.exists()) {
			new_dir.mkdirs();
		}
	}

	/**
	 * Returns true as soon as any network reports CONNECTED. Returns false when the service or its
	 * network list is null, or when no network is connected.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

		}
		return false;
	}
}
