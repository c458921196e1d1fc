/*
 * Builds texture sources for the game's graphics from APK assets, and one from drawn text. Each
 * get...Source method first reads only the image bounds of an asset. It uses them to pick a target
 * width and height: usually one side is fixed from a camera or button size and the other follows
 * the asset's aspect ratio. It then returns a listener that decodes the full image only when the
 * source asks for its bitmap. Most listeners decode, scale to the width and height they are
 * handed, recycle the full-size decode and hint a garbage collection. The size and decode helpers
 * print the exception and return null when a read fails.
 */
package com.telralin.crossme.andengine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.telralin.crossme.R;
import com.telralin.crossme.Utils;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.util.StreamUtils;

public class BitmapLoader {
	
	/**
	 * Because inJustDecodeBounds is set, decodeStream only reads the image header and fills
	 * outWidth and outHeight without allocating pixels. The result is {width, height}, or null if
	 * the asset cannot be opened.
	 */
	public static int[] getBitmapSize(final Context context, final String fileName) {
		InputStream in = null;
		final BitmapFactory.Options options = new BitmapFactory.Options(); 
		options.inJustDecodeBounds = true;
		int[] p = null;
		try {
			in = context.getAssets().open(fileName);
			BitmapFactory.decodeStream(in, null, options);
			p = new int[] { options.outWidth, options.outHeight};
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, so the stream opened above is released after the header read.
			StreamUtils.close(in);
		}
		return p;
	}

	/**
	 * Same bounds-only read, but from a raw resource id. It catches any Exception, so a bad id
	 * also ends in a printed trace and a null result.
	 */
	public static int[] getBitmapSize(final Context context, final int fileId) {
		InputStream in = null;
		final BitmapFactory.Options options = new BitmapFactory.Options(); 
		options.inJustDecodeBounds = true;
		int[] p = null;
		try {
			in = context.getResources().openRawResource(fileId);
			BitmapFactory.decodeStream(in, null, options);
			p = new int[] { options.outWidth, options.outHeight};
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtils.close(in);
		}
		return p;
	}
	
	/**
	 * A null config makes the overload below decode with the platform default.
	 */
	public static Bitmap getBitmapAsset(final Context context, final String fileName) {
		return getBitmapAsset(context, fileName, null);
	}

