package me.dwnld.advanced_analytics.users;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

/**
 * The three pages of user analytics: active users, sessions, and average sessions per user. Each
 * page shows its count (no image).
 */
public class UserAnalyticsFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"Active users", "Sessions", "Sessions per user"};

    public UserAnalyticsFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return UserAnalyticsFragment.Companion.newInstance(position, TITLES[position], -1);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }
}
