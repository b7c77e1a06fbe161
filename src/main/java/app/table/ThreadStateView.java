package app.table;

import app.util.ProgressModel;

/**
 * Task handle backed by a Worker. cancel forwards to the worker, getError and getProgress read its
 * fields, getThread asks Worker for the worker's thread, and isDone is true once the worker no
 * longer reports that it is running.
 */
class ThreadStateView implements TaskHandle
{
	private final Worker worker;

	ThreadStateView(Worker worker)
	{
		this.worker = worker;
	}

	public void cancel()
	{
		this.worker.cancel();
	}

	public Throwable getError()
	{
		return this.worker.error;
	}

	public Thread getThread()
	{
		return Worker.getThread(this.worker);
	}

	public boolean isDone()
	{
		return !Worker.isRunning(this.worker);
	}

	public ProgressModel getProgress()
	{
		return this.worker.progress;
	}
}
