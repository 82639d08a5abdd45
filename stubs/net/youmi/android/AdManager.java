package net.youmi.android;

/**
 * Stand-in for the Youmi ad SDK's AdManager, which no registry serves. It only takes the app's
 * id and secret so that the app's code runs; it shows no ad and reaches no server.
 */
public class AdManager {

	public static void init(String appId, String appSecret, int requestInterval, boolean testMode) {
	}
}
