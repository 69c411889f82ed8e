/*
 * Reacts to messages from a paired wearable by their path: open the phone app, open one workout,
 * or show the workouts list; any other path goes to the superclass. Each action checks the static
 * BaseActivity.resumed flag. When an activity is in front, it sends a local broadcast for the
 * running screen to handle; otherwise it starts the configured second activity in a new task.
 */
package com.drabedex.hiit.wear;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.drabedex.hiit.BaseActivity;
import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.application.HiitApplication;
import com.drabedex.hiit.lib.application.analytics.ScreenTracker;
import com.drabedex.hiit.lib.constants.Constants;
import com.drabedex.hiit.lib.navigation.NavigationState;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ListenerServiceFromWear extends WearableListenerService {
    private static final String LOG_TAG = Constants.tag + "_LstSrvFrWear";

    @Override
    public final void onMessageReceived(MessageEvent event) {
        if (event.getPath().equals("/hiit-open-mobile-app")) {
            ScreenTracker.trackScreen(LocalizedStrings.getString(R.string.xtvqegNwde_WiwiAug, this));
            if (BaseActivity.resumed) {
                // -1 means no saved workout; it stays -1 when the read throws, which routes to the
                // list below.
                long workoutId = -1L;
                try {
                    workoutId = AudioPrefs.getSavedWorkoutId(this);
                } catch (RuntimeException e) {
                    // No workout id; the workouts list is shown instead
                }

                // A change is broadcast only when a current screen is active and a real id was
                // read; for example, id 12 with an active screen sends CHANGE_WORKOUT carrying 12.
                if (NavigationState.isCurrentActive() && workoutId != -1L) {
                    Intent intent = new Intent("com.drabedex.hiit.CHANGE_WORKOUT");
                    intent.putExtra("Hiit_WorkoutId", workoutId);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                } else {
                    this.showWorkoutsList();
                }
            } else {
                Intent intent = new Intent(this, HiitApplication.getInstance().config.getSecondActivity());
                intent.putExtras(new Bundle());
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
            }
        } else if (event.getPath().equals("/hiit-open-workout")) {
            // STOP_WORKOUT goes through Context.sendBroadcast and reaches receivers system-wide,
            // while CHANGE_WORKOUT uses LocalBroadcastManager and stays inside this process.
            this.sendBroadcast(new Intent("com.drabedex.hiit.STOP_WORKOUT"));
            // The payload holds the workout id as an 8-byte long
            byte[] data = event.getData();
            // ByteBuffer reads big-endian by default, so bytes 00 00 00 00 00 00 00 2A give 42.
            // More than 8 bytes makes put throw BufferOverflowException; fewer leave the limit
            // below 8 after flip, so getLong throws BufferUnderflowException.
            ByteBuffer buffer = ByteBuffer.allocate(8);
            buffer.put(data);
            ((Buffer) buffer).flip();
            long workoutId = buffer.getLong();
            if (BaseActivity.resumed) {
                Intent intent = new Intent("com.drabedex.hiit.CHANGE_WORKOUT");
                intent.putExtra("Hiit_WorkoutId", workoutId);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else {
                Intent intent = new Intent(this, HiitApplication.getInstance().config.getSecondActivity());
                intent.putExtra("Hiit_WorkoutId", workoutId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
            }
        } else if (event.getPath().equals("/hiit-workouts-list")) {
            this.showWorkoutsList();
        } else {
            super.onMessageReceived(event);
        }
    }

    private void showWorkoutsList() {
        this.sendBroadcast(new Intent("com.drabedex.hiit.STOP_WORKOUT"));
        if (BaseActivity.resumed) {
            Intent intent = new Intent("com.drabedex.hiit.SHOW_WORKOUTS_LIST");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            Intent intent = new Intent(this, HiitApplication.getInstance().config.getSecondActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }
    }
}
