/*
 * Stand-in for the view lookup that the kotlin-android-extensions compiler plugin (Gradle only)
 * generates for kotlinx.android.synthetic imports: a view of the fragment's layout by id, or
 * null when the fragment has no view or no such view.
 */
package kotlinx.android.synthetic;

import android.app.Fragment;
import android.view.View;

public final class FragmentViews {
    private FragmentViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : (T) root.findViewById(id);
    }
}
