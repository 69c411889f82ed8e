/*
 * Runs one request in doInBackground and reports in onPostExecute. The failed flag, not a null
 * result, decides between onError and onResult. Both timeouts must be set before execute, because
 * doInBackground applies them to the connection.
 */
package com.drabedex.http;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one URL off the UI thread with a GET request and hands the body, read as UTF-8, to the
 * callback on the UI thread. A failed connection, a timeout or a status other than 200 ends in
 * onError. The context is not needed for the request.
 */
public final class HttpLoader extends AsyncTask<Void, Void, String>
{
  private String url;
  private HttpCallback callback;
  /**
   * Both default to 0, which HttpURLConnection treats as no timeout, so a loader with neither set
   * can wait forever.
   */
  private int connectTimeout;
  private int readTimeout;
  private boolean failed;

  public HttpLoader(String aUrl, HttpCallback aCallback, Context aContext)
  {
    url      = aUrl;
    callback = aCallback;
  }

  public final void setConnectTimeout(int millis)
  {
    connectTimeout = millis;
  }

  public final void setReadTimeout(int millis)
  {
    readTimeout = millis;
  }

  @Override
  protected String doInBackground(Void... params)
  {
    HttpURLConnection connection = null;
    try
    {
      connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setConnectTimeout(connectTimeout);
      connection.setReadTimeout(readTimeout);
      // getResponseCode sends the request, and any status but 200, such as 204 or 404, counts as a
      // failure.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
      {
        failed = true;
        return null;
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // The whole body is collected before decoding, so a multi-byte UTF-8 character split across
      // two 4096-byte reads still decodes correctly.
      byte[] buffer = new byte[4096];
      int read;
      while ((read = in.read(buffer)) != -1)
        out.write(buffer, 0, read);
      in.close();
      return out.toString("UTF-8");
    }
    catch (IOException e)
    {
      e.printStackTrace();
      failed = true;
      return null;
    }
    finally
    {
      // This runs on every path, including the early return for a bad status and the IOException
      // catch.
      if (connection != null)
        connection.disconnect();
    }
  }

  @Override
  protected void onPostExecute(String result)
  {
    if (failed)
      callback.onError();
    else
      callback.onResult(result);
  }
}
