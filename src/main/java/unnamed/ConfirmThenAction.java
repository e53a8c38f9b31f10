/*
 * Closes the current dialog first, then runs the wrapped action; the SmsConfirmAction argument is
 * not kept.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ConfirmThenAction extends Action {
   private final Action next;

   ConfirmThenAction(SmsConfirmAction confirmAction, Action nextAction) {
      this.next = nextAction;
   }

   public final void execute() {
      GameCanvas2.closeDialog();
      this.next.execute();
   }
}
