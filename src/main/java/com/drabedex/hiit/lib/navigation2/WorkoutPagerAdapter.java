/*
 * Builds one pager page per workout stage, and the page count is the stage count. Each page's
 * fragment class is chosen from its stage's type code, and the position is passed to that
 * fragment's newInstance. If the stage structure cannot resolve a position, the error is logged
 * with the stage count and rethrown as IllegalStateException; a stage type with no fragment also
 * throws. Page titles are always empty.
 */
package com.drabedex.hiit.lib.navigation2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.lib.constants.Constants;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;
import com.drabedex.hiit.lib.workout.stage.WorkoutStageFragment;
import com.drabedex.hiit.lib.workout.stage.fragment.BreakFragment;
import com.drabedex.hiit.lib.workout.stage.fragment.CoolDownFragment;
import com.drabedex.hiit.lib.workout.stage.fragment.FastExerciseFragment;
import com.drabedex.hiit.lib.workout.stage.fragment.SlowExerciseFragment;
import com.drabedex.hiit.lib.workout.stage.fragment.WarmUpFragment;
import com.drabedex.hiit.lib.stage.TtsInformationStageFragment;
import com.drabedex.hiit.lib.stage.SoundInformationStageFragment;
import com.drabedex.task.countdown.CountdownFragmentPagerAdapter;
import com.drabedex.task.countdown.StageNotFoundException;

public final class WorkoutPagerAdapter extends CountdownFragmentPagerAdapter
{
	/**
	 * The stage list is read on every call, so the count and the items follow the workout's
	 * current stages.
	 */
	private AbstractWorkoutFragment workout;

	public WorkoutPagerAdapter(FragmentManager fragmentManager, AbstractWorkoutFragment workout)
	{
		super(fragmentManager, workout);
		this.workout = workout;
	}

	@Override
	public final Fragment getItem(int position)
	{
		ExerciseType stageType = null;
		try
		{
			// The position indexes the stage list directly; for example, position 0 maps the first
			// stage's type code to an ExerciseType.
			stageType = ExerciseType.fromCode(workout.getWorkoutStages().getStage(position).getType());
		}
		catch (StageNotFoundException e)
		{
			Log.wtf(Constants.tag, "Incorrect workout stages structure: " + position + "/" + workout.getWorkoutStages().getStageCount());
			e.printStackTrace();
			// Wrapping the exception lets getItem throw an unchecked exception while keeping the
			// original cause.
			throw new IllegalStateException(e);
		}

		WorkoutStageFragment ret;

		if (stageType == ExerciseType.FAST_EXERCISE)
			ret = FastExerciseFragment.newInstance(position);
		else if (stageType == ExerciseType.SLOW_EXERCISE)
			ret = SlowExerciseFragment.newInstance(position);
		else if (stageType == ExerciseType.TTS_INFORMATION)
			ret = TtsInformationStageFragment.newInstance(position);
		else if (stageType == ExerciseType.SOUND_INFORMATION)
			ret = SoundInformationStageFragment.newInstance(position);
		else if (stageType == ExerciseType.WARM_UP)
			ret = WarmUpFragment.newInstance(position);
		else if (stageType == ExerciseType.COOL_DOWN)
			ret = CoolDownFragment.newInstance(position);
		else if (stageType == ExerciseType.BREAK)
			ret = BreakFragment.newInstance(position);
		else
			throw new IllegalStateException("Fragment not implemented for workout stage type: " + stageType);

		return ret;
	}

	@Override
	public final int getCount()
	{
		return workout.getWorkoutStages().getStageCount();
	}

	@Override
	public final CharSequence getPageTitle(int position)
	{
		return "";
	}
}
