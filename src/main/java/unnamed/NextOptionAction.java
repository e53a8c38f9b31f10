package unnamed;

final class NextOptionAction extends com.zendator.smsgame.main.Action {

    private GameScreen owner;

    NextOptionAction(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Advance only while another entry exists in the story swap step table, so the index stays
        // in range.
        if (GameScreen.getLevelIndex(owner) < GameScreen.getStorySwapSteps().length - 1) {
            GameScreen game = owner;
            GameScreen.setLevelIndex(game, GameScreen.getLevelIndex(game) + 1);
        }
        // The dialog closes before the prompt so the new prompt is not covered.
        GameCanvas2.closeDialog();
        GameScreen.showLevelPrompt(owner);
    }
}
