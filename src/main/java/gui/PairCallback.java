package gui;

final class PairCallback implements PairHandler {
    private MainFrame owner;

    PairCallback(MainFrame parent) {
        this.owner = parent;
    }

    @Override
    public final void handlePair(String title, String msg) {
        // Sends title and message unchanged to the frame's appController.
        owner.appController.login(title, msg);
    }
}
