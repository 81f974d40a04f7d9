/*
 * Runs the surah list's download flow against an in-process HttpServer, then plays the result. The
 * server binds to the host and port of the app's Sudais address setting, serves surah 1 for both
 * reciter folders, and answers 404 for anything else. Each test resets shared static state, builds
 * MainActivity, taps a row's sound icon and answers the dialog. When slow is set, the server sends
 * 4000 of 20000 bytes and then waits on the rest latch, so a test can watch 20 % progress, try a
 * second download or cancel before releasing it. Tests then wait on the adapter's newTask future
 * and check the file, the progress views, the latest notification and DownloadTask.downloading.
 */
package graffiti.quran.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Downloads from the surah list against a recitation host on this machine, then plays. */
public class RecitationTest extends AppTest {

	/**
	 * The body of every served recitation is all zero bytes, 20000 long, so the first 4000-byte
	 * chunk is exactly 4000 / 20000 = 20 %, which is what the progress assertions expect.
	 */
	static final byte[] SOUND = new byte[20000];
	/**
	 * Stopped in stopHost, and stopped early by the failure test to simulate a host that is down.
	 */
	HttpServer host;
	ActivityController<MainActivity> controller;
	MainActivity main;
	/** Holds the rest of a download back until released. */
	final CountDownLatch rest = new CountDownLatch(1);
	/**
	 * The handler thread reads this flag; only startHeldDownload sets it, so the other tests get
	 * the body in one go.
	 */
	boolean slow;

