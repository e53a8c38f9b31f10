/*
 * Builds keyword-prefixed SMS command texts, sends them through SmsManager, and parses incoming
 * replies that begin with the same keyword. sendRegistration and sendCommand first show a notice
 * and then send. sendCommand closes the MIDlet instead when its code is null or empty. accept
 * splits a reply into tokens and reads the single-letter fields a, c and l. Unless a game is
 * already running, it then offers a dialog whose start action carries those values. The static
 * partnerId is appended to every outgoing message.
 */
package unnamed;

import com.zendator.smsgame.main.Action;
import com.zendator.smsgame.main.GameMIDlet;

import java.util.Vector;

public final class SmsCommander implements StringCallback {

	private static final String keyword;
	private static final String shortCode;
	public static String partnerId = null;
	private static SmsCommander instance;

	static {
		keyword = "CHONVO2OLA";
		shortCode = "8531";
	}

	private SmsCommander() {
		instance = this;
	}

	public static SmsCommander getInstance() {
		if (instance == null) {
			instance = new SmsCommander();
		}
		return instance;
	}

	public static void sendRegistration() {
		GameCanvas2.showMessage("Chú ý", "Đang gửi tin nhắn SMS");
		// Fields are space-separated and tagged by a leading letter. If partnerId was never set,
		// the p field reads "pnull", since Java string concatenation prints null as "null".
		String message = keyword + " v" + 2 + " a4" + " d"
				+ "OLA" + " p" + partnerId + " e";
		SmsManager.send(message, shortCode, new SendCompleteListener());
	}

	public static void sendCommand(String code, Action callback) {
		try {
			// A missing code ends the application instead of sending. If that shutdown throws, the
			// exception is swallowed and sending goes ahead.
			if (code == null || code.length() == 0) {
				GameMIDlet.getInstance().notifyDestroyed();
				return;
			}
		} catch (Throwable ex) {
		}
		GameCanvas2.showMessage("Chú ý", "Đang gửi tin nhắn SMS");
		String message = keyword + " v" + 2 + " a5" + " c"
				+ code + " p" + partnerId + " e";
		SmsManager.send(message, "8031", new SmsConfirmAction(callback));
	}

	public final void accept(String message) {
		String tokens[] = null;
		final String endQuote = "\"";
		final String startQuote = "\"";
		final String delimiter = " ";
		// Split on spaces, keeping quoted sections as single tokens
		{
			int start = 0;
			int startIndex = 0;
			Vector vResult = new Vector();
			boolean quoteOpen = false;
			// Example: K a5 c"x y" becomes K, a5, c and x y, because an opening quote ends the
			// current token. Consecutive spaces produce empty tokens, which the field loop skips.
			for (int i = 0; i < message.length() - delimiter.length() + 1; i++) {
				String curSub = message.substring(i, i + delimiter.length());
				if (delimiter.equals(curSub) && !quoteOpen) {
					vResult.addElement(message.substring(start, i));
					start = i + delimiter.length();
					// Setting i to start - 1 makes the loop increment resume exactly after the
					// matched delimiter.
					i = start - 1;
					continue;
				}

				if (startQuote != null && endQuote != null) {
					if (startQuote.equals(message.substring(i, i
							+ startQuote.length()))
							&& !quoteOpen) {
						vResult.addElement(message.substring(start, i));
						start = i + startQuote.length();
						quoteOpen = true;
						i = start - 1;
						continue;
					}
					if (endQuote.equals(message.substring(i, i
							+ endQuote.length()))
							&& quoteOpen) {
						vResult.addElement(message
								.substring(start, i));
						start = i + endQuote.length();
						quoteOpen = false;
						i = start - 1;
						continue;
					}
				}
			}

			if (start < message.length()) {
				vResult.addElement(message.substring(start));
			}
			if (vResult.size() > 0) {
				tokens = new String[vResult.size() - startIndex];
				for (int i = startIndex; i < vResult.size(); i++) {
					tokens[i - startIndex] = (String) vResult.elementAt(i);
				}
			}
		}
		// Replies whose first token is not the keyword are silently ignored.
		if (tokens == null || !tokens[0].equals(keyword)) {
			return;
		}
		try {
			int type = 0;
			String fee = null;
			String code = null;
			for (int i = 1; i < tokens.length; i++) {
				if (tokens[i].length() != 0) {
					char key = tokens[i].charAt(0);
					String data = null;
					if (tokens[i].length() > 1) {
						data = tokens[i].substring(1);
					}
					switch (key) {
					case 'a':
						// A bare or non-numeric a field makes parseInt throw, which leads to the
						// syntax-error dialog below.
						type = Integer.parseInt(data);
						break;
					case 'c':
						code = data;
						break;
					case 'l':
						fee = data;
						break;
					}
				}
			}
			// Once a game has started, replies are parsed but then dropped.
			if (GameCanvas2.gameStarted) {
				return;
			}
			GameCanvas2.netTimeout = 0;
			GameCanvas2.closeDialog();
			// With no l field, fee stays null and the message ends in "null".
			String msg = "Nếu chiến thắng trong lượt chơi này, phần thưởng của bạn sẽ là: "
					+ fee;
			GameCanvas2.showDialog("Chú ý", msg, "Bắt đầu", new StartChallengeAction(
					this, type, fee, code), 1);
		} catch (Exception x) {
			x.printStackTrace();
			GameCanvas2.closeDialog();
			GameCanvas2.showDialog("Có lỗi", "Tin sai cú pháp", "Đồng ý",
					new BackAction(this), 1);
		}
	}
}
