/*
 * Stand-in for the analytics service: the events are only written to the log.
 */
package com.evtario.statistics;

import android.content.Context;

import com.seldafen.util.Logger;

public class StatisticsUtils {

    public static void reportNewAppointmentEvent(Context context, long lastTime) {
        Logger.d("StatisticsUtils", "new appointment event, last time " + lastTime);
    }
}
