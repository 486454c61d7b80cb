/*
 * Owns one Metrics instance, which is created with the operation and never replaced.
 */
package runtime;

public class Operation {
    public final Metrics metrics = new Metrics();
}
