/*
 * Action that calls SmsCommander.sendRegistration when run; construction does nothing else.
 */
package unnamed;

final class AcceptOfferAction extends com.zendator.smsgame.main.Action {
	AcceptOfferAction(OfferPrompt offerPrompt) {
	}

	public final void run() {
		SmsCommander.sendRegistration();
	}
}
