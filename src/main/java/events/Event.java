/*
 * Empty class, so events carry no data and are compared only by identity.
 */
package events;

public class Event {
}
