/*
 * Checks that WorkoutStages turns a Workout into an ordered list of countdown stages, and that its
 * totalTime equals Workout.getDuration. setUp builds a two-round workout with every phase above
 * zero. It also clears the VoiceDurations and WhistleDurations singletons, so durations saved in
 * one test never reach another. Each test saves cue lengths through one of those singletons and
 * builds WorkoutStages. It then compares the stage types through assertPlan and checks the total
 * against milliseconds added by hand.
 */
package com.drabedex.hiit.lib.workout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.lib.audio.WhistleDurations;
import com.drabedex.hiit.lib.voice.prompts.VoiceDurations;
import com.drabedex.hiit.lib.workout.phase.info.TextInformationPhase;
import com.drabedex.task.countdown.StageNotFoundException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkoutStagesTest
{
  private Context context;
  private Workout workout;

  /** Two rounds of 20 s fast, 10 s slow and a 5 s break, 10 s warm-up, 15 s cool-down. */
  @Before
  public void setUp()
  {
    context = RuntimeEnvironment.getApplication();
    // Both singletons are cleared before any test calls getInstance, so that call builds a fresh
    // instance with nothing saved.
    VoiceDurations.instance = null;
    WhistleDurations.instance = null;
    workout = new Workout("Test");
    workout.rounds = 2;
    workout.timings.warmup = 10;
    workout.timings.stressTime = 20;
    workout.timings.slowTime = 10;
    workout.timings.breakTime = 5;
    workout.timings.rest = 15;
    // The workout start cue and the first round's start cue.
    workout.countdownFlags = new WorkoutFlags(1 | 64);
  }

  /**
   * Collects the type code of every stage in index order, so the whole plan can be compared as one
   * array.
   */
  private int[] types(WorkoutStages stages) throws StageNotFoundException
  {
    int[] types = new int[stages.getStageCount()];
    for (int i = 0; i < types.length; i++)
      types[i] = stages.getStage(i).getType();
    return types;
  }

  /**
   * Expected order: warm-up, then the two cue stages, then fast, slow and break for each of the
   * two rounds, and cool-down last. The cue stages must carry the texts "h" and "j", in that
   * order.
   */
  private void assertPlan(WorkoutStages stages, ExerciseType cue) throws StageNotFoundException
  {
    int w = ExerciseType.WARM_UP.code, f = ExerciseType.FAST_EXERCISE.code, s = ExerciseType.SLOW_EXERCISE.code,
        b = ExerciseType.BREAK.code, c = ExerciseType.COOL_DOWN.code, i = cue.code;
    assertArrayEquals(new int[] { w, i, i, f, s, b, f, s, b, c }, types(stages));
    assertEquals("h", ((TextInformationPhase) stages.getStage(1)).getText());
    assertEquals("j", ((TextInformationPhase) stages.getStage(2)).getText());
  }

  @Test
  public void ttsWorkoutSpeaksItsCuesForTheirMeasuredLength() throws StageNotFoundException
  {
    VoiceDurations voices = VoiceDurations.getInstance(context);
    voices.saveSeconds("h", 1000);
    voices.saveSeconds("j", 2000);
    // "k" is saved too, but the plan expects no information stage for it, so its 3000 ms never
    // reach the total.
    voices.saveSeconds("k", 3000);

    WorkoutStages stages = new WorkoutStages(workout, context);

    assertPlan(stages, ExerciseType.TTS_INFORMATION);
    // Each cue gets the 400 ms spoken pause, rounded up to a quarter second: 1500 and 2500.
    assertEquals(10000 + 1500 + 2500 + 2 * (20000 + 10000 + 5000) + 15000, stages.totalTime);
    // Stage building and getDuration are held to the same figure, here 10000 + 1500 + 2500 + 70000
    // + 15000 = 99000 ms.
    assertEquals(workout.getDuration(context), stages.totalTime);
  }

  @Test
  public void whistleWorkoutPlaysItsCuesForTheirMeasuredLength() throws StageNotFoundException
  {
    workout.setCountdownType(CountdownType.Whistle);
    WhistleDurations sounds = WhistleDurations.getInstance(context);
    sounds.saveSeconds("h", 500);
    sounds.saveSeconds("j", 300);
    sounds.saveSeconds("k", 900);

    WorkoutStages stages = new WorkoutStages(workout, context);

    assertPlan(stages, ExerciseType.SOUND_INFORMATION);
    // 500 + 400 = 900 ms rounds up to 1000 ms, and 300 + 400 = 700 ms rounds up to 750 ms. Whistle
    // cues therefore get the same pause and quarter-second rounding as spoken ones. The unused 900
    // ms cue adds nothing, which gives 96750 ms.
    assertEquals(10000 + 1000 + 750 + 2 * (20000 + 10000 + 5000) + 15000, stages.totalTime);
    assertEquals(workout.getDuration(context), stages.totalTime);
  }

  @Test
  public void roundsWithoutSlowTimeOrBreakHaveOnlyTheFastPhase() throws StageNotFoundException
  {
    workout.timings.slowTime = 0;
    workout.timings.breakTime = 0;
    workout.timings.warmup = 0;
    // Zero slow, break and warm-up times remove those phases entirely. No cue durations were saved
    // in this test, and despite these flags the expected plan holds no information stage.
    workout.countdownFlags = new WorkoutFlags(4 | 65536 | 131072);

    WorkoutStages stages = new WorkoutStages(workout, context);

    int f = ExerciseType.FAST_EXERCISE.code;
    assertArrayEquals(new int[] { f, f, ExerciseType.COOL_DOWN.code }, types(stages));
    // Two 20 s fast phases plus the 15 s cool-down give 55000 ms.
    assertEquals(2 * 20000 + 15000, stages.totalTime);
  }
}
