/*
 * Second choice of ExitDialogAction's prompt: it closes the dialog and does nothing else.
 */
package unnamed;

final class CancelAction extends com.zendator.smsgame.main.Action
{

    CancelAction(ExitDialogAction parent)
    {
    }

    public final void run()
    {
        GameCanvas2.closeDialog();
    }
}
