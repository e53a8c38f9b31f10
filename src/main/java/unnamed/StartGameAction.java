/*
 * Clears challenge mode and sets the started flag before the new GameScreen is constructed, so it
 * sees both values.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class StartGameAction extends Action {
   public final void execute() {
      GameCanvas2.challengeMode = false;
      GameCanvas2.gameStarted = true;
      GameCanvas2.setScreen(new GameScreen());
   }
}
