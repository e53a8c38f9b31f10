package unnamed;

import com.zendator.smsgame.main.Action;

final class ChatOlaInfoAction extends Action {
   public final void execute() {
      // "Trở lại" returns to the main menu, and "Tải về" opens the download page, which ends
      // the MIDlet.
      Screen screen = new MessagePanel("Chat Ola", "Chat trên điện thoại di động với chi phí cực thấp, kết nối Yahoo, chia sẻ hình ảnh trực tiếp, từ điển trực tuyến...");
      screen.rightCommand = new Command("Trở lại", new CloseChatOlaAction(this));
      screen.leftCommand = new Command("Tải về", new DownloadAppAction(this));
      GameCanvas2.setScreen(screen);
   }
}
