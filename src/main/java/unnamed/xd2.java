package unnamed;

import retrofit2.Response;

/** Retrofit's Response. */
public final class xd2<T> {
    public final Response<T> response;

    public xd2(Response<T> response) {
        this.response = response;
    }

    public T a() {
        return response.body();
    }
}
