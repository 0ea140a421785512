/*
 * Wraps TypedArray.getType to give the value type stored at an index.
 */
package app.tasks;

import android.content.res.TypedArray;

abstract public class TypedArrayHelper {

    public static int getArrayType(
            TypedArray array,
            int index){

        return array.getType(index);
    }

}
