/*
 * Delivers a result wrapped in an immutable Payload holding one string.
 */
package applog;

public interface ResultCallback {
    void onResult(Payload payload);

    final class Payload {
        public final String value;
        public Payload(String value) {
            this.value = value;
        }
    }
}
