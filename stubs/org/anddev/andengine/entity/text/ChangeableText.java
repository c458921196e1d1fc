// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/** A text that can be changed, holding at most the given number of characters besides line breaks. */
public class ChangeableText extends Text {
	private final int mCharactersMaximum;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT, pCharactersMaximum);
	}

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign, final int pCharactersMaximum) {
		super(pX, pY, pFont, "", pHorizontalAlign);
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public void setText(final String pText) {
		int characters = 0;
		int end = 0;
		while (end < pText.length() && (characters < mCharactersMaximum || pText.charAt(end) == '\n')) {
			if (pText.charAt(end++) != '\n') {
				characters++;
			}
		}
		updateText(pText.substring(0, end));
	}
}
