package app.table;

import app.util.ProgressModel;

/**
 * Task handle whose every call reads from or acts on the wrapped Worker.
 */
class ThreadStateView implements TaskHandle
{
	private final Worker outer;

	ThreadStateView(Worker worker)
	{
		this.outer = worker;
	}

	public void cancel()
	{
		this.outer.cancel();
	}

	public Throwable getError()
	{
		return this.outer.error;
	}

	public Thread getThread()
	{
		return Worker.getThread(this.outer);
	}

	/**
	 * Done only means the worker is not running; check getError to tell failure from success.
	 */
	public boolean isDone()
	{
		return !Worker.isRunning(this.outer);
	}

	public ProgressModel getProgress()
	{
		return this.outer.progress;
	}
}
