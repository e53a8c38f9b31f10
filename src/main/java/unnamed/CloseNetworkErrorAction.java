/*
 * Action whose run asks GameCanvas2 to close the dialog, and does nothing more.
 */
package unnamed;

final class CloseNetworkErrorAction extends com.zendator.smsgame.main.Action {
	CloseNetworkErrorAction(GameCanvas2 canvas) {
	}

	public final void run() {
		GameCanvas2.closeDialog();		
	}
}
