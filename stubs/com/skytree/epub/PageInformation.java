/*
 * Stand-in for the Skytree EPUB renderer SDK (com.skytree.epub), a commercial SDK that no registry serves.
 * A plain stand-in for EpubActivity: only the members it calls.
 */
package com.skytree.epub;

/** Where the reader stands: chapter and page, and the position in the whole book (0..1). */
public class PageInformation {
    public int chapterIndex;
    public int numberOfChaptersInBook;
    public int pageIndex;
    public int numberOfPagesInChapter;
    public int pageIndexInBook;
    public int numberOfPagesInBook;
    public double pagePositionInBook;
}
