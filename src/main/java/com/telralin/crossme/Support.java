/*
 * Static helper that native code calls for platform services, keeping the current activity in a
 * static field set by setContext and cleared by onDestroy. It migrates old preference-based saves
 * into native puzzle saves and the cocos2d-x key-value store, and starts FacebookActivity for the
 * e-mail and close flows. It drives analytics sessions and crash reports through alarms that start
 * services one second later. It also sends a JSON description of the device to native code and
 * offers sharing, links, vibration, battery level, and a text-input dialog whose answer returns
 * through a native callback. Methods that use the stored activity mostly check it for null, then
 * do nothing or return a default.
 */
package com.telralin.crossme;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

public class Support
{
    /**
     * This field is static, so every caller sees the latest activity passed to setContext.
     */
    private static Activity context;

    public static void setContext(Activity activity)
    {
        context = activity;
    }

    public static void onDestroy()
    {
        context = null;
    }

    /**
     * Reads preferences through the stored activity without a null check, so setContext must run
     * first.
     */
    public static void convertPuzzlesSaves()
    {
        int[] ids = getPuzzlesIds();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        for (int id : ids)
        {
            // Puzzle ids 450 through 457 are skipped here, and a LastGame value in that range is
            // reset below.
            if (id < 450 || id > 457)
            {
                // Each puzzle was stored as space-separated integers, one per cell, with a
                // parallel color list in the same order.
                ArrayList<Integer> crosswords = getArrayList(preferences.getString("Crossword" + id, null));
                ArrayList<Integer> colors = getArrayList(preferences.getString("CrosswordColor" + id, null));

                if (crosswords != null)
                {
                    StringBuilder savedResultsBuilder = new StringBuilder();

                    int crosswordCount = crosswords.size();

                    for (int i = 0; i < crosswordCount; i++)
                    {
                        int crossword = crosswords.get(i);
                        int color = 0;

                        if (colors != null)
                        {
                            color = colors.get(i);
                        }

                        // Old cell states are re-encoded in the new save format
                        switch (crossword)
                        {
                            // Old state 0 becomes color plus 2, 1 stays 1, 2 becomes 0, and any
                            // other value adds nothing. For cells "0 1 2 0" with colors "3 0 0 1",
                            // the saved string is "5103". A color of 8 or more writes two digits
                            // for one cell.
                            case 0:
                                savedResultsBuilder.append(String.valueOf(color + 2));
                                break;
                            case 1:
                                savedResultsBuilder.append(String.valueOf(1));
                                break;
                            case 2:
                                savedResultsBuilder.append(String.valueOf(0));
                                break;
                        }
                    }

                    // The solved flag and change time default to false and 0 when absent.
                    boolean solved = preferences.getBoolean("Solved" + id, false);
                    long changed = preferences.getLong("Changed" + id, 0);

                    // Only puzzles with a stored cell list are saved; ids without one are left
                    // untouched.
                    savePuzzle(id, savedResultsBuilder.toString(), solved, changed);
                }
            }
        }

        // -2 is the default when no last game is stored, and it also replaces ids from the skipped
        // range.
        int lastPuzzle = preferences.getInt("LastGame", -2);
        if (lastPuzzle >= 450 && lastPuzzle <= 457)
        {
            lastPuzzle = -2;
        }
        Cocos2dxHelper.setIntegerForKey("LastPuzzle", lastPuzzle);

        // Each old setting is copied under its new key, keeping the old default when the setting
        // was never stored.
        boolean musicEnabled = preferences.getBoolean("PlayMusic", true);
        Cocos2dxHelper.setBoolForKey("MusicEnabled", musicEnabled);

        boolean vibrate = preferences.getBoolean("Vibrate", false);
        Cocos2dxHelper.setBoolForKey("VibrateEnabled", vibrate);

        boolean zoomByVolumeButtons = preferences.getBoolean("ZoomByVolumeButtons", false);
        Cocos2dxHelper.setBoolForKey("ZoomByVolumeButtons", zoomByVolumeButtons);

        boolean fillModeSwitcher = preferences.getBoolean("HudChooserEnabled", false);
        Cocos2dxHelper.setBoolForKey("FillModeSwitcherEnabled", fillModeSwitcher);

        boolean showTimeBattery = preferences.getBoolean("ShowTimeBattery", true);
        Cocos2dxHelper.setBoolForKey("TimeBatteryShowed", showTimeBattery);

        boolean isRateDialogShowed = preferences.getBoolean("IsRateDialogShowed", false);
        // -1 is written only when the old dialog had been shown; otherwise the new key is left
        // unwritten.
        if (isRateDialogShowed)
        {
            Cocos2dxHelper.setIntegerForKey("RateDialogCount", -1);
        }

        int launchCount = preferences.getInt("LaunchCount", 0);
        Cocos2dxHelper.setIntegerForKey("LaunchCount", launchCount);
        // Any nonzero old launch count turns these two features on.
        if (launchCount != 0)
        {
            Cocos2dxHelper.setBoolForKey("CellCounterEnabled", true);
            Cocos2dxHelper.setBoolForKey("LongTapLineEnabled", true);
        }
    }

