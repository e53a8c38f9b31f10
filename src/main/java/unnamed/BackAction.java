/*
 * Action that closes the open dialog through GameCanvas2.closeDialog.
 */
package unnamed;

final class BackAction extends com.zendator.smsgame.main.Action
{

    BackAction(SmsCommander parent)
    {
    }

    public final void run()
    {
        GameCanvas2.closeDialog();
    }
}
