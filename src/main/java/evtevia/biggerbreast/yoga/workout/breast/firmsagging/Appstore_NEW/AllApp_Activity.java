/*
 * Shows a screen of promoted apps fetched from a server and reports installs of them back to it.
 * onCreate reads the API base URL from preferences, sets up three lists, shows a dialog, starts
 * loadApps, registers installReceiver for package-added broadcasts and picks the leaderboard or
 * no-internet layout from the active network. loadApps builds a Retrofit client with a bearer
 * token and, on a response, fills the horizontal top list, the related list (when more than three
 * apps arrive) and the trading list, then swaps the shimmer and dialog for the content. When an
 * added package equals packageName, the receiver builds a device id and posts it with
 * selectedNumber through sendInstalledApp. prefs and baseUrl must be set before either network
 * method runs.
 */
package evtevia.biggerbreast.yoga.workout.breast.firmsagging.Appstore_NEW;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import evtevia.biggerbreast.yoga.workout.breast.firmsagging.R;

import java.util.List;
import java.util.Objects;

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
import unnamed.Constants;

public class AllApp_Activity extends AppCompatActivity {

    public RecyclerView appListView, tradingAppListView, subAppListView;
    public SubAppAdapter subAppAdapter;
    public ImageView bannerImage;
    public String packageName = " ";
    public int selectedNumber;
    public AppPreferences prefs;
    public String baseUrl;
    public LinearLayout leaderboardLayout, relatedAppLayout;
    public RelativeLayout noInternetLayout, dataNotFoundLayout;
    public Dialog progressDialog;
    public ShimmerFrameLayout shimmerLoader;

    /**
     * Runs for every broadcast matching the filter registered in onCreate; it reports an install
     * only when the broadcast's package name equals packageName.
     */
    public final BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces the shared prefs field with one built from the broadcast's context;
            // sendInstalledApp reads the auth token from it.
            prefs = new AppPreferences(context);
            Uri packageData = Objects.requireNonNull(intent.getData());
            // For a data URI of "package:com.example.app" the scheme-specific part is
            // "com.example.app", which is what packageName is compared against.
            String installedPackageName = packageData.getEncodedSchemeSpecificPart();

