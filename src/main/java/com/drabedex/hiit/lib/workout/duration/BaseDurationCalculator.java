/*
 * Estimates a workout's total length in milliseconds. It adds up the timed phases from the
 * Workout, then adds the length of every enabled spoken or sound cue. Cue lengths come from
 * dataSource, which a subclass sets in initDataSource. computeDuration calls initDataSource itself
 * before its first cue lookup, so callers need no setup order. Each cue group is added to a
 * running subtotal, and the timed-phase sum is added last.
 */
package com.drabedex.hiit.lib.workout.duration;

import android.content.Context;

import com.drabedex.hiit.lib.voice.SoundDurationReader;
import com.drabedex.hiit.lib.workout.Workout;

public abstract class BaseDurationCalculator implements DurationProvider {
  /**
   * Read-only input here: timings, per-round times, round count and the flags that switch each cue
   * on or off.
   */
  protected Workout       workout;
  /**
   * Null until the first computeDuration call reaches initDataSource. Its values are added
   * directly to the millisecond totals.
   */
  protected SoundDurationReader dataSource;

  public BaseDurationCalculator(Workout workout) {
    this.workout = workout;
  }

  @Override
  public final long computeDuration(Context context) {
    // Длительность всех фаз тренировки без учета озвучки
    long roundsTime;
    // With per-round times, each round's stress, slow and break seconds come from dynamicRounds by
    // zero-based index. Warm-up and rest still come from the shared timings.
    if (workout.flags.hasPerRoundTimes()) {
      roundsTime = workout.timings.warmup * 1000L + workout.timings.rest * 1000L;
      for (int i = 0; i < workout.rounds; i++) {
        roundsTime += workout.dynamicRounds.getStressTime(i) * 1000L +
                      workout.dynamicRounds.getSlowTime(i) * 1000L +
                      workout.dynamicRounds.getBreakTime(i) * 1000L;
      }
    }
    else {
      // Fixed timings repeat one round shape. For example, warm-up 10, stress 20, slow 10, break
      // 0, rest 10 and 8 rounds give 10000 + 30000 × 8 + 10000 = 260000 ms.
      roundsTime = workout.timings.warmup * 1000L +
                   (
                       workout.timings.stressTime * 1000L +
                       workout.timings.slowTime * 1000L +
                       workout.timings.breakTime * 1000L
                   ) * workout.rounds +
                   workout.timings.rest * 1000L;
    }

    // Must run before any dataSource call below, because the field is only assigned here.
    initDataSource(context);


    // бубнеж в начале тренировки
    long beforeFirstRound;
    long ttsTime;
    long ttsAfterDelay;
    // The start and end cues for the whole workout are both collected in this first subtotal.
    beforeFirstRound = 0;

    if (workout.countdownFlags.hasCueBeforeRounds()) {
      ttsTime = dataSource.getWorkoutStartSound();
      beforeFirstRound += ttsTime;
    }

    if (workout.countdownFlags.hasCueAfterRounds()) {
      ttsAfterDelay = dataSource.getWorkoutEndSound();
      beforeFirstRound += ttsAfterDelay;
    }


    // время бубнежа перед разминкой (если она есть)
    long beforeWarmUp = 0;

    // Warm-up cues count only when warm-up has a non-zero length, because a zero-length warm-up
    // gets no cues.
    if (workout.timings.warmup != 0) {

      if (workout.countdownFlags.hasCueBeforeWarmUp()) {
        ttsTime = dataSource.getWarmupStartSound();
        beforeWarmUp += ttsTime;
      }

      if (workout.countdownFlags.hasCueAfterWarmUp()) {
        ttsAfterDelay = dataSource.getWarmupEndSound();
        beforeWarmUp += ttsAfterDelay;
      }

    }

    long beforeFirstRoundAndBeforeWarmUp = beforeFirstRound + beforeWarmUp;

    // время бубнежа перед исключительно 1 раундом (если он есть)
    long beforeFirst = 0;

    // The first-round, second-round and third-round cue blocks each need enough rounds to exist,
    // so a one-round workout adds only the first-round cues.
    if (workout.rounds > 0) {
      if (workout.countdownFlags.hasCueBeforeFirstRound()) {
        ttsTime = dataSource.getFirstRoundStartSound();
        beforeFirst += ttsTime;
      }

      if (workout.countdownFlags.hasCueAfterFirstRound()) {
        ttsAfterDelay = dataSource.getFirstRoundEndSound();
        beforeFirst += ttsAfterDelay;
      }
    }
    long beforeFirstRoundTime = beforeFirstRoundAndBeforeWarmUp + beforeFirst;

    // время бубнежа перед исключительно 2 раундом (если он есть)
    long beforeSecond = 0;

    if (workout.rounds >= 2) {
      if (workout.countdownFlags.hasCueBeforeSecondRound()) {
        ttsTime = dataSource.getSecondRoundStartSound();
        beforeSecond += ttsTime;
      }

      if (workout.countdownFlags.hasCueAfterSecondRound()) {
        ttsAfterDelay = dataSource.getSecondRoundEndSound();
        beforeSecond += ttsAfterDelay;
      }
    }
    long beforeSecondRoundTime = beforeFirstRoundTime + beforeSecond;

    // время бубнежа перед исключительно 3 раундом (если он есть)
    long beforeThird = 0;

    if (workout.rounds >= 3) {
      if (workout.countdownFlags.hasCueBeforeThirdRound()) {
        ttsTime = dataSource.getThirdRoundStartSound();
        beforeThird += ttsTime;
      }

      if (workout.countdownFlags.hasCueAfterThirdRound()) {
        ttsAfterDelay = dataSource.getThirdRoundEndSound();
        beforeThird += ttsAfterDelay;
      }
    }
    long beforeThirdRoundTime = beforeSecondRoundTime + beforeThird;

    // время бубнежа перед последним раундом (если раундов больше трех)
    long beforeFourth = 0;

    // Last-round cues count only above three rounds. With three or fewer rounds, the last round is
    // already covered as the first, second or third round.
    if (workout.rounds > 3) {
      if (workout.countdownFlags.hasCueBeforeLastRound()) {
        ttsTime = dataSource.getLastRoundStartSound();
        beforeFourth += ttsTime;
      }

      if (workout.countdownFlags.hasCueAfterLastRound()) {
        ttsAfterDelay = dataSource.getLastRoundEndSound();
        beforeFourth += ttsAfterDelay;
      }
    }
    long beforeFourthRoundTime = beforeThirdRoundTime + beforeFourth;


    // все озвучки для остальных раундов (с 4 раунда до предпоследнего)
    long lastRounds = 0;

    if (workout.rounds > 4) {
      // Counts the generic middle rounds between the third and the last. For 6 rounds, taktCount
      // is 3 and the loop runs twice, for rounds 4 and 5. With 4 rounds this block is skipped.
      int taktCount = workout.rounds - 3;

      for (int i = 0; i < taktCount - 1; i++) {
        if (workout.countdownFlags.hasCueBeforeMiddleRound()) {
          ttsAfterDelay = dataSource.getRoundStartSound();
          lastRounds += ttsAfterDelay;
        }

        if (workout.countdownFlags.hasCueAfterMiddleRound()) {
          ttsAfterDelay = dataSource.getRoundEndSound();
          lastRounds += ttsAfterDelay;
        }
      }
    }

    long lastRoundsTime = beforeFourthRoundTime + lastRounds;

    // время бубнежа перед cool down
    long beforeRest = 0;

    // Cool-down cues count only when rest has a non-zero length.
    if (workout.timings.rest != 0) {
      if (workout.countdownFlags.hasCueBeforeCoolDown()) {
        ttsTime = dataSource.getCooldownStartSound();
        beforeRest += ttsTime;
      }

      if (workout.countdownFlags.hasCueAfterCoolDown()) {
        ttsAfterDelay = dataSource.getCooldownEndSound();
        beforeRest += ttsAfterDelay;
      }
    }
    long restTime = lastRoundsTime + beforeRest;


    // сколько времени читаем обратный отсчет в каждом раунде с перерывом
    long backwardsTime = 0;

    // The "dc" countdown before a break is counted once for each round that has a break. With
    // per-round times, rounds whose break is zero are skipped.
    if (workout.flags.hasPerRoundTimes()) {
      if (workout.countdownFlags.hasCueBeforeBreak()) {
        for (int i = 0; i < workout.rounds; i++) {
          if (workout.dynamicRounds.getBreakTime(i) > 0) {
            ttsTime = dataSource.loadSeconds("dc");
            backwardsTime += ttsTime;
          }
        }
      }
    }
    else {
      if (workout.countdownFlags.hasCueBeforeBreak()) {
        if (workout.timings.breakTime > 0) {
          // With fixed timings, every round shares one break length, so a positive break means the
          // countdown plays once per round.
          ttsTime = dataSource.loadSeconds("dc") * workout.rounds;
          backwardsTime += ttsTime;
        }
      }
    }

    long backwardsDuration = restTime + backwardsTime;

    // озвучка, добавляемая к каждому раунду
    long betweenRoundsTime = 0;
    // The cue before the slow exercise is spoken once per round, including the first.
    if (workout.countdownFlags.hasCueBeforeSlowExercise()) {
      // With 5 rounds and a 1200 ms change cue, this adds 6000 ms.
      betweenRoundsTime += workout.rounds * dataSource.getExerciseChangeSound();
    }

    long betweenRoundsDuration = backwardsDuration + betweenRoundsTime;

    // Cue time and timed-phase time are added together only here. Every earlier subtotal holds cue
    // lengths only.
    return betweenRoundsDuration + roundsTime;
  }

  /**
   * Each subclass must assign dataSource here.
   */
  protected abstract void initDataSource(Context context);
}
