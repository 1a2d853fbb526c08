package gui;

final class ValueCallback implements ValueHandler {
    private MainFrame owner;

    ValueCallback(MainFrame mainFrame) {
        this.owner = mainFrame;
    }

    @Override
    public final void handleValue(Object value) {
        // Values are shown by the frame itself, while clear goes to the appController.
        owner.showDialog(value);
    }

    @Override
    public final void clear() {
        owner.appController.logout();
    }
}
