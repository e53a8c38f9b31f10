package unnamed;

/**
 * Confirms leaving the game and returns to the main menu.
 */
final class ExitConfirmAction2 extends com.zendator.smsgame.main.Action
{

    ExitConfirmAction2(ExitDialogAction parent)
    {
    }

    public final void run()
    {
        GameCanvas2.closeDialog();
        GameCanvas2.showSoundPrompt();
    }
}
