package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Retrofit, built by {@link b}, its Builder. */
public final class le2 {
    public final Retrofit retrofit;

    le2(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }

    public static final class b {
        public final Retrofit.Builder builder = new Retrofit.Builder();

        public b c(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public b a(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        public b f(nr1 client) {
            builder.client(client.client);
            return this;
        }

        /** Builds Retrofit with callbacks on the main looper, and ik for the API's calls. */
        public le2 d() {
            builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            builder.addCallAdapterFactory(new CallAdapter.Factory() {
                @Override
                public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                    if (getRawType(returnType) != ik.class) {
                        return null;
                    }
                    Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
                    return new CallAdapter<Object, ik<Object>>() {
                        @Override
                        public Type responseType() {
                            return responseType;
                        }

                        @Override
                        public ik<Object> adapt(Call<Object> call) {
                            return new ik<>(call, retrofit.callbackExecutor());
                        }
                    };
                }
            });
            return new le2(builder.build());
        }
    }
}
