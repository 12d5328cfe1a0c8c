/*
 * Stand-in for the Skytree EPUB renderer SDK (com.skytree.epub), a commercial SDK that no registry serves.
 * A plain stand-in for EpubActivity: only the members it calls.
 */
package com.skytree.epub;

public enum PageTransition {
    None, Slide, Curl
}
