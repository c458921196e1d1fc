package com.telralin.crossme.andengine;

import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A texture source of a fixed size whose bitmap is made by a listener when the atlas loads. The
 * listener picks its own bitmap config.
 */
public class BitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	public interface OnLoadBitmapListener {
		public Bitmap onLoadBitmap(final int width, final int height);
	}

	private final int width;
	private final int height;
	private final OnLoadBitmapListener listener;

	public BitmapTextureAtlasSource(final int width, final int height, final OnLoadBitmapListener listener) {
		this.width = width;
		this.height = height;
		this.listener = listener;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Bitmap onLoadBitmap(final Bitmap.Config config) {
		return listener.onLoadBitmap(width, height);
	}
}
