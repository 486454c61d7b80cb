/*
 * Wraps an AppSetService and exposes it as a public final delegate.
 */
package appset;

public class AppSetClient {
    public final AppSetService delegate;

    public AppSetClient(AppSetService delegate) {
        this.delegate = delegate;
    }
}
