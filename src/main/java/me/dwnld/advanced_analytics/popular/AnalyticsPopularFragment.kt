/*
 * Hosts the popular-analytics screen: on init it fills a ViewPager with a PopularPagerAdapter and
 * ties a centered circle page indicator, in two gray shades, to that same pager. The hosting
 * activity must implement the nested callback interface. The reference to it is taken in onAttach,
 * dropped in onDetach, and used in onResume to tell the activity this screen is showing.
 */
package me.dwnld.advanced_analytics.popular

import android.app.Activity
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View

import me.dwnld.R
import me.dwnld.advanced_analytics.AbstractAnalyticsFragment
import me.dwnld.view.pagerindicator.DwnldCirclePageIndicator

class AnalyticsPopularFragment : AbstractAnalyticsFragment() {

    /**
     * Set only between onAttach and onDetach, so it is null outside that window and is read with a
     * safe call.
     */
    private var callback: AnalyticsPopularFragmentCallback ?= null

    public override fun onFragmentInit(rootView: View?, savedInstanceState: Bundle?) {
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = PopularPagerAdapter()
        requireView().findViewById<DwnldCirclePageIndicator>(R.id.circlePagerIndicator).setFillColor(resources.getColor(R.color.light_medium_gray))
        requireView().findViewById<DwnldCirclePageIndicator>(R.id.circlePagerIndicator).setPageColor(resources.getColor(R.color.light_gray))
        requireView().findViewById<DwnldCirclePageIndicator>(R.id.circlePagerIndicator).setCentered(true)
        requireView().findViewById<DwnldCirclePageIndicator>(R.id.circlePagerIndicator).setViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_analytics_popular
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        try {
            callback = activity as AnalyticsPopularFragmentCallback
        } catch (e: ClassCastException) {
            throw RuntimeException("$activity must implement AnalyticsPopularFragmentCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onResume() {
        super.onResume()
        callback?.analyticsPopularFragmentOnResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface AnalyticsPopularFragmentCallback {
        fun analyticsPopularFragmentOnResume()
    }

}
