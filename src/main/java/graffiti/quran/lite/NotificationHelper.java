/*
 * Drives a single download notification. One NotificationManager and one reused Builder feed every
 * state method through show. Each call posts under the same id, so it replaces whatever was shown
 * before. The constructor creates the low-importance "downloads" channel before anything is
 * posted. It also fixes the title from CustomAdapter.name as it stands at that moment.
 */
package graffiti.quran.lite;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The one notification of a recitation download: its progress, then whether it completed, was
 * cancelled or was interrupted.
 */
public class NotificationHelper {

	/**
	 * Because the id is fixed, only one download notification can exist, and a second helper posts
	 * over the first helper's notification.
	 */
	private static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL_ID = "downloads";
	private final NotificationManager mNotificationManager;
	private final Notification.Builder mBuilder;

	public NotificationHelper(Context context) {
		mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				"Downloads", NotificationManager.IMPORTANCE_LOW));
		// The title is captured once, so a change to CustomAdapter.name after construction does
		// not reach this notification.
		mBuilder = new Notification.Builder(context, CHANNEL_ID).setContentTitle(
				"Downloading " + CustomAdapter.name);
	}

	public void createNotification() {
		show(android.R.drawable.stat_sys_download, "Download in progress", 0, true);
	}

	public void progressUpdate(int percentageComplete) {
		show(android.R.drawable.stat_sys_download, percentageComplete + " % downloaded",
				percentageComplete, true);
	}

	public void completed() {
		show(android.R.drawable.stat_sys_download_done, "Download complete", 0, false);
	}

	public void canceled() {
		show(android.R.drawable.stat_sys_download_done, "Download cancelled", 0, false);
	}

	public void Interrupted() {
		show(android.R.drawable.stat_notify_error, "Download interrupted", 0, false);
	}

	/**
	 * While a download runs, the notification is ongoing, so it cannot be swiped away, and it
	 * shows a bar out of 100. Example: progressUpdate(40) shows "40 % downloaded" with the bar at
	 * 40. The finished states pass a maximum of 0, which removes the bar, and they turn ongoing
	 * off.
	 */
	private void show(int icon, String text, int progress, boolean running) {
		mBuilder.setSmallIcon(icon).setContentText(text).setOngoing(running)
				.setProgress(running ? 100 : 0, progress, false);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}
}
