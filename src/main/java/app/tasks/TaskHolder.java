/*
 * Holds a single O0.k_2, built with the argument 28, in the final field pool.
 */
package app.tasks;

public final class TaskHolder {
    public final O0.k_2 pool = new O0.k_2(28);
}
