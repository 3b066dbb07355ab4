package ir.melvono.nininews.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import ir.melvono.nininews.tools.AppConstants;
import ir.melvono.nininews.tools.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The news server's calls. Each one is a form POST to the server's single endpoint, with fnname
 * naming the call; the answer goes to the listener, failures to the error listener.
 */
public class ApiClient {

    private static RequestQueue queue;

    public static void getSpecialNews(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        post(context, listener, errorListener, "fnname", "getspecialnews");
    }

    public static void getServices(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        post(context, listener, errorListener, "fnname", "getservices");
    }

    public static void getServicesContent(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener,
                                          String serviceId, String offset, String section, String userPost, String userId) {
        post(context, listener, errorListener, "fnname", "getservicescontent", "serviceid", serviceId, "offset", offset,
                "section", section, "userpost", userPost, "userid", userId);
    }

    public static void getContent(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener,
                                  String newsId, String section) {
        post(context, listener, errorListener, "fnname", "getcontent", "newsid", newsId, "section", section);
    }

    public static void searchNews(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener,
                                  String query, String offset, String section) {
        post(context, listener, errorListener, "fnname", "search", "query", query, "offset", offset, "section", section);
    }

    public static void getComments(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener,
                                   String newsId, String section, String offset) {
        post(context, listener, errorListener, "fnname", "getcomments", "newsid", newsId, "section", section, "offset", offset);
    }

    public static void setComment(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener,
                                  String newsId, String text, String section) {
        post(context, listener, errorListener, "fnname", "setcomment", "newsid", newsId, "text", text, "section", section,
                "userid", PreferenceStore.getString(context, "id", "0"));
    }

    public static void setContact(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener,
                                  String type, String subject, String name, String text, String email) {
        post(context, listener, errorListener, "fnname", "setcontact", "type", type, "subject", subject, "name", name,
                "text", text, "email", email);
    }

    public static void login(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener,
                             String userName, String password) {
        post(context, listener, errorListener, "fnname", "login", "username", userName, "password", password);
    }

    public static void registerUser(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener,
                                    String name, String family, String userName, String password) {
        post(context, listener, errorListener, "fnname", "register", "name", name, "family", family,
                "username", userName, "password", password);
    }

    public static void registerSavedUser(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener,
                                         String name, String family) {
        post(context, listener, errorListener, "fnname", "registersaved", "name", name, "family", family,
                "userid", PreferenceStore.getString(context, "id", "0"));
    }

    public static void setGcmCode(String code, Context context) {
        post(context, null, null, "fnname", "setgcm", "code", code);
    }

    private static void post(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener,
                             String... namesAndValues) {
        final Map<String, String> params = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1]);
        }
        synchronized (ApiClient.class) {
            if (queue == null) {
                queue = Volley.newRequestQueue(context.getApplicationContext());
            }
        }
        queue.add(new StringRequest(Request.Method.POST, AppConstants.apiUrl, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }
}
