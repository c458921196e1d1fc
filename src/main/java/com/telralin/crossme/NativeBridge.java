/*
 * Connects native game code to Android services through static methods: device and version
 * information, store links, sharing, vibration, ads, a text input dialog and migration of old
 * saved data. The native methods at the end are implemented outside Java. All Android access goes
 * through one Activity in a static field, set by setContext and cleared by onDestroy. Most methods
 * check that field for null and fall back to a default, but getLink, getShareLink and
 * convertPuzzlesSaves use it directly and need setContext first. setParameters collects device
 * details into a JSON string for native code.
 */
package com.telralin.crossme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.telralin.crossme.facebook.FacebookActivity;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeBridge {
	private static Activity context;

	public static void setContext(Activity ctx) {
		context = ctx;
	}

	public static void onDestroy() {
		context = null;
	}

	/**
	 * The default is kept when no context is set, when the package lookup throws, or when
	 * versionName is null.
	 */
	public static String getAppVersion() {
		String version = "1.0.0";
		if (context == null) {
			return version;
		}

		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if (info.versionName != null) {
				version = info.versionName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	public static String getLink(int id) {
		String link = "";

		// Ids other than 0 and 1 give an empty string, here and in getShareLink.
		switch(id) {
			case 0:
				link = context.getString(R.string.link_original);
				break;

			case 1:
				link = context.getString(R.string.link_color);
				break;
		}
		return link;
	}

	public static String getShareLink(int id) {
		String link = "";

		switch(id) {
			case 0:
				link = context.getString(R.string.share_link_original);
				break;

			case 1:
				link = context.getString(R.string.share_link_color);
				break;
		}
		return link;
	}


	public static float getBatteryLevel() {
		float level = -1;

		if (context != null) {
			// Registering a null receiver for this sticky broadcast returns its last intent
			// without subscribing, so nothing needs unregistering.
			Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			if (intent != null) {
				int cur = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
				int max = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

				if (cur != -1 && max != -1) {
					// The result is a percentage: level 45 on scale 50 gives 90.0. The value -1
					// means unknown or no context.
					level = (float) cur / (float) max * 100.0f;
				}
			}
		}

		return level;
	}

	public static boolean hasVibrator() {
		boolean vibro = false;
		if (context != null) {
			try {
				Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				vibro = vibrator.hasVibrator();
			} catch (Throwable e) {
				// If the vibrator cannot be queried, phones are reported as able to vibrate and
				// tablets as not.
				vibro = !isTablet();
			}
		}
		return vibro;
	}

	public static boolean isTablet() {
		// Large and extra-large screen layouts count as tablets.
		return context != null ? (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE : false;
	}

	public static void vibrate() {
		if (context != null) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			// A single 40 ms pulse.
			vibrator.vibrate(40);
		}
	}

	public static void share(String msg) {
		if (context != null) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "CrossMe");
			intent.putExtra(Intent.EXTRA_TEXT, msg);
			// The chooser lets the user pick the target app each time.
			context.startActivity(Intent.createChooser(intent, "CrossMe"));
		}
	}

	public static void openUrl(String url) {
		if (context != null) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// When no app can open the URL, nothing happens beyond the logged trace.
				e.printStackTrace();
			}
		}
	}

	public static boolean isAdAvailable() {
		// Both ad calls go to the ad library's shared instance and do not use the context.
		return VunglePub.getInstance().isCachedAdAvailable();
	}

	public static void playAd() {
		VunglePub.getInstance().playAd();
	}

	public static void getEmailFromFacebook() {
		if (context != null) {
			Intent intent = new Intent(context, FacebookActivity.class);
			// The two methods differ only in the extra they put: 'start' here, 'close' in
			// closeFacebookSession.
			intent.putExtra("start", true);
			context.startActivity(intent);
		}
	}

	public static void closeFacebookSession() {
		if (context != null) {
			Intent intent = new Intent(context, FacebookActivity.class);
			intent.putExtra("close", true);
			context.startActivity(intent);
		}
	}

	public static void getTextFromDialog(final String title, final String message) {
		if (context != null) {
			// The dialog is built and shown on the UI thread, as Android requires for views.
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle(title);
					builder.setMessage(message);
					builder.setCancelable(true);

					final EditText input = new EditText(context);
					input.setFilters(new InputFilter[] {
						new InputFilter() {
							@Override
							public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
								boolean notValid = true;
								if (source.equals("") || source.toString().matches("\\w+")) {
									notValid = false;
								}
								return notValid ? "" : source;
							}
						}
					});
					builder.setView(input);

					// Both OK and cancel report back to native code; cancelling reports an empty
					// string.
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							Editable editText = input.getText();
							if (editText != null) {
								setTextFromDialog(editText.toString());
							}
						}
					});

					builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							setTextFromDialog("");
						}
					});

					builder.show();
				}
			});
		}
	}
	
	/**
	 * Moves old preference-based saves into native saves as one digit string per puzzle. Old cell
	 * code 2 becomes '0', 1 becomes '1', and 0 becomes colour index plus 2, so cells [0,2,1] with
	 * colours [3,0,0] become '501'. This is the same digit scheme that draw_array reads. Ids 450
	 * to 457 are skipped.
	 */
	public static void convertPuzzlesSaves() {
		int[] puzzles_ids = getPuzzlesIds();
		// The context is used without a null check, so setContext must have run.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		for (int id: puzzles_ids) {
			if (id < 450 || id > 457) {
				// A missing or empty state entry gives null and the puzzle is not saved. Missing
				// colours make every filled cell colour 0, written as '2'.
				ArrayList<Integer> state = getArrayList(prefs.getString("Crossword" + id, null));
				ArrayList<Integer> colors = getArrayList(prefs.getString("CrosswordColor" + id, null));
				if (state != null) {
					StringBuilder sb = new StringBuilder();
					int len = state.size();
					for (int j = 0; j < len; ++j) {
						int t = state.get(j);
						int c = 0;
						if (colors != null) {
							c = colors.get(j);
						}
						switch(t) {
						case 2: // EMPTY
							sb.append(String.valueOf(0));
							break;
							
						case 1: // MARKED
							sb.append(String.valueOf(1));
							break;
							
						case 0: // FILLED
							sb.append(String.valueOf(c+2));
							break;
						}
					}
					
					boolean solved = prefs.getBoolean("Solved" + id, false);
					long changed = prefs.getLong("Changed" + id, 0);
					
					savePuzzle(id, sb.toString(), solved, changed);
				}
			}
		}
		
		// A last game in the skipped range is reset to -2, the same value used when none is
		// stored.
		int last_puzzle = prefs.getInt("LastGame", -2);
		if (last_puzzle >= 450 && last_puzzle <= 457) {
			last_puzzle = -2;
		}
		Cocos2dxHelper.setIntegerForKey("LastPuzzle", last_puzzle);
		// Old settings are copied under new key names, each with its old default.
		Cocos2dxHelper.setBoolForKey("MusicEnabled", prefs.getBoolean("PlayMusic", true));
		Cocos2dxHelper.setBoolForKey("VibrateEnabled", prefs.getBoolean("Vibrate", false));
		Cocos2dxHelper.setBoolForKey("ZoomByVolumeButtons", prefs.getBoolean("ZoomByVolumeButtons", false));
		Cocos2dxHelper.setBoolForKey("FillModeSwitcherEnabled", prefs.getBoolean("HudChooserEnabled", false));
		Cocos2dxHelper.setBoolForKey("TimeBatteryShowed", prefs.getBoolean("ShowTimeBattery", true));
		// RateDialogCount is written only when the old flag was set; otherwise the key is left
		// alone.
		if (prefs.getBoolean("IsRateDialogShowed", false)) Cocos2dxHelper.setIntegerForKey("RateDialogCount", -1);
		int lc = prefs.getInt("LaunchCount", 0);
		Cocos2dxHelper.setIntegerForKey("LaunchCount", lc);
		// A nonzero old launch count turns both features on; with 0 these keys are not written.
		if (lc != 0) {
			Cocos2dxHelper.setBoolForKey("CellCounterEnabled", true);
			Cocos2dxHelper.setBoolForKey("LongTapLineEnabled", true);
		}
	}

	/**
	 * Parses space-separated integers, and null or empty input gives null. A bad token ends
	 * parsing but keeps the earlier numbers, so '3 x 5' gives [3].
	 */
	public static ArrayList<Integer> getArrayList(String x) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		if (x == null || x.length() == 0) return null;
		String[] cells = x.split(" ");
		try {
			for(String y: cells) {
				list.add(Integer.valueOf(y));
			}
		} catch(NumberFormatException e){
			e.printStackTrace();
		}
		return list;
	}

	public static List<String> getInstalledApps() {
		List<String> packagesList = new ArrayList<String>();
		if (context != null) {
			try {
				// Only package names containing this app's package prefix are kept. A failure
				// returns whatever was collected before it.
				List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
				for (PackageInfo pi : list) {
					String packageName = pi.packageName;
					if (packageName.contains("com.telralin.crossme")) {
						packagesList.add(packageName);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return packagesList;
	}

	public static void setParameters(Activity context, boolean ad_initialized) {
		// isTablet reads the static context, not this parameter, so without setContext first
		// is_tablet is false.
		boolean is_tablet = isTablet();
		String store = context.getString(R.string.store);
		// The app_type string resource must hold an integer, or valueOf throws.
		int app_type = Integer.valueOf(context.getString(R.string.app_type));

		JSONObject json = new JSONObject();
		try {
			json.put("is_tablet", is_tablet);
			json.put("store", store);
			json.put("app_type", app_type);
			// Null build fields become empty strings, and every value is lowercased.
			json.put("os_version", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE.toLowerCase());
			json.put("brand", Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase());
			json.put("model", Build.MODEL == null ? "" : Build.MODEL.toLowerCase());
			json.put("abi", Build.CPU_ABI == null ? "" : Build.CPU_ABI.toLowerCase());
			json.put("hardware", Build.HARDWARE == null ? "" : Build.HARDWARE.toLowerCase());
			json.put("ad_initialized", ad_initialized);

			JSONArray jsonArray = new JSONArray();
			List<String> packages = getInstalledApps();
			for (String packageName : packages) {
				jsonArray.put(packageName);
			}
			json.put("installed", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setParameters(json.toString());
	}

	/**
	 * The boolean returned by onKeyDown is what the GL view treats as the key being handled.
	 */
	public static native boolean onKeyDown(int code);
	public static native void onAdEnd(boolean showHint);
	private static native void setParameters(String json);
	private static native void setTextFromDialog(String data);
	public static native void savePuzzle(int id, String state, boolean solved, long changed);
	public static native int[] getPuzzlesIds();
}
