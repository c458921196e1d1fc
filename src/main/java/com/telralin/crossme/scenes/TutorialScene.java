/*
 * Runs a scripted, step-by-step tutorial on top of the regular crossword scene, using the
 * crossword identified by TUTORIAL_CW_ID. Two paper panels are added to the HUD: the top one shows
 * the current hint text and the bottom one holds the Prev and Next buttons. Tapping either button,
 * or tapping the top paper, calls showHintNext or showHintPrev, which move the shared hint counter
 * and set box states and the arrow position for that step. The last step saves fresh progress and
 * swaps in an ordinary GameScene on the same crossword.
 */
package com.telralin.crossme.scenes;

import com.flurry.android.FlurryAgent;
import com.telralin.crossme.Preferences;
import com.telralin.crossme.R;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.BitmapLoader;
import com.telralin.crossme.andengine.Box;
import com.telralin.crossme.andengine.Button;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Tutorial game scene.
 * Remarks:
 * Crossword ID is TUTORIAL_CW_ID
 */

public class TutorialScene extends GameScene {

    /**
     * Passed to the GameScene constructor and used as the Preferences key when the tutorial hands
     * over to real play.
     */
    public static final int TUTORIAL_CW_ID = 39;

    private Button buttonNext;
    private Button buttonPrev;
    private Sprite arrow;
    private ChangeableText hintText;
    private Sprite paperTop;
    private Sprite paperFooter;
    private Sprite paperBottom;
    private Sprite paperHeader;
    /**
     * Index of the step on screen; -1 means none yet, because showHintNext increments before its
     * switch, so its first call shows step 0. It runs from 0 to 9 and only showHintNext and
     * showHintPrev change it.
     */
    private int hint = -1;
    /**
     * Margin in pixels, set in load to cameraSizeExt/20 with integer division, for example 600/20
     * = 30.
     */
    private int border;
    private TextureRegion texArrow;
    private BitmapTextureAtlas atlasTutorial;

    public TutorialScene(BaseScene parent) {
        super(parent, TUTORIAL_CW_ID);
    }

    @Override
    public void load()
    {
        super.load();
        // Clears the inherited HUD touch areas so that only the papers and buttons registered in
        // loadSprites take touches.
        sprites.hud.clearTouchAreas();
        sprites.undo.setVisible(false);
        sprites.question.setVisible(false);
        if (sprites.battery!=null)
            sprites.battery.setVisible(false);
        if (sprites.timeText!=null)
            sprites.timeText.setVisible(false);
        border = cameraSizeExt/20;
        // Order matters: the arrow sprite needs texArrow, the zoom below reads paperBottom's
        // position, and showHintNext needs hintText and paperTop.
        loadTextures();
        loadSprites();
        // Height of the bottom paper strip. The zoom reserves that height twice, once for each
        // paper. For example, cameraHeight 800 and paperBottom at y 680 give 120, so zoomMin is
        // 560/sceneHeight.
        float paperHeight = cameraHeight - paperBottom.getY();
        zoomMin = (cameraHeight - 2*paperHeight)/sceneHeight/1f;
        zoomFactor = zoomMin;
        context.camera.setZoomBounds(zoomMin, zoomMax);
        camera.setZoomFactor(zoomFactor);
        // Lets the camera go 64 units past the field on the left, right and top, but not below its
        // bottom edge.
        camera.setBounds(-64f, sprites.textures.texField.getWidth() + 64, -64f, sprites.textures.texField.getHeight());
        camera.setBoundsEnabled(true);
        camera.setCenter(camera.determineBoundedXByOne(), camera.determineBoundedYByOne());
        showHintNext();
    }

