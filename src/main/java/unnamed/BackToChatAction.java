package unnamed;

import com.zendator.smsgame.main.GameAction;

final class BackToChatAction extends GameAction {
   BackToChatAction(ChatOlaInfoAction action) {
   }

   public final void execute() {
      // Going back returns to the sound prompt screen.
      GameCanvas2.showSoundPrompt();
   }
}
