/*
 * Drives the device vibrator to play short waveforms once. getVibrator returns the default
 * vibrator through VibratorManager on API 31 and later, and through the older VIBRATOR_SERVICE
 * lookup before that. The other three methods each return false below API 26, where
 * VibrationEffect is unavailable. Above that level they use that vibrator to report whether it
 * exists, whether it also has amplitude control, or to play a pattern.
 */
package com.telralin.kit2d;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

public class Haptic
{
    private static Vibrator getVibrator(Activity activity)
    {
        Vibrator vibrator;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            VibratorManager manager = (VibratorManager)activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            vibrator = manager.getDefaultVibrator();
        }
        else
        {
            vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
        }
        return vibrator;
    }

    private static boolean isSupported(Activity activity)
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            return false;
        }
        return getVibrator(activity).hasVibrator();
    }

    private static boolean isAmplitudeSupported(Activity activity)
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            return false;
        }

        Vibrator vibrator = getVibrator(activity);
        return vibrator.hasVibrator() && vibrator.hasAmplitudeControl();
    }

    private static boolean perform(Activity activity, long[] pattern, int[] amplitude)
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            return false;
        }

        Vibrator vibrator = getVibrator(activity);
        // A repeat index of -1 plays the waveform once; createWaveform throws
        // IllegalArgumentException when the timing and amplitude arrays differ in length.
        vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitude, -1));

        return true;
    }
}
