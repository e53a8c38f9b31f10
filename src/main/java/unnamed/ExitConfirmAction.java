/*
 * Shows the exit-confirmation dialog: the first button ends the game through ExitGameAction, the
 * second closes the dialog through CancelExitAction.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class ExitConfirmAction extends Action {
   ExitConfirmAction(MenuScreen menu) {
   }

   public final void execute() {
      GameCanvas2.showDialog("Chú ý", "Bạn có muốn thoát khỏi trò chơi không?", "Đồng ý", new ExitGameAction(this), "Không", new CancelExitAction(this), 1);
   }
}
