/*
 * Stores the challenge type, fee and code that SmsCommander passes in, without keeping the
 * commander, and passes them unchanged to GameCanvas2.startChallenge.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

final class StartChallengeAction extends Action {
   StartChallengeAction(SmsCommander commander, int type, String fee, String code) {
      this.type = type;
      this.fee = fee;
      this.code = code;
   }

   private final int type;
   private final String fee;
   private final String code;
   public final void execute() {
      // Any open dialog is closed before the challenge game starts.
      GameCanvas2.closeDialog();
      GameCanvas2.startChallenge(this.type, this.fee, this.code);
   }
}
