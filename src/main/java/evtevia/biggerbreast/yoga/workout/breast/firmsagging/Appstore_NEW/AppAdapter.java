/*
 * Binds up to three promoted apps into cards showing name, rating, banner and icon, and hides the
 * coin row when a preference asks for it. Images load through Glide from the stored image base URL
 * plus "apps/" plus each item's file name. Tapping a card opens the item's link and reports its
 * number through reportNumber. Both base URLs are read from preferences on each bind and kept in
 * fields, so reportNumber uses the API URL from the most recent bind.
 */
package evtevia.biggerbreast.yoga.workout.breast.firmsagging.Appstore_NEW;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import evtevia.biggerbreast.yoga.workout.breast.firmsagging.R;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import unnamed.ApiService;
import unnamed.AppPreferences;
import unnamed.ClickResponse;
import unnamed.Constants;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
    /**
     * Holds the same list object the activity passed in; the constructor assigns it rather than
     * copying it.
     */
    public List<AppsResponse.AppItem> apps;
    public Context context;
    public AppPreferences prefs;
    /**
     * Both are set in onBindViewHolder, not in the constructor.
     */
    public String imageBaseUrl, apiBaseUrl;
    public OnAppClickListener listener;

    public AppAdapter(AllApp_Activity activity, List<AppsResponse.AppItem> appItems, OnAppClickListener listener) {
        this.apps = appItems;
        this.context = activity;
        this.listener = listener;

        prefs = new AppPreferences(activity);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // The coin row is visible unless HIDE_COINS is true.
        if (!prefs.getBoolean(Constants.HIDE_COINS)) {
            holder.coinLayout.setVisibility(View.VISIBLE);
        } else {
            holder.coinLayout.setVisibility(View.GONE);
        }
        imageBaseUrl = prefs.getString(Constants.IMAGE_BASE_URL);
        apiBaseUrl = prefs.getString(Constants.API_BASE_URL);

        // Any error while binding, such as a null item, leaves the rest of the card unbound and is
        // ignored.
        try {
            holder.appNameText.setText(apps.get(position).getName());
            // A rating of 4.5 shows as "4.5★".
            holder.ratingText.setText(apps.get(position).getRating() + "\u2605");
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // With an image base URL of "B/" and a banner of "a.png" the request goes to
            // "B/apps/a.png"; DiskCacheStrategy.ALL caches both the fetched and the resized image.
            Glide.with(context).load(imageBaseUrl + "apps/" + apps.get(position).getBanner())
                    .apply(requestOptions)
                    .into(holder.bannerImage);
            Glide.with(context).load(imageBaseUrl + "apps/" + apps.get(position).getIcon())
                    .apply(requestOptions)
                    .into(holder.appIcon);
            // A new listener is set on every bind, so it always holds the position this holder was
            // last bound to.
            holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If no installed app can open the link, the exception is ignored and the
                        // click is still reported below.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).getLink())));
                    } catch (ActivityNotFoundException e) {
                    }
                    reportNumber(apps.get(position).getNumber());
                }
            });
        } catch (Exception ignored) {
        }

    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are found once per holder here, so binding does not repeat findViewById.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_allaplist, parent, false);

        AppViewHolder holder = new AppViewHolder(itemView);
        holder.detailsLayout = itemView.findViewById(R.id.appsdetails);
        holder.appNameText = itemView.findViewById(R.id.tvappname);
        holder.coinText = itemView.findViewById(R.id.tvcoin);
        holder.bannerImage = itemView.findViewById(R.id.banner_image);
        holder.appIcon = itemView.findViewById(R.id.ivappicon);
        holder.ratingText = itemView.findViewById(R.id.tvapprating);
        holder.coinLayout = itemView.findViewById(R.id.laycoin1);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type.
        return super.getItemViewType(position);
    }

    // only the first three apps are shown in this list
    @Override
    public int getItemCount() {
        // Five apps give three rows, two give two, and an empty list gives none.
        return Math.min(3, apps.size());
    }

    /**
     * Posts the clicked app's number to the server with the bearer token and ignores the reply.
     * The body is a JSON string such as {"number":7}; a null number removes the key, so {} is
     * sent.
     */
    public void reportNumber(Integer clickedNumber) {
        try {
            String authToken = prefs.getString(Constants.AUTH_TOKEN);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            httpClient.addInterceptor(loggingInterceptor);

            OkHttpClient client = httpClient.build();
            Gson gson = new GsonBuilder().setLenient().create();

            // Uses the API base URL stored by the latest onBindViewHolder; it must end in "/" or
            // Retrofit throws and the outer catch prints the error.
            ApiService apiService = new Retrofit.Builder()
                    .baseUrl(apiBaseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build()
                    .create(ApiService.class);

            try {
                JSONObject requestData = new JSONObject();
                requestData.put("number", clickedNumber);


                apiService.reportClick(requestData.toString(), "Bearer " + authToken).enqueue(new Callback<ClickResponse>() {
                    @Override
                    public void onResponse(Call<ClickResponse> call, Response<ClickResponse> response) {
                        try {
                            ClickResponse clickResponse = response.body();
                            // body() is null for a non-2xx reply, so this then throws and the
                            // empty catch absorbs it.
                            clickResponse.getResponseCode();
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onFailure(Call<ClickResponse> call, Throwable t) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface OnAppClickListener {

    }

    /**
     * Its view fields are filled by onCreateViewHolder after construction, not by this
     * constructor.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout detailsLayout;
        public TextView coinText, appNameText, ratingText;
        public LinearLayout coinLayout;
        public ImageView bannerImage, appIcon;

        public AppViewHolder(View itemView) {
            super(itemView);

        }


    }

}
