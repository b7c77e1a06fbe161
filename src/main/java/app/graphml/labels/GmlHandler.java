/*
 * Callbacks the parser fires for each list start and end and for each string or number pair.
 */
package app.graphml.labels;

public interface GmlHandler {
    void startList(String key);

    void endList(String key);

    void putString(String key,
                   String value);

    void putNumber(String key,
                   Number value);
}
