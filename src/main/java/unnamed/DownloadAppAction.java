/*
 * Opens the chat app's download page through GameMIDlet.openUrl, which ends the MIDlet unless the
 * request throws.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

final class DownloadAppAction extends Action {
   DownloadAppAction(ChatOlaInfoAction action) {
   }

   public final void execute() {
      GameMIDlet.getInstance().openUrl("http://www.chatapp.example/wap/downloadapp.wml");
   }
}
