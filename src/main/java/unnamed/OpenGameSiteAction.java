package unnamed;

import com.zendator.smsgame.main.GameAction;
import com.zendator.smsgame.main.GameMIDlet;

final class OpenGameSiteAction extends GameAction {
   public final void execute() {
      // The game closes after opening the site.
      GameMIDlet.getInstance().openUrl("http://game.chatapp.example");
   }
}
