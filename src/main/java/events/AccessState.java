/*
 * Keeps the events for one key in arrival order behind a synchronized add. The attribution info
 * and anonymous ID are fixed when the state is built.
 */
package events;

import attribution.AttributionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The events held for one key, with the attribution info and anonymous ID they were made with.
 */
public class AccessState {
    private final AttributionInfo attributionInfo;
    private final String anonymousId;
    /**
     * The ArrayList keeps insertion order and keeps duplicates; addEvent locks on this state.
     */
    public final List<Event> events = new ArrayList<>();

    public AccessState(AttributionInfo attributionInfo, String anonymousId) {
        this.attributionInfo = attributionInfo;
        this.anonymousId = anonymousId;
    }

    public synchronized void addEvent(Event event) {
        this.events.add(event);
    }
}
