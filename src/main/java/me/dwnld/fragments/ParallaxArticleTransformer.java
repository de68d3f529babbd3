/*
 * Gives a ViewPager a parallax effect on article pages: while a page is on screen, its header
 * image, title and author slide at different rates as it scrolls.
 */
package me.dwnld.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import me.dwnld.R;

public class ParallaxArticleTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(1);
        } else if (position <= 1) { // [-1,1]
            View headImageView = view.findViewById(R.id.iv_image);
            View headTextView = view.findViewById(R.id.tv_title);
            View headAuthorView = view.findViewById(R.id.tv_author);

            if (headImageView != null) {
                // The image moves against the scroll at half the page width; with a width of 1000
                // and a position of 0.5 it shifts by -250, and the title and author shift by 0.5 *
                // 1200 = 600.
                headImageView.setTranslationX(-position * (pageWidth / 2));
            }

            float newPosition = position * (pageWidth * 1.2f);
            if (headTextView != null) {
                headTextView.setTranslationX(newPosition);
            }
            if (headAuthorView != null) {
                headAuthorView.setTranslationX(newPosition);
            }

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(1);
        }
    }
}
