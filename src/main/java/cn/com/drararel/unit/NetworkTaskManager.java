/*
 * Keeps a process-wide, synchronized log of up to 100 task snapshots. addTask appends a record and
 * drops the oldest when the log is full; getTasks hands out a copy.
 */
package cn.com.drararel.unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of network tasks the transport has started, newest last.
 */
public class NetworkTaskManager {

	private static NetworkTaskManager instance;
	private final List<Task> tasks = new ArrayList<Task>();
	private static final int MAX_TASKS = 100;

	public static synchronized NetworkTaskManager getInstance() {
		if (instance == null) {
			instance = new NetworkTaskManager();
		}
		return instance;
	}

	public synchronized void addTask(String url, boolean running, int progress, boolean finished) {
		// With 100 records held, the oldest goes first, so the list never holds more than
		// MAX_TASKS.
		if (tasks.size() >= MAX_TASKS) {
			tasks.remove(0);
		}
		tasks.add(new Task(url, running, progress, finished));
	}

	public synchronized List<Task> getTasks() {
		// Returns a copy, so callers can iterate over it while other threads add tasks.
		return new ArrayList<Task>(tasks);
	}

	public static class Task {
		public final String url;
		public final boolean running;
		public final int progress;
		public final boolean finished;

		Task(String url, boolean running, int progress, boolean finished) {
			this.url = url;
			this.running = running;
			this.progress = progress;
			this.finished = finished;
		}
	}
}
