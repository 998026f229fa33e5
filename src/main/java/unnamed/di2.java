package unnamed;

import retrofit2.Converter;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** Retrofit's scalars converter factory. */
public final class di2 {
    public static Converter.Factory f() {
        return ScalarsConverterFactory.create();
    }
}
