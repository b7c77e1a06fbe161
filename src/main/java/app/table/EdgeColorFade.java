/*
 * Drives an edge's alpha from a value source while keeping its RGB, and forwards each progress
 * step to a progress target. The start color and visibility are captured at construction and again
 * in begin, so changes made before the run starts are kept. onStart shows the edge fully
 * transparent and onFinish restores the captured color and visibility, while the optional callback
 * brackets the whole run.
 */
package app.table;

import java.awt.Color;

import b.util.ProgressTarget;
import b.util.ValueSource;

final class EdgeColorFade extends TimedAction {
	private final DragRecord edge;
	private final ValueSource alpha;
	private final ProgressTarget painter;
	private final AnimationCallback callback;
	private Color startColor;
	private boolean startVisible;

	public EdgeColorFade(DragRecord edge, ValueSource target, ProgressTarget painter,
			AnimationListener listener, long duration, AnimationCallback callback) {
		super(listener, duration);
		this.edge = edge;
		this.alpha = target;
		this.painter = painter;
		this.callback = callback;
		this.startColor = edge.getColor();
		this.startVisible = edge.isVisible();
	}

	public void begin() {
		this.startColor = edge.getColor();
		this.startVisible = edge.isVisible();
		// The callback is told before super.begin, so it sees the edge before onStart makes it
		// transparent and visible.
		if (callback != null) {
			callback.beforeAnimation(edge);
		}
		super.begin();
	}

	public void setProgress(double progress) {
		painter.update(progress);
		// Alpha follows the value source, not progress: a value of 0.5 gives (int) 127.5 = 127,
		// and values outside 0..1 give an alpha the Color constructor rejects.
		edge.setColor(new Color(startColor.getRed(), startColor.getGreen(),
				startColor.getBlue(), (int) (alpha.getValue() * 255.0)));
	}

	public void finish() {
		// The callback runs before super.finish, so it sees the faded color before onFinish
		// restores the start state.
		if (callback != null) {
			callback.afterAnimation(edge);
		}
		super.finish();
	}

	void onStart() {
		edge.setColor(new Color(startColor.getRed(), startColor.getGreen(),
				startColor.getBlue(), 0));
		edge.setVisible(true);
	}

	void onFinish() {
		edge.setColor(startColor);
		edge.setVisible(startVisible);
	}
}
