package gui;

final class ValueCallback implements ValueHandler {
    private MainFrame owner;

    ValueCallback(MainFrame mainFrame) {
        this.owner = mainFrame;
    }

    @Override
    public final void handleValue(Object value) {
        // Values are queued by the frame itself until the next login, while clear goes to the
        // appController.
        owner.addLoginObserver(value);
    }

    @Override
    public final void clear() {
        owner.appController.logout();
    }
}
