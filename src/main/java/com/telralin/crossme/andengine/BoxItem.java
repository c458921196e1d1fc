/*
 * A mutable pair of an integer id and an integer state.
 */
package com.telralin.crossme.andengine;

public class BoxItem {
	public int id;
	public int state;

	public BoxItem(final int id, final int state) {
		this.id = id;
		this.state = state;
	}

}
