/*
 * Central table of key strings: Launcher keeps the first-launch flag and a settings version in the
 * default shared preferences under two of them, and nested classes group the rest by area. Most
 * fields are public static and not final, so any code can reassign one at runtime and every later
 * reader gets the new text. Stored data is found by the text, not the field name, so changing a
 * value leaves anything saved under the old text unread. Arrays built from other fields take their
 * references once, when their class initializes.
 */
package com.drabedex.hiit.lib.application;

public final class PrefKeys
{
    public static String tabletKey = "YOUR_SECRET_HERE";
    /**
     * Values of the workout's timing mode list: the same timings for every round, or per round.
     */
    public static String sharedTimingsMode   = "0";
    public static String perRoundTimingsMode = "1";
    public static String prefKeyD = "a";

    @Deprecated
    public static String prefKeyE = "b";
    public static String prefKeyF = "c";
    public static String prefKeyG = "cs";

    /**
     * Launcher reads this with a default of false and sets it true in markFirstLaunchDone;
     * changing the text makes existing installs see the first-launch dialog again.
     */
    public static String firstLaunchDoneKey = "attention_2";

    public static String prefKeyI = "dk";
    public static String prefKeyJ = "p";
    public static String prefKeyK = "r";
    public static String prefKeyL = "s";
    public static String prefKeyM = "t";
    public static String prefKeyN = "u";
    public static String prefKeyO = "w";
    public static String prefKeyP = "x";
    public static String prefKeyQ = "y";
    public static String prefKeyR = "z";
    public static String prefKeyS = "aa";
    public static String prefKeyT = "ab";
    public static String prefKeyU = "ac";
    public static String prefKeyV = "cm";

    public static String prefKeyW = "au";
    public static String acceptTimeKey = "av";
    public static String ratingCounterKey = "bk";

    /**
     * Holds an int written with putInt by Launcher; reading it with getString would throw
     * ClassCastException.
     */
    public static String settingsVersionKey = "aw";
    public static String prefKeyY = "ax";
    public static String prefKeyZ = "az";

    public static String prefKeyUpperA = "bo";
    public static String prefKeyUpperB = "bl";
    public static String prefKeyUpperC = "bm";
    public static String prefKeyUpperD = "bn";
    public static String prefKeyUpperE = "bp";
    public static String keepScreenOnKey = "br";
    public static String prefKeyUpperG = "bx";

    public static String soundPrefsName = "sounds";

    public static String savedWorkoutIdKey   = "savedWorkoutId";
    public static String savedWorkoutTypeKey = "savedWorkoutType";
    public static String scheduleEnabledKey  = "scheduleEnabled";
    public static String startModeKey        = "startMode";
    /**
     * Keys of the schedule entry editor's toggle and time.
     */
    public static String KEY_ENABLED         = "scheduleEntryEnabled";
    public static String KEY_TIME            = "scheduleEntryTime";

    public static final class ProfileKeys
    {
        public static String nameKey      = "cn";
        public static String avatarKey    = "co";
        /**
         * The stage index argument of the workout stage pages.
         */
        public static String STAGE_INDEX  = "stage";
    }

    /**
     * Renaming a field here changes nothing in storage, but changing its text does, because only
     * the text is used as the key.
     */
    public static final class WorkoutKeys
    {
        public static String enabledKey          = "ah";
        public static String nameKey             = "ai";
        public static String descriptionKey      = "aj";
        public static String warmupKey           = "ak";
        public static String stressTimeKey       = "al";
        public static String slowTimeKey         = "an";

        public static String breakTimeKey        = "db";
        public static String restKey             = "ao";
        public static String countdownTypeKey    = "ap";
        public static String timingModeKey       = "ct";
        public static String roundsKey           = "ar";

        public static String summaryKey          = "ay";
        public static String whistleExtraTimeKey = "cf";
        public static String ttsExtraTimeKey     = "cg";

        public static String ttsStreamKey        = "ck";
        public static String whistleStreamKey    = "cl";

    }

    public static final class PhoneSettingsKeys
    {
        public static String languageKey      = "ce";
        @Deprecated public static String oldAlarmKey  = "by";
        @Deprecated public static String oldSnoozeKey = "bz";
        public static String notificationKey  = "ci";
        public static String hideActionBarKey = "cp";
        public static String fullscreenKey    = "cr";
        public static String ttsSetupDoneKey  = "cz";
        public static String dismissKey = "da";
    }

    public static final class CountKeys
    {
        public static String wakeLockKey          = "bb";
        public static String countFirstKey        = "bc";
        public static String orientationKey       = "bd";
        public static String countLastKey         = "be";
        public static String countBeforeMinuteKey = "bf";

        public static String volumeKey            = "bg";
        public static String countEveryKey        = "bh";
        public static String countEverySecondKey  = "bj";
    }

    /**
     * Arrays addressed by index; the final arrays still allow their elements to be replaced, and
     * eventKeys itself is not final and can be swapped for a new array.
     */
    public static final class SequenceKeys
    {
        /**
         * countKeys[i] is "df_" followed by i + 1, so index 0 gives df_1 and index 59, the last of
         * 60, gives df_60.
         */
        public static final String[] countKeys = new String[]{
                "df_1","df_2","df_3","df_4",
                "df_5","df_6","df_7","df_8",
                "df_9","df_10","df_11","df_12",
                "df_13","df_14","df_15","df_16",
                "df_17","df_18","df_19","df_20",
                "df_21","df_22","df_23","df_24",
                "df_25","df_26","df_27","df_28",
                "df_29","df_30","df_31","df_32",
                "df_33","df_34","df_35","df_36",
                "df_37","df_38","df_39","df_40",
                "df_41","df_42","df_43","df_44",
                "df_45","df_46","df_47","df_48",
                "df_49","df_50","df_51","df_52",
                "df_53","df_54","df_55","df_56",
                "df_57","df_58","df_59","df_60" };

