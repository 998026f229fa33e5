package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Glide's RequestOptions. */
public class sc2 extends RequestOptions {
    public sc2 f(DiskCacheStrategy strategy) {
        diskCacheStrategy(strategy);
        return this;
    }
}
