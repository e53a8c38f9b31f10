/*
 * Handles the refusal button of the exit-confirmation dialog by closing that dialog.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class CancelExitAction extends Action {
   CancelExitAction(ExitConfirmAction action) {
   }

   public final void execute() {
      GameCanvas2.closeDialog();
   }
}
