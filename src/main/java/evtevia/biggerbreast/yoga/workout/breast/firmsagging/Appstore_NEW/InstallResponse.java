package evtevia.biggerbreast.yoga.workout.breast.firmsagging.Appstore_NEW;

/** The API's answer to an install report. */
public class InstallResponse {
    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }
}
