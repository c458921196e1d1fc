/*
 * Shows the crosswords of one pack as a grid of buttons, each with a label, a preview of saved
 * progress, a solved mark and a lock. load() fetches the pack's crosswords, decodes the base cell
 * bitmap, packs the preview of each unlocked crossword into one atlas, loads the icons, then lays
 * out the buttons; previews need base, and buttons need previews and icons. A crossword is locked
 * when its minScore exceeds the pack's stored score. Tapping an unlocked one starts a game or, if
 * solved, opens a dialog; onDestroySafely releases buttons, textures and base.
 */
package com.telralin.crossme.scenes;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.telralin.crossme.Crossword;
import com.telralin.crossme.Crosswords;
import com.telralin.crossme.Preferences;
import com.telralin.crossme.R;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.BitmapLoader;
import com.telralin.crossme.andengine.BitmapTextureAtlasSource;
import com.telralin.crossme.andengine.Button;
import com.telralin.crossme.dialogs.SolvedDialogScene;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class CwScene extends ScrollableScene
{
	private BitmapTextureAtlas			atlasButtons, atlasPreview;
	private TextureRegion				texComplete, texLock;
	private ArrayList<Button>			buttons = new ArrayList<Button>();
	/**
	 * Preview sprites keyed by crossword id; locked crosswords get no entry.
	 */
	private Map<Integer, Sprite>		previews = new HashMap<Integer, Sprite>();
	/**
	 * Decoded cell bitmap whose size sets the preview cell size and which is tiled into each
	 * preview; recycled on destroy.
	 */
	private Bitmap						base;
	private ArrayList<Crossword>		crosswords;
	/**
	 * Zero-based pack index; the button labels show it plus one.
	 */
	private int							pack;
	
	public CwScene(BaseScene scene, int x, int y, int width, int height, int pack, float position)
	{
		super(scene, x, y, width, height, position);
		this.pack = pack;
	}
	
	public CwScene(BaseScene scene, int x, int y, int width, int height, int pack)
	{
		this(scene, x, y, width, height, pack, 0);
	}
	
	@Override
	public void onBack()
	{
		// Back goes to an open child scene, such as the solved dialog, first; otherwise a new
		// LevelsScene with the same bounds replaces this one.
		if (hasChildScene())
			getChildScene().onBack();
		else
		{
			parent.changeScene(new LevelsScene(parent, x, y, width, height));
		}
	}
	
	@Override
	public void onDestroySafely()
	{
		for (Button button : buttons)
			button.onDestroy();
		buttons.clear();
		
		unload(texLock);
		unload(texComplete);
		unload(atlasButtons);

		for (Sprite sprite : previews.values())
			unload(sprite);
		unload(atlasPreview);
		
		// base stays null if decoding failed, hence the check before recycling.
		if (base != null)
		{
			base.recycle();
			base = null;
		}
		System.gc();
		
		super.onDestroySafely();
	}
	
	@Override
	public void load()
	{
		super.load();
	
		// Must be set before the preview and click code, which index into this list.
		crosswords = Crosswords.inst(context).getCrosswords(context, pack);
				
		loadPreviewBitmaps();
		loadPreviews();
		loadTextures();
		
		// Layout example with cameraSizeExt and width both 480: buttonWidth = 192, buttonHeight =
		// 230, row = 432 / 192 = 2, border = 96 / 5 = 19, borderV = 23. The width must fit at least
		// one button, or row is 0 and i % row throws.
		int buttonWidth = getButtonWidth();
		int buttonHeight = buttonWidth + buttonWidth / 5;
		int row = (width - width / 10) / buttonWidth;
		
		int border = (width - buttonWidth * row) / (row + 3);
		int borderV = buttonHeight / 10;
		
		int x = 0, y = 0;
		int score = Preferences.getScore(context, pack);
		for (int i=0; i<crosswords.size(); i++)
		{
			Crossword crossword = crosswords.get(i);
			
			// Buttons fill rows left to right; the first of each row starts at twice the border
			// and, except in the first row at y 0, moves down by one button height plus borderV.
			int pos = i % row;
			if (pos == 0)
			{
				x = border * 2;
				if (i != 0)
					y += buttonHeight + borderV; 
			}
			else
				x += buttonWidth + border;
			
			Button button = new Button(x, y, buttonWidth, buttonHeight, loader);
			button.setOnClickListener(buttonOnClickListener);
			buttons.add(button);
			
			// The list index, not the crossword id, is stored; the click listener looks it up in
			// crosswords.
			button.setUserData(new Integer(i));
			registerTouchArea(button);
			
			// For example pack 0 and index 4 give "#1.5".
			String label = "#" + (pack + 1) + "." + (i + 1);
			Text text = new Text(0, 0, fonts.getFontSmall(), label, HorizontalAlign.CENTER);
			text.setPosition((buttonWidth - text.getWidth()) / 2, buttonHeight / 20);
			button.attachChild(text);
			
			if (crossword.minScore > score)
				text.setVisible(false);
			
			Sprite preview = previews.get(crossword.id);
			if (preview != null)
			{
				// Centres the preview in the square of side buttonWidth at the bottom of the
				// button, below the label band of buttonWidth / 5 (38 px in the 480 example).
				preview.setPosition((buttonWidth - preview.getWidth()) / 2, buttonHeight - buttonWidth + (buttonWidth - preview.getHeight()) / 2);
				button.attachChild(preview);
				if (crossword.minScore > score)
					preview.setVisible(false);
			}
			else
			{
				// Locked crosswords have no preview, so an invisible sprite takes its place among
				// the button's children.
				Sprite empty = new Sprite(0, 0, texComplete);
				empty.setVisible(false);
				button.attachChild(empty);
			}
			
			Sprite complete = new Sprite(button.getWidth() - texComplete.getWidth() - button.getWidth()/20,
					button.getHeight() - texComplete.getHeight() - button.getHeight() / 20, texComplete);
			complete.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			complete.setAlpha(0.4f);
			// The solved mark shows only for a solved, unlocked crossword; the lock below shows
			// only for a locked one.
			if (!Preferences.getSolved(context, crosswords.get(i).id) || crossword.minScore > score)
				complete.setVisible(false);
			button.attachChild(complete);
			
			Sprite lock = new Sprite((button.getWidth() - texLock.getWidth()) / 2f,
					(button.getHeight() - texLock.getHeight()) / 2f, texLock);
			lock.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			lock.setAlpha(0.7f);
			button.attachChild(lock);
			if (crossword.minScore <= score)
				lock.setVisible(false);
			attachChild(button);
		}
	}
	
	private void loadTextures()
	{
		// Both icons are rendered at a fifth of the button width and sit side by side in one
		// atlas, solved mark at x 0 and lock right after it, so the atlas width covers their
		// summed widths and its height the taller one.
		BitmapTextureAtlasSource s1 = BitmapLoader.getCompleteSource(context, getButtonWidth() / 5);
		BitmapTextureAtlasSource s2 = BitmapLoader.getLockSource(context, getButtonWidth() / 5);
		int width = Utils.getPowerOfTwo(s1.getWidth() + s2.getWidth());
		int height = Utils.getPowerOfTwo(Math.max(s1.getHeight(), s2.getHeight()));
		atlasButtons = loadAtlas(width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		texComplete = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasButtons, s1, 0, 0);
		texLock = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasButtons, s2, texComplete.getWidth(), 0);

		engine.getTextureManager().loadTextures(atlasButtons);
	}
	
	private int getButtonWidth()
	{
		// Depends only on cameraSizeExt, not on the scene width; 480 gives (480 - 96) / 2 = 192.
		return (cameraSizeExt - cameraSizeExt / 5) / 2;
	}
	
	//---- PREVIEW -------------------------------------------------------------
	private Button.OnClickListener buttonOnClickListener = new Button.OnClickListener()
	{
		@Override
		public void onClick(Button button)
		{
			// userData holds the index set in load().
			int index = (Integer) button.getUserData();
			Crossword crossword = crosswords.get(index);
			
			// Taps on locked crosswords do nothing; here the score is read for crossword.pack.
			if (crossword.minScore <= Preferences.getScore(context, crossword.pack))
			{
				int id = crossword.id;
				boolean solved = Preferences.getSolved(context, id);
				// An unsolved crossword is saved as the last game and the grandparent scene
				// switches to its GameScene; a solved one opens SolvedDialogScene as a child of
				// this scene.
				if (!solved)
				{
					Preferences.setLastGame(context, id);
					parent.parent.changeScene(new GameScene(parent.parent, id));
				}
				else
				{
					showDialogScene(new SolvedDialogScene(CwScene.this, id));
				}
			}
		}
	};
	
	private void loadPreviewBitmaps()
	{
		// Must run before loadPreviews, since getCrosswordSizes and getPreviewBitmap read base's
		// size; on any failure the trace is printed and base stays null.
		try
		{
			AssetManager am = context.getAssets();
			InputStream stream = am.open("gfx/preview_base.png");
			base = BitmapFactory.decodeStream(stream);
			stream.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void loadPreviews()
	{
		ArrayList<BitmapTextureAtlasSource> sources = new ArrayList<BitmapTextureAtlasSource>();
		ArrayList<Integer> ids = new ArrayList<Integer>();
		
		for (Crossword crossword : crosswords)
		{
			BitmapTextureAtlasSource source = getPreviewSource(crossword);
			
			int index = sources.size();
			// Insertion by ascending height. Equal heights keep their arrival order. ids stays
			// parallel to sources.
			for (int i=0; i<sources.size(); i++)
			{
				BitmapTextureAtlasSource s = sources.get(i);
				if (s.getHeight() > source.getHeight())
				{
					index = i;
					break;
				}
			}
			
			sources.add(index, source);
			ids.add(index, crossword.id);
		}
		
		// First pass only estimates the atlas height: walking the sorted sources in rows of width
		// w, it wraps when the running width passes w and adds the height of the source that
		// wrapped, which in ascending order is at least as tall as the row it closes. With w 512
		// and sources 200x100, 200x150, 200x180, the third wraps, y becomes 180 and
		// getPowerOfTwo(360) is requested.
		int w = Utils.getPowerOfTwo(cameraSizeExt);
		int x = 0, y = 0;
		int h = 0;
		for (BitmapTextureAtlasSource source : sources)
		{
			x += source.getWidth();
			h = source.getHeight();
			if (x > w)
			{
				x = source.getWidth();
				y += h;
			}
		}
		
		int s = Utils.getPowerOfTwo(y + h);
		atlasPreview = loadAtlas(w, s, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// Second pass places the sources; zero-width ones (locked crosswords) are skipped and get
		// no sprite. A wrap moves down by the last placed height, the tallest in its row thanks to
		// the sort, so in the example above the third source lands at (0, 150).
		x = 0; y = 0;
		for (int i=0; i<sources.size(); i++)
		{
			BitmapTextureAtlasSource source = sources.get(i);
			if (source.getWidth() != 0)
			{
				if (source.getWidth() + x > w)
				{
					x = 0;
					y += h;
				}
				
				TextureRegion tex = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasPreview, source, x, y);
				Sprite sprite = new Sprite(0, 0, tex);
				previews.put(ids.get(i), sprite);
				
				x += source.getWidth();
				h = source.getHeight();
			}
		}
		
		engine.getTextureManager().loadTexture(atlasPreview);
	}
	
	private int getPreviewSizeMax()
	{
		int wMax = getButtonWidth();
		// Largest preview side: the button width less a seventh, passed through Utils.even.
		return Utils.even(wMax - wMax / 7);
	}
	
	private BitmapTextureAtlasSource getPreviewSource(final Crossword crossword)
	{
		BitmapTextureAtlasSource source;
		int score = Preferences.getScore(context, pack);
		// Locked crossword: a zero-size source whose loader yields no bitmap, so it sorts first
		// and loadPreviews skips it.
		if (crossword.minScore > score) 
		{
			source = new BitmapTextureAtlasSource(0, 0,
					new BitmapTextureAtlasSource.OnLoadBitmapListener()
					{
						@Override
						public Bitmap onLoadBitmap(int width, int height)
						{
							return null;
						}
					});
		}
		else
		{
			int wMax = getPreviewSizeMax();
			int sizes[] = getCrosswordSizes(crossword);
			int w = sizes[0];
			int h = sizes[1];
			
			// Oversized previews are scaled so their longer side is wMax, keeping the ratio with
			// integer division; 300x200 with wMax 160 becomes 160x106 before Utils.even.
			if (w > wMax || h > wMax)
			{
				if (w > h)
				{
					h = h * wMax / w;
					w = wMax;
				}
				else
				{
					w = w * wMax / h;
					h = wMax;
				}
			}
			w = Utils.even(w);
			h = Utils.even(h);
			
			source = new BitmapTextureAtlasSource(w, h,
				new BitmapTextureAtlasSource.OnLoadBitmapListener()
				{
					@Override
					public Bitmap onLoadBitmap(int width, int height)
					{
						// The preview is drawn at full size on each load and scaled to the
						// requested size only when larger, after which the full bitmap is
						// recycled.
						Bitmap big = getPreviewBitmap(crossword);
						if (big.getWidth() > width ||
							big.getHeight() > height)
						{
							Bitmap b = Bitmap.createScaledBitmap(big, width, height, true);
							big.recycle();
							System.gc();
							big = b;
						}
						return big;
					}
				});
		}
		return source;
	}
	
	private int[] getCrosswordSizes(Crossword crossword)
	{
		// A frame of stroke on each side plus one base bitmap per block; stroke 4, base 25 wide
		// and 3 blocks give 8 + 75 = 83 before Utils.even.
		int stroke = getCrosswordBorder();
		int w = stroke * 2 + crossword.hBoxBlocksCount * base.getWidth();
		int h = stroke * 2 + crossword.vBoxBlocksCount * base.getHeight();
		w = Utils.even(w);
		h = Utils.even(h);
		return new int[]{w, h};
	}
	
	private int getCrosswordBorder()
	{
		// For example cameraSize 800 gives a 4 px frame.
		return cameraSize / 200;
	}
	
	private Bitmap getPreviewBitmap(Crossword crossword)
	{
		// Saved cell values for this crossword; an empty list leaves only the background and blank
		// blocks.
		ArrayList<Integer> filled = Preferences.getCrossword(context, crossword.id);
		int w = crossword.hBoxBlocksCount;
		int h = crossword.vBoxBlocksCount;
		
		int stroke = getCrosswordBorder();
		int sizes[] = getCrosswordSizes(crossword);	
		Bitmap bm = Bitmap.createBitmap(sizes[0], sizes[1], Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		
		Paint paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.stock));
		paint.setAntiAlias(true);
		paint.setAlpha(100);
		paint.setDither(true);
		
		RectF rect = new RectF(0, 0,
				crossword.hBoxBlocksCount * base.getWidth() + stroke * 2,
				crossword.vBoxBlocksCount * base.getHeight() + stroke * 2);
		// Background covering the whole bitmap in R.color.stock at alpha 100, with corner radius
		// twice the stroke.
		canvas.drawRoundRect(rect, stroke * 2, stroke * 2, paint);
		
		// Tiles base once per block, row-major inside the frame; with w 3, i 4 lands at column 1,
		// row 1.
		for (int i=0; i<w*h; i++)
		{
			canvas.drawBitmap(base, stroke + (i % w) * base.getWidth(),
					stroke + (i / w) * base.getHeight(), null);
		}
		
		if (filled.size() > 0)
		{
			paint.setAlpha(255);
			// saved cells are laid out five per block in each direction
			w = crossword.hBoxBlocksCount * 5;
			for (int j=0; j<filled.size(); j++)
			{
				// Only cells whose value is 0 are painted, opaque, each a square a fifth of base's
				// width; with 2 blocks across, w is 10 and j 23 is column 3, row 2, drawn at x
				// stroke + 3 * dx.
				int type = filled.get(j).intValue();
				if (type == 0)
				{
					int dx = base.getWidth() / 5;
					int x = stroke + (j % w) * dx;
					int y = stroke + (j / w) * dx;
					canvas.drawRect(x, y, x + dx, y + dx, paint);
				}
			}
		}
		return bm;
	}
}
