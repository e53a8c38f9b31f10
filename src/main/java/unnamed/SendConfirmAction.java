package unnamed;

/**
 * Sends the stored challenge code back, then returns to the menu.
 */
final class SendConfirmAction extends com.zendator.smsgame.main.Action
{
    SendConfirmAction(LevelEndAction parent) {
    }

    public final void run()
    {
        SmsCommander.sendCommand(GameCanvas2.challengeCode, new BackToMenuAction(this));
    }
}
