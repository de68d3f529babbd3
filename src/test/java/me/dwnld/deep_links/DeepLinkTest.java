package me.dwnld.deep_links;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import dwnld.stub.AppStart;

import me.dwnld.articles.ReadingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A link to an article opens that article. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeepLinkTest {

    /** Starts the app, then opens a link to the article and returns the screen that it opens. */
    public static Activity openLink(int articleId) throws Exception {
        AppStart.launch();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/articles/" + articleId));
        Robolectric.buildActivity(DeepLinkActivity.class, link).setup();
        return AppStart.follow();
    }

    @Test
    public void aLinkToAnArticleOpensIt() throws Exception {
        assertEquals("Market hall restored", ReadingTest.titleShown(openLink(105)));
    }
}
