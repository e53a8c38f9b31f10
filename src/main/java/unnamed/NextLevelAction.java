package unnamed;

final class NextLevelAction extends com.zendator.smsgame.main.Action {

    private GameScreen owner;

    NextLevelAction(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Advance only while another entry exists in the level swap step table, so the index stays
        // in range.
        if (GameScreen.getLevelIndex(owner) < GameScreen.getLevelSwapSteps().length - 1) {
            // At the last index the level stays as it is, but the prompt still reopens. With seven
            // entries, index 6 stays 6.
            GameScreen.setLevelIndex(owner, GameScreen.getLevelIndex(owner) + 1);
        }
        // The dialog closes before the prompt so the new prompt is not covered.
        GameCanvas2.closeDialog();
        GameScreen.showLevelPrompt(owner);
    }
}
