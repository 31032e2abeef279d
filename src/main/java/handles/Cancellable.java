package handles;

/** A pending piece of work that can still be called off. */
public interface Cancellable {
    void cancel();
}
