package app.data;

/**
 * A request the GUI hands to the controller; EntryHolder only keeps it.
 */
public interface ActionRequest {
}
