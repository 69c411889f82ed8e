package com.drabedex.hiit.lib.broadcast;

import android.content.Context;
import android.content.Intent;

import com.drabedex.hiit.WorkoutProgressBundle;

/** Класс для рассылки бродкастов. */
public final class BroadcastSender
{
	/**
	 * Рассылает бродкаст.
	 * @param action Название бродкаста.
	 * @param progressBundle Данные, передаваемые в бродкасте.
	 * @param context Контекст; если null, бродкаст не отправляется.
	 */
	public static void send(String action, WorkoutProgressBundle progressBundle, final Context context)
	{
        // progressBundle is read before the null check, so it must be non-null even when context
        // is null and nothing is sent.
        Intent intent = new Intent(action);
        intent.putExtras(progressBundle.bundle);
        if (context != null)
            context.sendBroadcast(intent);
	}
}
