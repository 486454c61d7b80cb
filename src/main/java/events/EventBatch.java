/*
 * Groups event lists by access token key in a plain HashMap without locking.
 */
package events;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBatch {
    public final Map<AccessTokenKey, List<Event>> events = new HashMap<>();
}
