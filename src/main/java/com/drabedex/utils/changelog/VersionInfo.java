/*
 * Holds one version's name, code, changelog and url as public mutable fields, filled either
 * directly or by parsing JSON text.
 */
package com.drabedex.utils.changelog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One app version: its name, code, changelog text and download address. The version file
 * (appversion.txt) holds one JSON object, e.g.
 * {"versionName":"1.1","versionCode":2,"url":""}; an empty url means the update comes from the
 * store.
 */
public final class VersionInfo
{
  private static String versionNameKey = "versionName";
  private static String versionCodeKey = "versionCode";
  private static String urlKey         = "url";

  public String versionName;
  public int    versionCode;
  public String changeLog;
  public String url;

  /**
   * Parses the version file. A text that does not parse leaves code 0 and an empty name, which
   * counts as no newer version.
   */
  public VersionInfo(String raw)
  {
    // Defaults are set first, so a parse failure leaves the empty name, code 0 and empty url in
    // place. changeLog is never read from the JSON and stays empty.
    this("", 0, "", "");
    try
    {
      JSONObject json = new JSONObject(raw);
      // optString and optInt fall back to the defaults for a missing key, so {"versionCode":2}
      // gives code 2 with an empty name and url.
      versionName = json.optString(versionNameKey, "");
      versionCode = json.optInt(versionCodeKey, 0);
      url         = json.optString(urlKey, "");
    }
    catch (JSONException e)
    {
      // Malformed text is only logged; the object is still returned and usable.
      e.printStackTrace();
    }
  }

  public VersionInfo(String aVersionName, int aVersionCode, String aChangeLog, String aUrl)
  {
    versionName = aVersionName;
    versionCode = aVersionCode;
    changeLog   = aChangeLog;
    url         = aUrl;
  }
}
