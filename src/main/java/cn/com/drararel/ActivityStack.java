/*
 * A last-in, first-out list of activities: addActivity pushes one, and popActivity removes the
 * most recently pushed. Each activity stays referenced until it is popped.
 */
package cn.com.drararel;

import android.app.Activity;

import java.util.Stack;

/**
 * The screens of one flow (the VIP pages), so the flow can be closed together.
 */
public class ActivityStack {

	private final Stack<Activity> activities = new Stack<Activity>();

	public void addActivity(Activity activity) {
		activities.push(activity);
	}

	/** Takes the newest screen off the stack and returns it (null when empty). */
	public Activity popActivity() {
		return activities.isEmpty() ? null : activities.pop();
	}
}
