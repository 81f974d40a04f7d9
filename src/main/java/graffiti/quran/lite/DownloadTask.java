/*
 * Downloads one recitation audio file in the background into a reciter folder on external storage,
 * and mirrors progress to a notification and to whichever screen has its download flag set. The
 * reciter is fixed in the constructor from the saved "last index" preference: 1 selects the
 * Al-Afasy folder and an M_ prefix, and any other value selects the Al-Sudais folder and an S_
 * prefix. doInBackground returns "done" or an exception's text. onPostExecute uses that to either
 * record the folder's file names in the shared present-file lists or delete the file. The
 * downloading flag and notification helper are static, so each new task replaces the helper of an
 * earlier one.
 */
package graffiti.quran.lite;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask extends AsyncTask<String, Integer, String> {

    static NotificationHelper mNotificationHelper;
    /**
     * Set to 1 in onPreExecute and back to 0 on cancel or completion; being static, it reflects
     * the latest task rather than this instance.
     */
    static int downloading;
    /**
     * Highest percentage shown so far; onProgressUpdate ignores values that are not above it.
     */
    int progress_check=0;
    /**
     * 1 selects the Al-Afasy folder and any other value Al-Sudais; it is read once here, so a
     * later preference change does not redirect this download.
     */
    int pos;
    /**
     * The last URL path segment with a reciter prefix, e.g. a URL ending in /001.mp3 gives
     * M_001.mp3 when pos is 1.
     */
    String filename;
    File rootDir;
    int lastSlash;
    SharedPreferences sharedPreferences;
    Button main_cncl_btn;


    public DownloadTask(Context context) {
        mNotificationHelper = new NotificationHelper(context);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // With no stored value pos stays 0, which selects the Al-Sudais folder.
        if(sharedPreferences!=null)
            pos =  sharedPreferences.getInt("last index",0);
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before doInBackground, so the notification exists before any
        // progress is published.
        mNotificationHelper.createNotification();
        downloading=1;
    }

    @Override
    protected String doInBackground(String... aurl) {
        int count;
        try {
            URL url = new URL(aurl[0]);
            rootDir = Environment.getExternalStorageDirectory();
             // Everything after the final '/' becomes the file name; a URL with no slash leaves
             // filename unset.
             lastSlash = url.toString().lastIndexOf('/');
            if (lastSlash >= 0) {
                String fn = url.toString().substring(lastSlash + 1);

                   if (pos == 1) {
                         filename = "M_" + fn;
                   } else
                         filename = "S_" + fn;
                    }
            // The folder and name are known before connecting, so a failed connection still
            // finds them when it is reported.
            URLConnection connection = url.openConnection();
            connection.connect();
            // getContentLength is -1 when the server sends no length; in that case no progress is
            // published below.
            final int lenghtOfFile = connection.getContentLength();
            // The bytes come from a second stream opened with url.openStream, separate from the
            // connection used for the length.
            InputStream input = new BufferedInputStream(url.openStream());
            OutputStream output;
            // The reciter folder is not created here; if it is missing, the FileOutputStream
            // constructor throws and the catch returns the exception text.
            if(pos==1)
                output = new FileOutputStream(new File(rootDir +"/Al Quran/Al-Afasy/", filename));
            else
                output = new FileOutputStream(new File(rootDir +"/Al Quran/Al-Sudais/", filename));
            // Copies in 1 KB chunks; read returns -1 at the end of the stream.
            byte data[] = new byte[1024];
            long total = 0;
            while ((count = input.read(data)) != -1) {
                // Cancellation is checked once per 1 KB chunk. On cancel, both streams are closed
                // and the partial file is deleted before returning null; onCancelled hides the bars.
                if (isCancelled()) {
                    input.close();
                    output.close();
                    mNotificationHelper.canceled();
                    File file;
                    if (pos == 1) {                                                    //Mishary_Rashid_Alafasy folder;
                        file = new File(rootDir + "/Al Quran/Al-Afasy/", filename);
                    }
                    else
                    {
                        file = new File(rootDir + "/Al Quran/Al-Sudais/", filename);
                    }
                    file.delete();
                    downloading=0;
                    return null;
            }
                    // total is a long, so total * 100 cannot overflow for large files before the
                    // int cast; e.g. 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                    total += count;

                    // publishing the progress, when the length is known....
                    if (lenghtOfFile > 0)
                    publishProgress((int) (total * 100 / lenghtOfFile));
                    output.write(data, 0, count);
                }

                // The stream is flushed and closed before "done" is returned, so the whole file is
                // on disk when onPostExecute scans the folder.
                output.flush();
                output.close();
                input.close();
        } catch (Exception e) {
            // Any failure, such as a malformed URL or an I/O error, becomes the exception's text;
            // onPostExecute treats every result except "done" as a failure.
            return e.toString();
        }
            return "done";
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // Chunks arrive far more often than the percentage changes, so only a rise redraws the
        // bars and the notification; e.g. 25, 25, 26 causes two updates.
        if (progress[0] > progress_check) {
            progress_check = progress[0];

                // The main list's bar is updated only while its own flag is 1; the reading
                // screen's check below is independent, so both screens can show progress.
                if (MainActivity.main_downloading == 1) {

                MainActivity.lay_progressbar.setVisibility(View.VISIBLE);
                MainActivity.progressbar.setProgress(progress[0]);
                MainActivity.progress_text.setText("Downloaded:   " + progress[0] + " %");
                mNotificationHelper.progressUpdate(progress[0]);
                    // The cancel listener is set again on each new percentage and is bound to this
                    // task, so the button cancels the download that is currently reporting.
                    MainActivity.download_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // cancel(true) asks the worker to stop; the loop's isCancelled check
                            // then closes the streams, and onCancelled runs instead of
                            // onPostExecute.
                            cancel(true);
                            mNotificationHelper.canceled();
                            downloading=0;
                            MainActivity.lay_progressbar.setVisibility(View.GONE);
                            File file;
                            if (pos == 1) {                                                    //Mishary_Rashid_Alafasy folder;
                                file = new File(rootDir + "/Al Quran/Al-Afasy/", filename);
                            }
                            else
                            {
                                file = new File(rootDir + "/Al Quran/Al-Sudais/", filename);
                            }
                             file.delete();
                        }
                    });
            }

                if (Output.output_downloading == 1) {
                    Output.output_layprogressbar.setVisibility(View.VISIBLE);
                    Output.output_progress.setProgress(progress[0]);
                    Output.output_progress_text.setText("Downloaded:   " + progress[0] + " %");
                    mNotificationHelper.progressUpdate(progress[0]);
                    // Same cancel handling as the main screen's button, but it hides the reading
                    // screen's bar.
                    Output.output_progress_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancel(true);
                            mNotificationHelper.canceled();
                            downloading=0;
                            Output.output_layprogressbar.setVisibility(View.GONE);
                            File file;
                            if (pos == 1) {                                                    //Mishary_Rashid_Alafasy folder;
                                file = new File(rootDir + "/Al Quran/Al-Afasy/", filename);
                            }
                            else
                            {
                                file = new File(rootDir + "/Al Quran/Al-Sudais/", filename);
                            }
                            file.delete();
                        }

                    });
                }
        }
        super.onProgressUpdate(progress);
    }
    /**
     * Runs on the main thread in place of onPostExecute once cancel has been requested, so the
     * null returned by the loop's cancel branch never reaches result.equals.
     */
    @Override
    protected void onCancelled() {
        // Views are changed on the main thread only, so the bars are hidden here.
        if(MainActivity.main_downloading==1)
        MainActivity.lay_progressbar.setVisibility(View.GONE);
        if(Output.output_downloading==1)
        Output.output_layprogressbar.setVisibility(View.GONE);
    }
    @Override
    protected void onPostExecute(String result)
    {
        // The reading screen handles the result while it is in front, and the surah list does in
        // every other case, so downloading is reset and the result told exactly once.
        if(Output.output_downloading!=1) {
            MainActivity.lay_progressbar.setVisibility(View.GONE);
            downloading = 0;
            // Success is only the exact string returned at the end of doInBackground.
            if (result.equals("done")) {
                mNotificationHelper.completed();

                if (pos == 1) {                                                    //Mishary_Rashid_Alafasy folder;
                    File Dirfile_mishary = new File(rootDir, "/Al Quran/Al-Afasy/");
                    // listFiles returns null when the folder is missing or unreadable, and the
                    // scan is then skipped. Every regular file in the folder is checked, not just
                    // the new one, so other files found there are recorded too.
                    if (Dirfile_mishary.listFiles() != null) {
                        for (File fm : Dirfile_mishary.listFiles()) {
                            if (fm.isFile()) {
                                // A name is added to both lists only when neither list holds it,
                                // so repeated scans add no duplicates; a name already in just one
                                // list is not added to the other.
                                if (!Output.presentfile_Mishary.contains(fm.getName()) && !CustomAdapter.presentfile_Mishary.contains(fm.getName())) {
                                    Output.presentfile_Mishary.add(fm.getName());
                                    CustomAdapter.presentfile_Mishary.add(fm.getName());
                                }
                            }
                        }
                    }
                } else {                                                               //Abdur_Rahman_alSudais-folder;
                    File Dirfile_sudais = new File(rootDir, "/Al Quran/Al-Sudais/");
                    if (Dirfile_sudais.listFiles() != null) {
                        for (File fs : Dirfile_sudais.listFiles()) {
                            if (fs.isFile()) {
                                if (!Output.presentfile.contains(fs.getName()) && !CustomAdapter.presentfile.contains(fs.getName())) {
                                    Output.presentfile.add(fs.getName());
                                    CustomAdapter.presentfile.add(fs.getName());
                                }
                            }
                        }
                    }
                }
            }

            else {
                // Any file written so far is removed, so it is not later counted as downloaded.
                File file;
                if (pos == 1) {                                                    //Mishary_Rashid_Alafasy folder;
                    file = new File(rootDir + "/Al Quran/Al-Afasy/", filename);
                }
                else
                {
                    file = new File(rootDir + "/Al Quran/Al-Sudais/", filename);
                }
                file.delete();
                mNotificationHelper.Interrupted();
            }
    }
        // Exactly one of the two branches runs, because both test the same flag for opposite
        // values.
        if (Output.output_downloading == 1) {
            Output.output_layprogressbar.setVisibility(View.GONE);
            downloading=0;
            if(result.equals("done"))
            {
                mNotificationHelper.completed();

                if (pos == 1) {                                                    //Mishary_Rashid_Alafasy
                        File Dirfile_mishary = new File(rootDir, "/Al Quran/Al-Afasy/");
                        if (Dirfile_mishary.listFiles() != null) {
                            for (File fm : Dirfile_mishary.listFiles()) {
                                if (fm.isFile()) {
                                    if (!Output.presentfile_Mishary.contains(fm.getName()) && !CustomAdapter.presentfile_Mishary.contains(fm.getName())) {
                                        Output.presentfile_Mishary.add(fm.getName());
                                        CustomAdapter.presentfile_Mishary.add(fm.getName());
                                    }
                                }
                            }
                        }
                }
                else {                                                               //Abdur_Rahman_alSudais
                                File Dirfile_sudais = new File(rootDir, "/Al Quran/Al-Sudais/");
                                if (Dirfile_sudais.listFiles() != null) {
                                    for (File fs : Dirfile_sudais.listFiles()) {
                                        if (fs.isFile()) {
                                            if (!Output.presentfile.contains(fs.getName()) && !CustomAdapter.presentfile.contains(fs.getName())) {
                                                Output.presentfile.add(fs.getName());
                                                CustomAdapter.presentfile.add(fs.getName());
                                            }
                                        }
                                    }
                                }
                }
            }else{
                File file;
                if (pos == 1) {                                                    //Mishary_Rashid_Alafasy folder;
                    file = new File(rootDir + "/Al Quran/Al-Afasy/", filename);
                }
                else
                {
                    file = new File(rootDir + "/Al Quran/Al-Sudais/", filename);
                }
                file.delete();
                mNotificationHelper.Interrupted();
            }
        }
        super.onPostExecute(result);
    }
}
