/*
 * Observable that always marks itself changed before notifying, so every notifyChange call reaches
 * all registered observers with its data.
 */
package cn.com.drararel.unit;

import java.util.Observable;

public class ChangeNotifier extends Observable {

	public static final int VALUE_ONE = 1;

	public static final int VALUE_TWO = 2;
	
	public static final int VALUE_THREE = 3;

	public void notifyChange(Object data) {
		setChanged();
		notifyObservers(data);
	}
}
