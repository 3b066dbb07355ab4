/*
 * Tab colorizer for DetailActivity that gives every tab the same indicator color, tabsScrollColor,
 * whatever its position.
 */
package ir.melvono.nininews;

import ir.melvono.nininews.tools.TabColorizer;

class DetailTabColorProvider implements TabColorizer {
	final DetailActivity activity;
	DetailTabColorProvider(DetailActivity activity){
		this.activity=activity;
	}
	@Override
	public int getIndicatorColor(int position) {
		return activity.getResources().getColor(R.color.tabsScrollColor);
	}
}
