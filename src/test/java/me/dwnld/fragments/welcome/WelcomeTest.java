package me.dwnld.fragments.welcome;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.SharedPreferences;

import dwnld.stub.AppStart;

import me.dwnld.core.PropertyManager;
import me.dwnld.fragments.welcome.view.DialogFragmentWelcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/** J29: the welcome wizard shows from the table of contents once per publisher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeTest {

    private static DialogFragment welcome(Activity main) {
        return (DialogFragment) main.getFragmentManager().findFragmentByTag(DialogFragmentWelcome.class.getSimpleName());
    }

    @Test
    public void theWelcomeShowsOnTheFirstStartOnlyOnceDismissed() throws Exception {
        // As on a fresh install: the preferences outlive the tests of this run.
        Field preferences = PropertyManager.class.getDeclaredField("mSharedPreferences");
        preferences.setAccessible(true);
        ((SharedPreferences) preferences.get(PropertyManager.getInstance())).edit().remove("sample-publisher").commit();
        Activity main = AppStart.launch();
        assertNotNull(welcome(main));
        welcome(main).dismiss();
        AppStart.idle(main);
        assertNull(welcome(AppStart.launch()));
    }
}
