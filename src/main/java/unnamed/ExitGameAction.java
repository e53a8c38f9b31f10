package unnamed;

import com.zendator.smsgame.main.GameAction;
import com.zendator.smsgame.main.GameMIDlet;

final class ExitGameAction extends GameAction {
   ExitGameAction(ExitConfirmAction action) {
   }

   public final void execute() {
      // This relies on GameMIDlet having set its instance in the constructor.
      GameMIDlet.getInstance().exitGame();
   }
}
