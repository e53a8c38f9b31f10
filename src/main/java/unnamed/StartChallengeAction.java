package unnamed;

import com.zendator.smsgame.main.Action;

final class StartChallengeAction extends Action {
   StartChallengeAction(SmsCommander commander, int type, String titleText, String messageText) {
      this.dialogType = type;
      this.title = titleText;
      this.message = messageText;
   }

   private final int dialogType;
   private final String title;
   private final String message;
   public final void execute() {
      // Any open dialog is closed before the challenge game starts.
      GameCanvas2.closeDialog();
      GameCanvas2.startGame(this.dialogType, this.title, this.message);
   }
}
