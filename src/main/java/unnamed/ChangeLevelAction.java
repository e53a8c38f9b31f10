/*
 * Action that, when run, asks GameScreen to show its level prompt for the screen given at
 * construction.
 */
package unnamed;

final class ChangeLevelAction extends com.zendator.smsgame.main.Action {
    private unnamed.GameScreen target;

    ChangeLevelAction(unnamed.GameScreen target) {
        this.target = target;
    }

    @Override
    public final void execute() {
        unnamed.GameScreen.showLevelPrompt(this.target);
    }
}
