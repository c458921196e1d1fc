// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * An atlas of bitmap sources. Loading it makes each source's bitmap, as the renderer would before
 * writing it into the texture, then tells the listener.
 */
public class BitmapTextureAtlas implements ITextureAtlas<IBitmapTextureAtlasSource> {
	private final int mWidth;
	private final int mHeight;
	private final ITextureAtlasStateListener<IBitmapTextureAtlasSource> mStateListener;
	private final ArrayList<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this(pWidth, pHeight, pTextureOptions, null);
	}

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions, final ITextureAtlasStateListener<IBitmapTextureAtlasSource> pStateListener) {
		mWidth = pWidth;
		mHeight = pHeight;
		mStateListener = pStateListener;
	}

	/** For an atlas its sources cover whole; there is no texture memory to clear before a load. */
	public void disableClean() {
	}

	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pX, final int pY) {
		if (pX < 0 || pY < 0 || pX + pSource.getWidth() > mWidth || pY + pSource.getHeight() > mHeight) {
			throw new IllegalArgumentException("A " + pSource.getWidth() + "x" + pSource.getHeight() + " source at " + pX + "," + pY
					+ " does not fit a " + mWidth + "x" + mHeight + " atlas.");
		}
		mSources.add(pSource);
	}

	public void loadToHardware() {
		for (final IBitmapTextureAtlasSource source : mSources) {
			try {
				final Bitmap bitmap = source.onLoadBitmap(Bitmap.Config.ARGB_8888);
				if (bitmap == null) {
					throw new IllegalArgumentException("The source made no bitmap.");
				}
				bitmap.recycle();
			} catch (final RuntimeException e) {
				if (mStateListener == null) {
					throw e;
				}
				mStateListener.onTextureAtlasSourceLoadExeption(this, source, e);
			}
		}
		if (mStateListener != null) {
			mStateListener.onLoadedToHardware(this);
		}
	}

	public void unloadFromHardware() {
		if (mStateListener != null) {
			mStateListener.onUnloadedFromHardware(this);
		}
	}
}
