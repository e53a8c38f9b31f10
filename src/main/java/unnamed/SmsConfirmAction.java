/*
 * Shows a one-button notice that the confirmation SMS was sent; its button closes the notice and
 * then runs the wrapped action through ConfirmThenAction.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class SmsConfirmAction extends Action {
   private final Action next;

   SmsConfirmAction(Action nextAction) {
      this.next = nextAction;
   }

   public final void execute() {
      GameCanvas2.showDialog("Chú ý", "Đã gửi tin nhắn xác nhận thành công lên tổng đài. Vui lòng đợi tin nhắn kết quả phản hồi.", "Đồng ý", new ConfirmThenAction(this, this.next), 1);
   }
}
