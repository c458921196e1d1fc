// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.util.modifier;

/** A change of an item over time, advanced by the engine's update loop. */
public interface IModifier<T> {
	void setRemoveWhenFinished(boolean pRemoveWhenFinished);

	boolean isRemoveWhenFinished();

	boolean isFinished();

	/** Advances by up to pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	void addModifierListener(IModifierListener<T> pModifierListener);

	IModifier<T> deepCopy();

	public interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
