package unnamed;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Retrofit's Call, as ApiService returns it. */
public final class ik<T> {
    public final Call<T> call;
    public final Executor callbackExecutor;

    public ik(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    /** Enqueues the call; the callback runs on the callback executor. */
    public void u(final ok<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                callbackExecutor.execute(() -> callback.a(ik.this, new xd2<>(response)));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                callbackExecutor.execute(() -> callback.b(ik.this, t));
            }
        });
    }
}
