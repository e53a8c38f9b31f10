package unnamed;

import com.zendator.smsgame.main.Action;

final class InfoScreenAction extends Action {
   public final void execute() {
      Screen screen;
      // Only the left soft key is set; its action returns to the main menu.
      MessagePanel panel = (MessagePanel)(screen = new MessagePanel("Thông tin", "Game được cung cấp bởi Acme."));
      Command okCommand = new Command("Đồng ý", new CloseInfoAction(this));
      screen.leftCommand = okCommand;
      GameCanvas2.setScreen(panel);
   }
}
