/*
 * Checks that TypedArrayHelper reports the TypedValue type of a themed attribute by its index in
 * the requested array: a dimension for actionBarSize and a boolean for windowNoTitle.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.TypedArray;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypedArrayHelperTest {

    @Test
    public void reportsTheThemeAttributeTypes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Array order fixes the indices: actionBarSize is 0 and windowNoTitle 1.
        TypedArray array = activity.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.actionBarSize, android.R.attr.windowNoTitle});
        assertEquals(TypedValue.TYPE_DIMENSION, TypedArrayHelper.getArrayType(array, 0));
        assertEquals(TypedValue.TYPE_INT_BOOLEAN, TypedArrayHelper.getArrayType(array, 1));
    }
}
