/*
 * Runs when exit is confirmed and calls GameMIDlet.exitGame, which runs the garbage collector and
 * ends the MIDlet.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

final class ExitGameAction extends Action {
   ExitGameAction(ExitConfirmAction action) {
   }

   public final void execute() {
      GameMIDlet.getInstance().exitGame();
   }
}
