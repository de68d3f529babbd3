package me.dwnld.base;

/**
 * A fragment shown in a screen's content frame, with the navigation toolbar helpers of
 * AbstractBaseFragment.
 */
public abstract class AbstractNavFragment extends AbstractBaseFragment {
}
