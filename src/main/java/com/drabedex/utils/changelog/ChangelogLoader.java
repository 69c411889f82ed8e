/*
 * Receives the changelog download for a version newer than the installed one. It keeps only the
 * entries above the installed version code, saves that text to preferences when it is not empty,
 * and reports the update through the UpdateCallback. VersionChecker creates it with the parsed
 * VersionInfo and passes it to HttpLoader as the callback. A failed download is reported as up to
 * date, not as an error.
 */
package com.drabedex.utils.changelog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drabedex.http.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChangelogLoader implements HttpCallback
{
  private VersionInfo info;
  String basePath;
  private UpdateCallback listener;
  Context context;
  
  private static String jsonVersionsKey = "versions";
  private static String versionNameKey = "versionName";
  private static String versionCodeKey = "versionCode";
  private static String changeLogKey = "changeLog";
  
  static String fileNamePl = "changelog_pl.txt";
  static String fileNameEn = "changelog_en.txt";
  
  public ChangelogLoader(String baseUrl, VersionInfo versionInfo, UpdateCallback aListener, Context aContext)
  {
    basePath = baseUrl;
    listener = aListener;
    context = aContext;
    info     = versionInfo;
  }
  
  @Override
  public final void onResult(String result)
  {
    // The filtered text replaces the VersionInfo's changeLog field, so the listener receives it,
    // even when it is empty.
    info.changeLog = buildChangelog(result);
    if (!TextUtils.isEmpty(info.changeLog))
    {
      SharedPreferences.Editor editor = Prefs.getPreferences(context).edit();
      editor.putString(Prefs.PrefKeys.CHANGELOG, info.changeLog);
      editor.commit();
    }

    // Called even when no entries were built, so an update is still announced with an empty
    // changelog.
    listener.onUpdateAvailable(info);
  }
  
  // Joins the entries of all versions newer than the installed one.
  private String buildChangelog(String result)
  {
    int currentVersionCode  = VersionUtils.getInstalledVersion(context).versionCode;
    
    StringBuilder updateChangesBuilder = new StringBuilder();
    try 
    {
      JSONObject jsonResult   = new JSONObject(result);
      JSONArray versions      = jsonResult.getJSONArray(jsonVersionsKey);
      // Entries are appended in array order, each as two newlines, its name, a newline and its
      // log; with installed code 5 and entries coded 4, 6 and 7, only the last two appear.
      for(int i=0; i<versions.length(); i++)
      {
        try
        {
          JSONObject version = versions.getJSONObject(i);
          
          int versionCode = version.getInt(versionCodeKey);
          if(versionCode > currentVersionCode)
          {
            String versionName = version.getString(versionNameKey);
            String changeLog   = version.getString(changeLogKey);
            updateChangesBuilder.append("\n\n" + versionName + "\n" + changeLog);
          }
        }
        catch (Exception e)
        {
          // A malformed entry is skipped alone, while a failure to parse the root or the versions
          // array leaves the result empty.
          e.printStackTrace();
        }
      }
      
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
    
    return updateChangesBuilder.toString();
  }

  @Override
  public final void onError()
  {
    listener.onUpToDate();
  }
}
