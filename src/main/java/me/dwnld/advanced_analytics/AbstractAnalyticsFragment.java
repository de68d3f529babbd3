package me.dwnld.advanced_analytics;

import me.dwnld.base.AbstractNavFragment;

/**
 * A page of the advanced analytics screens, shown in the main activity's content frame.
 */
public abstract class AbstractAnalyticsFragment extends AbstractNavFragment {
}
