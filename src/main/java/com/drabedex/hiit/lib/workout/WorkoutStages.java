/*
 * Turns a Workout into the ordered list of timed phases and spoken cues that TaskStages plays,
 * then caches each stage's duration and their total. Phase lengths come from timings, or from
 * dynamicRounds per round when per-round times are on. countdownFlags decides which cues surround
 * each phase. A cue stage holds the same key SoundDurations reads for that prompt, and
 * countdownType chooses between a TTS cue and a sound cue.
 */
package com.drabedex.hiit.lib.workout;

import android.content.Context;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.workout.phase.timed.BreakPhase;
import com.drabedex.hiit.lib.workout.phase.timed.CoolDownPhase;
import com.drabedex.hiit.lib.workout.phase.timed.FastExercisePhase;
import com.drabedex.hiit.lib.workout.phase.timed.SlowExercisePhase;
import com.drabedex.hiit.lib.workout.phase.timed.WarmUpPhase;
import com.drabedex.hiit.lib.workout.phase.info.SoundInformationPhase;
import com.drabedex.hiit.lib.workout.phase.info.TextInformationPhase;
import com.drabedex.hiit.lib.workout.phase.info.TtsInformationPhase;
import com.drabedex.task.countdown.TaskStages;

/**
 * Класс разбивает тренировку на набор аудио этапов.
 */
public final class WorkoutStages extends TaskStages
{
    public Workout workout;

    /**
     * Picks the spoken cue type: a TTS phase when the workout counts down with TTS, otherwise a
     * sound phase. The key is passed on unchanged.
     */
    private TextInformationPhase createSpeechItem(String voice_name)
    {
        if (workout.countdownType == CountdownType.TTS)
            return new TtsInformationPhase(voice_name);
        return new SoundInformationPhase(voice_name);
    }

