/*
 * Declares four no-argument callbacks for start, stop, pause and resume.
 */
package com.welrevo.sdk;

/**
 * SDK Listener.
 */
public interface EpdListener {
    void onEpdStart();

    void onEpdStop();

    void onEpdPause();

    void onEpdResume();
}
