/*
 * Undo history kept newest-first: add() pushes an empty group at index 0, and each group collects
 * BoxItem id/state pairs that later calls append, look up or remove by group offset.
 */
package com.telralin.crossme.andengine;

import java.util.ArrayList;

public class HistoryList extends ArrayList<ArrayList<BoxItem>> {

	private static final long serialVersionUID = 1L;

    public void add(int id, int state){
    	// Appends to the newest group; if no group has been pushed yet, get(0) throws.
    	ArrayList<BoxItem> item = this.get(0);
    	item.add(new BoxItem(id, state));
    }

    public void add(){
    	ArrayList<BoxItem> item = new ArrayList<BoxItem>();
    	this.add(0, item);
    }

    public void add(int offset, int id, int state){
    	ArrayList<BoxItem> item = this.get(offset);
    	item.add(new BoxItem(id, state));
    }

    
    public void remove(){
    	this.remove(0);
    }
    
    /**
     * Returns the state of the first entry with this id in the given group, or -1 if none matches.
     */
    public int isContains(int offset, int id){
    	ArrayList<BoxItem> item = this.get(offset);
    	for(BoxItem bi : item){
    		if(bi.id == id){
    			return bi.state;
    		}
    	}
    	return -1;
    }
    
    public int remove(int offset, int id){
    	ArrayList<BoxItem> item = this.get(offset);
    	for(BoxItem bi : item){
    		if(bi.id == id){
    			int state = bi.state;
    			// Returning right after the removal keeps the loop from advancing over the changed
    			// list.
    			item.remove(bi);
    			return state;
    		}
    	}
    	return -1;
    }
    
}
