/*
 * Stand-in for the Skytree EPUB renderer SDK (com.skytree.epub), a commercial SDK that no registry serves.
 * A plain stand-in for EpubActivity: only the members it calls.
 */
package com.skytree.epub;

/** One entry of the book's table of contents. */
public class NavPoint {
    public String text;
    public String sourcePath;
}
