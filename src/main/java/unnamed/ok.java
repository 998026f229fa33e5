package unnamed;

/** Retrofit's Callback. */
public interface ok<T> {
    /** On a response. */
    void a(ik<T> call, xd2<T> response);

    /** On a failure. */
    void b(ik<T> call, Throwable t);
}
