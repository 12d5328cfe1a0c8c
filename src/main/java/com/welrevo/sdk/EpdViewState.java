/*
 * Describes one view's EPD settings through getter and setter pairs. The settings cover position
 * and size (top, left, width, height), an int[] of regions, mode, priority, delay and timeout in
 * milliseconds, an updating flag, and an EpdUpdateParams object. copyFrom takes another
 * EpdViewState as its source. EpdViewUtils.getViewState and setViewState move instances of this
 * type between a View and the caller.
 */
package com.welrevo.sdk;

import com.welrevo.framework.EpdUpdateParams;

public final class EpdViewState {

    public EpdViewState() {
        throw new RuntimeException("Stub!");
    }

    public int getTop() {
        throw new RuntimeException("Stub!");
    }

    public int getLeft() {
        throw new RuntimeException("Stub!");
    }

    public int getWidth() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Position and size are plain ints, so each can be set separately and in any order.
     */
    public void setHeight(int height) {
        throw new RuntimeException("Stub!");
    }

    public int getHeight() {
        throw new RuntimeException("Stub!");
    }

    public int[] getRegions() {
        throw new RuntimeException("Stub!");
    }

    public int getMode() {
        throw new RuntimeException("Stub!");
    }

    public int getPriority() {
        throw new RuntimeException("Stub!");
    }

    public int getDelay() {
        throw new RuntimeException("Stub!");
    }

    public int getTimeout() {
        throw new RuntimeException("Stub!");
    }

    public boolean isUpdating() {
        throw new RuntimeException("Stub!");
    }

    public void setUpdating(boolean isUpdating) {
        throw new RuntimeException("Stub!");
    }

    public void setTop(int top) {
        throw new RuntimeException("Stub!");
    }

    public void setLeft(int left) {
        throw new RuntimeException("Stub!");
    }

    public void setWidth(int width) {
        throw new RuntimeException("Stub!");
    }

    public void setUpdateParams(EpdUpdateParams epdParams) {
        throw new RuntimeException("Stub!");
    }

    public EpdUpdateParams getUpdateParams() {
        throw new RuntimeException("Stub!");
    }

    public void setRegions(int[] regions) {
        throw new RuntimeException("Stub!");
    }

    public void setMode(int mode) {
        throw new RuntimeException("Stub!");
    }

    public void setPriority(int priority) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Delay and timeout are taken in milliseconds, per the parameter names, so 1000 means one
     * second.
     */
    public void setDelay(int delayInMillis) {
        throw new RuntimeException("Stub!");
    }

    public void setTimeout(int timeoutInMillis) {
        throw new RuntimeException("Stub!");
    }

    /**
     * copyFrom takes the source as its argument and returns void, so the receiver is what changes:
     * a.copyFrom(b) updates a, not b.
     */
    public void copyFrom(EpdViewState state) {
        throw new RuntimeException("Stub!");
    }
}
