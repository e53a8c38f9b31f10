package unnamed;

import com.zendator.smsgame.main.GameAction;

final class CloseInfoAction extends GameAction {
   CloseInfoAction(InfoScreenAction action) {
   }

   /**
    * Closing the info panel returns to the sound prompt screen.
    */
   public final void execute() {
      GameCanvas2.showSoundPrompt();
   }
}
