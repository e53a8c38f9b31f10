package unnamed;

/**
 * Closes the dialog and returns to the main menu.
 */
final class BackToMenuAction extends com.zendator.smsgame.main.Action {

    /**
     * The parent argument is not stored; the action keeps no state.
     */
    BackToMenuAction(SendConfirmAction parent) {
    }

    @Override
    public final void run() {
        GameCanvas2.closeDialog();
        GameCanvas2.showMainMenu();
    }
}