    /**
     * Repeats the layout after a resize: it re-centers both papers and recomputes zoomMin from the
     * new bottom-paper height, here with an extra 1.1 divisor.
     */
    public void updateSize(int x, int y, int width, int height) {
        super.updateSize(x, y, width, height);
        paperTop.setPosition((cameraWidth-paperTop.getWidth())/2f, paperTop.getY());
        int h = getButtonSizes()[1];
        paperBottom.setPosition((cameraWidth-paperBottom.getWidth())/2f, cameraHeight - (border+h+border/2));
        float paperHeight = cameraHeight - paperBottom.getY();
        zoomMin = (cameraHeight - 2*paperHeight)/sceneHeight/1.1f;
        zoomFactor = zoomMin;
        context.camera.setZoomBounds(zoomMin, zoomMax);
        camera.setZoomFactor(zoomFactor);
        camera.setCenter(camera.determineBoundedXByOne(), camera.determineBoundedYByOne());
    }

    @Override
    public void onDestroySafely()
    {
        // Detaches the papers, buttons and text from the HUD before they are unloaded.
        hideHud();
        unload(arrow);
        buttonNext.onDestroy();
        buttonPrev.onDestroy();
        unload(paperTop);
        unload(paperBottom);
        unload(paperHeader, false);
        unload(paperFooter, false);
        unload(hintText);
        // The region and the atlas are released after the sprites that draw from them.
        unload(texArrow);
        unload(atlasTutorial);
        super.onDestroySafely();
    }

    @Override
    public void onBack() {
        // A child scene handles Back first; otherwise the menu replaces this scene, cameraSize
        // wide and centered, at x = (cameraWidth-cameraSize)/2.
        if (hasChildScene()==true)
            getChildScene().onBack();
        else
            parent.changeScene(new MenuScene(parent, (cameraWidth-cameraSize)/2, 0, cameraSize, cameraHeight));
    }

    @Override
    protected void onReady(){
        onLoad();
    }

    /**
     * Empty body, so the completion check does nothing while the tutorial sets boxes by script.
     */
    @Override
    protected void checkComplete(){
        //don't
    }

    @Override
    public void resetCrossword(){
        // Puts every box into state 2, the state that each step's changes start from and that Prev
        // restores.
        int length = sprites.boxes.getChildCount();
        for (int i=0; i<length; i++)
            ((Box)sprites.boxes.getChild(i)).setState(2);
        // Step 0 never hides the arrow that steps 3 to 7 show.
        arrow.setVisible(false);
        onReset();
        // Step 8 relabels Next as Play, so the label is restored before the restart.
        buttonNext.setText(fonts.getFontSmall(), context.getString(R.string.next));
        // Back to -1 so that the following showHintNext shows step 0.
        hint = -1;
        showHintNext();
    }

