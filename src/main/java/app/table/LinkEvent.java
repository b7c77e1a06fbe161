package app.table;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Element;

/**
 * A hyperlink event that also carries the label whose link it concerns.
 */
public class LinkEvent extends HyperlinkEvent {
    private final transient Label label;

    public LinkEvent(Object source, EventType type, URL url, String description, Element element, Label label) {
        super(source, type, url, description, element);
        this.label = label;
    }

    public Label getLabel() {
        return label;
    }
}