	@Before
	public void startHostAndMain() throws Exception {
		// Every media source reports a 1000 ms duration with no preparation delay, so the shadow
		// player can start a downloaded file at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// These static lists outlive a single test, so they are emptied before MainActivity is
		// built and reads them.
		CustomAdapter.presentfile.clear();
		CustomAdapter.presentfile_Mishary.clear();
		// A reading screen that an earlier test left open is not in front.
		Output.output_downloading = 0;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		idle();
		// The host listens where the app's setting points; it knows surah 1 of both reciters.
		Uri base = Uri.parse(main.getString(R.string.url_sudais));
		// Bound to the same host and port the app will request, so the app's own URL reaches this
		// server.
		host = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
		host.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// No connection is kept for the next download, so a host that is down is seen so.
			exchange.getResponseHeaders().set("Connection", "close");
			// Only surah 1 of each reciter exists, so tapping surah 2 (list position 1) yields a
			// 404 and a failed download.
			if (!path.equals("/Al-Sudais/001.mp3") && !path.equals("/Al-Afasy/001.mp3")) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			// The full length is declared up front, so the client knows the total and can report a
			// percentage before the rest arrives.
			exchange.sendResponseHeaders(200, SOUND.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(SOUND, 0, 4000);
				// The flush pushes the first 20 % to the client before any wait, so the progress
				// bar can reach 20 while the rest is held.
				body.flush();
				// Waits up to 10 seconds for the latch, then sends the remaining 16000 bytes
				// whether or not it was released.
				if (slow)
					rest.await(10, TimeUnit.SECONDS);
				body.write(SOUND, 4000, SOUND.length - 4000);
			} catch (InterruptedException e) {
				// HttpHandler.handle may only throw IOException, so an interrupted wait is
				// rethrown unchecked.
				throw new IllegalStateException(e);
			}
		});
		// The app opens the address twice, once for the length and once for the body.
		host.setExecutor(Executors.newCachedThreadPool());
		host.start();
	}

	@After
	public void stopHost() {
		// Releases any handler still held mid-body before the server stops, so no handler thread
		// is left waiting out its 10 seconds.
		rest.countDown();
		host.stop(0);
	}

	/** Taps the sound icon of a surah row and answers the download question. */
	CustomAdapter tapSound(int position, boolean yes) {
		ListView surahs = main.findViewById(R.id.surah_listview);
		CustomAdapter adapter = (CustomAdapter) surahs.getAdapter();
		// A null convertView makes the adapter inflate a fresh row for the position, so the click
		// works on rows that are not laid out.
		adapter.getView(position, null, surahs).findViewById(R.id.soundicon).performClick();
		if (yes) {
			// With yes false the dialog stays unanswered; tests use that to show the question
			// without starting a second download.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
		}
		// Returned so callers can reach newTask, the future of the download this tap started, or
		// null if none started.
		return adapter;
	}

	CharSequence notice() {
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// Reads the first notification the shadow manager holds; the failure test cancels all
		// notifications before its second attempt so that a fresh post is read.
		Notification last = shadowOf(manager).getAllNotifications().get(0);
		return last.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	static File recitation(String path) {
		return new File(Environment.getExternalStorageDirectory(), "/Al Quran/" + path);
	}

	/** Starts a download that the host holds halfway, and waits until its progress shows. */
	CustomAdapter startHeldDownload(int position) throws InterruptedException {
		slow = true;
		CustomAdapter adapter = tapSound(position, true);
		// Polls up to 500 times at 10 ms, about 5 seconds, running idle each time so progress
		// posted to the main thread is applied; on timeout it returns anyway and the caller's
		// assertions fail.
		for (int wait = 0; MainActivity.progressbar.getProgress() < 20 && wait < 500; wait++) {
			Thread.sleep(10);
			idle();
		}
		return adapter;
	}

	@Test
	public void downloadedRecitationLandsInTheReciterFolderAndPlays() throws Exception {
		CustomAdapter adapter = startHeldDownload(0);
		assertEquals(View.VISIBLE, MainActivity.lay_progressbar.getVisibility());
		assertEquals("20 % downloaded", notice());
		// One download at a time.
		tapSound(1, true);
		assertEquals("Download in progress wait to complete...", ShadowToast.getTextOfLatestToast());

		rest.countDown();
		// Waits up to 10 seconds for the download task to finish after the held bytes are
		// released.
		adapter.newTask.get(10, TimeUnit.SECONDS);
		idle();
		// All 20000 bytes land under the Sudais folder with the S_ prefix, the default reciter's
		// naming.
		assertEquals(SOUND.length, recitation("Al-Sudais/S_001.mp3").length());
		assertEquals("Downloaded:   100 %", MainActivity.progress_text.getText().toString());
		assertEquals(View.GONE, MainActivity.lay_progressbar.getVisibility());
		assertEquals("Download complete", notice());

		// The file now exists, so the tap opens the reading screen and plays instead of asking to
		// download.
		tapSound(0, false);
		Output output = follow(main, Output.class);
		assertTrue(output.mp.isPlaying());
		assertFalse(Output.speakericon_isclicked);
		// The play button toggles: on a playing clip it pauses and relabels itself Play.
		output.findViewById(R.id.play_button).performClick();
		assertFalse(output.mp.isPlaying());
		assertEquals("Play", ((Button) output.findViewById(R.id.play_button)).getText());
	}

	@Test
	public void cancelStopsTheDownloadAndDeletesItsFile() throws Exception {
		((Spinner) main.findViewById(R.id.reciter_spinner)).setSelection(1);
		idle();
		startHeldDownload(0);
		// The partial file already exists while the host holds the remaining 80 %.
		assertTrue(recitation("Al-Afasy/M_001.mp3").exists());

		MainActivity.download_cancel.performClick();
		assertFalse(recitation("Al-Afasy/M_001.mp3").exists());
		assertEquals(View.GONE, MainActivity.lay_progressbar.getVisibility());
		assertEquals("Download cancelled", notice());
		assertEquals(0, DownloadTask.downloading);
	}

	@Test
	public void cancelAfterAnotherSurahsQuestionDeletesTheRunningDownload() throws Exception {
		startHeldDownload(0);
		// Asking about surah 2 points the cancel button back at the list.
		tapSound(1, false);
		MainActivity.download_cancel.performClick();
		assertFalse(recitation("Al-Sudais/S_001.mp3").exists());
		assertEquals(0, DownloadTask.downloading);
	}

	@Test
	public void aDownloadThatEndsBehindAnotherScreenStillEnds() throws Exception {
		CustomAdapter adapter = startHeldDownload(0);
		// The activity is paused before the held bytes are released, so completion arrives while
		// the list screen is not in front.
		controller.pause();
		rest.countDown();
		adapter.newTask.get(10, TimeUnit.SECONDS);
		idle();
		assertEquals("Download complete", notice());
		assertEquals(0, DownloadTask.downloading);
		controller.resume();
		// After resume the progress layout must already be hidden, even though it finished while
		// the screen was paused.
		assertEquals(View.GONE, MainActivity.lay_progressbar.getVisibility());
	}

	@Test
	public void aFailedDownloadEndsInterruptedWithNoFile() throws Exception {
		// Surah 2 gets a 404 from the host, so the task ends without leaving a file.
		tapSound(1, true).newTask.get(10, TimeUnit.SECONDS);
		idle();
		assertFalse(recitation("Al-Sudais/S_002.mp3").exists());
		assertEquals("Download interrupted", notice());
		assertEquals(0, DownloadTask.downloading);

		// With the host down, too.
		host.stop(0);
		((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// With the server stopped the connection is refused, and the same interrupted ending is
		// expected.
		tapSound(0, true).newTask.get(10, TimeUnit.SECONDS);
		idle();
		assertFalse(recitation("Al-Sudais/S_001.mp3").exists());
		assertEquals("Download interrupted", notice());
		assertEquals(0, DownloadTask.downloading);
	}

	@Test
	public void noNetworkIsToldAndNothingStarts() {
		// Every network the shadow connectivity manager knows is marked disconnected, so the app
		// sees no connection.
		for (NetworkInfo network : ((ConnectivityManager) main.getSystemService(
				Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo())
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		// No task is created when offline, so newTask stays null.
		assertEquals(null, tapSound(0, true).newTask);
		assertEquals("No Network Connection", ShadowToast.getTextOfLatestToast());
	}
}
