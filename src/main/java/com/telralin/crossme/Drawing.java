/*
 * Builds a bitmap from a text script of drawing commands and writes it to a file. The script is
 * split on '|' into commands, and each command is split on '@' into a type and its arguments.
 * Commands run in order against one shared bitmap and canvas, so 'make' must come before any
 * drawing and 'save' must come last, because it recycles the bitmap. Asset images are opened
 * through the context stored by setContext, which must be called before makeDrawing; onDestroy
 * clears it.
 */
package com.telralin.crossme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class Drawing {
	/**
	 * Held statically, so it is null before setContext and after onDestroy.
	 */
	private static Context context;

	public static void makeDrawing(String data) {
		Canvas canvas = null;
		Bitmap bitmap = null;
		String[] cmds = data.split("\\|");
		for (String cmd : cmds) {
			String[] attrs = cmd.split("@");
			String type = attrs[0];
			if (type.equals("make")) {
				int w = Integer.valueOf(attrs[1]);
				int h = Integer.valueOf(attrs[2]);
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(bitmap);
			} else if (type.equals("draw_image")) {
				// AssetManager paths are relative to the assets folder, so the prefix is stripped.
				String filename = attrs[1].replace("assets/", "");
				Bitmap image = null;
				try (InputStream in = context.getAssets().open(filename)) {
					image = BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					e.printStackTrace();
				}

				if (image != null) {
					int x = Integer.valueOf(attrs[2]);
					int y = Integer.valueOf(attrs[3]);
					float px = Float.valueOf(attrs[4]);
					float py = Float.valueOf(attrs[5]);

					// px and py place the anchor as a fraction of the image size: at x=100 with a
					// 40-pixel-wide image and px=0.5, the left edge lands at 100-20=80.
					canvas.drawBitmap(image, x - image.getWidth() * px, y - image.getHeight() * py, null);
					image.recycle();
				}
			} else if (type.equals("draw_rect")) {
				String col = attrs[1];
				int x = Integer.valueOf(attrs[2]);
				int y = Integer.valueOf(attrs[3]);
				int w = Integer.valueOf(attrs[4]);
				int h = Integer.valueOf(attrs[5]);

				// The first two characters of the colour argument are dropped, and the rest must
				// be a hex colour that parseColor accepts, such as six or eight digits.
				int color = Color.parseColor("#" + col.substring(2));
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setDither(true);
				paint.setColor(color);

				canvas.drawRect(x, y, x + w, y + h, paint);
			} else if (type.equals("draw_array")) {
				// state holds one digit per cell in row-major order; an empty state skips the
				// command.
				String state = attrs[1];
				if (state.length() == 0) {
					continue;
				}

				int square = Integer.valueOf(attrs[2]);
				String[] colors = attrs[3].split(";");

				// Palette entries are 'key,colour' pairs separated by ';'. Empty entries, such as
				// the one after a trailing ';', are skipped.
				Map<Integer, Integer> map = new HashMap<Integer, Integer>();
				for (String c : colors) {
					if (c.length() == 0) {
						continue;
					}
					String[] clr = c.split(",");
					int key = Integer.valueOf(clr[0]);
					int val = Color.parseColor("#" + clr[1].substring(2));
					map.put(key, val);
				}

				// Columns per row come from the bitmap width, rounded up: a width of 100 with
				// square 15 gives 7 columns, so the grid follows the size set by 'make'.
				int count = (int) Math.ceil((float) bitmap.getWidth() / square);

				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setDither(true);
				int len = state.length();
				for (int i = 0; i < len; i++) {
					// Digits 0 and 1 paint nothing. A digit d of 2 or more uses palette key d-2,
					// so '4' draws with key 2, and every such key must be in the palette.
					int cell = state.charAt(i) - 48;
					if (cell >= 2) {
						cell -= 2;
						paint.setColor(map.get(cell));

						// Cell i is at column i % count and row i / count: with count 7, i=9 is
						// column 2, row 1, drawn at (2*square, square).
						int x = square * (i % count);
						int y = square * (i / count);
						canvas.drawRect(x, y, x + square, y + square, paint);
					}
				}
			} else if (type.equals("fill")) {
				String filename = attrs[1].replace("assets/", "");
				float scale = Float.valueOf(attrs[2]);
				Bitmap image = null;
				try (InputStream in = context.getAssets().open(filename)) {
					image = BitmapFactory.decodeStream(in);
					// Scaling makes a new bitmap, so the original is recycled and replaced.
					if (scale != 1) {
						Bitmap img = Bitmap.createScaledBitmap(image, (int) (image.getWidth() * scale), (int) (image.getHeight() * scale), true);
						image.recycle();
						image = img;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				if (image != null) {
					// Tile counts round up so that partial tiles cover the right and bottom edges:
					// a 100-wide bitmap with 30-wide tiles needs 3 full columns plus 1.
					int dx = bitmap.getWidth()/image.getWidth();
					if (bitmap.getWidth()%image.getWidth() > 0) ++dx;
					int dy = bitmap.getHeight()/image.getHeight();
					if (bitmap.getHeight()%image.getHeight() > 0) ++dy;
					
					for (int i = 0; i < (dx * dy); ++i) {
						canvas.drawBitmap(image, (i%dx)*image.getWidth(), (i/dx)*image.getHeight(), null);
					}
					image.recycle();
				}
			} else if (type.equals("resize")) {
				int w = Integer.valueOf(attrs[1]);
				int h = Integer.valueOf(attrs[2]);
				
				// The aspect ratio is kept by fitting the longer side: a 400x200 bitmap with
				// target 100x100 gets h=200*100/400=50, giving 100x50.
				if (bitmap.getWidth() > bitmap.getHeight()) {
					h = bitmap.getHeight()*w/bitmap.getWidth();
				} else {
					w = bitmap.getWidth()*h/bitmap.getHeight();
				}
				
				// Scaling happens only when the bitmap is larger than the target, so it is never
				// enlarged.
				if (bitmap.getWidth() > w || bitmap.getHeight() > h) {
					Bitmap img = Bitmap.createScaledBitmap(bitmap, w, h, true);
					bitmap.recycle();
					bitmap = img;
				}
			} else if (type.equals("save")) {
				String path = attrs[1];
				// The format follows the text after the last dot: 'png' or 'pngt' select PNG, and
				// anything else selects JPEG at quality 80, which PNG ignores.
				String ext = path.substring(path.lastIndexOf(".") + 1);
				
				try {
					Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
					if (ext.equals("png") || ext.equals("pngt")) {
						format = Bitmap.CompressFormat.PNG;
					}
					
					OutputStream fos = new FileOutputStream(path);
					bitmap.compress(format, 80, fos);
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// The bitmap is recycled even when writing failed, so no command may use it after
				// 'save'.
				bitmap.recycle();
			}
		}
	}

	public static void onDestroy() {
		context = null;
	}

	public static void setContext(Context ctx) {
		context = ctx;
	}
}
