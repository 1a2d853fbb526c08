/*
 * Callback contract that receives one untyped object to handle.
 */
package gui;

public interface ObjectHandler {
    void handle(Object data);
}
