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

/** J36: a link to an article opens that article. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeepLinkTest {

    @Test
    public void aLinkToAnArticleOpensIt() throws Exception {
        AppStart.launch();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/articles/105"));
        Robolectric.buildActivity(DeepLinkActivity.class, link).setup();
        Activity article = AppStart.follow();
        assertEquals("Market hall restored", ReadingTest.titleShown(article));
    }
}
