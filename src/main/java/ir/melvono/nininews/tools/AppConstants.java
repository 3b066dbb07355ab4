package ir.melvono.nininews.tools;

/**
 * Server addresses. The server root is the setting nininews.server (a system property), by default
 * the news server on this machine.
 */
public class AppConstants {
    public static String siteUrl = System.getProperty("nininews.server", "http://127.0.0.1:8080/");
    public static String apiUrl = siteUrl + "api";
    public static boolean debugEnabled = false;
}
