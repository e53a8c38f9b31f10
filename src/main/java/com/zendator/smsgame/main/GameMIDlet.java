/*
 * Starts the MIDlet. The constructor takes the partner id from the Distributor-Name app property
 * and registers an inbound SMS push connection on port 17506 if none exists. It then shows the
 * splash canvas and stores itself as the static instance. startApp opens that SMS port and passes
 * it to SmsManager.listen. SplashCanvas later calls startGame, which builds the game canvas and
 * makes it current. exitGame and openUrl end the MIDlet for the menu actions.
 */
package com.zendator.smsgame.main;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;

import unnamed.GameCanvas2;
import unnamed.SmsCommander;
import unnamed.SmsManager;
import unnamed.SplashCanvas;
import unnamed.TextLayout;

public class GameMIDlet extends MIDlet {
   public GameMIDlet() {
      String distributor;
      // A missing or empty property falls back to a fixed default name, so partnerId is never null
      // or empty.
      if((distributor = this.getAppProperty("Distributor-Name")) == null || distributor.length() == 0) {
         distributor = "acme";
      }

      SmsCommander.partnerId = distributor;
      String[] connections;
      // listConnections(false) lists every registered connection, so registration is tried only
      // when there is none; any failure is swallowed and startup continues.
      if((connections = PushRegistry.listConnections(false)) == null || connections.length == 0) {
         try {
            PushRegistry.registerConnection("sms://:17506", this.getClass().getName(), "*");
         } catch (Exception e) {
         }
      }

      this.display = Display.getDisplay(this);
      this.display.setCurrent(new SplashCanvas());
      // getInstance returns null until this line runs, so the action classes that call it rely on
      // the constructor having finished.
      instance = this;
   }

   private static Display display;
   private static GameMIDlet instance;
   private static boolean smsListening = false;

   public static GameMIDlet getInstance() {
      return instance;
   }

   protected void destroyApp(boolean unconditional) {
      System.gc();
      this.notifyDestroyed();
   }

   protected void pauseApp() {
   }

   protected void startApp() {
      if(!smsListening) {
         String[] connections;
         // listConnections(true) lists only connections with input waiting, so this branch runs
         // when an incoming SMS launched the MIDlet; an open failure returns without listening.
         if((connections = PushRegistry.listConnections(true)) != null && connections.length > 0) {
            try {
               SmsManager.listen((MessageConnection)Connector.open("sms://:17506"));
               smsListening = true;
               return;
            } catch (IOException e) {
               return;
            }
         }

         try {
            SmsManager.listen((MessageConnection)Connector.open("sms://:17506"));
            smsListening = false;
         } catch (IOException e) {
         }
      }

   }

   /**
    * GameCanvas2 and the fonts must be initialised before the main menu is built, and the canvas
    * is made current last.
    */
   public static void startGame() {
      GameCanvas2.init();
      TextLayout.init();
      GameCanvas2.showMainMenu();
      display.setCurrent(GameCanvas2.getInstance());
   }

   public final void exitGame() {
      System.gc();
      this.notifyDestroyed();
   }

   public final void openUrl(String url) {
      try {
         this.platformRequest(url);
         // The one-second pause comes before notifyDestroyed; if any step throws, the exception is
         // printed and the MIDlet keeps running.
         Thread.sleep(1000L);
         System.gc();
         this.notifyDestroyed();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
