/*
 * Holds a task's stage configs with a parallel list of round values, which addStage adds in pairs.
 * It also holds the stageDurations array that the countdown fragment sums by stage index.
 */
package com.drabedex.task.countdown;

import android.content.Context;

import com.drabedex.task.countdown.time.StageConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class TaskStages
{
  public int stageCount;
  public long[] stageDurations;
  public long totalTime;
  public List<StageConfig> stages;
  public List<Integer> stageValues;
  private Context context;

  public TaskStages(Context context)
  {
    this.context = context;
    this.stages = new ArrayList<StageConfig>();
    this.stageValues = new ArrayList<Integer>();
  }

  /**
   * An out-of-range index is reported as a StageNotFoundException.
   */
  public final StageConfig getStage(int index) throws StageNotFoundException
  {
    try {
      return this.stages.get(index);
    }
    catch (IndexOutOfBoundsException e) {
      throw new StageNotFoundException();
    }
  }

  /**
   * Counts the stages list, not the stageCount field.
   */
  public final int getStageCount()
  {
    return this.stages.size();
  }

  public final void addStage(StageConfig stage, int round)
  {
    this.stages.add(stage);
    this.stageValues.add(Integer.valueOf(round));
  }
}
