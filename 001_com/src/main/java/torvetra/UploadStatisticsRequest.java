/*
 * Bundles an IMEI, an app version and one UserStatistics record into a single request, built
 * either empty and filled through setters or given all three at once.
 */
package torvetra;

public class UploadStatisticsRequest {

    private String imei;
    private String app_version;
    private UserStatistics statistics;

    /**
     * Leaves all three fields null for code that fills them afterwards through the setters.
     */
    public UploadStatisticsRequest(){

    }

    public UploadStatisticsRequest(String imei, String app_version, UserStatistics statistics) {
        this.imei = imei;
        this.app_version = app_version;
        this.statistics = statistics;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public UserStatistics getStatistics() {
        return statistics;
    }

    public void setStatistics(UserStatistics statistics) {
        this.statistics = statistics;
    }

    /**
     * Prints the UserStatistics through its own toString, so the whole statistics record appears
     * nested in the text, and a null record prints as statistics=null.
     */
    @Override
    public String toString() {
        return "UploadStatisticsRequestBean{" +
                "imei='" + imei + '\'' +
                ", app_version='" + app_version + '\'' +
                ", statistics=" + statistics +
                '}';
    }
}
