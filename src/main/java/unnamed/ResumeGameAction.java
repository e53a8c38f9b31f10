package unnamed;

import com.zendator.smsgame.main.Action;

final class ResumeGameAction extends Action {
   ResumeGameAction(OfferPrompt prompt) {
   }

   /**
    * This closes the dialog and does nothing else, so the game resumes underneath it.
    */
   public final void execute() {
      GameCanvas2.closeDialog();
   }
}