	/**
	 * Decodes the whole asset into memory. A non-null config is passed as inPreferredConfig, which
	 * is a preference to the decoder. Returns null if the asset cannot be opened.
	 */
	public static Bitmap getBitmapAsset(final Context context, final String fileName, final Bitmap.Config config) {
		InputStream in = null;
		Bitmap bm = null;
		try {
			in = context.getAssets().open(fileName);
			if (config != null) {
				final BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = config;
				bm = BitmapFactory.decodeStream(in, null, options);
			} else {
				bm = BitmapFactory.decodeStream(in);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			StreamUtils.close(in);
		}
		return bm;
	}
	
	/**
	 * The background is a square whose side is the larger camera dimension, for example 480x800
	 * gives 800x800. The jpg is scaled into that square whatever its own aspect ratio.
	 */
	public static BitmapTextureAtlasSource getBgSource(final Context context, final int cameraWidth, final int cameraHeight) {
		final int size = Math.max(cameraWidth, cameraHeight);
		return new BitmapTextureAtlasSource(size, size, new BitmapTextureAtlasSource.OnLoadBitmapListener() {
			@Override public Bitmap onLoadBitmap(final int width, final int height) {
				final Bitmap big = getBitmapAsset(context, "gfx/bg.jpg");
				final Bitmap bm = Bitmap.createScaledBitmap(big, width, height, true);
				// Only the scaled copy is returned, so the full-size decode is freed at once;
				// System.gc is only a hint to the runtime.
				big.recycle();
				System.gc();
				return bm;
			}

		});
	}
	
	/**
	 * Uses the asset's own pixel size, with no scaling, and asks for ARGB_8888 so the alpha
	 * channel is kept.
	 */
	public static BitmapTextureAtlasSource getBoxSource(final Context context) {
		final int[] bitmapSize = getBitmapSize(context, "gfx/boxes.png");
		return new BitmapTextureAtlasSource(bitmapSize[0], bitmapSize[1], new BitmapTextureAtlasSource.OnLoadBitmapListener() {
			@Override public Bitmap onLoadBitmap(final int width, final int height) {
				return getBitmapAsset(context, "gfx/boxes.png", Bitmap.Config.ARGB_8888); 
			}

		});
	}

	/**
	 * Width is the asset width times screen density, halved. Height keeps the aspect ratio. For
	 * example, a 200x100 asset at density 1.5 gives w = 150 and h = 100*150/200 = 75. Both
	 * divisions truncate. The density comes from the system display metrics, not from the context.
	 */
	public static BitmapTextureAtlasSource getHudSource(final Context context, final String assetPath) {
		final int[] bitmapSize = getBitmapSize(context, assetPath);
		final float density = Resources.getSystem().getDisplayMetrics().density;
		final int w = (int)(bitmapSize[0] * density / 2f);
		final int h = bitmapSize[1] * w / bitmapSize[0];
		return new BitmapTextureAtlasSource(w, h, new BitmapTextureAtlasSource.OnLoadBitmapListener() {
			@Override public Bitmap onLoadBitmap(final int width, final int height) {
				final Bitmap big = getBitmapAsset(context, assetPath, Bitmap.Config.ARGB_8888);
				final Bitmap bm = Bitmap.createScaledBitmap(big, width, height, true);
				big.recycle();
				System.gc();
				return bm;
			}

		});
	}
	
	/**
	 * Loaded at native size like the box sheet, with alpha kept.
	 */
	public static BitmapTextureAtlasSource getNumCrossSource(final Context context) {
		final int[] bitmapSize = getBitmapSize(context, "gfx/cross.png");
		return new BitmapTextureAtlasSource(bitmapSize[0], bitmapSize[1], new BitmapTextureAtlasSource.OnLoadBitmapListener() {
			@Override public Bitmap onLoadBitmap(final int width, final int height) {
				return getBitmapAsset(context, "gfx/cross.png", Bitmap.Config.ARGB_8888); 
			}

		});
	}

	/**
	 * No asset is read: a 22x36 ARGB bitmap is drawn with the number in the resource color
	 * R.color.stock and the font from Utils.getFontViper. The number is captured by the listener,
	 * so each source is tied to one value.
	 */
	public static BitmapTextureAtlasSource getNumSource(final Context context, final int number) {
		return new BitmapTextureAtlasSource(22, 36, new BitmapTextureAtlasSource.OnLoadBitmapListener() {
			@Override public Bitmap onLoadBitmap(final int width, final int height) {
            	final Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            	final Canvas canvas = new Canvas(bm);
            	final Paint paint = new Paint();
            	paint.setColor(context.getResources().getColor(R.color.stock));
				paint.setAntiAlias(true);
				paint.setTextSize(32);
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setTypeface(Utils.getFontViper(context));
            	// With integer division the text is centred at x = 22/2 = 11, and its baseline
            	// sits at (36/4)*3 = 27, leaving room below for descenders.
            	canvas.drawText(String.valueOf(number), bm.getWidth() / 2, (bm.getHeight() / 4) * 3, paint);
				return bm;
			}
		});
	}
	
	/**
	 * Width is cameraSize and height is the asset's height at that width, capped at the larger
	 * camera dimension. For example, a 512x1024 paper with cameraSize 480 and a 480x800 camera
	 * gives h = 1024*480/512 = 960, capped to 800.
	 */
	public static BitmapTextureAtlasSource getPaperSource(final Context context, final int cameraWidth, final int cameraHeight, final int cameraSize) {
		final int[] bitmapSize = getBitmapSize(context, "gfx/paper.png");
		final int h = bitmapSize[1] * cameraSize / bitmapSize[0];
		int height = Math.max(cameraWidth, cameraHeight);
		if (height > h) height = h;
		return new BitmapTextureAtlasSource(cameraSize, height, new BitmapTextureAtlasSource.OnLoadBitmapListener() {
			@Override public Bitmap onLoadBitmap(final int width, final int height) {
				final Bitmap big = getBitmapAsset(context, "gfx/paper.png", Bitmap.Config.ARGB_8888);
				// Recomputes the scaled height from the decoded bitmap, so the image is scaled to
				// the full width without distortion before cropping.
				final int h = big.getHeight() * width / big.getWidth();
				final Bitmap normal = Bitmap.createScaledBitmap(big, width, h, true);
				big.recycle();
				// Keeps only the top-left width x height region of the scaled paper, which is the
				// cap chosen above; the remainder is freed next.
				final Bitmap bm = Bitmap.createBitmap(normal, 0, 0, width, height);
				normal.recycle();
				Runtime.getRuntime().gc();
				return bm;
			}
		});
	}
	
	/**
	 * Header and footer share one sizing rule and differ only in the asset.
	 */
	public static BitmapTextureAtlasSource getDialogHeaderSource(final Context context, final int width) {
		return getDialogBorderSource(context, width, "gfx/paper_header.png");
	}

	public static BitmapTextureAtlasSource getDialogFooterSource(final Context context, final int width) {
		return getDialogBorderSource(context, width, "gfx/paper_footer.png");
	}

	/**
	 * Width is the given size less a fortieth of it: 480 gives 480 - 12 = 468. Height follows the
	 * asset's aspect ratio.
	 */
	private static BitmapTextureAtlasSource getDialogBorderSource(final Context context, final int cameraSizeExt, final String path) {
		final int[] bitmapSize = getBitmapSize(context, path);
		int w = cameraSizeExt - cameraSizeExt / 40;
		final int h = bitmapSize[1] * w / bitmapSize[0];
		return new BitmapTextureAtlasSource(w, h, new BitmapTextureAtlasSource.OnLoadBitmapListener() {
			@Override public Bitmap onLoadBitmap(final int width, final int height) {
				final Bitmap big = getBitmapAsset(context, path, Bitmap.Config.ARGB_8888);
				final Bitmap bm = Bitmap.createScaledBitmap(big, width, height, true);
				big.recycle();
				Runtime.getRuntime().gc();
				return bm;
			}
		});
	}

	/**
	 * Arrow width is a fifth of cameraSizeExt, and its height keeps the asset's aspect ratio.
	 */
	public static BitmapTextureAtlasSource getScrollArrowSource(final Context context, final int cameraSizeExt) {
		final int[] bitmapSize = getBitmapSize(context, "gfx/scroll_arrow.png");
		int w = cameraSizeExt / 5;
		final int h = bitmapSize[1] * w / bitmapSize[0];
		return new BitmapTextureAtlasSource(w, h, new BitmapTextureAtlasSource.OnLoadBitmapListener() {
			@Override public Bitmap onLoadBitmap(final int width, final int height) {
				final Bitmap big = getBitmapAsset(context, "gfx/scroll_arrow.png", Bitmap.Config.ARGB_8888);
				final Bitmap bm = Bitmap.createScaledBitmap(big, width, height, true);
				big.recycle();
				Runtime.getRuntime().gc();
				return bm;
			}
		});
	}

	/**
	 * A square half of cameraSizeExt wide. No bounds are read, so the logo is stretched to the
	 * square whatever its shape.
	 */
	public static BitmapTextureAtlasSource getLogoSource(final Context context, final int cameraSizeExt) {
		int w = cameraSizeExt / 2;
		return new BitmapTextureAtlasSource(w, w, new BitmapTextureAtlasSource.OnLoadBitmapListener() {
			@Override public Bitmap onLoadBitmap(final int width, final int height) {
				final Bitmap big = getBitmapAsset(context, "gfx/logo.png", Bitmap.Config.ARGB_8888);
				final Bitmap bm = Bitmap.createScaledBitmap(big, width, height, true);
				big.recycle();
				Runtime.getRuntime().gc();
				return bm;
			}
		});
	}
	
	/**
	 * A w x w square. The asset is scaled to it without reading its size first.
	 */
	public static BitmapTextureAtlasSource getCompleteSource(final Context context, final int w) {
		return new BitmapTextureAtlasSource(w, w, new BitmapTextureAtlasSource.OnLoadBitmapListener() {
			@Override public Bitmap onLoadBitmap(final int width, final int height) {
				final Bitmap big = getBitmapAsset(context, "gfx/solved.png", Bitmap.Config.ARGB_8888);
				final Bitmap bm = Bitmap.createScaledBitmap(big, width, height, true);
				big.recycle();
				Runtime.getRuntime().gc();
				return bm;
			}
		});
	}

	/**
	 * The same square scaling as the solved image, using the lock asset.
	 */
	public static BitmapTextureAtlasSource getLockSource(final Context context, final int w) {
		return new BitmapTextureAtlasSource(w, w, new BitmapTextureAtlasSource.OnLoadBitmapListener() {
			@Override public Bitmap onLoadBitmap(final int width, final int height) {
				final Bitmap big = getBitmapAsset(context, "gfx/lock.png", Bitmap.Config.ARGB_8888);
				final Bitmap bm = Bitmap.createScaledBitmap(big, width, height, true);
				big.recycle();
				Runtime.getRuntime().gc();
				return bm;
			}
		});
	}

	/**
	 * Unlike most sources, height drives here: half the button width, with width following the
	 * aspect ratio. For example, buttonWidth 100 and a 64x48 asset give h = 50 and w = 64*50/48 =
	 * 66.
	 */
	public static BitmapTextureAtlasSource getCartSource(final Context context, final int buttonWidth) {
		final int[] bitmapSize = getBitmapSize(context, "gfx/cart.png");
		final int h = buttonWidth / 2;
		final int w = bitmapSize[0] * h / bitmapSize[1];
		return new BitmapTextureAtlasSource(w, h, new BitmapTextureAtlasSource.OnLoadBitmapListener() {
			@Override public Bitmap onLoadBitmap(final int width, final int height) {
				final Bitmap big = getBitmapAsset(context, "gfx/cart.png", Bitmap.Config.ARGB_8888);
				final Bitmap bm = Bitmap.createScaledBitmap(big, width, height, true);
				big.recycle();
				Runtime.getRuntime().gc();
				return bm;
			}
		});
	}

	/**
	 * Width is nine tenths of cameraSize, for example 480 gives 432. Height follows the aspect
	 * ratio.
	 */
	public static BitmapTextureAtlasSource getLabelSource(final Context context, final int cameraSize) {
		final int[] bitmapSize = getBitmapSize(context, "gfx/label.png");
		final int w = cameraSize - cameraSize / 10;
		final int h = bitmapSize[1] * w / bitmapSize[0];
		return new BitmapTextureAtlasSource(w, h, new BitmapTextureAtlasSource.OnLoadBitmapListener() {
			@Override public Bitmap onLoadBitmap(final int width, final int height) {
				final Bitmap big = getBitmapAsset(context, "gfx/label.png", Bitmap.Config.ARGB_8888);
				final Bitmap bm = Bitmap.createScaledBitmap(big, width, height, true); 
				big.recycle();
				System.gc();
				return bm;
			}
			
		});		
	}
	
	public static BitmapTextureAtlasSource getCheckboxSource(final Context context, final int cameraSizeExt) {
		final int[] bitmapSize = getBitmapSize(context, "gfx/checkbox.png");
		// Four fifths of cameraSizeExt by integer steps: 480 gives 96*4 = 384.
		int w = (cameraSizeExt / 5) * 4;
		// round the width down to a multiple of 4
		while (w % 4 != 0) w--;
		final int h = bitmapSize[1] * w / bitmapSize[0];
		return new BitmapTextureAtlasSource(w, h, new BitmapTextureAtlasSource.OnLoadBitmapListener() {
			@Override public Bitmap onLoadBitmap(final int width, final int height) {
				final Bitmap big = getBitmapAsset(context, "gfx/checkbox.png", Bitmap.Config.ARGB_8888);
				final Bitmap bm = Bitmap.createScaledBitmap(big, width, height, true);
				big.recycle();
				Runtime.getRuntime().gc();
				return bm;
			}
		});
	}

	/**
	 * Width is supplied by the caller and height follows the aspect ratio. The asset is decoded
	 * with the default config, not ARGB_8888.
	 */
	public static BitmapTextureAtlasSource getRulesSource(final Context context, final String path, final int w) {
		final int[] bitmapSize = getBitmapSize(context, path);
		final int h = bitmapSize[1] * w / bitmapSize[0];
		return new BitmapTextureAtlasSource(w, h, new BitmapTextureAtlasSource.OnLoadBitmapListener() {
			@Override public Bitmap onLoadBitmap(final int width, final int height) {
				final Bitmap big = getBitmapAsset(context, path);
				final Bitmap bm = Bitmap.createScaledBitmap(big, width, height, true);
				big.recycle();
				System.gc();
				return bm;
			}
		});
	}
}
