package com.zendator.smsgame.main;

/**
 * The same thing as Action under another name.
 */
public abstract class GameAction extends Action {
}
