/*
 * Loads the app's JSON settings and provides shared helpers for the activities. The first get in a
 * process downloads the file from the server, saves it to private storage and clears the static
 * update flag; later calls parse the saved copy synchronously. Either path hands a Gson-parsed
 * Data to the callback. The class also sets up full-screen windows, requests storage permission,
 * downloads and extracts zip archives, and initialises the ad SDK.
 */
package com.raldavo.soft.lib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Setting {

    /**
     * jsonName is static and shared by all instances; each constructor sets it again from the same
     * string resource.
     */
    private static String jsonName;
    /**
     * update stays true until set writes the file, so every get downloads until one save succeeds.
     */
    private static Boolean update = true;
    /**
     * This consent flag is passed unchanged to Appodeal.initialize.
     */
    public static Boolean GDPR = true;
    private Activity activity;

    Setting(Activity activity) {
        this.activity = activity;
        jsonName = activity.getResources().getString(R.string.json_file_name);
    }

    public void get(Callback callback) {
        // On this path the callback fires later in onPostExecute on the main thread, after get has
        // returned.
        if (update) new Download(callback).execute();
        else {
            // On this path the callback runs synchronously, before get returns.
            try (FileInputStream fis = activity.openFileInput(jsonName)) {
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader bufferedReader = new BufferedReader(isr);
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // readLine drops line breaks, which leaves the JSON meaning unchanged.
                    sb.append(line);
                }
                String response = sb.toString();
                callback.onComplete(new Gson().fromJson(response, Data.class), activity);
            } catch (Exception e) {}
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class Download extends AsyncTask<String, String, String> {

        private final Callback callback;

        Download(Callback callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The URL is server + "/" + id_app + "/" + jsonName, all taken from string
                // resources except the static name.
                URL url = new URL(activity.getResources().getString(R.string.server) + "/" +
                        activity.getResources().getString(R.string.id_app) + "/" + jsonName);
                try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    StringBuilder result = new StringBuilder();
                    char[] cbuf = new char[1024];
                    int cnt;
                    while ((cnt = in.read(cbuf)) != -1) {
                        result.append(cbuf, 0, cnt);
                    }
                    return result.toString();
                }
            } catch (Exception exception) {
                // Any failure, including a malformed URL or network error, becomes null, and
                // onPostExecute turns null into a toast instead of a callback.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null){
                set(result);
                callback.onComplete(new Gson().fromJson(result, Data.class), activity);
            } else Toast.makeText(activity, R.string.settings_failed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * update is cleared only after the write completes, so a failed save makes the next get
     * download again.
     */
    private void set(String json) {
        try {
            FileOutputStream fOut = activity.openFileOutput(jsonName, Context.MODE_PRIVATE);
            fOut.write(json.getBytes());
            fOut.close();
            update = false;
        } catch (Exception e) {}
    }

    /**
     * Requesting a window feature must happen before the activity sets its content view.
     */
    public void fullWindow() {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void checkPermissions() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
    }

    @SuppressLint("StaticFieldLeak")
    public void downloadUnzipFile(String url, String dir_file){
        new AsyncTask<String, Integer, File>() {

            private Exception m_error = null;

            @Override
            protected File doInBackground(String... urls) {

                try {
                    URL url = new URL(urls[0]);

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.connect();

                    File downloadedFile = File.createTempFile("temp", "download");

                    try (FileOutputStream fos = new FileOutputStream(downloadedFile);
                         InputStream is = urlConnection.getInputStream()) {

                        int curr = 0;
                        // getContentLength returns -1 when the server gives no length, so the
                        // published total can be -1.
                        int total = urlConnection.getContentLength();
                        byte data[] = new byte[1024];
                        int x = 0;

                        while ((x = is.read(data)) > 0) {
                            fos.write(data, 0, x);
                            curr += x;
                            publishProgress(curr, total);
                        }
                    }

                    return downloadedFile;

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A recorded error makes onPostExecute return early, before any extraction.
                    m_error = e;
                } catch (IOException e) {
                    e.printStackTrace();
                    m_error = e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(File downloaded) {
                if (m_error != null) {
                    m_error.printStackTrace();
                    return;
                }

                try {
                    // Extraction errors are dropped, and the temporary file is deleted on both
                    // outcomes.
                    unzip(downloaded, new File(dir_file));
                } catch (IOException e) {}
                // очистка места
                downloaded.delete();
            }

            void unzip(File zip, File targetDirectory) throws IOException {
                ZipInputStream zis = new ZipInputStream(
                        new BufferedInputStream(new FileInputStream(zip)));
                try {
                    ZipEntry ze;
                    int count;
                    byte[] buffer = new byte[8192];
                    // The trailing separator stops a sibling path with the same prefix from
                    // passing the check; for example, /data/output does not start with /data/out/.
                    String targetPath = targetDirectory.getCanonicalPath() + File.separator;
                    while ((ze = zis.getNextEntry()) != null) {
                        File file = new File(targetDirectory, ze.getName());
                        // reject entries that would be written outside the target directory
                        if (!(file.getCanonicalPath() + File.separator).startsWith(targetPath))
                            throw new IOException("Entry is outside of the target directory: " +
                                    ze.getName());
                        // For a file entry the parent directory is created first, so entries
                        // listed before their folders still extract.
                        File dir = ze.isDirectory() ? file : file.getParentFile();
                        if (!dir.isDirectory() && !dir.mkdirs() )
                            throw new FileNotFoundException("Failed to ensure directory: " +
                                    dir.getAbsolutePath());
                        if (ze.isDirectory())
                            continue;
                        // An existing file at the entry's path is overwritten.
                        FileOutputStream fout = new FileOutputStream(file);
                        try {
                            while ((count = zis.read(buffer)) != -1)
                                fout.write(buffer, 0, count);
                        } finally {
                            fout.close();
                        }
                    }
                } finally {
                    zis.close();
                }
            }
        }.execute(url);
    }

    public void initAppodeal(String appodealKey) {
        // All four ad types are enabled in one call, so this must run before the activities cache
        // or show any of them.
        Appodeal.initialize(activity, appodealKey,
                Appodeal.INTERSTITIAL | Appodeal.BANNER | Appodeal.REWARDED_VIDEO | Appodeal.NATIVE, GDPR);
    }

    interface Callback {
        void onComplete(Data result, Context context);
    }

}
