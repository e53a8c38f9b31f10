package com.zendator.smsgame.main;

/**
 * The base of every action: a soft key, a menu row or a dialog choice runs execute(), which runs
 * run() unless a subclass overrides execute() itself.
 */
public abstract class Action {
   /**
    * Subclasses override either execute() or run(); overriding execute() means run() is never
    * reached.
    */
   public void execute() {
      this.run();
   }

   /**
    * Does nothing by default, so a subclass that overrides neither method is a no-op.
    */
   public void run() {
   }
}
