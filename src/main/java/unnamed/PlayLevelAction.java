/*
 * Closes the dialog, then restarts the round on the stored GameScreen, passing the byte value 1.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class PlayLevelAction extends Action {
   private GameScreen board;

   PlayLevelAction(GameScreen screen) {
      this.board = screen;
   }

   public final void execute() {
      GameCanvas2.closeDialog();
      GameScreen.restartRound(board, (byte)1);
   }
}
