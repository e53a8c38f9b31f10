package unnamed;

import com.zendator.smsgame.main.Action;

final class InfoScreenAction extends Action {
   public final void execute() {
      // Only the left soft key is set; its action returns to the main menu.
      MessagePanel panel = new MessagePanel("Thông tin", "Game được cung cấp bởi Acme.");
      panel.leftCommand = new Command("Đồng ý", new CloseInfoAction(this));
      GameCanvas2.setScreen(panel);
   }
}
