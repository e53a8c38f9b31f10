package unnamed;

final class RefreshAction extends com.zendator.smsgame.main.Action {
	/**
	 * The canvas is not kept; run only closes the dialog.
	 */
	RefreshAction(GameCanvas2 canvas) {
	}

	public final void run() {
		GameCanvas2.closeDialog();		
	}
}
