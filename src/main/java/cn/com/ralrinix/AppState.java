/*
 * Holds process-wide static hooks: one listener of each kind, where setting a field replaces the
 * one before, and an Observable that setState feeds, so observers receive the state int as their
 * data.
 */
package cn.com.ralrinix;

import java.util.Observable;

import callback.CompleteCallback;
import callback.LoginStateListener;

/**
 * The account module's shared state: the listeners other screens register, and an observable the main
 * screen watches to show the user again when the account changes.
 */
public class AppState {

    /** Counts of follows shown on the user's pages. */
    public interface CountListener {
        void onCount(int count);

        void onIncrease(int count);

        void onDecrease(int count);
    }

    public static class StateObservable extends Observable {
        public void notifyChanged(Object data) {
            // Observable.notifyObservers does nothing unless setChanged was called first.
            setChanged();
            notifyObservers(data);
        }
    }

    public static AppState instance = new AppState();
    public static final StateObservable stateObservable = new StateObservable();
    public static CountListener countListener;
    public static CountListener extraCountListener;
    public static LoginStateListener loginListener;
    public static CompleteCallback completeCallback;

    /** Records a change of the account (1: the user's content changed) and tells the observers. */
    public void setState(int state) {
        stateObservable.notifyChanged(state);
    }
}
