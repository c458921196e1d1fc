// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Places a source in an atlas and hands out the region it covers. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	/**
	 * This stub stores any base path as given, unlike AndEngine, which rejects a path that is not
	 * empty and does not end with a slash; the path is joined to asset names by plain
	 * concatenation.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		return createFromSource(pAtlas, new AssetBitmapTextureAtlasSource(pContext, sAssetBasePath + pAssetPath), pX, pY);
	}

	public static TextureRegion createFromSource(final BitmapTextureAtlas pAtlas, final IBitmapTextureAtlasSource pSource, final int pX, final int pY) {
		pAtlas.addTextureAtlasSource(pSource, pX, pY);
		return new TextureRegion(pAtlas, pX, pY, pSource.getWidth(), pSource.getHeight());
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY, final int pTileColumns, final int pTileRows) {
		return createTiledFromSource(pAtlas, new AssetBitmapTextureAtlasSource(pContext, sAssetBasePath + pAssetPath), pX, pY, pTileColumns, pTileRows);
	}

	public static TiledTextureRegion createTiledFromSource(final BitmapTextureAtlas pAtlas, final IBitmapTextureAtlasSource pSource, final int pX, final int pY, final int pTileColumns, final int pTileRows) {
		pAtlas.addTextureAtlasSource(pSource, pX, pY);
		return new TiledTextureRegion(pAtlas, pX, pY, pSource.getWidth(), pSource.getHeight(), pTileColumns, pTileRows);
	}
}