    /**
     * Advances one step and applies that step's changes to boxes and arrow on top of the previous
     * ones. Steps 2 to 8 only add changes, so steps have to be reached in order. Values above 9
     * match no case and change nothing.
     */
    private void showHintNext(){
        hint++;
        switch (hint){
            case 0:
                setHintText(context.getString(R.string.tutorial0));
                break;

            case 1:
                setHintText(context.getString(R.string.tutorial1));
                break;

            case 2:
                setHintText(context.getString(R.string.tutorial2));
                ((Box)sprites.boxes.getChild(11)).setState(0);
                ((Box)sprites.boxes.getChild(12)).setState(1);
                break;

            case 3:
                setHintText(context.getString(R.string.tutorial3));
                arrow.setRotation(180);
                arrow.setPosition(205, 256-arrow.getHeight()-102);
                arrow.setVisible(true);
                ((Box)sprites.boxes.getChild(11)).setState(2);
                ((Box)sprites.boxes.getChild(12)).setState(2);
                // Children 0, 5, 10, 15 and 20.
                for (int i=0; i<5; i++)
                    ((Box)sprites.boxes.getChild(i*5)).setState(0);
                checkXLine(1);
                checkXLine(3);
                checkXLine(4);
                checkYLine(0);
                break;

            case 4:
                setHintText(context.getString(R.string.tutorial4));
                arrow.setPosition(409, 256-arrow.getHeight()-102);
                ((Box)sprites.boxes.getChild(14)).setState(0);
                break;

            case 5:
                setHintText(context.getString(R.string.tutorial5));
                arrow.setRotation(90);
                arrow.setPosition(0, 256);
                for (int i=1; i<5; i++)
                    ((Box)sprites.boxes.getChild(i)).setState(0);
                for (int i=11; i<14; i++)
                    ((Box)sprites.boxes.getChild(i)).setState(0);
                checkXLine(0);
                checkXLine(2);
                checkYLine(1);
                checkYLine(2);
                checkYLine(3);
                break;

            case 6:
                setHintText(context.getString(R.string.tutorial6));
                arrow.setRotation(180);
                arrow.setPosition(409, 256-arrow.getHeight()-102);
                ((Box)sprites.boxes.getChild(9)).setState(0);
                ((Box)sprites.boxes.getChild(19)).setState(1);
                ((Box)sprites.boxes.getChild(24)).setState(1);
                checkXLine(1);
                checkYLine(4);
                break;

            case 7:
                setHintText(context.getString(R.string.tutorial7));
                arrow.setPosition(307, 256-arrow.getHeight()-102);
                ((Box)sprites.boxes.getChild(7)).setState(1);
                ((Box)sprites.boxes.getChild(17)).setState(1);
                ((Box)sprites.boxes.getChild(22)).setState(1);
                break;

            case 8:
                setHintText(context.getString(R.string.tutorial8));
                arrow.setVisible(false);
                ((Box)sprites.boxes.getChild(6)).setState(1);
                ((Box)sprites.boxes.getChild(16)).setState(1);
                ((Box)sprites.boxes.getChild(21)).setState(1);
                ((Box)sprites.boxes.getChild(8)).setState(1);
                ((Box)sprites.boxes.getChild(18)).setState(1);
                ((Box)sprites.boxes.getChild(23)).setState(1);
                buttonNext.setText(fonts.getFontSmall(), context.getString(R.string.play));
                break;

            case 9:
                // Stores an empty progress list and marks the puzzle unsolved, so the GameScene
                // that follows starts this crossword from scratch.
                Preferences.setCrossword(context, TUTORIAL_CW_ID, new ArrayList<Integer>());
                Preferences.setSolved(context, TUTORIAL_CW_ID, false);
                Preferences.setLastGame(context, TUTORIAL_CW_ID);
                FlurryAgent.onEvent("Tutorial: Play Cw");
                parent.changeScene(new GameScene(parent, TUTORIAL_CW_ID));
                break;
        }
    }

