/*
 * Declares the abstract key and value pair that dispatcher entry sets hold.
 */
package app.dispatch;

import javax.annotation.Nonnull;

public abstract class Descriptor {
    @Nonnull
    public abstract String getKey();

    @Nonnull
    public abstract String getValue();
}
