/*
 * Shows a users analytics screen and, on every resume, tells the host activity through a callback,
 * then builds a new pager adapter over the child fragment manager and binds it to the view pager
 * and its circle indicator. The host activity is stored as the callback in onAttach and cleared in
 * onDetach.
 */
package me.dwnld.advanced_analytics.users

import android.app.Activity
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import me.dwnld.R
import me.dwnld.advanced_analytics.AbstractAnalyticsFragment
import me.dwnld.view.pagerindicator.DwnldCirclePageIndicator

class AnalyticsUsersFragment : AbstractAnalyticsFragment() {
    var mUsersFragmentCallback: UsersFragmentCallback? = null
    var mUserAnalyticsFragmentPagerAdapter: UserAnalyticsFragmentPagerAdapter? = null

    interface UsersFragmentCallback {
        fun onAnalyticsUsersFragmentResume()
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)

        try {
            // A host that does not implement the callback fails at attach time with a message
            // naming the activity.
            mUsersFragmentCallback = activity as UsersFragmentCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement UsersFragmentCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()

        if (mUsersFragmentCallback != null) {
            mUsersFragmentCallback = null
        }
    }

    override fun onFragmentInit(rootView: View?, savedInstanceState: Bundle?) {
    }

    override fun getFragmentLayout(): Int {
        return R.layout.users_fragment
    }

    override fun onResume() {
        super.onResume()
        mUsersFragmentCallback?.onAnalyticsUsersFragmentResume()

        // A new adapter replaces the previous one on each resume.
        mUserAnalyticsFragmentPagerAdapter = UserAnalyticsFragmentPagerAdapter(childFragmentManager)

        // The non-null assertion on view throws if the fragment has no view when it resumes.
        view!!.findViewById<ViewPager>(R.id.userAnalyticsViewPager)
                .adapter = mUserAnalyticsFragmentPagerAdapter

        view!!.findViewById<DwnldCirclePageIndicator>(R.id.userAnalyticsViewPagerIndicator).also {
            it.setViewPager(view!!.findViewById<ViewPager>(R.id.userAnalyticsViewPager))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
