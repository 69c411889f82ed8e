package com.drabedex.task.countdown;

/**
 * Thrown by TaskStages.getStage for an index outside the stage list.
 */
public class StageNotFoundException extends Exception
{
}
