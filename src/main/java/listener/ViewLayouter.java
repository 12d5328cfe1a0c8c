package listener;

/**
 * Sizes the pages of a paging scroll view one by one.
 */
public interface ViewLayouter {
	/** The width the next page asks for (from its tag), 0 when it asks none. */
	void setItemWidth(int width);

	/** Puts the width and height of page index into result[0] and result[1]. */
	void layoutChild(int index, int totalWidth, int totalHeight, int[] result);
}
