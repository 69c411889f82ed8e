/*
 * Subclass of the library SoundFiles that fixes the app's complete list of prompt file names and
 * decides the storage location from the settings mode. The no-argument constructor passes the
 * whole list; the other accepts any array of names. isInternalStorage returns true exactly when
 * SettingsManager reports default mode.
 */
package com.drabedex.hiit.lib.voice.prompts;

import android.content.Context;

import com.drabedex.hiit.lib.prefs.SettingsManager;

/**
 * In allFileNames, indexes 0 to 58 hold countminute1 to countminute59, 59 to 118 hold count1 to
 * count60, 119 to 136 the event files and 137 to 139 the minute-form files; for example count1.wav
 * is at index 59 and workoutstart.wav at 119.
 */
public final class SoundFiles extends com.drabedex.task.countdown.prefs.tts.SoundFiles
{
    /**
     * The order is 59 countminute files, then 60 count files, 18 event files and three final
     * minute files: 140 in all. getNames joins minute, count, event and minute-form keys in that
     * group order.
     */
    public static final String[] allFileNames = new String[] { "countminute1.wav", "countminute2.wav", "countminute3.wav", "countminute4.wav",
	    "countminute5.wav", "countminute6.wav", "countminute7.wav", "countminute8.wav", "countminute9.wav", "countminute10.wav",
	    "countminute11.wav", "countminute12.wav", "countminute13.wav", "countminute14.wav", "countminute15.wav", "countminute16.wav",
	    "countminute17.wav", "countminute18.wav", "countminute19.wav", "countminute20.wav", "countminute21.wav", "countminute22.wav",
	    "countminute23.wav", "countminute24.wav", "countminute25.wav", "countminute26.wav", "countminute27.wav", "countminute28.wav",
	    "countminute29.wav", "countminute30.wav", "countminute31.wav", "countminute32.wav", "countminute33.wav", "countminute34.wav",
	    "countminute35.wav", "countminute36.wav", "countminute37.wav", "countminute38.wav", "countminute39.wav", "countminute40.wav",
	    "countminute41.wav", "countminute42.wav", "countminute43.wav", "countminute44.wav", "countminute45.wav", "countminute46.wav",
	    "countminute47.wav", "countminute48.wav", "countminute49.wav", "countminute50.wav", "countminute51.wav", "countminute52.wav",
	    "countminute53.wav", "countminute54.wav", "countminute55.wav", "countminute56.wav", "countminute57.wav", "countminute58.wav",
	    "countminute59.wav", "count1.wav", "count2.wav", "count3.wav", "count4.wav", "count5.wav", "count6.wav", "count7.wav",
	    "count8.wav", "count9.wav", "count10.wav", "count11.wav", "count12.wav", "count13.wav", "count14.wav", "count15.wav",
	    "count16.wav", "count17.wav", "count18.wav", "count19.wav", "count20.wav", "count21.wav", "count22.wav", "count23.wav",
	    "count24.wav", "count25.wav", "count26.wav", "count27.wav", "count28.wav", "count29.wav", "count30.wav", "count31.wav",
	    "count32.wav", "count33.wav", "count34.wav", "count35.wav", "count36.wav", "count37.wav", "count38.wav", "count39.wav",
	    "count40.wav", "count41.wav", "count42.wav", "count43.wav", "count44.wav", "count45.wav", "count46.wav", "count47.wav",
	    "count48.wav", "count49.wav", "count50.wav", "count51.wav", "count52.wav", "count53.wav", "count54.wav", "count55.wav",
	    "count56.wav", "count57.wav", "count58.wav", "count59.wav", "count60.wav", "workoutstart.wav", "workoutend.wav",
	    "warmupstart.wav", "warmupend.wav", "cooldownstart.wav", "cooldownend.wav", "firstroundstart.wav", "firstroundend.wav",
	    "secondroundstart.wav", "secondroundend.wav", "thirdroundstart.wav", "thirdroundend.wav", "roundstart.wav", "roundend.wav",
	    "lastroundstart.wav", "lastroundend.wav", "exercisebreak.wav", "exercisechange.wav", "1minute.wav", "2_4minutes.wav", "5minutes.wav" };

    /**
     * Default set: all 140 entries of allFileNames.
     */
    public SoundFiles()
    {
	// Same as new SoundFiles(allFileNames); TtsPrompter.createSoundFiles relies on this to get the
	// full set.
	super(allFileNames);
    }

    public SoundFiles(String[] fileNames)
    {
	// The array goes straight to the base class; CountdownVoices uses this constructor with
	// allFileNames itself.
	super(fileNames);
    }

    @Override
    public final boolean isInternalStorage(Context context)
    {
	// The choice follows the app's mode setting: internal storage in default mode, otherwise
	// false.
	return SettingsManager.isDefaultMode(context);
    }
}
