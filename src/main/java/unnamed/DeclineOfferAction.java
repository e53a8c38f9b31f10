package unnamed;

import com.zendator.smsgame.main.Action;

final class DeclineOfferAction extends Action {
   DeclineOfferAction(OfferPrompt prompt) {
   }

   /**
    * This closes the dialog and does nothing else, so the menu stays as it was.
    */
   public final void execute() {
      GameCanvas2.closeDialog();
   }
}
