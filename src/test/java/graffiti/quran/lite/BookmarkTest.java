/*
 * Tests the bookmark path end to end: long presses on the reading screen, the counts and shortcuts
 * on the home screen's surah row, grouping and clearing in BookmarkList, and DatabaseHandler's
 * add, read, update and delete.
 */
package graffiti.quran.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BookmarkTest extends AppTest {

	/** Long-presses an ayat of the reading screen, as the user toggles its bookmark. */
	static void longPress(Output output, int position) {
		ListView ayats = output.findViewById(R.id.ayat_listview);
		// Calls the registered long-click listener directly with a freshly built row, which is the
		// same path Output uses for a long press.
		ayats.getOnItemLongClickListener().onItemLongClick(ayats,
				ayats.getAdapter().getView(position, null, ayats), position, position);
		idle();
	}

	static View surahRow(MainActivity main, int position) {
		ListView surahs = main.findViewById(R.id.surah_listview);
		return surahs.getAdapter().getView(position, null, surahs);
	}

	@Test
	public void bookmarksAreToggledOnTheReadingScreenAndShownOnTheSurahRow() {
		// The controller is kept so the home screen can be paused and resumed, which rebuilds its
		// rows from the database.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Row 1 is the second surah, so the Output that follows reads chapters/en/2.json.
		clickRow((ListView) main.findViewById(R.id.surah_listview), 1);
		Output baqarah = follow(main, Output.class);
		// Position 6 is 0-based, so the stored ayat number is 7.
		longPress(baqarah, 6);
		assertEquals("Bookmark added", ShadowToast.getTextOfLatestToast());
		assertEquals(7, (int) baqarah.background_position.get(0));
		ListView ayats = baqarah.findViewById(R.id.ayat_listview);
		// The bookmarked ayat's row is expected to have a ColorDrawable background of exactly this
		// colour.
		assertEquals(Color.rgb(237, 235, 160), ((ColorDrawable) ayats.getAdapter().getView(6, null,
				ayats).findViewById(R.id.layayats).getBackground()).getColor());

		// One bookmark: its ayat number, which opens the surah at it.
		controller.pause().resume();
		// Resuming ran onResume, which counted one bookmark for this surah, so the row shows that
		// ayat's number.
		TextView ayat_number = surahRow(main, 1).findViewById(R.id.ayat_number);
		assertEquals(View.VISIBLE, ayat_number.getVisibility());
		assertEquals("7", ayat_number.getText().toString());
		ayat_number.performClick();
		Output atAyat = follow(main, Output.class);
		// Tapping the number opens Output at ayat 7, which is 0-based index 6, and that ayat is
		// highlighted.
		assertEquals(1, (int) atAyat.focused_position.get(6));
		assertTrue(atAyat.background_position.contains(7));

		// More than one: the icon that opens the bookmark list.
		longPress(atAyat, 4);
		// Position 4 added ayat 5, so the surah now has two bookmarks. After resuming, the number
		// is hidden in favour of the list icon.
		controller.pause().resume();
		View row = surahRow(main, 1);
		assertEquals(View.GONE, row.findViewById(R.id.ayat_number).getVisibility());
		row.findViewById(R.id.bookmarkicon).performClick();
		started(main, BookmarkList.class);

		// atAyat loaded ayat 7 from the database, so this long press finds it in
		// background_position and removes it. Ayat 5 remains, so the count is 1.
		longPress(atAyat, 6);
		assertEquals("Bookmark removed", ShadowToast.getTextOfLatestToast());
		assertFalse(atAyat.background_position.contains(7));
		assertEquals(1, new DatabaseHandler(main).getBookmarkCount());
	}

	@Test
	public void bookmarkListGroupsOpensAndClearsThem() {
		// Stores ayats 7 and 5 of surah 2, then ayat 2 of surah 1.
		Output baqarah = OutputTest.open(1, null);
		longPress(baqarah, 6);
		longPress(baqarah, 4);
		longPress(OutputTest.open(0, null), 1);

		BookmarkList list = start(BookmarkList.class, null);
		ExpandableListView groups = list.findViewById(R.id.expandable_listview);
		ExpandableListAdapter adapter = groups.getExpandableListAdapter();
		// Groups are ordered by surah number, even though surah 1's bookmark was stored last.
		// Children are ordered by ayat, 5 before 7, though 7 was stored first.
		assertEquals("1", label(adapter.getGroupView(0, true, null, groups), R.id.surah_no));
		assertEquals("Al-Baqarah", label(adapter.getGroupView(1, true, null, groups), R.id.surah_name));
		assertEquals("5", label(adapter.getChildView(1, 0, false, null, groups), R.id.ayat_no));
		assertEquals("7", label(adapter.getChildView(1, 1, false, null, groups), R.id.ayat_no));

		// Rows: group 1/Al-Fatihah, its ayat 2, group 2/Al-Baqarah, its ayat 5.
		clickRow(groups, 3);
		// Flat row 3 is ayat 5 of Al-Baqarah, so the reading screen highlights 0-based index 4.
		Output output = follow(list, Output.class);
		assertEquals(1, (int) output.focused_position.get(4));

		list.findViewById(R.id.clearall).performClick();
		// Clearing happens only after the confirmation dialog's positive button, and idle lets it
		// finish.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, new DatabaseHandler(list).getBookmarkCount());
		// The adapter fetched before clearing now reports no groups, so the list updates that same
		// adapter instead of replacing it.
		assertEquals(0, adapter.getGroupCount());
		list.findViewById(R.id.clearall).performClick();
		// With nothing stored, clear-all shows this toast in place of the dialog.
		assertEquals("No Bookmarks Present", ShadowToast.getTextOfLatestToast());

		list.findViewById(R.id.icon_button_back).performClick();
		// Back restarts the home screen with exactly FLAG_ACTIVITY_CLEAR_TOP set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started(list, MainActivity.class).getFlags());
	}

	static String label(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void storeAddsGetsUpdatesAndDeletes() {
		// The store needs only a Context, so no screen is started.
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		db.addBookmark(new Bookmarks("2/Al-Baqarah", "5/Those are upon guidance"));
		db.addBookmark(new Bookmarks("3/Ali 'Imran", "1/Alif, Lam, Meem."));
		db.addBookmark(new Bookmarks("2/Al-Baqarah", "1/Alif, Lam, Meem."));
		assertEquals(3, db.getBookmarkCount());

		// The test expects getAllBookmarks to return rows in insertion order, so the first row is
		// the Al-Baqarah ayat 5 bookmark. Its ID then reads it back.
		Bookmarks first = db.getAllBookmarks().get(0);
		assertEquals("5/Those are upon guidance", db.getBookmarks(first.getID()).getAyat_No_Text());
		first.setAyat_No_Text("6/Indeed, those who disbelieve");
		// updateBookmark returns the number of rows changed, here 1.
		assertEquals(1, db.updateBookmark(first));
		assertEquals("6/Indeed, those who disbelieve", db.getBookmarks(first.getID()).getAyat_No_Text());

		// Deleting by ayat text removes every bookmark with that text.
		db.deleteBookmark("1/Alif, Lam, Meem.");
		// Both "1/Alif, Lam, Meem." entries go, from surah 3 and from surah 2, leaving only the
		// updated one.
		assertEquals(1, db.getAllBookmarks().size());
		db.deleteAllBookmarks();
		assertEquals(0, db.getBookmarkCount());
	}
}
