/*
 * STAND-IN: the phone's SMS network and the game's SMS server, in place of the empty class that
 * microemu-jsr-120 ships under this name. Each message that the MIDlet sends prints one line on the
 * emulator's standard output, "SMS to <address>: <text>"; each line read from the emulator's
 * standard input arrives as one text message on the MIDlet's server connection (sms://:<port>).
 * Nothing here answers by itself.
 */
package org.microemu.cldc.sms;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {
	private static Connection server;
	private static Thread reader;
	private final Vector inbox = new Vector();
	private MessageListener listener;
	private String url;

	public javax.microedition.io.Connection open(String name) throws IOException {
		this.url = name;
		// "sms://:<port>" is a server connection, which the lines of standard input reach.
		if (name.startsWith("sms://:")) {
			server = this;
			startReader();
		}
		return this;
	}

	private static synchronized void startReader() {
		if (reader != null) {
			return;
		}
		reader = new Thread() {
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
					String line;
					while ((line = in.readLine()) != null) {
						Connection target = server;
						if (target != null) {
							target.deliver(line);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	private void deliver(String text) {
		Text message = new Text(this.url);
		message.setPayloadText(text);
		synchronized (this.inbox) {
			this.inbox.addElement(message);
			this.inbox.notifyAll();
		}
		if (this.listener != null) {
			this.listener.notifyIncomingMessage(this);
		}
	}

	public Message newMessage(String type) {
		return new Text(this.url);
	}

	public Message newMessage(String type, String address) {
		return new Text(address);
	}

	/**
	 * This is always one segment here, whatever the text length; under WMA a long text counts as
	 * several segments.
	 */
	public int numberOfSegments(Message message) {
		return 1;
	}

	/**
	 * This blocks on any connection here, where WMA throws IOException when receive is called on a
	 * client connection.
	 */
	public Message receive() throws IOException {
		synchronized (this.inbox) {
			while (this.inbox.isEmpty()) {
				try {
					this.inbox.wait();
				} catch (InterruptedException e) {
					throw new java.io.InterruptedIOException();
				}
			}
			Message message = (Message) this.inbox.elementAt(0);
			this.inbox.removeElementAt(0);
			return message;
		}
	}

	public void send(Message message) throws IOException {
		// The network refuses an address that is not a phone number.
		if (!String.valueOf(message.getAddress()).matches("sms://\\+?[0-9]+")) {
			throw new IOException("no such number: " + message.getAddress());
		}
		System.out.println("SMS to " + message.getAddress() + ": " + ((TextMessage) message).getPayloadText());
	}

	public void setMessageListener(MessageListener listener) throws IOException {
		this.listener = listener;
	}

	public void close() throws IOException {
		if (server == this) {
			server = null;
		}
	}

	private static final class Text implements TextMessage {
		private String address;
		private String payload;
		private final Date timestamp = new Date();

		Text(String address) {
			this.address = address;
		}

		public String getAddress() {
			return this.address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public Date getTimestamp() {
			return this.timestamp;
		}

		public String getPayloadText() {
			return this.payload;
		}

		public void setPayloadText(String text) {
			this.payload = text;
		}
	}
}
