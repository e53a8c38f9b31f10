/*
 * Closes the current dialog and then opens the main menu, which replaces the current screen.
 */
package unnamed;

final class LeaveGameAction extends com.zendator.smsgame.main.Action
{

    LeaveGameAction(ExitDialogAction parent)
    {
    }

    public final void run()
    {
        GameCanvas2.closeDialog();
        GameCanvas2.showMainMenu();
    }
}
