package unnamed;

import evtevia.biggerbreast.yoga.workout.breast.firmsagging.Appstore_NEW.AppsResponse;
import evtevia.biggerbreast.yoga.workout.breast.firmsagging.Appstore_NEW.InstallResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The app store API: the app list, and the click and install reports, each a JSON string body. */
public interface ApiService {
    @GET("apps")
    Call<AppsResponse> getApps(@Query("appId") int appId, @Header("Authorization") String auth);

    @POST("click")
    Call<ClickResponse> reportClick(@Body String body, @Header("Authorization") String auth);

    @POST("install")
    Call<InstallResponse> reportInstall(@Body String body, @Header("Authorization") String auth);
}
