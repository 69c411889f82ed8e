/*
 * Builds a JSON object that maps each sequence event key to the seconds a SoundDurationReader
 * loads for it; the exporter uses it to store voice and whistle timings.
 */
package com.drabedex.hiit.lib.backup;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.voice.SoundDurationReader;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackupJson {
    static JSONObject toJson(SoundDurationReader object) {
        JSONObject obj = new JSONObject();
        for (int i = 0; i < PrefKeys.SequenceKeys.eventKeys.length; i++) {
            try {
                obj.put(PrefKeys.SequenceKeys.eventKeys[i], object.loadSeconds(PrefKeys.SequenceKeys.eventKeys[i]));
            } catch (JSONException e) {
                // A key whose put fails is only logged, so the returned object can be missing that
                // key.
                e.printStackTrace();
            }
        }
        return obj;
    }
}
