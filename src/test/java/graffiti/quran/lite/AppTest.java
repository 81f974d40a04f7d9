/*
 * Helpers for Robolectric tests of the screens. Robolectric queues main-thread work, so each
 * helper drains the main looper with idle after acting, and posted work finishes before assertions
 * run. started takes the next intent a screen launched and checks its target, and follow starts
 * that target as a real activity.
 */
package graffiti.quran.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Drives the screens as the app joins them: start one, click, follow the intent it starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup runs the activity through create, start and resume, so the onResume work
		// (adapters, flags) is already done.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a row of a list as the user does, and returns the row. */
	static View clickRow(ListView list, int position) {
		// The row comes from the adapter rather than the list's children, so rows off screen can
		// be clicked too. The id passed is the position.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		idle();
		return row;
	}

	/** The screen that the given one started, which must be of the class expected. */
	static Intent started(Activity from, Class<?> screen) {
		// Each call consumes one recorded intent, so a second call reads the next one started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		return start(screen, started(from, screen));
	}
}