    /**
     * Builds the stages in play order: the warm-up block, each round, then the cool-down block.
     * Stages outside rounds get round 0, and round stages get their 1-based round. A null workout
     * adds no stages and leaves totalTime at 0.
     */
    public WorkoutStages(Workout workout, Context context)
    {
        super(context);

        // This must be set before the first createSpeechItem call, which reads
        // workout.countdownType.
        this.workout = workout;
        if (workout != null) {
            // Warm-up cues need a non-zero warmUp, so a flag alone never announces a skipped
            // warm-up.
            if (workout.timings.warmup != 0 && workout.countdownFlags.hasCueBeforeWarmUp())
                addStage(createSpeechItem("d"), 0);

            if (workout.timings.warmup != 0)
                addStage(new WarmUpPhase(workout.timings.warmup), 0);

            if (workout.timings.warmup != 0 && workout.countdownFlags.hasCueAfterWarmUp())
                addStage(createSpeechItem("e"), 0);

            // Unlike the warm-up cues this needs no timing, so it is added whenever its flag is
            // set, even with no warm-up and zero rounds.
            if (workout.countdownFlags.hasCueBeforeRounds())
                addStage(createSpeechItem("h"), 0);

            // stageCount holds the number of rounds, not the number of stages added.
            stageCount = workout.rounds;
            // A rounds value of 0 or less skips the loop, leaving only the cues and phases outside
            // it.
            for (int round = 1; round <= workout.rounds; round++) {
                {
                    WorkoutFlags flags = workout.countdownFlags;
                    // With 2 rounds, round 2 takes the second-round bit and the last-round bit is
                    // never read. With 5 rounds, round 4 takes the middle-round bit and round 5
                    // the last-round bit.
                    int rounds = workout.rounds;
                    // Picks the cue before the round. Rounds 1, 2 and 3 have their own bits, the
                    // last round has its own, and all other rounds share one. With 3 rounds, round
                    // 3 uses its round-3 bit, because that test comes before the last-round test.
                    if(round == 1 ? flags.hasCueBeforeFirstRound() :
                            round == 2 ? flags.hasCueBeforeSecondRound() :
                                    round == 3 ? flags.hasCueBeforeThirdRound() :
                                            round == rounds ? flags.hasCueBeforeLastRound() :
                                                    flags.hasCueBeforeMiddleRound()){
                        // The flag only decides whether a cue is added. The key it speaks comes
                        // from PrefKeys.SequenceKeys, given the round and the total count.
                        addStage(createSpeechItem(PrefKeys.SequenceKeys.getRoundStartKey(round, workout.rounds)), round);
                    }
                }

                // When bit 16 is set, each round's durations come from dynamicRounds at the
                // zero-based index round - 1. Otherwise every round uses the fixed timings.
                if (workout.flags.hasPerRoundTimes()) {
                    // dynamicRounds is read at indexes 0 to rounds - 1, so it must cover every
                    // round.
                    addStage(new FastExercisePhase(workout.dynamicRounds.getStressTime(round - 1)), round);
                } else {
                    // The fast phase is added in both branches with no check of its length, so a
                    // zero stress time still makes a stage.
                    addStage(new FastExercisePhase(workout.timings.stressTime), round);
                }

                // Example: with per-round slow times of 15 and 0 for rounds 1 and 2, round 1 gets
                // the cue and a 15 slow phase, and round 2 gets neither.
                int slowSeconds = workout.flags.hasPerRoundTimes() ?
                        workout.dynamicRounds.getSlowTime(round - 1) :
                        workout.timings.slowTime;
                // A slow time of zero skips both the slow phase and its cue.
                if (slowSeconds > 0) {
                    if(workout.countdownFlags.hasCueBeforeSlowExercise())
                        addStage(createSpeechItem("bi"), round);

                    if (workout.flags.hasPerRoundTimes()) {
                        addStage(new SlowExercisePhase(workout.dynamicRounds.getSlowTime(round - 1)), round);
                    } else {
                        addStage(new SlowExercisePhase(workout.timings.slowTime), round);
                    }
                }

                // The break and its cue are added only for a positive break time, read from the
                // same source as the other phases.
                if (workout.flags.hasPerRoundTimes()) {
                    if (workout.dynamicRounds.getBreakTime(round-1) > 0) {
                        if(workout.countdownFlags.hasCueBeforeBreak())
                            addStage(createSpeechItem("dc"), round);

                        addStage(new BreakPhase(workout.dynamicRounds.getBreakTime(round-1)), round);
                    }
                } else {
                    if (workout.timings.breakTime > 0) {
                        if(workout.countdownFlags.hasCueBeforeBreak())
                            addStage(createSpeechItem("dc"), round);

                        addStage(new BreakPhase(workout.timings.breakTime), round);
                    }
                }
                {
                    WorkoutFlags flags = workout.countdownFlags;
                    int rounds = workout.rounds;
                    // Uses the same round mapping as the cue before the round, with a separate set
                    // of bits for the cue after it.
                    if(round == 1 ? flags.hasCueAfterFirstRound() :
                            round == 2 ? flags.hasCueAfterSecondRound() :
                                    round == 3 ? flags.hasCueAfterThirdRound() :
                                            round == rounds ? flags.hasCueAfterLastRound() :
                                                    flags.hasCueAfterMiddleRound()){
                        addStage(createSpeechItem(PrefKeys.SequenceKeys.getRoundEndKey(round, workout.rounds)), round);
                    }
                }
            }

            // This is added after the loop, so it follows the last round's end cue, and like the
            // before-rounds cue it needs no rounds to exist.
            if (workout.countdownFlags.hasCueAfterRounds())
                addStage(createSpeechItem("i"), 0);

            // Cool-down mirrors warm-up: a rest of 0 drops the phase and both its cues, whatever
            // the flags say.
            if (workout.timings.rest != 0 && workout.countdownFlags.hasCueBeforeCoolDown())
                addStage(createSpeechItem("f"), 0);

            if (workout.timings.rest != 0)
                addStage(new CoolDownPhase(workout.timings.rest), 0);

            if (workout.timings.rest != 0 && workout.countdownFlags.hasCueAfterCoolDown())
                addStage(createSpeechItem("g"), 0);
        }
        // Caches each stage's duration in the order stages were added. totalTime is their sum, so
        // stages of 30, 20 and 10 give 60.
        totalTime = 0;
        // The array is sized after every stage is added, so each index matches the stage list.
        stageDurations = new long[stages.size()];
        for (int i = 0; i < stages.size(); i++) {
            // Each length is read once here with the context, so a stage whose length depends on
            // the context keeps this value until a new WorkoutStages is built.
            stageDurations[i] = stages.get(i).getDuration(context);
            totalTime += stageDurations[i];
        }
    }

}
