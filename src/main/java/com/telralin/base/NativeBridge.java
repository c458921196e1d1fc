/*
 * Static bridge that native game code calls for device facts and platform actions, and that pushes
 * results back through the native methods at the end. Every call shares one Activity held in a
 * static field set by setContext, and most methods return a fixed default or do nothing while it
 * is null. At startup setParameters gathers device, app and asset details into one JSON string for
 * native code. Dialog text and share completion arrive later, asynchronously, through
 * setTextFromDialog and shareComplete.
 */
package com.telralin.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LevelEndEvent;
import com.crashlytics.android.answers.LevelStartEvent;
import com.vungle.warren.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeBridge
{
    /**
     * The current activity, used for resources, system services, starting intents and UI-thread
     * work; each setContext call replaces it.
     */
    private static Activity context;

    /**
     * Native code sends these as ints, so declaration order is the mapping: 0 start, 1 end, 2
     * house ad shown, 3 house ad opened.
     */
    private enum LogEventType
    {
        PUZZLE_START,
        PUZZLE_END,
        HOUSE_AD_SHOW,
        HOUSE_AD_OPEN
    }

    /**
     * Passed to startActivityForResult in share and matched in BaseActivity.onActivityResult.
     */
    public static final int SHARE_REQUEST_CODE = 1;

    public static void setContext(Activity activity)
    {
        context = activity;
    }

    /**
     * Parses space-separated integers, e.g. "3 10 7" gives [3, 10, 7]. Null or empty input returns
     * null rather than an empty list. A non-numeric token, including the empty one from doubled
     * spaces, stops parsing, and the integers read before it are returned.
     */
    public static ArrayList<Integer> getArrayList(String stringToSplit)
    {
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        if(stringToSplit == null || stringToSplit.length() == 0) {
            return null;
        }
        String[] array = stringToSplit.split(" ");
        try {
            for (String str : array) {
                arrayList.add(Integer.valueOf(str));
            }
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }

        return arrayList;
    }

    public static String getAppVersion()
    {
        // Falls back to 1.0.0 with no activity, no versionName, or a failed package lookup.
        if (context == null) {
            return "1.0.0";
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if(packageInfo.versionName == null) {
                return "1.0.0";
            }
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }

    /**
     * Lists asset entries directly under path; an IO failure yields an empty list.
     */
    private static List<String> getFileList(Context context, String path) {
        try {
            return Arrays.asList(context.getAssets().list(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * isTablet and getInstalledApps read the static activity, not this argument, so setContext
     * must run first. A JSONException skips the remaining keys, but the partial object is still
     * sent.
     */
    public static void setParameters(Activity activity) {
        boolean isTablet = isTablet();
        String appName = activity.getString(R.string.app_name);
        String appStore = activity.getString(com.telralin.crossme.R.string.app_store);
        // app_type must be a numeric string resource; otherwise NumberFormatException escapes
        // before anything is sent.
        int appType = Integer.valueOf(activity.getString(com.telralin.crossme.R.string.app_type));

        final JSONObject jo = new JSONObject();
        try {
            jo.put("is_tablet", isTablet);
            jo.put("app_type", appType);
            jo.put("app_name", appName);
            jo.put("app_store", appStore);
            jo.put("os_version", (Build.VERSION.RELEASE == null) ? "" : Build.VERSION.RELEASE.toLowerCase());
            jo.put("language", Locale.getDefault().toString());

            JSONArray installedApps = new JSONArray();
            for (String app : getInstalledApps())
            {
                installedApps.put(app);
            }
            jo.put("installed", installedApps);

            JSONArray imgResources = new JSONArray();
            for(String res : getFileList(activity, "imgs")) {
                imgResources.put(res);
            }
            jo.put("img_resources", imgResources);

            // Screen-size failures are caught separately, so they report 0 for both dimensions
            // without losing the other keys.
            try {
                Display display = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point point = new Point();
                // getRealSize exists from API 17 and gives the full display size. Older releases
                // are queried by reflection, and any failure there lands in the catch below.
                if(Build.VERSION.SDK_INT >= 17) {
                    display.getRealSize(point);
                } else {
                    point.x = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                    point.y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
                }
                jo.put("full_width", point.x);
                jo.put("full_height", point.y);
            } catch (Exception e) {
                e.printStackTrace();
                jo.put("full_width", 0);
                jo.put("full_height", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setParameters(jo.toString());
    }

    /**
     * Collects names of installed packages that contain the prefix tested below. It returns an
     * empty list when there is no activity or the query fails.
     */
    private static List<String> getInstalledApps() {
        List<String> installedApps = new ArrayList<>();
        if(context == null) {
            return installedApps;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packages = packageManager.getInstalledPackages(0);
            for (PackageInfo packageInfo : packages) {
                String packageName = packageInfo.packageName;
                if (packageName.contains("com.telralin.")) {
                    installedApps.add(packageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installedApps;
    }

    /**
     * True for the large and xlarge screen-size buckets, since the masked size is compared with
     * SCREENLAYOUT_SIZE_LARGE; false without an activity.
     */
    private static boolean isTablet() {
        if(context == null)
            return false;

        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The file is exposed through FileProvider under the authority "com.telralin.crossme",
     * which must match the provider declared for the app. startActivityForResult makes
     * BaseActivity receive SHARE_REQUEST_CODE when the share finishes.
     */
    public static void share(final String shareImagePath)
    {
        //Return if no context
        if(context == null)
            return;

        //Share intent
        Uri uri = FileProvider.getUriForFile(context, "com.telralin.crossme", new File(shareImagePath));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The MIME type is fixed to PNG whatever the file holds, and the chooser is titled with
        // the app_name string.
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivityForResult(Intent.createChooser(shareIntent, context.getString(R.string.app_name)), SHARE_REQUEST_CODE);
    }

    public static void openUrl(String url) {
        if(context == null) {
            return;
        }
        // If no installed app can view the URI, the exception is logged and nothing opens.
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            context.startActivity(browserIntent);
        } catch(ActivityNotFoundException ex){
            ex.printStackTrace();
        }
    }

    public static void vibrate() {
        if(context == null) {
            return;
        }
        Vibrator v = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v == null) {
            return;
        }
        // A single 40 ms pulse.
        v.vibrate(40);
    }

    public static boolean hasVibrator() {
        if (context == null) {
            return false;
        }
        // Any failure here, including a missing vibrator service, falls back to assuming phones
        // vibrate and tablets do not.
        try {
            Vibrator v = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            return v.hasVibrator();
        } catch (Throwable th) {
            th.printStackTrace();
            return !isTablet();
        }
    }

    public static boolean hasInternetConnection() {
        if (context == null) {
            return false;
        }
        // Reports true while connecting as well as when connected. If the check itself throws, the
        // method reports a connection.
        try {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
            }
        } catch (Throwable th) {
            return true;
        }
        return false;
    }

    public static float getBatteryLevel() {
        if (context == null) {
            return -1.0f;
        }
        // Registering a null receiver for the sticky battery broadcast just returns its last value
        // without subscribing to updates.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null) {
            return -1.0f;
        }

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        if (level == -1 || scale == -1) {
            return -1.0f;
        }
        // Percentage from level and scale, e.g. level 45 of 100 gives 45.0 and level 3 of 5 gives
        // 60.0. A result of -1 means the status is unknown.
        return (float)level / (float)scale * 100.0f;
    }

    /**
     * Shows a text prompt and returns at once. The result reaches native code later through
     * setTextFromDialog: the typed text on OK, or an empty string when cancelled.
     */
    public static void getTextFromDialog(final String title, final String message) {
        if (context == null) {
            return;
        }
        // The dialog is built inside a task posted to the UI thread, where its views must be
        // created.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(context);

                alert.setTitle(title);
                alert.setMessage(message);
                alert.setCancelable(true);

                final EditText input = new EditText(context);
                InputFilter filter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.equals("")) { // for backspace
                            return source;
                        }
                        // An inserted chunk is kept only if every character is a letter, digit or
                        // underscore; otherwise the whole chunk is dropped, e.g. pasting "ab-c"
                        // inserts nothing.
                        if (source.toString().matches("[a-zA-Z_0-9]+")) {
                            return source;
                        }
                        return "";
                    }
                };
                input.setFilters(new InputFilter[]{ filter });
                alert.setView(input);

                // OK passes the current text, possibly empty, to native code.
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Editable value = input.getText();
                        if (value != null) {
                            setTextFromDialog(value.toString());
                        }
                    }
                });
                // Cancelling sends an empty string, the same value as confirming an empty field.
                alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        setTextFromDialog("");
                    }
                });

                alert.show();
            }
        });
    }

    public static String getRateLink() {
        return context.getString(com.telralin.crossme.R.string.rate_link);
    }

    /**
     * Delegates to DbHelper with the stored activity; an empty result means the asset was copied
     * or an existing file was kept.
     */
    public static String copyDb(String dbName, boolean overwrite) {
        return DbHelper.copyDb(context, dbName, overwrite);
    }

    public static void logEvent(int eventType, String puzzleName, String packageName) {
        // eventType indexes LogEventType by ordinal; a value outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        LogEventType type = LogEventType.values()[eventType];
        switch (type) {
            case PUZZLE_START:
                Answers.getInstance().logLevelStart(new LevelStartEvent()
                        .putLevelName(puzzleName));
                break;
            case PUZZLE_END:
                Answers.getInstance().logLevelEnd(new LevelEndEvent()
                        .putLevelName(puzzleName));
                break;
            // Both house-ad events record the puzzle name and the package name as custom
            // attributes; level events record only the puzzle name.
            case HOUSE_AD_SHOW:
                Answers.getInstance().logCustom(new CustomEvent("house_ad_show")
                        .putCustomAttribute("puzzle", puzzleName)
                        .putCustomAttribute("app", packageName));
                break;
            case HOUSE_AD_OPEN:
                Answers.getInstance().logCustom(new CustomEvent("house_ad_open")
                        .putCustomAttribute("puzzle", puzzleName)
                        .putCustomAttribute("app", packageName));
                break;
        }
    }

    /**
     * Native receiver for the startup JSON built by the public setParameters overload.
     */
    private native static void setParameters(String parameters);
    /**
     * Native receiver for the dialog result, called from the dialog listeners on the UI thread.
     */
    private native static void setTextFromDialog(String text);

    //These methods need to be public so we can access them in 'BaseActivity.onConfigurationChanged()' & 'BaseActivity.onActivityResult()'.
    public native static void onConfigurationChanged();
    public native static void shareComplete();
}
