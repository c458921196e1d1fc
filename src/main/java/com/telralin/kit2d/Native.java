/*
 * Private static helpers that gather startup parameters, the app version, installed sibling
 * packages and the OpenGL ES version, open URLs and ask the user for a line of text. getParameters
 * combines Device.isTablet, the Kit2dActivity store and type strings, getAppVersion and the
 * default locale into one positional string array. requestText is asynchronous: it shows a dialog
 * on the UI thread and later hands the entered text to the native requestTextComplete, or an empty
 * string on cancel. The GL ES helpers return a packed version whose major part getMajorVersion
 * extracts.
 */
package com.telralin.kit2d;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import androidx.core.content.pm.PackageInfoCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Native
{
    /**
     * Fields start at "1.0.0" and 0, which getAppVersion leaves in place when the package lookup
     * fails or reports no version name.
     */
    public static class VersionInfo
    {
        String versionName = "1.0.0";
        long versionCode = 0;

        private VersionInfo() {}
    }

    private static String[] getParameters(Activity activity)
    {
        // Any activity that is not a Kit2dActivity makes this cast throw ClassCastException.
        Kit2dActivity kit2dActivity = (Kit2dActivity)activity;
        VersionInfo info = getAppVersion(activity);

        // Readers depend on this fixed order: tablet flag "1" or "0", store, type, version name,
        // version code in decimal, then the locale such as "en_US".
        return new String[] {
            Device.isTablet(activity) ? "1" : "0",
            kit2dActivity.getStore(),
            kit2dActivity.getType(),
            info.versionName,
            String.valueOf(info.versionCode),
            Locale.getDefault().toString()
        };
    }

    private static VersionInfo getAppVersion(Activity activity)
    {
        VersionInfo info = new VersionInfo();
        try
        {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);

            String name = packageInfo.versionName;
            if(name != null)
            {
                info.versionName = name;
            }

            // On API 28 and later the long code carries versionCodeMajor in its high 32 bits, so
            // major 1 with code 5 gives 4294967301.
            info.versionCode = PackageInfoCompat.getLongVersionCode(packageInfo);
        }
        catch(Throwable e)
        {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Keeps names containing "com.telralin." anywhere, not only as a prefix. A failure
     * mid-loop returns what was collected so far.
     */
    private static String[] getInstalledApps(Activity activity)
    {
        List<String> apps = new ArrayList<>();

        try
        {
            // Flag 0 asks for no extra package data; on newer Android, package visibility rules
            // can limit which packages this list includes.
            List<PackageInfo> list = activity.getPackageManager().getInstalledPackages(0);
            for(PackageInfo info : list)
            {
                String name = info.packageName;
                if(name.contains("com.telralin."))
                {
                    apps.add(name);
                }
            }
        }
        catch(Throwable e)
        {
            e.printStackTrace();
        }
        return apps.toArray(new String[0]);
    }

    private static void openUrl(Activity activity, String url)
    {
        try
        {
            // Any string Uri.parse accepts goes to ACTION_VIEW; with no handler, startActivity
            // throws ActivityNotFoundException, which the catch only logs, so the caller learns
            // nothing either way.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
        catch(Throwable e)
        {
            e.printStackTrace();
        }
    }

    private static void requestText(Activity context, String title, String message)
    {
        // Callers may be off the UI thread, so the dialog is built inside runOnUiThread and this
        // method returns before the user answers.
        context.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle(title);
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.setCancelable(true);
                final EditText input = new EditText(context);
                // The filter sees each inserted chunk: deletions arrive as an empty source and
                // pass, a chunk made only of ASCII letters, digits and underscores is kept, and
                // any other chunk is dropped whole, so pasting "ab-c" inserts nothing.
                input.setFilters(new InputFilter[] {
                    new InputFilter()
                    {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
                        {
                            String string = source.toString();
                            if (string.isEmpty())
                            {
                                return source;
                            }
                            if (string.matches("[a-zA-Z_0-9]+"))
                            {
                                return source;
                            }
                            return "";
                        }
                    }
                });
                alertDialogBuilder.setView(input);
                // OK sends the current text even when it is empty, so an empty answer and a cancel
                // both reach requestTextComplete as "".
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Editable text = input.getText();
                        if (text != null)
                        {
                            requestTextComplete(text.toString());
                        }
                    }
                });
                // Back press or a tap outside cancels because the dialog is cancelable; pressing
                // OK only dismisses and does not fire this listener.
                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialogInterface)
                    {
                        requestTextComplete("");
                    }
                });
                alertDialogBuilder.show();
            }
        });
    }

    /**
     * reqGlEsVersion keeps the major version in the high 16 bits and the minor in the low 16, so
     * 0x30002 means 3.2; an undefined value falls back to 0x10000, version 1.0.
     */
    private static int getVersionFromActivityManager(Context context)
    {
        final ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        final int reqGlEsVersion = configurationInfo.reqGlEsVersion;
        return reqGlEsVersion != ConfigurationInfo.GL_ES_VERSION_UNDEFINED ? reqGlEsVersion : 0x10000;
    }

    /**
     * The system feature with a null name is the one carrying the GL ES version, so the first such
     * entry decides. With none, the result is 1 rather than 0x10000, and getMajorVersion(1) gives
     * 0.
     */
    private static int getVersionFromPackageManager(Context context)
    {
        final PackageManager packageManager = context.getPackageManager();
        final FeatureInfo[] featureInfos = packageManager.getSystemAvailableFeatures();
        if(null != featureInfos && 0 < featureInfos.length)
        {
            for(FeatureInfo featureInfo : featureInfos)
            {
                if(null == featureInfo.name)
                {
                    return featureInfo.reqGlEsVersion != FeatureInfo.GL_ES_VERSION_UNDEFINED ? featureInfo.reqGlEsVersion : 0x10000;
                }
            }
        }
        return 1;
    }

    /**
     * Keeps the high 16 bits: for 0x30002, masking gives 0x30000 and the shift gives 3.
     */
    private static int getMajorVersion(int versionFromPackageManagerOrActivityManager)
    {
        return (versionFromPackageManagerOrActivityManager & 0xFFFF0000) >> 16;
    }

    private static native void requestTextComplete(String input);
}
