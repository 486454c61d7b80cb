/*
 * Value key made of an application ID and an access token. Two keys with equal strings find the
 * same map entry.
 */
package events;

import java.util.Objects;

public class AccessTokenKey {
    private final String applicationId;
    private final String accessToken;

    public AccessTokenKey(String applicationId, String accessToken) {
        this.applicationId = applicationId;
        this.accessToken = accessToken;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so comparing with null gives false without any further
        // check.
        if (!(o instanceof AccessTokenKey)) {
            return false;
        }
        AccessTokenKey other = (AccessTokenKey) o;
        // Objects.equals lets either field be null, and two null fields match.
        return Objects.equals(this.applicationId, other.applicationId) && Objects.equals(this.accessToken, other.accessToken);
    }

    @Override
    public int hashCode() {
        // Hashing the same two fields keeps hashCode consistent with equals, which HashMap lookup
        // needs.
        return Objects.hash(this.applicationId, this.accessToken);
    }
}
