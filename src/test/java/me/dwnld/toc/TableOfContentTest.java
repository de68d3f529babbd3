package me.dwnld.toc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dwnld.stub.AppStart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.dwnld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J4 to J6: the table of contents of the sample publisher, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableOfContentTest {
    private static final List<String> NEWS = Arrays.asList("City opens new river park", "Rail line extended to the airport",
            "Local team wins the cup", "Schools add evening classes", "Market hall restored", "Storm closes coastal road");

    @Test
    public void everyLayoutStyleShowsTheChannelsArticles() throws Exception {
        Activity main = AppStart.launch();
        FragmentTableOfContent toc = (FragmentTableOfContent) main.getFragmentManager().findFragmentById(R.id.content_frame);
        List<String> failed = new ArrayList<>();
        int[] types = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 100};
        for (int type : types) {
            try {
                toc.updateLayout(type);
                AppStart.idle();
                if (type == 13 || type == 14) {
                    // The expandable styles list the channels; a tap on one (on its image in the
                    // second style) opens its articles.
                    View row = rowOf(AppStart.findText(main.findViewById(R.id.container_for_lists), "News"));
                    (type == 13 ? row : row.findViewById(R.id.expandable_two_channel_image)).performClick();
                    AppStart.idle();
                }
                List<String> texts = AppStart.visibleTexts(main.findViewById(R.id.container_for_lists));
                if (texts.stream().noneMatch(NEWS::contains)) {
                    failed.add(type + " shows " + texts);
                }
            } catch (RuntimeException | Error e) {
                failed.add(type + " " + e + " cause " + e.getCause() + " at " + Arrays.stream(e.getStackTrace())
                        .filter(f -> f.getClassName().startsWith("me.dwnld")).findFirst().orElse(null));
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
