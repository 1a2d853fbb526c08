package gui;

final class PairCallback implements PairHandler {
    private MainFrame owner;

    PairCallback(MainFrame parent) {
        this.owner = parent;
    }

    @Override
    public final void handlePair(String userName, String password) {
        // Sends the user name and password unchanged to the frame's appController.
        owner.appController.login(userName, password);
    }
}
