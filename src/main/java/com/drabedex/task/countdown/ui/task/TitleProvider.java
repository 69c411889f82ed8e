/*
 * Single-method source of the title text.
 */
package com.drabedex.task.countdown.ui.task;

/**
 * Gives the title the TTS helper shows for its engine.
 */
public interface TitleProvider
{
    String getTitle();
}
