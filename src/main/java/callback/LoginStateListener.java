/*
 * Each of the four outcomes has its own method, and all four receive the log-in type.
 */
package callback;

/**
 * Told when the user logs in or out, or a log-in fails or is cancelled; type is the log-in type.
 */
public interface LoginStateListener {
    void onLogin(int type);

    void onLogout(int type);

    void onFail(int type);

    void onCancel(int type);
}
