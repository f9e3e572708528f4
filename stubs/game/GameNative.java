/*
 * Stand-in for the game's C++ side: stubs/native/game.c (libgame) implements the native methods that the
 * game's engine would, and hands each call here, where the calls are kept in the order they came.
 */
package game;

import java.util.ArrayList;
import java.util.List;

public class GameNative {
	private static final List<String> calls = new ArrayList<String>();

	public static void load() {
		System.loadLibrary("game");
	}

	/** Called by libgame: one call the game received. */
	public static synchronized void received(String name, long address, String text) {
		calls.add(name + "@" + address + ": " + text);
	}

	/** The calls received since the last take, in order. */
	public static synchronized List<String> take() {
		List<String> taken = new ArrayList<String>(calls);
		calls.clear();
		return taken;
	}
}
