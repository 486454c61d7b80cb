/*
 * Empty class, so requests carry no data and are told apart only by identity.
 */
package ads;

public class Request {
}
