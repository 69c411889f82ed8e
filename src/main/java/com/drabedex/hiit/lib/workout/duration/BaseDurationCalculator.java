package com.drabedex.hiit.lib.workout.duration;

import android.content.Context;

import com.drabedex.hiit.lib.voice.SettingsReader;
import com.drabedex.hiit.lib.workout.Workout;

/**
 * Adds phase times and prompt durations. Subclasses only choose where prompt durations come from.
 */
public abstract class BaseDurationCalculator implements DurationProvider {
  protected Workout       workout;
  protected SettingsReader dataSource;

  public BaseDurationCalculator(Workout workout) {
    this.workout = workout;
  }

  /**
   * Data source values are added as they are, so they must already be in milliseconds like the
   * phase times.
   */
  @Override
  public final long computeDuration(Context context) {
    // Длительность всех фаз тренировки без учета озвучки
    long roundsTime;
    if (workout.flags.hasDynamicRounds()) {
      // Warm-up and rest are counted once. Stress, slow and break are read per round for indexes 0
      // to rounds-1.
      roundsTime = workout.timings.warmup * 1000L + workout.timings.rest * 1000L;
      for (int i = 0; i < workout.rounds; i++) {
        roundsTime += workout.dynamicRounds.getStressTime(i) * 1000L +
                      workout.dynamicRounds.getSlowTime(i) * 1000L +
                      workout.dynamicRounds.getBreakTime(i) * 1000L;
      }
    }
    else {
      // With the defaults and 8 rounds: 10000 + (20000 + 10000 + 0) * 8 + 10000 = 260000 ms.
      roundsTime = workout.timings.warmup * 1000L +
                   (
                       workout.timings.stressTime * 1000L +
                       workout.timings.slowTime * 1000L +
                       workout.timings.breakTime * 1000L
                   ) * workout.rounds +
                   workout.timings.rest * 1000L;
    }

    // Must run before any dataSource call, because dataSource is never set before this point.
    initDataSource(context);


    // бубнеж в начале тренировки
    long beforeFirstRound;
    long ttsTime;
    long ttsAfterDelay;
    beforeFirstRound = 0;

    // Start prompts count even when there is no warm-up and there are no rounds.
    if (workout.countdownFlags.isStartSpeechEnabled()) {
      ttsTime = dataSource.getStartSpeechDuration();
      beforeFirstRound += ttsTime;
    }

    if (workout.countdownFlags.isStartDelayEnabled()) {
      ttsAfterDelay = (long) dataSource.getStartDelay();
      beforeFirstRound += ttsAfterDelay;
    }


    // время бубнежа перед разминкой (если она есть)
    long beforeWarmUp;
    beforeWarmUp = 0;

    // Warm-up prompts count only when there is a warm-up.
    if (workout.timings.warmup != 0) {

      if (workout.countdownFlags.isWarmUpSpeechEnabled()) {
        ttsTime = dataSource.getWarmUpSpeechDuration();
        beforeWarmUp += ttsTime;
      }

      if (workout.countdownFlags.isWarmUpDelayEnabled()) {
        ttsAfterDelay = (long) dataSource.getWarmUpDelay();
        beforeWarmUp += ttsAfterDelay;
      }

    }

    long beforeFirstRoundAndBeforeWarmUp = beforeFirstRound + beforeWarmUp;

    // время бубнежа перед исключительно 1 раундом (если он есть)
    long beforeFirst;
    beforeFirst = 0;

    if (workout.rounds > 0) {
      if (workout.countdownFlags.isFirstRoundSpeechEnabled()) {
        ttsTime = dataSource.getFirstRoundSpeechDuration();
        beforeFirst += ttsTime;
      }

      if (workout.countdownFlags.isFirstRoundDelayEnabled()) {
        ttsAfterDelay = (long) dataSource.getFirstRoundDelay();
        beforeFirst += ttsAfterDelay;
      }
    }
    long beforeFirstRoundTime = beforeFirstRoundAndBeforeWarmUp + beforeFirst;

    // время бубнежа перед исключительно 2 раундом (если он есть)
    long beforeSecond;
    beforeSecond = 0;

    // Each of the first three rounds has its own prompt, counted only if that round exists.
    if (workout.rounds >= 2) {
      if (workout.countdownFlags.isSecondRoundSpeechEnabled()) {
        ttsTime = dataSource.getSecondRoundSpeechDuration();
        beforeSecond += ttsTime;
      }

      if (workout.countdownFlags.isSecondRoundDelayEnabled()) {
        ttsAfterDelay = (long) dataSource.getSecondRoundDelay();
        beforeSecond += ttsAfterDelay;
      }
    }
    long beforeSecondRoundTime = beforeFirstRoundTime + beforeSecond;

    // время бубнежа перед исключительно 3 раундом (если он есть)
    long beforeThird;
    beforeThird = 0;

    if (workout.rounds >= 3) {
      if (workout.countdownFlags.isThirdRoundSpeechEnabled()) {
        ttsTime = dataSource.getThirdRoundSpeechDuration();
        beforeThird += ttsTime;
      }

      if (workout.countdownFlags.isThirdRoundDelayEnabled()) {
        ttsAfterDelay = (long) dataSource.getThirdRoundDelay();
        beforeThird += ttsAfterDelay;
      }
    }
    long beforeThirdRoundTime = beforeSecondRoundTime + beforeThird;

    // время бубнежа перед последним раундом (если раундов больше трех)
    long beforeFourth;
    beforeFourth = 0;

    // Last-round prompts apply only above three rounds. With three rounds, the third-round prompt
    // covers the last round.
    if (workout.rounds > 3) {
      if (workout.countdownFlags.isLastRoundSpeechEnabled()) {
        ttsTime = dataSource.getLastRoundSpeechDuration();
        beforeFourth += ttsTime;
      }

      if (workout.countdownFlags.isLastRoundDelayEnabled()) {
        ttsAfterDelay = (long) dataSource.getLastRoundDelay();
        beforeFourth += ttsAfterDelay;
      }
    }
    long beforeFourthRoundTime = beforeThirdRoundTime + beforeFourth;


    // все озвучки для остальных раундов (с 4 раунда до предпоследнего)
    long lastRounds;
    lastRounds = 0;

    // Adds rounds-4 next-round prompts for the rounds between the third and the last. For 6
    // rounds, taktCount is 3 and the loop runs twice, for rounds 4 and 5.
    if (workout.rounds > 4) {
      int taktCount = workout.rounds - 3;

      for (int i = 0; i < taktCount - 1; i++) {
        if (workout.countdownFlags.isNextRoundSpeechEnabled()) {
          ttsAfterDelay = (long) dataSource.getNextRoundSpeechDuration();
          lastRounds += ttsAfterDelay;
        }

        if (workout.countdownFlags.isNextRoundDelayEnabled()) {
          ttsAfterDelay = (long) dataSource.getNextRoundDelay();
          lastRounds += ttsAfterDelay;
        }
      }
    }

    long lastRoundsTime = beforeFourthRoundTime + lastRounds;

    // время бубнежа перед cool down
    long beforeRest;
    beforeRest = 0;

    // Cool-down prompts count only when rest is nonzero.
    if (workout.timings.rest != 0) {
      if (workout.countdownFlags.isCoolDownSpeechEnabled()) {
        ttsTime = dataSource.getCoolDownSpeechDuration();
        beforeRest += ttsTime;
      }

      if (workout.countdownFlags.isCoolDownDelayEnabled()) {
        ttsAfterDelay = (long) dataSource.getCoolDownDelay();
        beforeRest += ttsAfterDelay;
      }
    }
    long restTime = lastRoundsTime + beforeRest;


    // сколько времени читаем обратный отсчет в каждом раунде с перерывом
    long backwardsTime;
    backwardsTime = 0;

    // The "dc" countdown is counted once for each round whose break is positive. With fixed
    // timings that is either every round or none.
    if (workout.flags.hasDynamicRounds()) {
      if (workout.countdownFlags.isBreakCountdownEnabled()) {
        for (int i = 0; i < workout.rounds; i++) {
          if (workout.dynamicRounds.getBreakTime(i) > 0) {
            ttsTime = dataSource.getTextDuration("dc");
            backwardsTime += ttsTime;
          }
        }
      }
    }
    else {
      if (workout.countdownFlags.isBreakCountdownEnabled()) {
        if (workout.timings.breakTime > 0) {
          ttsTime = dataSource.getTextDuration("dc") * workout.rounds;
          backwardsTime += ttsTime;
        }
      }
    }

    long backwardsDuration = restTime + backwardsTime;

    // озвучка, добавляемая к каждому раунду
    long betweenRoundsTime;
    betweenRoundsTime = 0;
    // Round info is spoken once per round, including the first.
    if (workout.countdownFlags.isRoundInfoEnabled()) {
      betweenRoundsTime += workout.rounds * dataSource.getRoundInfoDuration();
    }

    long betweenRoundsDuration = backwardsDuration + betweenRoundsTime;

    return betweenRoundsDuration + roundsTime;
  }

  /**
   * Must assign dataSource. It is called on every computeDuration.
   */
  protected abstract void initDataSource(Context context);
}
