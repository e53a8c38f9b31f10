package unnamed;

final class ReloadAction extends com.zendator.smsgame.main.Action {
	
	/**
	 * Only closes the current dialog; nothing is reloaded here.
	 */
	public final void run() {
		GameCanvas2.closeDialog();
	}
}
