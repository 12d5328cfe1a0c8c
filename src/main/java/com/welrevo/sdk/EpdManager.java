/*
 * Code outside this package gets an EpdManager through the static getInstance, because the
 * constructor is package-private. The methods fall into service connection, window-token
 * registration, session control and update requests. The class declares no fields here.
 */
package com.welrevo.sdk;

import android.content.Context;
import android.os.IBinder;

public final class EpdManager {

    EpdManager() {
        throw new RuntimeException("Stub!");
    }

    /**
     * registerToken and unregisterToken take the same (int, IBinder) argument pair.
     */
    public void registerToken(int windowHash, IBinder windowToken) {
        throw new RuntimeException("Stub!");
    }

    public void unregisterToken(int windowHash, IBinder windowToken) {
        throw new RuntimeException("Stub!");
    }

    public void release() {
        throw new RuntimeException("Stub!");
    }

    public static EpdManager getInstance() {
        throw new RuntimeException("Stub!");
    }

    public boolean isConnected() {
        throw new RuntimeException("Stub!");
    }

    public boolean isReady() {
        throw new RuntimeException("Stub!");
    }

    public void clearState() {
        throw new RuntimeException("Stub!");
    }

    public void connectService() {
        throw new RuntimeException("Stub!");
    }

    public void disconnectService() {
        throw new RuntimeException("Stub!");
    }

    /**
     * @param context  client's context
     * @param listener client's {@link com.welrevo.sdk.EpdListener}
     */
    public int bindService(Context context, EpdListener listener) {
        throw new RuntimeException("Stub!");
    }

    public void startSession() {
        throw new RuntimeException("Stub!");
    }

    public void endSession() {
        throw new RuntimeException("Stub!");
    }

    public void pauseSession() {
        throw new RuntimeException("Stub!");
    }

    public void resumeSession() {
        throw new RuntimeException("Stub!");
    }

    public void flushUpdates() {
        throw new RuntimeException("Stub!");
    }

    /**
     * requestUpdate takes the window as an int, the same type as the windowHash parameter of
     * registerToken, not as an IBinder.
     */
    public void requestUpdate(Context context, int windowToken) {
        throw new RuntimeException("Stub!");
    }

    public void sync() {
        throw new RuntimeException("Stub!");
    }
}
