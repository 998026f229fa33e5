package unnamed;

import okhttp3.OkHttpClient;

/** OkHttpClient, built by {@link a}, its Builder. */
public final class nr1 {
    public final OkHttpClient client;

    nr1(OkHttpClient client) {
        this.client = client;
    }

    public static final class a {
        public final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public a a(av0 interceptor) {
            builder.addInterceptor(interceptor.interceptor);
            return this;
        }

        public nr1 b() {
            return new nr1(builder.build());
        }
    }
}
