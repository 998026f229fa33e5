package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Glide's DiskCacheStrategy. */
public final class g80 {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
}
