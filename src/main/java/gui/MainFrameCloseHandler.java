/*
 * An ActionRequest that carries a reference to the main frame.
 */
package gui;

import app.data.ActionRequest;

final class MainFrameCloseHandler implements ActionRequest {
    private MainFrame mainFrame;

    MainFrameCloseHandler(MainFrame thatMainFrame) {
        mainFrame = thatMainFrame;
    }
}
