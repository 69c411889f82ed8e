/*
 * Runs the update check. startCheck downloads the version file from the base URL, and onResult
 * compares it with the installed version. When the remote version is newer, a ChangelogLoader gets
 * the parsed VersionInfo and the same listener, the changelog file for the device language is
 * requested, and the new version, URL and check and shown times are stored in preferences. An
 * empty response or an up-to-date version goes to onUpToDate, and a download failure goes to
 * onError. The static helpers read those stored values back later.
 */
package com.drabedex.utils.changelog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drabedex.http.HttpCallback;
import com.drabedex.http.HttpLoader;

import java.util.Locale;

public final class VersionChecker implements HttpCallback
{
  public UpdateCallback listener;
  public Context context;
  
  String baseUrl;
  private static String versionFileName = "appversion.txt";
  
  public VersionChecker(String aBaseUrl, UpdateCallback aListener, Context aContext)
  {
    baseUrl  = aBaseUrl;
    context  = aContext;
    listener = aListener;
  }
  
  public final void startCheck()
  {
    // The file name is appended directly, so baseUrl must end with a path separator; the changelog
    // URLs are built from the same base.
    HttpLoader httpLoader = new HttpLoader(baseUrl+versionFileName, this, context);
    httpLoader.setConnectTimeout(3000);
    httpLoader.setReadTimeout(5000);
    httpLoader.execute();
  }
  
  @Override
  public final void onResult(String result)
  {
    if (TextUtils.isEmpty(result))
      listener.onUpToDate();
    else
    {
      VersionInfo versionInfo = new VersionInfo(result.trim());
      
      if (!VersionUtils.isUpToDate(versionInfo, context))
      {
        ChangelogLoader changelogLoader = new ChangelogLoader(baseUrl, versionInfo, listener, context);
        String url = changelogLoader.basePath;
        Locale locale = Locale.getDefault();
        // Polish devices get changelog_pl.txt; every other language, including an empty one, falls
        // back to the English file.
        if ((locale.getLanguage() != null) && ("pl".equalsIgnoreCase(locale.getLanguage()))) {
          url += ChangelogLoader.fileNamePl;
        } else {
          url += ChangelogLoader.fileNameEn;
        }
        
        HttpLoader httpLoader = new HttpLoader(url, changelogLoader, changelogLoader.context);
        httpLoader.setConnectTimeout(3000);
        httpLoader.setReadTimeout(5000);
        httpLoader.execute();
        
        // Saved only when both code and name are known, the same condition loadSavedVersion
        // checks. The changelog is reset to empty here, and ChangelogLoader stores the fetched
        // text when it is not empty.
        if (versionInfo.versionCode != 0 && !TextUtils.isEmpty(versionInfo.versionName))
        {
          SharedPreferences.Editor editor = Prefs.getPreferences(context).edit();
          editor.putInt(Prefs.PrefKeys.VERSION_CODE, versionInfo.versionCode);
          editor.putString(Prefs.PrefKeys.VERSION_NAME, versionInfo.versionName);
          editor.putString(Prefs.PrefKeys.CHANGELOG, "");
          editor.putString(Prefs.PrefKeys.URL, versionInfo.url);
          editor.commit();
        }
        // Both timestamps are wall-clock milliseconds and are written only when an update was
        // found.
        Prefs.getPreferences(context).edit().putLong(Prefs.PrefKeys.LAST_CHECK_TIME, System.currentTimeMillis()).commit();
        markShown(context);
      } 
      else 
      {
        listener.onUpToDate();
      }
    }
  }
  
  @Override
  public final void onError()
  {
    listener.onError();
  }
  
  public static long getLastCheckTime(Context context)
  {
    // Returns 0 when no check has stored a time yet.
    return Prefs.getPreferences(context).getLong(Prefs.PrefKeys.LAST_CHECK_TIME, 0L);
  }
  
  public static long getLastShownTime(Context context)
  {
    return Prefs.getPreferences(context).getLong(Prefs.PrefKeys.LAST_SHOWN_TIME, 0L);
  }
  
  public static void markShown(Context context)
  {
    Prefs.getPreferences(context).edit().putLong(Prefs.PrefKeys.LAST_SHOWN_TIME, System.currentTimeMillis()).commit();
  }
  
  public static VersionInfo loadSavedVersion(Context context)
    throws VersionNotFoundException
  {
    String versionName;
    int    versionCode;
    String changeLog;
    String url;
    
    SharedPreferences preferences = Prefs.getPreferences(context); 
    
    versionName = preferences.getString(Prefs.PrefKeys.VERSION_NAME, "");
    versionCode = preferences.getInt(Prefs.PrefKeys.VERSION_CODE, 0);
    changeLog   = preferences.getString(Prefs.PrefKeys.CHANGELOG, "");
    url         = preferences.getString(Prefs.PrefKeys.URL, "");
    
    // A code of 0 or an empty name means nothing was saved, matching the defaults read above.
    if ((versionCode == 0) || (TextUtils.isEmpty(versionName))) 
      throw new VersionNotFoundException();
    
    return new VersionInfo(versionName, versionCode, changeLog, url);
  }
}
