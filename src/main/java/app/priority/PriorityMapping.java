/*
 * Maps the three supported transport Priority values to small integers and back. A HashMap holds
 * the forward direction and a SparseArray holds the reverse, and both are filled once in the
 * static initializer.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
    public static final SparseArray valueToPriority = new SparseArray();
    public static final HashMap priorityToValue = new HashMap();

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);
        for (Priority priority : (Set<Priority>) priorityToValue.keySet()) {
            // Keys arrive in HashMap order, which is unspecified; SparseArray.append still keeps
            // its keys sorted when one arrives out of order.
            valueToPriority.append(((Integer) priorityToValue.get(priority)).intValue(), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer obj = (Integer) priorityToValue.get(priority);
        if (obj != null) {
            return obj.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    /**
     * For example, fromValue(2) returns HIGHEST, while fromValue(3) throws
     * IllegalArgumentException.
     */
    public static Priority fromValue(int i) {
        Object obj = valueToPriority.get(i);
        if (obj != null) {
            return (Priority) obj;
        }
        throw new IllegalArgumentException(r0.a_2.d(i, "Unknown Priority for value "));
    }
}
