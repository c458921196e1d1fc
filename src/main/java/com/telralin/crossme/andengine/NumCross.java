/*
 * Marks which clue numbers of a row or column the current box grid already satisfies. findH and
 * findV split a line into runs of equal box state. analyze matches those runs against the line's
 * clue array using checkLine, checkLeft and checkRight. checkHLine and checkVLine then show the
 * clue sprites at the approved indices, adjusting game.numCrossActiveCount by each sprite they
 * hide or show. The run list and the result list are fields reused on every call, so a result is
 * only valid until the next check.
 */
package com.telralin.crossme.andengine;

import com.telralin.crossme.scenes.GameScene;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.anddev.andengine.entity.sprite.Sprite;

public class NumCross {
	/**
	 * Runs of the line being checked. findH and findV clear and refill it, and checkLine reads it
	 * through this field, so it must hold the same runs that analyze was given.
	 */
	private ArrayList<Item> lines = new ArrayList<Item>();
	private ArrayList<Integer> list = new ArrayList<Integer>();
	/**
	 * These two maps pair run indices with candidate clue indices and clue indices with candidate
	 * run indices. TreeMap keeps the keys ascending, so analyze adds approved clues in run order.
	 */
	private Map<Integer, ArrayList<Integer>> dlines = new TreeMap<Integer, ArrayList<Integer>>();
	private Map<Integer, ArrayList<Integer>> dnums = new TreeMap<Integer, ArrayList<Integer>>();
	private GameScene game;
	
	public NumCross(GameScene game) {
		this.game = game;
		
	}
	
	/**
	 * Every sprite for row y is hidden first, and the counter drops only for sprites that were
	 * visible. Then each approved index is shown, so repeated calls never count a sprite twice.
	 * The sprite list needs an entry for every clue index.
	 */
	public void checkHLine(int y) {
		ArrayList<Item> lines = findH(y);
		ArrayList<Integer> approved = analyze(lines, game.crossword.l[y]);
		
		ArrayList<Sprite> listCross = game.sprites.leftNumMap.get(game.vNumBlocksCount*5 + y);
		
		for (Sprite sprite : listCross) {
			if (sprite.isVisible()) {
				sprite.setVisible(false);
				game.numCrossActiveCount--;
			}
		}
		
		if (approved != null && approved.size()!=0) {
			for (int i : approved) {
				listCross.get(i).setVisible(true);
				game.numCrossActiveCount++;
			}			
		}
	}
	
	public void checkVLine(int x) {
		ArrayList<Item> lines = findV(x);
		ArrayList<Integer> approved = analyze(lines, game.crossword.t[x]);

		ArrayList<Sprite> listCross = game.sprites.topNumMap.get(game.hNumBlocksCount*5 + x);
		
		for (Sprite sprite : listCross) {
			if (sprite.isVisible()) {
				sprite.setVisible(false);
				game.numCrossActiveCount--;
			}
		}
		
		if (approved != null && approved.size()!=0) {
			for (int i : approved) {
				listCross.get(i).setVisible(true);
				game.numCrossActiveCount++;
			}			
		}
	}
	
	/**
	 * Columns run up to hBoxCount and rows up to vBoxCount, matching the row-major box layout that
	 * findH and findV read.
	 */
	public void checkAllLines() {
		for (int i=0; i < game.hBoxCount; i++) {
			checkVLine(i);
		}
		
		for (int i=0; i < game.vBoxCount; i++) {
			checkHLine(i);
		}		
	}
	
	/**
	 * Groups row y into runs, reading boxes as children in row-major order with hBoxCount per row.
	 * For example, states 1,1,0,0,0,2 give the runs (2,1), (3,0), (1,2). The state -1 start lets
	 * the first box open a run, and an empty row yields no runs.
	 */
	private ArrayList<Item> findH(int y) {
		lines.clear();
		
		int b = 0;
		
		Box box;
		int state = -1;
		
		for (int i = 0; i < game.hBoxCount; i++) {
			 box = (Box)game.sprites.boxes.getChild(game.hBoxCount*y + i);
			 if (state == -1)
				 state = box.state;
			 if(box.state == state) {
				 b++;
			 } else {
				 lines.add(new Item(b, state));
				 state = box.state;
				 b = 1;
			 }
			 state = box.state;
		}
		
		if(b != 0) {
			lines.add(new Item(b, state));
		}
		
		return lines;
	}
	
	private ArrayList<Item> findV(int x) {
		lines.clear();
		
		int b = 0;
		
		Box box;
		int state = -1;
		
		for (int i = 0; i < game.vBoxCount; i++) {
			box = (Box)game.sprites.boxes.getChild(game.hBoxCount*i + x);
			if (state == -1)
				state = box.state;
			 if(box.state == state) {
				 b++;
			 } else {
				 lines.add(new Item(b, state));
				 state = box.state;
				 b = 1;
			 }
			 state = box.state;
		}
		
		if(b != 0) {
			lines.add(new Item(b, state));
		}
	
		return lines;
	}
	