        /**
         * Has 59 entries, one fewer than countKeys, so indexes must stay within 0 to 58.
         */
        public static final String[] minuteKeys = new String[]{
                 "dj_1", "dj_2", "dj_3", "dj_4",
                 "dj_5", "dj_6", "dj_7", "dj_8",
                 "dj_9","dj_10","dj_11","dj_12",
                "dj_13","dj_14","dj_15","dj_16",
                "dj_17","dj_18","dj_19","dj_20",
                "dj_21","dj_22","dj_23","dj_24",
                "dj_25","dj_26","dj_27","dj_28",
                "dj_29","dj_30","dj_31","dj_32",
                "dj_33","dj_34","dj_35","dj_36",
                "dj_37","dj_38","dj_39","dj_40",
                "dj_41","dj_42","dj_43","dj_44",
                "dj_45","dj_46","dj_47","dj_48",
                "dj_49","dj_50","dj_51","dj_52",
                "dj_53","dj_54","dj_55","dj_56",
                "dj_57","dj_58","dj_59"};

        /**
         * Three entries, so valid indexes are 0 to 2.
         */
        public static final String[] minuteFormKeys = new String[]{"dg", "dh", "di"};

        /**
         * Holds every key the two round methods below can return: j through o at indexes 6 to 11,
         * and ad, ae, af, ag at indexes 12 to 15.
         */
        public static String[] eventKeys = new String[] { "h", "i", "d", "e", "f", "g",
                "j", "k", "l", "m", "n", "o",
                "ad", "ae", "af", "ag", "dc", "bi"};

        /**
         * Rounds 1 to 3 always get their fixed start keys, even when one of them is the last round.
         * Example: for total 5, rounds map to j, l, n, ad, af.
         */
        public static String getRoundStartKey(int round, int total)
        {
            // Any round other than 1 to 3 and total, including 0, negatives and rounds past total,
            // falls through to ad.
            if(round == 1) return "j";
            if(round == 2) return "l";
            if(round == 3) return "n";
            if(round == total) return "af";
            return "ad";
        }

        /**
         * Follows the same rules as getRoundStartKey. For total 5, the end keys are k, m, o, ae, ag.
         */
        public static String getRoundEndKey(int round, int total)
        {
            // Round 4 with total 4 gives ag; round 4 with total 6 gives ae, and so does round 7
            // with total 6.
            if(round == 1) return "k";
            if(round == 2) return "m";
            if(round == 3) return "o";
            if(round == total) return "ag";
            return "ae";
        }
    }

    /**
     * Each field points to the same array object as its SequenceKeys counterpart, so an element
     * written through either is seen by both.
     */
    public static final class VoiceKeys
    {
        public static final String[] minuteKeys     = SequenceKeys.minuteKeys;
        public static final String[] countKeys      = SequenceKeys.countKeys;
        /**
         * Takes the eventKeys reference once, when VoiceKeys initializes; a later reassignment of
         * SequenceKeys.eventKeys is not seen here.
         */
        public static final String[] eventKeys      = SequenceKeys.eventKeys;
        public static final String[] minuteFormKeys = SequenceKeys.minuteFormKeys;
    }

    public static final class DeviceKeys
    {
        public static final class TtsEngineKeys
        {
            /**
             * Grouped under DeviceKeys only by nesting; these static nested classes share no state
             * with the enclosing class.
             */
            public static String localeKey = "cx";
            public static String engineKey = "cy";
        }

        public static final class SmartWatchKeys
        {
            public static String enabledKey   = "cw";
        }
    }

    public static final class StageSoundKeys
    {
        /**
         * These four must stay declared above keys: the array reads these non-final fields while
         * initializing, and one declared after it would still be null then.
         */
        public static String warmUpKey       = "bs";
        public static String fastExerciseKey = "bt";
        public static String coolDownKey     = "bu";
        public static String slowExerciseKey = "bw";

        /**
         * Position matters here. The break key "dd" sits at index 3, between slowExerciseKey and
         * coolDownKey.
         */
        public static String[] keys =
        {
                StageSoundKeys.warmUpKey,
                StageSoundKeys.fastExerciseKey,
                StageSoundKeys.slowExerciseKey,
                "dd",
                StageSoundKeys.coolDownKey,
        };

        /**
         * Same array object as keys, not a copy; assigning a new array to keys later leaves others
         * on the old one.
         */
        public static String[] others = keys;
    }

    public static final class DayScheduleKeys
    {
        public static String dayTimeKey = "as_";
        public static String dayDescriptionKey = "at_";
    }

    /**
     * The TTS voice files and their lengths are kept apart from the whistle sounds, whose keys
     * are partly the same.
     */
    public static String ttsPrefsName = "tts_sounds";
    public static String soundKeySuffix = "b";
    /**
     * Must stay "a", the suffix BoolSettings stores flags under.
     */
    public static String flagKeySuffix = "a";

    /**
     * Extras of the workout editor: edit an existing workout, and which one.
     */
    public static String KEY_EDIT_MODE = "Hiit_EditMode";
    public static String KEY_WORKOUT_ID = "Hiit_WorkoutId";
    public static String keyUrl = "Hiit_Url";
}