    /**
     * Returns null for a null or empty string; otherwise it parses space-separated integers. A bad
     * token stops parsing and keeps what came before it, so "3 x 5" yields [3].
     */
    public static ArrayList<Integer> getArrayList(String value)
    {
        ArrayList<Integer> list = new ArrayList<Integer>();

        if (value == null || value.length() == 0)
        {
            list = null;
        }
        else
        {
            String[] items = value.split(" ");
            try
            {
                for (String item : items)
                {
                    list.add(Integer.valueOf(item));
                }
            }
            catch (NumberFormatException nfe)
            {
                nfe.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Supplies the ids whose old saves convertPuzzlesSaves migrates.
     */
    public static native int[] getPuzzlesIds();

    public static native void savePuzzle(int id, String crossword, boolean solved, long changed);

    public static void getEmailFromFacebook()
    {
        if (context != null)
        {
            // The e-mail reaches native code later through FacebookActivity, not through this
            // method.
            Intent intent = new Intent(context, FacebookActivity.class);
            intent.putExtra("start", true);
            context.startActivity(intent);
        }
    }

    public static void closeFacebookSession()
    {
        if (context != null)
        {
            Intent intent = new Intent(context, FacebookActivity.class);
            intent.putExtra("close", true);
            context.startActivity(intent);
        }
    }

    public static void onStart()
    {
        if (context != null)
        {
            // The analytics session is opened with the key from string resources.
            FlurryAgent.onStartSession(context, context.getString(R.string.flurry_api_key));
        }
    }

    public static void onStop()
    {
        if (context != null)
        {
            // Instead of ending the session at once, the service is started with a "stop" extra
            // one second later. Cancelling the matching pending intent first means repeated calls
            // within that second leave a single alarm.
            Intent intent = new Intent(context, FlurryService.class);
            intent.putExtra("stop", true);
            PendingIntent pint = PendingIntent.getService(context, 0, intent, 0);
            AlarmManager alarm = (AlarmManager) context.getSystemService(Activity.ALARM_SERVICE);
            alarm.cancel(pint);
            alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pint);
        }
    }

    public static void logEvent(final String message)
    {
        FlurryAgent.logEvent(message);
    }

    public static String getAppVersion()
    {
        String result;

        // Returns an empty string when there is no activity or the package lookup fails.
        if  (context == null)
        {
            result = "";
        }
        else
        {
            try
            {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                result = pInfo.versionName;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                result = "";
            }
        }

        return result;
    }

    public static void handleException(String exception)
    {
        if (context != null)
        {
            Intent intent = new Intent(context, ExceptionService.class);
            intent.putExtra("message", exception);
            // FLAG_UPDATE_CURRENT replaces the extra in an existing pending intent. If several
            // exceptions arrive within the second, the service gets only the latest message.
            PendingIntent pint = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarm = (AlarmManager) context.getSystemService(Activity.ALARM_SERVICE);
            alarm.cancel(pint);
            alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pint);
        }
    }

    /**
     * The parameter shadows the static field, but isTablet and getInstalledApps still read the
     * static field, so it must be set for those values. Example result:
     * {"is_tablet":false,"vendor":"v","store":"play","app_type":1,"installed":["a","b"]}.
     */
    public static void setParameters(Context context)
    {
        boolean isTablet = isTablet();
        String store = context.getString(R.string.store);
        String vendor = Utils.getVendor(context);
        // The app_type resource must hold a numeric string, since Integer.valueOf throws
        // otherwise.
        int appType = Integer.valueOf(context.getString(R.string.app_type));

        StringBuilder builder = new StringBuilder();

        builder.append("{");
        // The JSON is built by hand, and string values are placed between quotes as they are.
        builder.append("\"is_tablet\"");
        builder.append(":");
        builder.append(isTablet);
        builder.append(",");
        builder.append("\"vendor\"");
        builder.append(":");
        builder.append("\"");
        builder.append(vendor);
        builder.append("\"");
        builder.append(",");
        builder.append("\"store\"");
        builder.append(":");
        builder.append("\"");
        builder.append(store);
        builder.append("\"");
        builder.append(",");
        builder.append("\"app_type\"");
        builder.append(":");
        builder.append(appType);
        builder.append(",");
        builder.append("\"installed\"");
        builder.append(":");
        builder.append("[");
        List<String>apps = getInstalledApps();
        for (String app : apps)
        {
            builder.append("\"");
            builder.append(app);
            builder.append("\"");

            // A comma follows every name except one equal to the last in the list. Two apps give
            // ["a","b"], and none gives [].
            if (!app.equals(apps.get(apps.size() - 1)))
            {
                builder.append(",");
            }
        }
        builder.append("]");

        builder.append("}");

        setParameters(builder.toString());
    }

    private static native void setParameters(String parameters);

    public static List<String> getInstalledApps()
    {
        List<String> result = new ArrayList<String>();
        if (context != null)
        {
            try
            {
                List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);
                for (PackageInfo pi : packs)
                {
                    String packageName = pi.packageName;

                    // Keeps every installed package whose name contains this class's package name.
                    if (packageName.contains("com.telralin.crossme"))
                    {
                        result.add(packageName);
                    }
                }
            }
            catch (Exception ex)
            {
                // Lookup errors are logged, and whatever was collected so far is returned.
                ex.printStackTrace();
            }
        }

        return result;
    }

