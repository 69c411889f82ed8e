package com.drabedex.hiit.tutorial;

/**
 * Each type carries a stored int that is passed through intents.
 */
public enum TutorialType
{
    SETTINGS_COUNTDOWN_BEEPS(0),
    SETTINGS_COUNTDOWN_TTS(1),
    INTRO_HIIT(2),
    SCHEDULE(3),
    SCHEDULE_DAY(4),
    WORKOUT_EDIT(5),
    TABATA_WORKOUT(6)
    ;

    int value;

    TutorialType(int v)
    {
        value = v;
    }

    /**
     * Reverses value. Any number not listed returns SETTINGS_COUNTDOWN_BEEPS.
     */
    public static TutorialType fromValue(int v)
    {
        switch (v)
        {
            case 0 : return SETTINGS_COUNTDOWN_BEEPS;
            case 1 : return SETTINGS_COUNTDOWN_TTS;
            case 2 : return INTRO_HIIT;
            case 3 : return SCHEDULE;
            case 4 : return SCHEDULE_DAY;
            case 5 : return WORKOUT_EDIT;
            case 6 : return TABATA_WORKOUT;
        }
        return SETTINGS_COUNTDOWN_BEEPS;
    }
}
