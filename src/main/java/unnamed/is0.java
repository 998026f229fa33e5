package unnamed;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit's Gson converter factory. */
public final class is0 {
    public static Converter.Factory g(Gson gson) {
        return GsonConverterFactory.create(gson);
    }
}
