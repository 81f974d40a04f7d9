/*
 * Walks from the main screen through the supplication topics into a topic's verses and on to the
 * reading screen, checking the counts shown and where the reading screen lands. It also checks
 * that both back buttons start the screen before with FLAG_ACTIVITY_CLEAR_TOP.
 */
package graffiti.quran.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class SupplicationTest extends AppTest {

	@Test
	public void aTopicsVerseOpensTheReadingScreenAtIt() {
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.button_supplication).performClick();
		QuranicSupplication topics = follow(main, QuranicSupplication.class);
		ListView list = topics.findViewById(R.id.supp_listview);
		// Ten supplication topics are listed.
		assertEquals(10, list.getAdapter().getCount());

		clickRow(list, 0);
		SupplicationView faith = follow(topics, SupplicationView.class);
		assertEquals("Faith", ((TextView) faith.findViewById(R.id.suppview_title_name)).getText());
		ExpandableListView verses = faith.findViewById(R.id.suppview_expandablelistview);
		// The Faith topic groups its verses into six chapters.
		assertEquals(6, verses.getExpandableListAdapter().getGroupCount());

		// Row 1 is the first verse of the first chapter: 2/Al-Baqara, 139.
		clickRow(verses, 1);
		Output output = follow(faith, Output.class);
		// Verse 139 sits at zero-based list index 138; the reading screen records 1 there as its
		// focused entry.
		assertEquals(1, (int) output.focused_position.get(138));
		// The reading list is scrolled so that verse sits at the top.
		assertEquals(138, ((ListView) output.findViewById(R.id.ayat_listview)).getFirstVisiblePosition());
	}

	@Test
	public void backButtonsReturnToTheScreenBefore() {
		SupplicationView view = start(SupplicationView.class, new Intent().putExtra("index", "9"));
		view.findViewById(R.id.suppview_icon_button_back).performClick();
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP,
				started(view, QuranicSupplication.class).getFlags());

		QuranicSupplication topics = start(QuranicSupplication.class, null);
		topics.findViewById(R.id.supplication_button_back).performClick();
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started(topics, MainActivity.class).getFlags());
	}
}
