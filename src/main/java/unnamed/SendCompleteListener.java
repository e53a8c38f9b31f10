package unnamed;

/**
 * Runs once the registration SMS has gone: shows the waiting message, which starts the network
 * timeout until the switchboard's reply arrives.
 */
final class SendCompleteListener extends com.zendator.smsgame.main.Action {
	public final void run() {
		// This title and text must match what ChallengeTest waits for as WAITING.
		GameCanvas2.showMessage("Chú ý", "Đang chờ tin nhắn phản hồi từ tổng đài...", true);
	}
}
