/*
 * Stand-in for the Skytree EPUB renderer SDK (com.skytree.epub), a commercial SDK that no registry serves.
 * A plain stand-in for EpubActivity: only the members it calls.
 */
package com.skytree.epub;

import java.util.ArrayList;
import java.util.List;

public class NavPoints {
    final List<NavPoint> points = new ArrayList<>();

    public int getSize() {
        return points.size();
    }

    public NavPoint getNavPoint(int index) {
        return points.get(index);
    }
}
