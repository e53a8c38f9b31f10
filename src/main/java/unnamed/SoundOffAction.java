/*
 * Turns sound off by clearing GameCanvas2.soundEnabled, then closes the dialog.
 */
package unnamed;

final class SoundOffAction extends com.zendator.smsgame.main.Action {
	
	public final void run() {
		GameCanvas2.soundEnabled = false;
		GameCanvas2.closeDialog();		
	}
}
