package unnamed;

final class GameFlowListener extends com.zendator.smsgame.main.Action {

	private MenuScreen owner;

	GameFlowListener(MenuScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		MenuScreen.selectCurrent(owner);
	}
}