    /**
     * Goes back one step and undoes what the step being left had applied. For example, going from
     * 4 to 3 returns child 14, which step 4 set to 0, to state 2. At step 0 the counter stays at 0
     * and only the text is set again. There is no case 8 or 9 because Prev can be pressed at 8 at
     * most, and step 9 has already changed the scene.
     */
    private void showHintPrev(){
        if (hint>0)
            hint--;
        switch (hint){
            case 0:
                setHintText(context.getString(R.string.tutorial0));
                break;

            case 1:
                setHintText(context.getString(R.string.tutorial1));
                ((Box)sprites.boxes.getChild(11)).setState(2);
                ((Box)sprites.boxes.getChild(12)).setState(2);
                break;

            // Re-applies step 2's two boxes and reverses step 3's changes, the arrow included.
            case 2:
                setHintText(context.getString(R.string.tutorial2));
                arrow.setVisible(false);
                ((Box)sprites.boxes.getChild(11)).setState(0);
                ((Box)sprites.boxes.getChild(12)).setState(1);
                for (int i=0; i<5; i++)
                    ((Box)sprites.boxes.getChild(i*5)).setState(2);
                checkXLine(1);
                checkXLine(3);
                checkXLine(4);
                checkYLine(0);
                break;

            case 3:
                setHintText(context.getString(R.string.tutorial3));
                arrow.setPosition(205, 256-arrow.getHeight()-102);
                arrow.setVisible(true);
                ((Box)sprites.boxes.getChild(14)).setState(2);
                break;

            case 4:
                setHintText(context.getString(R.string.tutorial4));
                arrow.setRotation(180);
                arrow.setPosition(409, 256-arrow.getHeight()-102);
                for (int i=1; i<5; i++)
                    ((Box)sprites.boxes.getChild(i)).setState(2);
                for (int i=11; i<14; i++)
                    ((Box)sprites.boxes.getChild(i)).setState(2);
                checkXLine(0);
                checkXLine(2);
                checkYLine(1);
                checkYLine(2);
                checkYLine(3);
                break;

            case 5:
                setHintText(context.getString(R.string.tutorial5));
                arrow.setRotation(90);
                arrow.setPosition(0, 256);
                ((Box)sprites.boxes.getChild(9)).setState(2);
                ((Box)sprites.boxes.getChild(19)).setState(2);
                ((Box)sprites.boxes.getChild(24)).setState(2);
                checkXLine(1);
                checkYLine(4);
                break;

            case 6:
                setHintText(context.getString(R.string.tutorial6));
                arrow.setRotation(180);
                arrow.setPosition(409, 256-arrow.getHeight()-102);
                ((Box)sprites.boxes.getChild(7)).setState(2);
                ((Box)sprites.boxes.getChild(17)).setState(2);
                ((Box)sprites.boxes.getChild(22)).setState(2);
                break;

            case 7:
                setHintText(context.getString(R.string.tutorial7));
                arrow.setVisible(true);
                ((Box)sprites.boxes.getChild(6)).setState(2);
                ((Box)sprites.boxes.getChild(16)).setState(2);
                ((Box)sprites.boxes.getChild(21)).setState(2);
                ((Box)sprites.boxes.getChild(8)).setState(2);
                ((Box)sprites.boxes.getChild(18)).setState(2);
                ((Box)sprites.boxes.getChild(23)).setState(2);
                // Undoes step 8's Play label.
                buttonNext.setText(fonts.getFontSmall(), context.getString(R.string.next));
                break;
        }
    }

    /**
     * Wraps the text to 7/8 of the paper width, centers it, and sets its top so it ends one border
     * above the paper's bottom edge. The paper, first placed fully above the screen, is then moved
     * down so that text height plus 1.5 borders shows. Example: paper height 400, text 100, border
     * 30 gives text top 270 and paper y 100+30+15-400 = -255, leaving 145 pixels on screen.
     */
    private void setHintText(String text){
        hintText.setText(Utils.setTextWidth(text, fonts.getFontSmall(), (int)(paperTop.getWidth()-paperTop.getWidth()/8f)));
        float left = (paperTop.getWidth()-hintText.getWidth())/2f;
        float top = paperTop.getHeight()-hintText.getHeight()-border;
        hintText.setPosition(left, top);
        paperTop.setPosition(paperTop.getX(), hintText.getHeight()+border+border/2-paperTop.getHeight());
    }

    private void loadTextures(){
        int[] arrowSize = BitmapLoader.getBitmapSize(context, "gfx/tutorial_arrow.png");
        // The atlas size is derived from the arrow bitmap's size via Utils.getPowerOfTwo, one call
        // per dimension.
        int atlasWidth = Utils.getPowerOfTwo(arrowSize[0]);
        int atlasHeight = Utils.getPowerOfTwo(arrowSize[1]);
        atlasTutorial = loadAtlas(atlasWidth, atlasHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        texArrow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasTutorial, context, "tutorial_arrow.png", 0, 0);
        engine.getTextureManager().loadTexture(atlasTutorial);
    }

