/*
 * Turns sound on, starts the theme tune, then closes the dialog.
 */
package unnamed;

final class SoundOnAction extends com.zendator.smsgame.main.Action {
	public final void run() {
		GameCanvas2.soundEnabled = true;
		MidiPlayer.play("theme");
		GameCanvas2.closeDialog();
	}
}
