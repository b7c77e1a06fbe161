/*
 * Rewraps each hyperlink event as a LinkEvent that keeps the type, URL, description and source
 * element. The new event takes its source from the stored mouse input and carries the label, and
 * it is then passed to the wrapped listener.
 */
package app.table;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class LinkForwarder implements HyperlinkListener
{
  private final HyperlinkListener callback;
	private final MouseInput event;
  private final Label label;
	private final HtmlLabelConfiguration owner;

	LinkForwarder(HtmlLabelConfiguration owner, HyperlinkListener listener, MouseInput event, Label label)
	{
		this.owner = owner;
		callback = listener;
		this.event = event;
    this.label = label;
	}

  public void hyperlinkUpdate(HyperlinkEvent hle)
  {
    callback.hyperlinkUpdate(new LinkEvent(event.getSource(), hle.getEventType(), hle.getURL(), hle.getDescription(), hle.getSourceElement(), label));
  }
}
