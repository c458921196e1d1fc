/*
 * Builds the textures a scene draws with, generating every bitmap at runtime at a size taken from
 * the camera. The constructor copies the camera dimensions from Main, derives cameraSize as the
 * smaller side plus an extended size, then loads the background, paper/dialog and button atlases
 * in that order. Callers read the public TextureRegion fields afterwards. onDestroy releases the
 * regions' texture buffers and three atlases, then drops the context and engine, so it must be the
 * last call; after it, unloading an atlas does nothing because engine is null.
 */
package com.telralin.crossme.andengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.telralin.crossme.Main;
import com.telralin.crossme.R;
import com.telralin.crossme.Utils;
import com.telralin.crossme.scenes.BaseScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Loader {

	private Context context;
	private Engine engine;
	
    public Loader(Main context, BaseScene scene) {
    	this.context = context;
    	this.engine = context.getEngine();
    	this.cameraWidth = context.cameraWidth;
    	this.cameraHeight = context.cameraHeight;
    	// Smaller screen side, passed to the paper and dialog sources; the derived cameraSizeExt
    	// drives the scroll arrow and the button drawing.
    	this.cameraSize = Math.min(this.cameraWidth, this.cameraHeight);
    	this.cameraSizeExt = Utils.getExtSize(this.cameraSize);
    	
        loadTextures(scene);
    }
    
    public void onDestroy() {
		// Regions are released before the atlases and before engine is nulled, since
		// unload(BitmapTextureAtlas) needs the engine.
		this.unload(texPaper);
    	this.unload(texDialogPaper);
    	this.unload(texDialogHeader);
    	this.unload(texDialogFooter);
    	this.unload(texScrollArrow);
    	this.unload(atlasDialogPaper);

    	this.unload(texBg);
    	this.unload(texButtonCorner);
    	this.unload(atlasBg);
    	
    	this.unload(texButtonFrame);
    	this.unload(atlasButton);

        context = null;
        engine = null;
    }
    
    private BitmapTextureAtlas atlasButton;
	private BitmapTextureAtlas atlasBg;
	private BitmapTextureAtlas atlasDialogPaper;
    
    public TextureRegion texButtonCorner;
    public TextureRegion texButtonFrame;
    
    public TextureRegion texBg;
    
    public TextureRegion texPaper;
    /**
     * Height of the paper region, captured before texDialogPaper is copied from it.
     */
    public int texPaperHeight;
    public TextureRegion texDialogPaper;
    public TextureRegion texDialogHeader;
    public TextureRegion texDialogFooter;
    public TextureRegion texScrollArrow;

	protected int cameraWidth;
	protected int cameraHeight;
	protected int cameraSize;
	protected int cameraSizeExt;

    private void loadTextures(BaseScene scene) {
    	loadBgTexture(scene);
    	loadPaperTexture(scene);
		loadButtonTexture(scene);
	}

    
    private void loadPaperTexture(BaseScene scene){
		
		// All four sources go into one atlas, stacked top to bottom at x = 0; the atlas width
		// comes from the paper alone, so the other pieces must be no wider.
		BitmapTextureAtlasSource texturePaper = BitmapLoader.getPaperSource(context, cameraWidth, cameraHeight, cameraSize);
		BitmapTextureAtlasSource dialogHeader = BitmapLoader.getDialogHeaderSource(context, cameraSize);
		BitmapTextureAtlasSource dialogFooter = BitmapLoader.getDialogFooterSource(context, cameraSize);
		BitmapTextureAtlasSource scrollArrow = BitmapLoader.getScrollArrowSource(context, cameraSizeExt);
		
		//create texture atlas
		int atlasWidth = Utils.getPowerOfTwo(texturePaper.getWidth());
		int atlasHeight = Utils.getPowerOfTwo(
				texturePaper.getHeight() + 
				dialogHeader.getHeight() +
				dialogFooter.getHeight() +
				scrollArrow.getHeight());
		
		atlasDialogPaper = new BitmapTextureAtlas(atlasWidth, atlasHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		//make our load map
		//paper
		int top = 0;
		// Offsets accumulate: for a paper 800 tall and a header 60 tall, the header starts at y =
		// 800 and the footer at y = 860, with the arrow below the footer.
		texPaper             = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasDialogPaper, texturePaper, 0, top);
		texPaperHeight       = texPaper.getHeight();
		// A separate region over the same paper pixels, so changing one region's coordinates
		// leaves the other alone.
		texDialogPaper       = texPaper.deepCopy();
		//dialog header
		top += texDialogPaper.getHeight();
		texDialogHeader      = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasDialogPaper, dialogHeader, 0, top);
		//dialog footer
		top += texDialogHeader.getHeight();
		texDialogFooter      = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasDialogPaper, dialogFooter, 0, top);
		//scroll arrow
		top += texDialogFooter.getHeight();
		texScrollArrow       = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasDialogPaper, scrollArrow, 0, top);
		
		//load texture
		engine.getTextureManager().loadTextures(atlasDialogPaper);
    }

    private void loadBgTexture(BaseScene scene){
		
    	BitmapTextureAtlasSource textureBg = BitmapLoader.getBgSource(context, cameraWidth, cameraHeight);
		
		//create texture atlas
		int atlasWidth = Utils.getPowerOfTwo(textureBg.getWidth());
		int atlasHeight = Utils.getPowerOfTwo(textureBg.getHeight());
		
		atlasBg = scene.loadAtlas(atlasWidth, atlasHeight, TextureOptions.BILINEAR);
		atlasBg.disableClean();
		
		//make our load map
		//background
		texBg = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasBg, textureBg, 0, 0);
		
		//load texture
		engine.getTextureManager().loadTextures(atlasBg);
    }

    private void loadButtonTexture(BaseScene scene){

		BitmapTextureAtlasSource textureFrame = getButtonFrameSource();
		// The frame atlas uses a repeating option, so its 32x32 strip can tile along a button edge
		// of any length.
		atlasButton = scene.loadAtlas(32, 32, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		texButtonFrame = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasButton, textureFrame, 0, 0);
		engine.getTextureManager().loadTextures(atlasButton);

		BitmapTextureAtlasSource textureCorner = getButtonCornerSource();
		BitmapTextureAtlas atlasButtonCorner = scene.loadAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		texButtonCorner = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasButtonCorner, textureCorner, 0, 0);
		engine.getTextureManager().loadTextures(atlasButtonCorner);

    }
    
    private BitmapTextureAtlasSource getButtonCornerSource(){
    	return new BitmapTextureAtlasSource(32, 32,
            new BitmapTextureAtlasSource.OnLoadBitmapListener(){
				public Bitmap onLoadBitmap(final int width, final int height) {
					Bitmap bitmap = getButtonBitmap();
					// Crops the top-left width x width square, which holds a rounded corner of the
					// 80x48 drawing; the full bitmap is recycled once the crop exists.
					Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, width, width);
					bitmap.recycle();
					System.gc();
					return bm;
				}
            });    	
    }
    
    private BitmapTextureAtlasSource getButtonFrameSource(){
    	return new BitmapTextureAtlasSource(32, 32, 
            new BitmapTextureAtlasSource.OnLoadBitmapListener(){
				
				public Bitmap onLoadBitmap(final int width, final int height) {
					Bitmap bitmap = getButtonBitmap();
					// Crops 32x32 starting at x = 24, a section of the top edge toward the middle
					// of the 80-wide drawing.
					Bitmap bm = Bitmap.createBitmap(bitmap, 24, 0, width, height);
					bitmap.recycle();
					System.gc();
					return bm;
				}
    		});
    }

    private Bitmap getButtonBitmap(){
		int width = 80;
		int height = 48;
		Bitmap bitmap = Bitmap.createBitmap(width,  height, Bitmap.Config.ARGB_8888 );
		Canvas canvas = new Canvas(bitmap);
		// Stroke grows with screen size but is capped at 4, while r has a floor of 4: at
		// cameraSizeExt 720 both start at 7, giving stroke 4 and r 7 (corner radius 14); at 300
		// the stroke is 3 and r becomes 4.
		int stroke = cameraSizeExt / 100;
		int r = cameraSizeExt / 100;
		
		if(stroke > 4){
			stroke = 4;
		}
		if(r < 4){
			r = 4;
		}
		
		Paint paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.stock));
		paint.setAntiAlias(true);
		paint.setAlpha(100);
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(stroke);
		// Outer ring in the stock colour at alpha 100, inset by stroke + 1 so the whole centred
		// stroke stays inside the bitmap.
		RectF rect = new RectF(stroke + 1, stroke + 1, width - stroke - 1, height - stroke - 1);
		canvas.drawRoundRect(rect, r * 2, r * 2, paint);
		
		// Half-width inner ring, kept at least 1px even when stroke is 0 or 1.
		int ns = stroke / 2;
		ns = ns == 0 ? 1 : ns;
		
		paint.setAlpha(30);
		paint.setStrokeWidth(ns);
		RectF rect1 = new RectF(stroke + ns, stroke + ns, width - stroke - ns, height - stroke - ns);
		canvas.drawRoundRect(rect1, r * 2, r*2, paint);

		
		// Three black 2px rings follow, each 1px further in, with alpha 50, 30 and then 10; with
		// stroke 4 the insets of all five rings run 5, 6, 7, 8, 9.
		int newstroke = stroke + ns;
		ns = 1;
		paint.setColor(Color.BLACK);
		paint.setAlpha(50);
		paint.setStrokeWidth(2);
		RectF rect2 = new RectF(newstroke + ns, newstroke + ns, width - newstroke - ns, height - newstroke - ns);
		canvas.drawRoundRect(rect2, r * 2 - 2, r * 2 - 2, paint);

		newstroke += ns;
		paint.setAlpha(30);
		RectF rect3 = new RectF(newstroke + ns, newstroke + ns, width - newstroke - ns, height - newstroke - ns);
		canvas.drawRoundRect(rect3, r * 2 - 2, r * 2 - 2, paint);

		newstroke += ns;
		paint.setAlpha(10);
		RectF rect4 = new RectF(newstroke + ns, newstroke + ns, width - newstroke - ns, height - newstroke - ns);
		canvas.drawRoundRect(rect4, r * 2 - 2, r * 2 - 2, paint);

		
        return bitmap;
    }

	/**
	 * The vertex buffer is always released. Pass unloadTexture as false to keep the region's texture
	 * buffer loaded.
	 */
	protected void unload(BaseSprite sprite, boolean unloadTexture) {
		// Null sprites are skipped; the texture buffer comes from the sprite's own region.
		if (sprite != null) {
			BufferObjectManager.getActiveInstance().unloadBufferObject(sprite.getVertexBuffer());
			if (unloadTexture) {
				BufferObjectManager.getActiveInstance().unloadBufferObject(sprite.getTextureRegion().getTextureBuffer());
			}
		}
	}
	protected void unload(BaseSprite sprite){
		unload(sprite, true);
	}

	/**
	 * Shapes have only a vertex buffer to release.
	 */
	protected void unload(RectangularShape shape) {
		if (shape != null) {
			BufferObjectManager.getActiveInstance().unloadBufferObject(shape.getVertexBuffer());
		}
	}

	protected void unload(BaseTextureRegion r) {
		if (r != null) {
			BufferObjectManager.getActiveInstance().unloadBufferObject(r.getTextureBuffer());
		}
	}

	protected void unload(BitmapTextureAtlas bt){
		// Checks engine, so calls made after onDestroy has nulled it are ignored.
		if(engine != null && bt != null){
			engine.getTextureManager().unloadTexture(bt);
		}
	}

}