    public static boolean isTablet()
    {
        // Large and xlarge screen-size classes count as tablets; without an activity the answer is
        // false.
        return context != null && (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void share(final String message)
    {
        if (context != null)
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "CrossMe");
            intent.putExtra(Intent.EXTRA_TEXT, message);
            // The subject and the chooser title are the same fixed string.
            context.startActivity(Intent.createChooser(intent, "CrossMe"));
        }
    }

    public static void openUrl(final String url)
    {
        if (context != null)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }
    }

    public static void vibrate()
    {
        // Each vibration lasts 40 ms.
        if (context != null)
        {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(40);
        }
    }

    public static boolean hasVibrator()
    {
        boolean result = false;

        if (context != null)
        {
            try
            {
                // Vibrator.hasVibrator exists only from API 11. On older systems the call fails,
                // the Throwable is caught, and non-tablets are assumed to vibrate.
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

                result = vibrator.hasVibrator();
            }
            catch (Throwable th)
            {
                if (!isTablet())
                {
                    result = true;
                }
            }
        }

        return result;
    }

    public static float getBatteryLevel() {
        float result = -1;

        if (context != null)
        {
            // Passing a null receiver for the sticky battery broadcast returns its last intent
            // without keeping a registration.
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryIntent != null)
            {
                int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

                // Gives a percentage, for example level 50 of scale 200 is 25.0. It stays -1 when
                // there is no activity, no broadcast, or either extra is missing.
                if (level != -1 && scale != -1)
                {
                    result = ((float) level / (float) scale) * 100.0f;
                }
            }
        }

        return result;
    }

    public static void getTextFromDialog(final String title, final String message)
    {
        if (context != null)
        {
            // The dialog is built and shown on the UI thread as Android views require, and the
            // answer arrives later through setTextFromDialog.
            context.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setCancelable(true);

                    final EditText input = new EditText(context);
                    InputFilter filter = new InputFilter()
                    {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
                        {
                            // Each inserted chunk is kept only if it is empty, as on deletion, or
                            // made entirely of word characters. Otherwise the whole chunk is
                            // dropped, so pasting "ab c" inserts nothing.
                            if (source.equals("") || source.toString().matches("\\w+"))
                            {
                                return source;
                            }
                            return "";
                        }
                    };
                    input.setFilters(new InputFilter[]{ filter });
                    builder.setView(input);

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            Editable value = input.getText();
                            if (value != null)
                            {
                                // OK sends the typed text to native code.
                                setTextFromDialog(value.toString());
                            }
                        }
                    });

                    builder.setOnCancelListener(new DialogInterface.OnCancelListener()
                    {
                        @Override
                        public void onCancel(DialogInterface dialogInterface)
                        {
                            // Cancelling the dialog sends "" so native code always gets an answer.
                            setTextFromDialog("");
                        }
                    });

                    builder.show();
                }
            });
        }
    }

    private static native void setTextFromDialog(String value);

    public native static boolean onKeyDown(int keyCode);
}
