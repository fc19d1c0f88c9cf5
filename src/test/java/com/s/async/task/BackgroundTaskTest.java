/*
 * Exercises BackgroundTask under Robolectric with a subclass that records each callback, and for
 * progress and result whether it ran on the main looper. The tests show that progress and result
 * arrive on the main looper after the work runs on the task's executor. They also show that a task
 * used once throws IllegalStateException on a second execute, and that cancelling an unstarted
 * task gives only onCancelled. With no executor, execute returns null, yet the task still counts
 * as used.
 */
package com.s.async.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {

	/**
	 * getExecutor returns the executor field, which stays null unless a test sets it.
	 */
	private static class Task extends BackgroundTask<String, Integer, String> {
		final List<String> events = new ArrayList<String>();
		ThreadPoolExecutor executor;

		@Override
		protected ThreadPoolExecutor getExecutor() {
			return executor;
		}

		@Override
		protected String doInBackground(String... params) {
			publishProgress(50);
			return params[0] + " done";
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			events.add("progress " + values[0] + " " + (Looper.myLooper() == Looper.getMainLooper()));
		}

		@Override
		protected void onPostExecute(String result) {
			events.add("result " + result + " " + (Looper.myLooper() == Looper.getMainLooper()));
		}

		@Override
		protected void onCancelled() {
			events.add("cancelled");
		}
	}

	@Test
	public void resultAndProgressReachMainLooperAndTaskRunsOnce() throws Exception {
		Task task = new Task();
		// One thread and an unbounded queue: shutdown then awaitTermination waits for the single
		// job, so the background part is done before the main looper is idled.
		task.executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		task.execute("job");
		task.executor.shutdown();
		task.executor.awaitTermination(5, TimeUnit.SECONDS);
		// Callbacks posted to the main looper run only here; idling before the job ends would
		// leave them queued.
		shadowOf(Looper.getMainLooper()).idle();

		// 50 is the value doInBackground publishes, and true means the callback ran on the main
		// looper.
		assertEquals(List.of("progress 50 true", "result job done true"), task.events);
		assertThrows(IllegalStateException.class, () -> task.execute("again"));
	}

	@Test
	public void cancelledTaskGetsOnlyOnCancelled() {
		Task task = new Task();
		task.cancel(true);
		// Idling first lets any callback that cancel posted run before the check.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(List.of("cancelled"), task.events);
	}

	@Test
	public void noExecutorGivesNullAndTaskStaysUsed() {
		Task task = new Task();
		assertNull(task.execute("job"));
		assertThrows(IllegalStateException.class, () -> task.execute("again"));
	}
}
