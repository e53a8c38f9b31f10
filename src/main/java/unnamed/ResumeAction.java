/*
 * Action that closes the current dialog; the task passed in is not stored.
 */
package unnamed;

final class ResumeAction extends com.zendator.smsgame.main.Action {
    ResumeAction(unnamed.SmsSendTask task) {
    }

    @Override
    public final void execute() {
        unnamed.GameCanvas2.closeDialog();
    }
}