            try {
                // The null check keeps equals from throwing if packageName is ever cleared; a
                // mismatch sends nothing.
                if (packageName != null && packageName.equals(installedPackageName)) {
                    // The id is the device's secure ANDROID_ID with "33" before and after it, so
                    // an id of "abc" is sent as "33abc33".
                    String deviceId = "33" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "33";
                    sendInstalledApp(deviceId, selectedNumber);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handed to each AppAdapter that loadApps builds.
     */
    public AppAdapter.OnAppClickListener appClickListener = new AppAdapter.OnAppClickListener() {

    };
    /**
     * Handed to the SubAppAdapter built when more than three apps arrive.
     */
    public SubAppAdapter.SubAppClickListener subAppClickListener = new SubAppAdapter.SubAppClickListener() {

    };
    /**
     * Handed to the TradingAppAdapter built in loadApps.
     */
    public TradingAppAdapter.TradingAppClickListener tradingAppClickListener = new TradingAppAdapter.TradingAppClickListener() {
    };


    /**
     * Sends one install report: builds a new client, posts a JSON string such as
     * {"deviceId":"33abc33","number":7} with the bearer token, and leaves the callback to run on
     * its own. Any error while building the client is swallowed, so no report is sent and the
     * caller is not told.
     */
    public final void sendInstalledApp(String deviceId, int number) {
        try {
            // A missing token still produces a header, since string concatenation turns null into
            // "Bearer null".
            String authToken = prefs.getString(Constants.AUTH_TOKEN);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            httpClient.addInterceptor(loggingInterceptor);

            OkHttpClient client = httpClient.build();
            // Lenient parsing lets Gson accept slightly malformed JSON, such as unquoted names, in
            // the response.
            Gson gson = new GsonBuilder().setLenient().create();

            // Retrofit consults converter factories in the order added, so the scalars converter
            // gets the first chance at String values and Gson handles the rest; baseUrl must end
            // in "/" or Retrofit throws, which the outer catch swallows.
            ApiService apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build()
                    .create(ApiService.class);

            try {
                JSONObject requestData = new JSONObject();
                requestData.put("deviceId", deviceId);
                requestData.put("number", number);
                apiService.reportInstall(requestData.toString(), "Bearer " + authToken).enqueue(new Callback<InstallResponse>() {
                    @Override
                    public void onResponse(Call<InstallResponse> call, Response<InstallResponse> response) {
                        try {
                            InstallResponse installResponse = response.body();
                            // body() is null for a non-2xx reply, so this line then throws a
                            // NullPointerException that the empty catch absorbs.
                            installResponse.getResponseCode();
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onFailure(Call<InstallResponse> call, Throwable t) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception ignored) {

        }
    }

    /**
     * Fetches the app and trading lists once and moves the screen from loading to content or to
     * the not-found layout. Callbacks arrive on the main thread after onCreate has returned, so
     * the layouts looked up after the loadApps call in onCreate are already set when they are
     * used.
     */
    public final void loadApps() {
        try {
            String authToken = prefs.getString(Constants.AUTH_TOKEN);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            httpClient.addInterceptor(loggingInterceptor);

            OkHttpClient client = httpClient.build();
            Gson gson = new GsonBuilder().setLenient().create();

            ApiService apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build()
                    .create(ApiService.class);

            // The first argument goes to getApps as given; the token is sent as a bearer header.
            Call<AppsResponse> call = apiService.getApps(33, "Bearer " + authToken);
            call.enqueue(new Callback<AppsResponse>() {

                @Override
                public void onResponse(Call<AppsResponse> call, Response<AppsResponse> response) {
                    // An exception, such as a server error's empty body, stops the remaining view
                    // updates; the shimmer then gives way to the not-found layout.
                    try {
                        AppsResponse res = response.body();
                        List<AppsResponse.AppItem> appItems = res.getAppList();
                        // Each item is dereferenced here, so a null entry throws and falls through
                        // to the catch before any list is shown.
                        for (int i = 0; i < appItems.size(); i++) {
                            AppsResponse.AppItem appItem = appItems.get(i);
                            appItem.getBanner();
                        }
                        shimmerLoader.setVisibility(View.GONE);
                        appListView.setVisibility(View.VISIBLE);
                        // This repeats what onCreate set.
                        appListView.setLayoutManager(new LinearLayoutManager(AllApp_Activity.this, LinearLayoutManager.HORIZONTAL, false));
                        // AppAdapter shows at most three of these items even though it receives
                        // the whole list.
                        AppAdapter adapter = new AppAdapter(AllApp_Activity.this, appItems, appClickListener);
                        appListView.setAdapter(adapter);

                        // With five apps the top list shows three and the related section appears
                        // with all five; with three or fewer the related section stays hidden.
                        if (appItems.size() > 3) {
                            relatedAppLayout.setVisibility(View.VISIBLE);
                            subAppListView.setVisibility(View.VISIBLE);
                            subAppAdapter = new SubAppAdapter(AllApp_Activity.this, appItems, subAppClickListener);
                            subAppListView.setAdapter(subAppAdapter);
                        } else {
                            subAppListView.setVisibility(View.GONE);
                            relatedAppLayout.setVisibility(View.GONE);
                        }

                        List<AppsResponse.TradingItem> tradingItems = res.getTradingList();
                        TradingAppAdapter tradingAdapter = new TradingAppAdapter(AllApp_Activity.this, tradingItems, tradingAppClickListener);
                        tradingAppListView.setAdapter(tradingAdapter);


                        // The dialog is dismissed only after every list has its adapter, so it
                        // covers the whole update.
                        progressDialog.dismiss();
                        dataNotFoundLayout.setVisibility(View.GONE);
                        // This shows the leaderboard even if onCreate had hidden it because no
                        // network was found.
                        leaderboardLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        shimmerLoader.setVisibility(View.GONE);
                        dataNotFoundLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<AppsResponse> call, Throwable t) {
                    // On failure the dialog is dismissed and the not-found layout replaces the
                    // shimmer; the lists are left unchanged.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    shimmerLoader.setVisibility(View.GONE);
                    dataNotFoundLayout.setVisibility(View.VISIBLE);

                }
            });
        } catch (Exception e) {
            // Errors while building the client land here, for example a null base URL or one
            // without a trailing "/"; only the dialog is closed, and the shimmer stays visible.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
            e.printStackTrace();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_app_);

        // prefs and baseUrl must be set before loadApps below, which reads both.
        prefs = new AppPreferences(this);
        baseUrl = prefs.getString(Constants.API_BASE_URL);

        appListView = findViewById(R.id.applist);
        subAppListView = findViewById(R.id.subapplist);
        tradingAppListView = findViewById(R.id.tradingapplist);
        // The trading and related lists scroll vertically and the top list horizontally; each
        // RecyclerView needs a layout manager before it can show items.
        tradingAppListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        shimmerLoader = findViewById(R.id.slideloader);
        relatedAppLayout = findViewById(R.id.relatedapp);
        subAppListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Light status bar icons need API 23 (M) or later, hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        appListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The dialog is shown before the request starts and closed by whichever loadApps path
        // finishes.
        progressDialog = new Dialog(this);
        progressDialog.show();
        loadApps();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        // Package broadcasts carry a "package:" data URI, and a filter with no data scheme would
        // not match them, so the receiver would never fire.
        filter.addDataScheme("package");
        // From here on installReceiver runs for every package added while the activity is
        // registered.
        registerReceiver(installReceiver, filter);
        leaderboardLayout = findViewById(R.id.leaderbord);
        noInternetLayout = findViewById(R.id.noiternets);

        dataNotFoundLayout = findViewById(R.id.dataisnotfound);


        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, which is handled the
        // same as a network that is not connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.isConnected()) {
                leaderboardLayout.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.GONE);
            } else {
                // not connected to the internet
                leaderboardLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        } else {
            leaderboardLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        bannerImage = findViewById(R.id.banner_image);
        // The back icon behaves like the system back button.
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }


}
