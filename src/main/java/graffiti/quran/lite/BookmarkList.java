/*
 * Lists the bookmarks saved through DatabaseHandler as an expandable list, with one group per
 * surah string and one child per ayat string, and opens Output at the chosen verse. onCreate and
 * onResume both load the bookmarks and then need setGroupParents to run before setChildData. The
 * first fills parentItems and an equally long childItems of empty lists, and the second files each
 * ayat under the group at the matching index. Group and child strings are ordered by the number
 * before their first '/'.
 */
package graffiti.quran.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BookmarkList extends Activity implements View.OnClickListener {

	ImageView imageback;
	ExpandableListView expandableList;
	TextView clear;
	Supp_Expand_Adapter adapter;
	DatabaseHandler db;
	/**
	 * parentItems and childItems are parallel, so childItems.get(j) holds the ayat strings of the
	 * group at parentItems.get(j).
	 */
	private ArrayList<String> parentItems = new ArrayList<String>();
	private ArrayList<Bookmarks> bookmarks = new ArrayList<Bookmarks>();
	ArrayList<ArrayList<String>> childItems = new ArrayList<ArrayList<String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bookmarklist);

		imageback = (ImageView) findViewById(R.id.icon_button_back);
		imageback.setOnClickListener(this);

		clear = (TextView) findViewById(R.id.clearall);
		clear.setOnClickListener(this);

		db = new DatabaseHandler(this);
		db.getWritableDatabase();

		bookmarks = db.getAllBookmarks();

		expandableList = (ExpandableListView) findViewById(R.id.expandable_listview);
		setGroupParents();
		setChildData();

		adapter = new Supp_Expand_Adapter(parentItems, (ArrayList) childItems);

		adapter.setInflater(
				(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE),
				this);

		expandableList.setAdapter(adapter);

		for (int i = 0; i < adapter.getGroupCount(); i++)
			expandableList.expandGroup(i);

		expandableList
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					public boolean onChildClick(ExpandableListView parent,
							View view, int groupPosition, int childPosition,
							long id) {

						ArrayList<String> child = childItems
								.get(groupPosition);
						// Both strings start with a number and then '/'. A group "2/..." with a
						// child "255/..." gives surah index 1 and ayat index 254, which are passed
						// as strings under "index" and "indexx" after Output.bookmark_isclicked is
						// set.
						String Surah_NO = parentItems.get(groupPosition);
						String[] Surah_NO_splited = Surah_NO.split("/");
						
						String ayatno = child.get(childPosition);
						String[] ayatno_splited = ayatno.split("/");
						int surah_index = Integer.valueOf(Surah_NO_splited[0]) - 1;
						int ayat_index = Integer.valueOf(ayatno_splited[0]) - 1;
						Intent intent = new Intent(BookmarkList.this, Output.class);
						intent.putExtra("index", surah_index + "");
						intent.putExtra("indexx", ayat_index + "");
						Output.bookmark_isclicked = true;
						startActivity(intent);

						return false;

					}
				});

	}

	public void setGroupParents() {
		for (int i = 0; i < bookmarks.size(); i++) {
			String Surah_No_Name = bookmarks.get(i).getSurah_No_Name();

			// Duplicate surah strings are skipped, so each surah gets one group however many
			// bookmarks it has.
			if (!parentItems.contains(Surah_No_Name)) {
				parentItems.add(Surah_No_Name);
				childItems.add(new ArrayList<String>());
			}

			// Sorting only parentItems keeps its pairing with childItems because every child list
			// is still empty at this point. Each string must start with digits followed by '/', or
			// parsing throws.
			Collections.sort(parentItems, new Comparator<String>() {
				@Override
				public int compare(String a, String b) {
					return Integer.signum(leadingNumber(a) - leadingNumber(b));
				}

				private int leadingNumber(String str) {
					return Integer.parseInt(str.substring(0, str.indexOf('/')));
				}
			});

		}

	}

	public void setChildData() {

		for (int i = 0; i < bookmarks.size(); i++) {
			final String Surah_No_Name = bookmarks.get(i).getSurah_No_Name();
			final String Ayat_No_Text = bookmarks.get(i).getAyat_No_Text();

				for (int j = 0; j < parentItems.size(); j++) {

					// Matches by equal text, so a bookmark lands in the group whose string equals
					// its surah string, and that group's list is re-sorted after each addition.
					if (parentItems.get(j).equals(Surah_No_Name)) {

						childItems.get(j).add(Ayat_No_Text);
						Collections.sort(childItems.get(j), new Comparator<String>() {

							@Override
							public int compare(String a, String b) {
								return Integer.signum(leadingNumber(a)
										- leadingNumber(b));
							}
							
							private int leadingNumber(String str) {
							    return Integer.parseInt(str.substring(0, str.indexOf('/')));
							  }
						});
					

					}
				

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.icon_button_back:
			
			Intent i = new Intent(this, MainActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity in the
			// task instead of stacking another screen on top.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			
			break;

		case R.id.clearall:

			// An empty list only shows a toast; otherwise deletion waits for the user to confirm.
			if (bookmarks.size() == 0) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"No Bookmarks Present", Toast.LENGTH_SHORT);
				toast.show();
			}

			else {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				builder1.setMessage("Are you sure to clear all Bookmarks?");
				builder1.setCancelable(true);
				builder1.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

				builder1.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Removes every bookmark from the database, empties the three
								// in-memory lists and sets the adapter again so the now empty list
								// is redrawn.
								db.deleteAllBookmarks();
								adapter.notifyDataSetChanged();
								parentItems.clear();
								bookmarks.clear();
								childItems.clear();
								expandableList.setAdapter(adapter);
								dialog.cancel();
							}
						});

				AlertDialog alert11 = builder1.create();
				alert11.show();
			}
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after onCreate as well, so the lists are emptied first to keep bookmarks from
		// appearing twice. parentItems and childItems are refilled in place and stay the same
		// objects that were handed to the adapter, so database changes made while this screen was
		// away show up on return.
		bookmarks.clear();
		parentItems.clear();
		childItems.clear();
		bookmarks = db.getAllBookmarks();
		setGroupParents();
		setChildData();
		adapter.notifyDataSetChanged();
		for (int i = 0; i < adapter.getGroupCount(); i++)
			expandableList.expandGroup(i);

	}
}
