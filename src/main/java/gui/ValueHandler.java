/*
 * Value callback with a clear hook; MainPanel passes one as header data.
 */
package gui;

public interface ValueHandler {

    void handleValue(Object value);

    void clear();
}
