/*
 * Each row shows an item's name and an icon that Glide loads from the stored image base URL. Row
 * positions are shifted by firstIndex into a list shared with the screen, so the adapter shows
 * only that list's tail. A tap starts an ACTION_VIEW intent for the item's link, then writes the
 * item's package name and number onto the activity.
 */
package evtevia.biggerbreast.yoga.workout.breast.firmsagging.Appstore_NEW;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import evtevia.biggerbreast.yoga.workout.breast.firmsagging.R;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.Constants;

/**
 * Binds rows for the related list: the apps from the fourth on, as the top list shows the first
 * three. A tap opens the app's link and makes it the app whose install the screen reports.
 */
public class SubAppAdapter extends RecyclerView.Adapter<SubAppAdapter.SubAppViewHolder> {
    public List<? extends AppsResponse.AppItem> apps;
    public AllApp_Activity activity;
    public AppPreferences prefs;
    /**
     * Index in apps of the first row; with four apps and firstIndex 3 there is one row, App 4, as
     * AppTest checks.
     */
    public int firstIndex;
    public SubAppClickListener listener;

    public SubAppAdapter(AllApp_Activity activity, List<AppsResponse.AppItem> appItems, SubAppClickListener listener) {
        // Three skips the apps that the top list already shows.
        this(activity, appItems, 3, listener);
    }

    SubAppAdapter(AllApp_Activity activity, List<? extends AppsResponse.AppItem> items, int firstIndex, SubAppClickListener listener) {
        this.apps = items;
        this.activity = activity;
        this.firstIndex = firstIndex;
        this.listener = listener;

        // Uses the same "app_prefs" file as the rest of the app, so the image base URL stored
        // elsewhere is read here on each bind.
        prefs = new AppPreferences(activity);
    }

    @Override
    public void onBindViewHolder(SubAppViewHolder holder, int position) {
        // Position 0 maps to apps[firstIndex], so the count and the offset must use the same
        // firstIndex.
        final AppsResponse.AppItem item = apps.get(firstIndex + position);
        holder.appNameText.setText(item.getName());
        // A base of ".../images/" and an icon "i4.png" give ".../images/apps/i4.png";
        // DiskCacheStrategy.ALL keeps loaded images on disk for later binds.
        Glide.with(activity).load(prefs.getString(Constants.IMAGE_BASE_URL) + "apps/" + item.getIcon())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.appIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink())));
                } catch (ActivityNotFoundException e) {
                }
                // Runs even when no activity could open the link, so the tapped app still becomes
                // the one whose install the screen reports.
                activity.packageName = item.getPackageName();
                activity.selectedNumber = item.getNumber();
            }
        });
    }

    @Override
    public SubAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.item_subapplist, parent, false);

        SubAppViewHolder holder = new SubAppViewHolder(itemView);
        holder.appNameText = itemView.findViewById(R.id.tvappname);
        holder.appIcon = itemView.findViewById(R.id.ivappicon);
        return holder;
    }

    @Override
    public int getItemCount() {
        // With firstIndex 0, as TradingAppAdapter passes, every item gets a row.
        return apps.size() - firstIndex;
    }

    public interface SubAppClickListener {

    }

    public class SubAppViewHolder extends RecyclerView.ViewHolder {
        public TextView appNameText;
        public ImageView appIcon;

        public SubAppViewHolder(View itemView) {
            super(itemView);
        }
    }
}
