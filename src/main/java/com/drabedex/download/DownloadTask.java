/*
 * Runs an HTTP request on a worker thread and streams the response into a file in the activity's
 * external files folder. The file is named after the URL's last path segment. The dialog is shown
 * in onPreExecute and dismissed in onPostExecute, both on the UI thread. The worker's only output
 * is the path string, and null stands for every kind of failure.
 */
package com.drabedex.download;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into the app's external files folder behind a progress dialog, then reports
 * the saved file's path, or the failure.
 */
public final class DownloadTask extends AsyncTask<Void, Void, String>
{
  private final String url;
  private final DownloadListener listener;
  private final ProgressDialog progressDialog;
  private final File folder;

  public DownloadTask(String url, String progressMessage, DownloadListener listener, FragmentActivity activity)
  {
    this.url = url;
    this.listener = listener;
    // Resolved once, on the constructing thread; the worker thread only reads the stored folder.
    folder = activity.getExternalFilesDir(null);
    progressDialog = new ProgressDialog(activity);
    progressDialog.setMessage(progressMessage);
    // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
    progressDialog.setCancelable(false);
  }

  @Override
  protected void onPreExecute()
  {
    progressDialog.show();
  }

  @Override
  protected String doInBackground(Void... params)
  {
    try
    {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      // Any status other than 200 returns null, which onPostExecute reports as a failure.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
        return null;
      // FileOutputStream replaces any file of the same name, so downloading the same URL twice
      // overwrites the earlier copy.
      File file = new File(folder, Uri.parse(url).getLastPathSegment());
      InputStream in = connection.getInputStream();
      OutputStream out = new FileOutputStream(file);
      byte[] buffer = new byte[8192];
      int read;
      while ((read = in.read(buffer)) != -1)
        out.write(buffer, 0, read);
      out.close();
      in.close();
      connection.disconnect();
      return file.getAbsolutePath();
    }
    catch (Exception e)
    {
      // Network and file errors both end in the same null result, so the listener cannot tell
      // their causes apart.
      e.printStackTrace();
      return null;
    }
  }

  @Override
  protected void onPostExecute(String path)
  {
    progressDialog.dismiss();
    if (path == null)
      listener.onDownloadFailed();
    else
      listener.onDownloadFinished(path);
  }
}
