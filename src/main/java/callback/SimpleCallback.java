/*
 * Single-method callback with no arguments, so it can be given as a lambda.
 */
package callback;

/** Told that something is done, with nothing to hand on (FullVideoView: a clip played to its end). */
public interface SimpleCallback {
    void onCallback();
}
