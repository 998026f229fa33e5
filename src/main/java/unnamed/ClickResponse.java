package unnamed;

/** The API's answer to a click report. */
public class ClickResponse {
    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }
}
