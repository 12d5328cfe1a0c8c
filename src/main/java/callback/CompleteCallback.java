/*
 * Single-method callback carrying no result, so it can be given as a lambda.
 */
package callback;

/**
 * Told when a step the user was sent through (such as picking people to follow after log-in) is done.
 */
public interface CompleteCallback {
    void onComplete();
}
