package unnamed;

import com.zendator.smsgame.main.Action;

final class CloseChatOlaAction extends Action {
   /**
    * The action argument is not kept; the class holds no state.
    */
   CloseChatOlaAction(ChatOlaInfoAction action) {
   }

   public final void execute() {
      // Going back returns to the main menu.
      GameCanvas2.showMainMenu();
   }
}
