package net.youmi.android;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Youmi ad SDK's banner view, which no registry serves. An empty view that takes
 * the banner's place in the layout; it loads and shows no ad.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}
}
