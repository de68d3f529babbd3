/*
 * A compose-a-notification screen for a topic. It reads the topic id and title from its arguments,
 * shows the title in the link text and in a styled toolbar with a back arrow, and adds both values
 * to the push body the base class builds. It must be created through newInstance so that both
 * argument keys are present when onCreate reads them.
 */
package me.dwnld.push

import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import butterknife.OnClick
import kotlin.jvm.JvmStatic
import me.dwnld.R
import me.dwnld.core.network.objects.StyleInfo
import me.dwnld.core.network.objects.push.PushBody
import me.dwnld.view.AutoLoadTextView

class NewTopicNotificationFragment : NewNotificationFragment() {
    lateinit var mTopicId: String
    lateinit var mTopicTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base setup already sees the new value.
        mUseActionBarController = false
        super.onCreate(savedInstanceState)
        // The keys come from newInstance. Both fields are lateinit and get their values only here,
        // so they must not be read before onCreate.
        mTopicId = arguments.getString(TOPIC_ID)
        mTopicTitle = arguments.getString(TOPIC_TITLE)
    }

    override fun onFragmentInit(rootView: View?, savedInstanceState: Bundle?) {
        super.onFragmentInit(rootView, savedInstanceState)
        // Removes any padding on the root view so the content fills the screen edge to edge.
        rootView?.setPadding(0, 0, 0, 0)
        linkToArticle?.text = mTopicTitle
        (view!!.findViewById(R.id.newNotificationToolbar) as Toolbar).visibility = View.VISIBLE
        (view!!.findViewById(R.id.newNotificationToolbar) as Toolbar).setBackgroundColor(StyleInfo.getNavBarButtonBGColor())
        val upArrow = resources.getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha)
        // mutate gives this drawable its own state, so the tint below does not change other places
        // that use the same back arrow.
        upArrow.mutate()
        // SRC_ATOP paints the nav-bar button colour over the arrow's opaque pixels only.
        upArrow.setColorFilter(StyleInfo.getNavBarButtonColor(), PorterDuff.Mode.SRC_ATOP)
        (view!!.findViewById(R.id.newNotificationToolbar) as Toolbar).navigationIcon = upArrow
        (view!!.findViewById(R.id.newNotificationToolbar) as Toolbar).setNavigationOnClickListener { activity!!.onBackPressed() }
        (view!!.findViewById(R.id.newNotificationToolbarTitle) as AutoLoadTextView).text = mTopicTitle
    }

    /**
     * Left empty, so tapping the title link does nothing on this screen. The link only displays
     * the topic title.
     */
    @OnClick(R.id.linkToArticle)
    override fun onClickLinkToArticle() {
    }

    override fun createPushBody(): PushBody {
        // Adds the topic id and title to the body the base class builds, so the push carries the
        // topic it is about.
        val pushBody = super.createPushBody()
        pushBody.topicId = mTopicId
        pushBody.topicTitle = mTopicTitle
        return pushBody
    }

    companion object {
        private val TOPIC_ID = "TOPIC_ID"
        private val TOPIC_TITLE = "TOPIC_TITLE"

        @JvmStatic
        fun newInstance(topicId: String, topicTitle: String): NewTopicNotificationFragment {
            val args = Bundle()
            args.putString(TOPIC_ID, topicId)
            args.putString(TOPIC_TITLE, topicTitle)
            val fragment = NewTopicNotificationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
