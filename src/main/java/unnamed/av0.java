package unnamed;

import okhttp3.logging.HttpLoggingInterceptor;

/** HttpLoggingInterceptor; {@link a} holds its levels. */
public final class av0 {
    public final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    public interface a {
        HttpLoggingInterceptor.Level BASIC = HttpLoggingInterceptor.Level.BASIC;
    }

    public void d(HttpLoggingInterceptor.Level level) {
        interceptor.setLevel(level);
    }
}
