package unnamed;

/**
 * Sends the stored SMS command, then returns to the menu.
 */
final class SendConfirmAction extends com.zendator.smsgame.main.Action
{
    SendConfirmAction(RewardAction parent) {
    }

    public final void run()
    {
        SmsCommander.sendCommand(GameCanvas2.sms, new BackToMenuAction(this));
    }
}
