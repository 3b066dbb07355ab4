package ir.melvono.nininews.tools;

/**
 * Gives the indicator colour of a tab strip's selected tab.
 */
public interface TabColorizer {
    int getIndicatorColor(int position);
}
