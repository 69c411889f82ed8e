/*
 * Base class for countdown stages whose phase is a TextInformationPhase. onCreate looks up the
 * phase by stageIndex, and onCreateView shows its resolved text in a styled title. Each tick
 * clears the parent's stage time, and getStageType maps a few fixed phase texts to ExerciseType
 * values. Subclasses add their own tick behaviour by overriding onTimeUpdate after calling super.
 */
package com.drabedex.hiit.lib.stage;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.lib.constants.Constants;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;
import com.drabedex.hiit.lib.workout.phase.info.TextInformationPhase;
import com.drabedex.task.countdown.StageNotFoundException;
import com.drabedex.task.countdown.time.StageConfig;
import com.drabedex.utils.system.android.TextStyler;
import com.drabedex.utils.system.android.fonts.FontManager;

import org.acra.ACRA;

/**
 * Base for stages that show one text phase. If the stage lookup fails, phase stays null, so code
 * that reads it first checks isAttached().
 */
public abstract class TextStageFragment extends com.drabedex.hiit.lib.workout.stage.WorkoutStageFragment
{
    /**
     * Assigned in onCreateView and kept for the lifetime of the fragment's view.
     */
    protected TextView             titleView;
    /**
     * Null when the stage lookup failed; otherwise set once in onCreate.
     */
    protected TextInformationPhase phase;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Declared outside the try, so the ClassCastException handler can report stage.getType().
        StageConfig stage = null;
        try
        {
            // The stage at stageIndex must be a TextInformationPhase. The lookup and the cast are
            // separate steps, so a type mismatch shows up as ClassCastException only after the
            // lookup succeeded.
            stage = getWorkoutStages().getStage(stageIndex);
            phase = (TextInformationPhase) stage;
        }
        catch (StageNotFoundException e)
        {
            // A missing stage is logged and not rethrown, so the fragment is created with phase
            // still null.
            Log.wtf(Constants.tag,
                "Incorrect workout stages structure: " + stageIndex + "/"
                    + getWorkoutStages().getStageCount());
            e.printStackTrace();
        }
        catch (ClassCastException e)
        {
            // A wrong stage type is reported, then rethrown, so onCreate fails instead of running
            // with a null phase.
            ACRA.getErrorReporter().putCustomData("STAGE_TYPE",
                "Expected 'WorkoutInformation' class type, got type: " + stage.getType());
            Log.wtf(Constants.tag,
                "Expected 'WorkoutInformation' class type, got type: " + stage.getType());
            e.printStackTrace();
            // Rethrowing the same exception keeps its stack trace pointing at the cast.
            throw e;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        // The layout is inflated without attaching it to the parent, because the returned view is
        // attached by the fragment framework.
        ViewGroup view = (ViewGroup) inflater.inflate(
            R.layout.qwil_nlwxxide_pfayompanwxp_yyfhivotakv, container, false);
        titleView = ((TextView) view
            .findViewById(R.id.fcrckcn_kixIyfhivotakv));
        // Title text is set only when isAttached() passes; otherwise the view keeps whatever the
        // layout gives it.
        if (isAttached())
        {
            titleView.setText(phase.resolveText(getActivity()));
        }
        // Styling runs whether or not the text was set.
        TextStyler.style(titleView, FontManager.getTypeface(getActivity()));
        return view;
    }

    @Override
    public void onTimeUpdate(long timePassedMs)
    {
        super.onTimeUpdate(timePassedMs);
        // The stage time is cleared on every tick. The parent must be an AbstractWorkoutFragment or
        // this cast throws.
        if (isAttached())
        {
            ((AbstractWorkoutFragment) getParentFragment()).stageTime = "";
        }
    }

    /**
     * Maps the phase text to an exercise type by exact, case-sensitive match. Any other text, or
     * an unattached fragment, gives NONE.
     */
    @Override
    public final ExerciseType getStageType()
    {
        if (isAttached())
        {
            // Checks run in order and the first match wins. phase.getText() is called for each
            // check, and a null text falls through to NONE because equals is called on the
            // literal.
            if ("h".equals(phase.getText()))
            {
                return ExerciseType.START_OF_WORKOUT;
            }
            if ("i".equals(phase.getText()))
            {
                return ExerciseType.END_OF_WORKOUT;
            }
            if ("f".equals(phase.getText()))
            {
                return ExerciseType.START_OF_COOLDOWN;
            }
            if ("g".equals(phase.getText()))
            {
                return ExerciseType.END_OF_COOLDOWN;
            }
            if ("d".equals(phase.getText()))
            {
                return ExerciseType.START_OF_WARMUP;
            }
            if ("e".equals(phase.getText()))
            {
                return ExerciseType.END_OF_WARMUP;
            }
        }
        return ExerciseType.NONE;
    }
}
