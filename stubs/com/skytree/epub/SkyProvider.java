/*
 * Stand-in for the Skytree EPUB renderer SDK (com.skytree.epub), a commercial SDK that no registry serves.
 * A plain stand-in for EpubActivity: only the members it calls.
 */
package com.skytree.epub;

/** The SDK's default content provider (reads the book from its zip); the stand-in control reads the zip itself. */
public class SkyProvider {
}
