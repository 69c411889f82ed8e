/*
 * Builds the text map used for countdown speech. Fixed short keys map to localized resource
 * strings, "df_N" maps to the bare number N from 1 to 60, and "dj_N" joins N with one of three
 * word forms picked from N. createStringMap fills a new map on each call. The word forms can be
 * replaced by values stored under the same keys in the default shared preferences.
 */
package com.drabedex.hiit.lib.countdown;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.task.countdown.locale.StringMapProvider;

import java.util.HashMap;

/**
 * Maps short keys to localized strings, including "dj_N" entries that put a number before a word
 * form.
 */
public final class VoiceTexts extends StringMapProvider {

    public VoiceTexts(Context context) {
        super(context);
    }

    @Override
    protected final HashMap<String, String> createStringMap(Context context) {
        // Keys are unique, so a later put under an existing key would replace the earlier value.
        HashMap<String, String> result = new HashMap<String, String>();

        // Each value is resolved through LocalizedStrings at build time, so the map reflects the
        // language in effect when it is created.
        result.put("h", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_hokbxitSpilp, context));
        result.put("i", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_hokbxitEjl, context));
        result.put("d", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_hakdUdSlwzn, context));
        result.put("e", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_hakdUdEfz, context));
        result.put("f", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_celkShajp, context));
        result.put("g", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_celkEbd, context));
        result.put("j", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_qikjcRomjlSprcx, context));
        result.put("k", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_qikjcRomjlEju, context));
        result.put("l", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_devfwrRgqvxSklvj, context));
        result.put("m", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_devfwrRgqvxEeo, context));
        result.put("n", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_ehbimRomjlSprcx, context));
        result.put("o", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_ehbimRomjlEju, context));

        // These four entries follow the same lookup pattern as above; their keys are used as
        // given.
        result.put("ad", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_RonemStsnb, context));
        result.put("ae", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_RonemEnv, context));
        result.put("af", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_LalkRcufzSnwie, context));
        result.put("ag", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_LalkRcufzEhz, context));


        // Entries "dg", "dh" and "di" must be in the map before putPluralKeys runs, because it
        // falls back to them.
        result.put("dc", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_pxxilwswBzywb, context));
        result.put("bi", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_pxxilwswCpujxp, context));

        // These three forms also serve as defaults for putPluralKeys when the preferences hold
        // nothing under the same key.
        result.put("dg", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_1mbedhe, context));
        result.put("dh", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_2_4drbulaa, context));
        result.put("di", LocalizedStrings.getString(R.string.bstlevaoClxurokp_TtkDmzwlwx_5mbedhek, context));

        // Must run after the puts above and after the calls to putPluralKeys are ready;
        // putNumberKeys does not depend on them.
        putPluralKeys(result, context);
        // The "df_" prefix never collides with the "dj_" keys, so the two helpers can run in
        // either order.
        putNumberKeys(result);
        return result;
    }

    /**
     * Static and independent of the context; it only adds entries, never reads them.
     */
    private static void putNumberKeys(HashMap<String, String> result)
    {
        // Adds "df_1" to "df_60", each mapping to its own number, for example "df_7" to "7".
        for(int i=1; i<=60; i++)
            result.put("df_" + i, Integer.toString(i));
    }

    /**
     * Fills "dj_1" to "dj_59" only; there is no "dj_60". A preference stored under "dg", "dh" or
     * "di" replaces the resource string.
     */
    private static void putPluralKeys(HashMap<String, String> result, Context context) {
        // Overrides come from the default preferences file, looked up under the same short keys
        // used in this map.
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
        // The number and the form are joined with nothing between them, for example "1" followed
        // by the "dg" form.
        result.put("dj_" + "1", "1" + pre.getString("dg", result.get("dg")));
        // 2, 3 and 4 all take the "dh" form, each written out separately.
        result.put("dj_" + "2", "2" + pre.getString("dh", result.get("dh")));
        result.put("dj_" + "3", "3" + pre.getString("dh", result.get("dh")));
        result.put("dj_" + "4", "4" + pre.getString("dh", result.get("dh")));
        // Numbers 5 to 20 all use "di", including 12 to 14, whose last digit would otherwise
        // select "dh".
        for (int i = 5; i <= 20; i++)
            result.put("dj_" + i, Integer.toString(i) + pre.getString("di", result.get("di")));

        // Числа, оканчивающиеся на 2–4, берут форму "dh", остальные — "di".
        for (int i = 21; i <= 59; i++) {
            // For example, 22 gives 2 and uses "dh", 25 gives 5 and uses "di", and 21 gives 1 and
            // also uses "di", not "dg".
            int moduloRes = i % 10;
            String key = null;
            if (moduloRes >= 2 && moduloRes <= 4)
                key = "dh";
            else
                key = "di";
            // Example: 34 has last digit 4, so "dj_34" becomes "34" followed by the "dh" form. 40
            // has last digit 0, so it takes "di".
            result.put("dj_" + i, Integer.toString(i) + pre.getString(key, result.get(key)));
        }
    }

}
