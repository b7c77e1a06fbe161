package app.table;

import javax.swing.text.Element;

/**
 * Internal data describing the current HTML link context.
 */
final class LinkContext {
  /**
   * Both fields start null; a null url means no current link.
   */
  Element element;
  String url;

  private LinkContext() {
  }

  LinkContext(LinkForwarder listener) {
    this();
  }
}
