/*
 * Opens the tajweed rules from the main screen and drives the example buttons, which share one
 * static player in Tajweed_Adapter. Tapping another row swaps in a new player, and tapping the
 * playing row again clears it. An incoming call pauses the clip through a call-state listener, and
 * destroying the screen releases both the player and that listener. callListeners counts the
 * listeners through the shadow telephony manager.
 */
package graffiti.quran.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class TajweedTest extends AppTest {

	@Test
	public void listenPlaysSwapsAndStopsTheClips() {
		// Every clip reports 1000 ms with no preparation delay, so playback starts at once on
		// click.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.button_tajweed).performClick();
		// The activity is built from the intent the main screen started, so it gets the same
		// extras.
		ActivityController<Rules_Tajweed> controller = Robolectric.buildActivity(
				Rules_Tajweed.class, started(main, Rules_Tajweed.class)).setup();
		idle();
		ListView rules = controller.get().findViewById(R.id.tajweed_listview);
		assertEquals(6, rules.getAdapter().getCount());
		// Drawing rows again keeps one call listener.
		rules.getAdapter().getView(0, null, rules);
		TelephonyManager phone = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
		// Redrawing a row must not register a second call-state listener.
		assertEquals(1, callListeners(phone));
		View ghunna = rules.getChildAt(0);
		assertEquals("Ghunna", ((TextView) ghunna.findViewById(R.id.rule_name)).getText());

		ghunna.findViewById(R.id.example_button).performClick();
		MediaPlayer first = Tajweed_Adapter.mp;
		assertTrue(first.isPlaying());
		rules.getChildAt(1).findViewById(R.id.example_button).performClick();
		assertTrue(Tajweed_Adapter.mp.isPlaying());
		assertTrue(first != Tajweed_Adapter.mp);
		rules.getChildAt(1).findViewById(R.id.example_button).performClick();
		// A second tap on the row that is playing stops it and leaves no player.
		assertNull(Tajweed_Adapter.mp);

		// A call pauses the clip, and a tap releases the paused one; closing the screen releases
		// the player and the listener.
		ghunna.findViewById(R.id.example_button).performClick();
		// A ringing call reaches the registered listener, which pauses the current clip.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "1");
		idle();
		MediaPlayer paused = Tajweed_Adapter.mp;
		assertFalse(paused.isPlaying());
		ghunna.findViewById(R.id.example_button).performClick();
		// Tapping a row while its clip is paused releases that player, which reaches the END
		// state, and starts a new one.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
		assertTrue(Tajweed_Adapter.mp.isPlaying());
		controller.destroy();
		assertNull(Tajweed_Adapter.mp);
		assertEquals(0, callListeners(phone));
	}

	static int callListeners(TelephonyManager phone) {
		// The shadow's listener lookup is not public, so it is called by reflection, filtered to
		// listeners registered for LISTEN_CALL_STATE.
		Iterable<?> listeners = ReflectionHelpers.callInstanceMethod(shadowOf(phone), "getListenersForFlags",
				ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE));
		int count = 0;
		// The lookup returns only an Iterable, so the listeners are counted by walking it.
		for (Object listener : listeners)
			count++;
		return count;
	}
}
