package unnamed;

final class LevelEndAction extends com.zendator.smsgame.main.Action
{

    private GameScreen owner;

    /**
     * The owner supplies the outcome and level index read in run().
     */
    LevelEndAction(GameScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // In challenge mode, outcome 1 asks before sending a confirmation SMS and outcome 2
        // returns to the menu; other outcomes do nothing.
        if(GameCanvas2.challengeMode)
        {
            switch(GameScreen.getOutcome(owner))
            {
            case 1:
                // This action is passed in as the parent of the send confirmation.
                GameCanvas2.showDialog("Chú ý", "Chương trình sẽ gửi một tin nhắn xác nhận giải thưởng lên tổng đài.", "Đồng ý", new SendConfirmAction(this), 1);
                return;

            case 2:
                GameCanvas2.showMainMenu();
                return;
            }
        } else
        if(GameScreen.getLevelIndex(owner) >= GameScreen.getLevelMoveLimits().length && GameScreen.getOutcome(owner) == 1)
        {
            GameCanvas2.showMainMenu();
        } else
        {
            // Mode 1 is the same restart that PlayLevelAction uses.
            GameScreen.restartRound(owner, (byte) 1);
            return;
        }
    }
}