	/**
	 * Checks that the clues after cn can still be placed in the runs before cl. It fails when the
	 * state-0 runs before cl outnumber those clues: with three clues and cn 1, one clue remains,
	 * so a second state-0 run fails. Otherwise each remaining clue walks toward run 0, leaving one
	 * box of gap beside run cl. State-2 space larger than the clue uses n[i]+1 boxes, and the next
	 * clue stays in that run. A long enough state-0 run takes the clue. Shorter spans carry their
	 * size forward as negative length, and state 1 resets it.
	 */
	private boolean checkLeft(ArrayList<Item> lines, int n[], int cn, int cl) {
		if (cn == n.length-1 && cl == 0)
			return true;
		
		if (cl != 0) {
			int c = 0;
			
			for(int j = cl-1; j >= 0; j--) {
				if (lines.get(j).type == 0) {
					c++;
					
					if(n.length-cn == c)
						return false;
				}
			}
		}
		
		
		
		int currentLine = cl-1;
		int length = 0;
		
		for(int i = cn+1; i < n.length; i++){
			
			if (currentLine < 0)
				return false;

			for(int j = currentLine; j >= 0; j--){
				
				Item line = lines.get(j);
				
				if(line.type == 2) {
					if(j==cl-1 && length == 0)
						length++;
					
					int d = line.length - length;
					if (d > n[i]) {
						length += n[i]+1;
						break;
					} else {
						if (d < n[i]) {
							length = -d;
						}
						
						if (d == n[i]) {
							if (j != 0) {
								if (lines.get(j-1).type != 0){
									length = 0;
									currentLine--;
									break;
								} else {
									length = -d;
								}
							} else {
								length = 0;
								currentLine--;
								break;
							}
						}
					}
				} else if(line.type == 0) {
					int d = line.length - length;
					if (d >= n[i]) {
						length = 1;
						currentLine--;
						break;
					} else {
						if(d < n[i]) {
							length = -d;
						}
					}
				} else if(line.type == 1) {
					length = 0;
				}
				currentLine--;
				
				if(j == 0 && i == n.length-1)
					return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Mirrors checkLeft. The clues before cn must fit in the runs after cl, walking toward the end
	 * of the list. More than cn state-0 runs after cl fails the check.
	 */
	private boolean checkRight(ArrayList<Item> lines, int n[], int cn, int cl) {
		if (cn == 0 && cl == lines.size()-1)
			return true;
		
		if (cl < lines.size()) {
			int c = 0;
			
			for(int j = cl+1; j < lines.size(); j++) {
				if (lines.get(j).type == 0) {
					c++;
					
					if(cn+1 == c)
						return false;
				}
			}
		}
		
		int currentLine = cl+1;
		int length = 0;
		
		for(int i = cn-1; i >= 0; i--){
			if (currentLine >= lines.size())
				return false;
			
			for(int j = currentLine; j < lines.size(); j++){
				
				Item line = lines.get(j);
				
				if(line.type == 2) {
					if(j == cl+1 && length == 0)
						length++;
					
					int d = line.length - length;
					if (d > n[i]) {
						length += n[i]+1;
						break;
					} else {
						if (d < n[i]) {
							length = -d;
						}
						
						if (d == n[i]) {
							if (j != lines.size()-1) {
								if (lines.get(j+1).type != 0){
									length = 0;
									currentLine++;
									break;
								} else {
									length = -d;
								}
							} else {
								length = 0;
								currentLine++;
								break;
							}
						}
					}
				} else if(line.type == 0) {
					int d = line.length - length;
					if (d >= n[i]) {
						length = 1;
						currentLine++;
						break;
					} else {
						if(d < n[i]) {
							length = -d;
						}
					}
				} else if(line.type == 1) {
					length = 0;
				}
				currentLine++;
				
				if(j==lines.size()-1 && i==0)
					return false;
			}
		}
		
		return true;
	}
	
	/**
	 * A run can hold clue n only if it has state 0, is not longer than n, and reaches n when added
	 * to any state-2 runs directly beside it. For example, a state-0 run of 2 between state-2 runs
	 * of 1 and 3 fits a clue of 4, since 2+1+3 = 6.
	 */
	private boolean checkLine(Item line, int index, int n) {
		if (line.type == 0 && line.length <= n) {
			
			int lbefore = 0;
			if (index != 0) {
				Item before = lines.get(index-1);
				if (before.type == 2)
					lbefore = before.length;
			}
			
			int lafter = 0;
			if (index != lines.size()-1) {
				Item after = lines.get(index+1);
				if (after.type == 2)
					lafter += after.length;
			}
			
			if (line.type == 0 && line.length + lbefore + lafter >= n)
				return true;
			else
				return false;
		}
		
		return false;
	}

	
	private ArrayList<Integer> analyze(ArrayList<Item> lines, int n[]) {
		
		list.clear();
		dlines.clear();
		dnums.clear();
		
		for(int i = 0; i < lines.size(); i++) {
			Item line = lines.get(i);
					
			for(int j = n.length-1; j >=0; j--) {
				if(checkLine(line, i, n[j])) {
						
					boolean left = checkLeft(lines, n, j, i); 
					boolean right = checkRight(lines, n, j, i);
					
					if(left && right) {
						ArrayList<Integer> ll = dlines.get(i);
						if (ll == null) {
							ll = new ArrayList<Integer>();
							dlines.put(i, ll);
						}
						ll.add(j);
						
						ArrayList<Integer> ln = dnums.get(j);
						if (ln == null) {
							ln = new ArrayList<Integer>();
							dnums.put(j, ln);
						}
						ln.add(i);
					}
				}
			}				
		}
		
		// A clue is approved only when three things hold: a run has exactly one candidate clue,
		// that clue has exactly one candidate run, and the run's length equals the clue. A
		// single-candidate run of length 3 for clue 4 is left out.
		for (int l: dlines.keySet()) {
			ArrayList<Integer> ll = dlines.get(l);
			
			if (ll.size() == 1) {
				int num = ll.get(0);
		
				if (dnums.get(num) != null && dnums.get(num).size() == 1 && n[num] == lines.get(l).length) {
					list.add(num);
				}
			}
		}

		return list;
	}
	
	private class Item {
		public int length;
		public int type;
				
		public Item(int length, int type) {
			this.length = length;
			this.type = type;
		}
	}
	
}
