/*
 * Opens the game website through GameMIDlet.openUrl, which ends the MIDlet after the platform
 * request.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

final class OpenGameSiteAction extends Action {
   public final void execute() {
      GameMIDlet.getInstance().openUrl("http://game.chatapp.example");
   }
}
