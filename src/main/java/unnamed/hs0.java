package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** GsonBuilder. */
public final class hs0 {
    public final GsonBuilder builder = new GsonBuilder();

    public hs0 c() {
        builder.setLenient();
        return this;
    }

    public Gson b() {
        return builder.create();
    }
}
