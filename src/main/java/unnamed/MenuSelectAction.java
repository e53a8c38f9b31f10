/*
 * Action that, when executed, makes its owning MenuScreen select its current entry.
 */
package unnamed;

final class MenuSelectAction extends com.zendator.smsgame.main.Action {

	private MenuScreen owner;

	MenuSelectAction(MenuScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		MenuScreen.selectCurrent(owner);
	}
}
