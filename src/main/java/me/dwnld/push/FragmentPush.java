package me.dwnld.push;

import me.dwnld.base.AbstractNavFragment;

/**
 * A screen of the publisher's push notifications, shown in the main activity's content frame.
 */
public abstract class FragmentPush extends AbstractNavFragment {
}