    private void loadSprites(){
        // paperTop and paperBottom share this one region.
        TextureRegion texPaper = loader.texDialogPaper.deepCopy();

        // Starts at y = -height, completely above the screen, until setHintText moves it down.
        paperTop = new Sprite((cameraWidth-texPaper.getWidth())/2, -texPaper.getHeight(), texPaper){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Advances only on release; returning true takes every touch on the paper, so none
                // of them reaches the field beneath it.
                if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
                    showHintNext();
                return true;
            }
        };
        // Index 0 makes it the first HUD child drawn, so other HUD entities draw over it.
        sprites.hud.attachChild(paperTop, 0);
        sprites.hud.registerTouchArea(paperTop);

        paperFooter = new Sprite((paperTop.getWidth()-loader.texDialogFooter.getWidth())/2f, paperTop.getHeight()-loader.texDialogFooter.getHeight(), loader.texDialogFooter);
        paperTop.attachChild(paperFooter);

        arrow = new Sprite(0, 0, texArrow);
        arrow.setVisible(false);
        // Attached to the scene, not the HUD, so its positions in showHintNext and showHintPrev
        // are in scene coordinates and move with the camera.
        attachChild(arrow);

        int[] sizes = getButtonSizes();
        int w = sizes[0];
        int h = sizes[1];

        // Leaves room for a border above the buttons and half a border below them. With border 30
        // and h 120 the paper top is at cameraHeight-165.
        paperBottom = new Sprite((cameraWidth-texPaper.getWidth())/2, cameraHeight-(border+h+border/2), texPaper);
        sprites.hud.attachChild(paperBottom, 0);

        paperHeader = new Sprite((paperBottom.getWidth()-loader.texDialogHeader.getWidth())/2f, 0, loader.texDialogHeader);
        paperBottom.attachChild(paperHeader);

        // Centers Prev in the paper's left half, shifted by half a border. For example, width 500
        // and w 192 give 15 + (250-192)/2 = 44.
        int left = (int)(border/2 + (paperBottom.getWidth()/2f-w)/2f);
        buttonPrev = new Button(left, border, w, h, loader);
        buttonPrev.setOnClickListener(new Button.OnClickListener() {
            public void onClick(com.telralin.crossme.andengine.Button button) {
                showHintPrev();
            }
        });
        buttonPrev.setText(fonts.getFontSmall(), context.getString(R.string.prev));
        paperBottom.attachChild(buttonPrev);
        sprites.hud.registerTouchArea(buttonPrev);

        // Next sits half a paper width minus one border to the right of Prev: 44 + 250 - 30 = 264
        // in the same example.
        left = (int)(left + (paperBottom.getWidth()/2f - border));
        buttonNext = new Button(left, border, w, h, loader);
        buttonNext.setOnClickListener(new Button.OnClickListener() {
            public void onClick(com.telralin.crossme.andengine.Button button) {
                showHintNext();
            }
        });
        buttonNext.setText(fonts.getFontSmall(), context.getString(R.string.next));
        paperBottom.attachChild(buttonNext);
        sprites.hud.registerTouchArea(buttonNext);

        // Created empty at 0,0 and placed by setHintText. The last argument caps the text length
        // at 200 characters.
        hintText = new ChangeableText(0, 0, fonts.getFontSmall(), "", HorizontalAlign.CENTER, 200);
        paperTop.attachChild(hintText);
    }

    /**
     * Returns {width, height} for the two buttons. The compound /= truncates back to int, so
     * cameraSize 480 gives 192. The height is cameraSizeExt/5, for example 600 gives 120.
     */
    private int[] getButtonSizes(){
        int w = cameraSize;
        w /= 2.5f;
        int h = (int)(cameraSizeExt/2.5f/2f);
        return new int[]{w, h};
    }

    private void hideHud(){
        paperTop.detachSelf();
        paperBottom.detachSelf();
        buttonNext.detachSelf();
        buttonPrev.detachSelf();
        hintText.detachSelf();
    }
}
