package com.s.async.task;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A convenience wrapper for performing work on a background thread.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED,
    }

    private volatile Status status = Status.PENDING;
    
    private final WorkerCallable<Params,Result> worker = new WorkerCallable<Params,Result>() {
        @Override
        public Result call() throws Exception {
            return doInBackground(params);
        }
    };
    
    /**
     * done() runs on the worker thread once the future completes. It posts the outcome to sHandler
     * so that callbacks run on the handler's thread. A cancelled task only gets onCancelled() and
     * never reaches finish(), so its status stays RUNNING.
     */
    private final FutureTask<Result> future = new FutureTask<Result>(worker) {
        @Override
        protected void done() {
            Result result = null;
            try {
                result = get();
            } catch (InterruptedException e) {
                // On interrupt the result stays null and is still posted as a normal result.
                Log.w(getClass().getSimpleName(), e);
            } catch (ExecutionException e) {
                // A failure in doInBackground is rethrown unchecked on the worker thread and no
                // callback is posted.
                throw new RuntimeException("An error occured while executing doInBackground()",
                        e.getCause());
            } catch (CancellationException e) {
                sHandler.obtainMessage(MESSAGE_CANCELLED,
                        new TaskMessage<Result>(BackgroundTask.this, (Result[])null)).sendToTarget();
                return;
            } catch (Throwable t) {
                throw new RuntimeException("An error occured while executing doInBackground()",
                        t);
            }

            sHandler.obtainMessage(MESSAGE_POST_RESULT,
                    new TaskMessage<Result>(BackgroundTask.this, result)).sendToTarget();
        }
    };
    
    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;
    private static final int MESSAGE_CANCELLED = 0x3;

    /**
     * One handler is shared by all tasks. Handler() binds to the looper of the thread that first
     * initialises this class, so load it on the thread that should receive callbacks.
     */
    private static final InternalHandler sHandler = new InternalHandler();
    
    public final boolean isCancelled() {
        return future.isCancelled();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }
    
    /**
     * Executes the task with the specified parameters on the executor
     * returned by {@link #getExecutor()}.
     * 
     * @param params the parameters of the task
     *
     * @return this instance, or null if no executor is available.
     *
     * @throws IllegalStateException If the task is already running or
     *         has already been executed.
     */
    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        // A task runs at most once. Any status other than PENDING rejects the call.
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
				default :
					break;
            }
        }

        // Status is set before the executor check, so a null executor still leaves the task
        // RUNNING and it cannot be executed again.
        status = Status.RUNNING;

        onPreExecute();

        // The params must be stored before the future is handed over, because call() reads them on
        // the worker thread.
        worker.params = params;
        ThreadPoolExecutor executor = getExecutor();
        if (executor != null) 
        	executor.execute(future);
        else
        	return null;
                
        return this;
    }
    
    protected abstract ThreadPoolExecutor getExecutor();

	/**
     * Called from {@link #execute} before the task is handed to the executor.
     */
    protected void onPreExecute() {
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.
     *
     * This method can call {@link #publishProgress} to publish updates
     * through the internal handler.
     *
     * @param params The parameters of the task.
     *
     * @return A result, defined by the subclass of this task.
     */
    protected abstract Result doInBackground(Params... params);
    
    /**
     * Posts progress values to {@link #onProgressUpdate} through the internal handler.
     */
    protected final void publishProgress(Progress... values) {
        sHandler.obtainMessage(MESSAGE_POST_PROGRESS,
                new TaskMessage<Progress>(this, values)).sendToTarget();
    }
    
    /**
     * Receives the values passed to {@link #publishProgress}.
     */
    protected void onProgressUpdate(Progress... values) {
    }
    
    /**
     * Receives the result of {@link #doInBackground}, or null if the task was cancelled.
     */
    protected void onPostExecute(Result result) {
    }
    
    /**
     * Called when the task was cancelled before it produced a result.
     */
    protected void onCancelled() {
    }
    
    protected void finish(Result r) {
        // Passes null if the task is cancelled by the time the result is delivered.
        onPostExecute(isCancelled() ? null : r);
        status = Status.FINISHED;
    }
    
    @SuppressWarnings("unchecked")
	private static class InternalHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            TaskMessage tMsg = (TaskMessage) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:	
                    // The single result is wrapped as a one-element array by TaskMessage's varargs
                    // constructor.
                    tMsg.task.finish(tMsg.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    tMsg.task.onProgressUpdate(tMsg.data);
                    break;
                case MESSAGE_CANCELLED:
                	tMsg.task.onCancelled();
                	break;
            }
        }
    }

    private abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] params;
    }

    private static class TaskMessage<Data> {
        final BackgroundTask task;
        final Data[] data;

        TaskMessage(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }
}
