package unnamed;

import com.zendator.smsgame.main.Action;

final class CloseInfoAction extends Action {
   CloseInfoAction(InfoScreenAction action) {
   }

   /**
    * Closing the info panel returns to the main menu.
    */
   public final void execute() {
      GameCanvas2.showMainMenu();
   }
}
