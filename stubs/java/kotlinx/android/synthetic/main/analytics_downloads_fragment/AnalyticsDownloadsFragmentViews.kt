/*
 * Stand-in for the properties that the kotlin-android-extensions compiler plugin (Gradle only)
 * generates for the views of layout analytics_downloads_fragment.
 */
package kotlinx.android.synthetic.main.analytics_downloads_fragment

import android.app.Fragment
import android.widget.ImageView
import android.widget.TextView
import kotlinx.android.synthetic.FragmentViews
import me.dwnld.R
import me.dwnld.advanced_analytics.ChartWidget

val Fragment.downloadsChartView get() = FragmentViews.find<ChartWidget>(this, R.id.downloadsChartView)
val Fragment.downloadsCountText get() = FragmentViews.find<TextView>(this, R.id.downloadsCountText)
val Fragment.dataLoadingIcon get() = FragmentViews.find<ImageView>(this, R.id.dataLoadingIcon)
