/*
 * Stand-in for the properties that the kotlin-android-extensions compiler plugin (Gradle only)
 * generates for the views of layout analytics_overview_fragment.
 */
package kotlinx.android.synthetic.main.analytics_overview_fragment

import android.app.Fragment
import android.widget.ProgressBar
import android.widget.TextView
import kotlinx.android.synthetic.FragmentViews
import me.dwnld.R

/**
 * Each read calls findViewById again, whereas in a Kotlin fragment the plugin's code keeps found
 * views in a cache.
 */
val Fragment.totalAppDownloadsCount get() = FragmentViews.find<TextView>(this, R.id.totalAppDownloadsCount)
val Fragment.totalAppDownloadsCountProgress get() = FragmentViews.find<ProgressBar>(this, R.id.totalAppDownloadsCountProgress)
val Fragment.uniqueUsersCount get() = FragmentViews.find<TextView>(this, R.id.uniqueUsersCount)
val Fragment.uniqueUsersCountProgress get() = FragmentViews.find<ProgressBar>(this, R.id.uniqueUsersCountProgress)
val Fragment.articleViewsCount get() = FragmentViews.find<TextView>(this, R.id.articleViewsCount)
val Fragment.articleViewsCountProgress get() = FragmentViews.find<ProgressBar>(this, R.id.articleViewsCountProgress)
