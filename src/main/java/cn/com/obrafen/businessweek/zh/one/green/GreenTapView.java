/*
 * Tab view that inflates the tab layout, puts one GreenPage into its content frame and forwards
 * the tab's lifecycle calls to it.
 */
package cn.com.obrafen.businessweek.zh.one.green;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.com.obrafen.businessweek.zh.one.Resources2;

/**
 * The green tab: the green tap layout with a GreenPage in its tab content.
 */
public class GreenTapView extends RelativeLayout {
	private GreenPage greenPage;

	public GreenTapView(Context context) {
		super(context);
		// The layout is inflated against this view but not attached, so its root gets
		// RelativeLayout parameters before the addView below.
		View view = LayoutInflater.from(context).inflate(Resources2.Layout.green_tap_view_layout, this, false);
		FrameLayout container = (FrameLayout) view.findViewById(Resources2.Id.tab_content_view);
		greenPage = new GreenPage(context);
		// LayoutParams here is RelativeLayout's; the FrameLayout keeps only its match-parent size,
		// so the page fills the tab content.
		container.addView(greenPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(view);
	}

	/** Loads the list when the tab is shown (MainActivity's loadTapContent). */
	public void pauseGreen() {
		greenPage.loadData();
	}

	/** Nothing runs in the background on this tab to release. */
	public void resumeGreen() {
	}

	/** Rebinds the rows on resume, so login and read state show. */
	public void refreshGreen() {
		greenPage.refresh();
	}
}
