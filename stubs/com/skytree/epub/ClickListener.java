/*
 * Stand-in for the Skytree EPUB renderer SDK (com.skytree.epub), a commercial SDK that no registry serves.
 * A plain stand-in for EpubActivity: only the members it calls.
 */
package com.skytree.epub;

public interface ClickListener {
    void onClick(int x, int y);

    void onImageClicked(int x, int y, String src);

    void onLinkClicked(int x, int y, String href);

    void onLinkForLinearNoClicked(int x, int y, String href);

    boolean ignoreLink(int x, int y, String href);

    void onIFrameClicked(int x, int y, String src);

    void onVideoClicked(int x, int y, String src);

    void onAudioClicked(int x, int y, String src);
}
