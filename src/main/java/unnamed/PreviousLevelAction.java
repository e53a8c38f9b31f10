/*
 * Steps the level index down unless it is already 0, closes the dialog and shows the level prompt
 * again.
 */
package unnamed;

final class PreviousLevelAction extends com.zendator.smsgame.main.Action {

    private GameScreen owner;

    PreviousLevelAction(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The check stops the index at 0, keeping it a valid table index.
        if (GameScreen.getLevelIndex(owner) > 0) {
            GameScreen.setLevelIndex(owner, GameScreen.getLevelIndex(owner) - 1);
        }
        GameCanvas2.closeDialog();
        GameScreen.showLevelPrompt(owner);
    }
}
