/*
 * A label and the Action chosen with it, kept in public fields that callers may reassign.
 */
package unnamed;

import com.zendator.smsgame.main.Action;

public final class Command {

	public String label = "";

	public Action action = null;

	public Command(String label, Action action) {
		this.label = label;
		this.action = action;
	}
}
