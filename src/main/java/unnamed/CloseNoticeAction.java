package unnamed;

/**
 * Uses the default constructor; the action keeps no state.
 */
final class CloseNoticeAction extends com.zendator.smsgame.main.Action {
	
	/**
	 * Closes the notice; nothing else changes.
	 */
	public final void run() {
		GameCanvas2.closeDialog();
	}
}
