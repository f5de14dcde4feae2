/*
 * Sends analytics events to Amplitude through one client set up in the constructor. Activation and
 * deactivation only switch the client's opt-out flag, and their Context arguments are not used.
 * flush asks the client to upload queued events now. Events with properties carry them as one JSON
 * object.
 */
package mail.analytics;

import android.content.Context;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.model.AnalyticProp;
import com.bravenix.mail.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards events to the Amplitude client. Deactivating opts the client out, so events are not
 * logged until it is activated again.
 */
public class AmplitudeAnalyticsGateway implements AnalyticsGateway {
    private final AmplitudeClient amplitude;

    public AmplitudeAnalyticsGateway(Context context) {
        final String apiKey = "YOUR_AMPLITUDE_API_KEY";
        // Amplitude.getInstance() returns the shared default instance, so every gateway built here
        // configures that same client.
        amplitude = Amplitude.getInstance().initialize(context, apiKey);
    }

    @Override
    public void activateAnalytics(Context context) {
        amplitude.setOptOut(false);
    }

    @Override
    public void deactivateAnalytics(Context context) {
        amplitude.setOptOut(true);
    }

    @Override
    public void flush() {
        amplitude.uploadEvents();
    }

    @Override
    public void sendEvent(String eventName) {
        amplitude.logEvent(eventName);
    }

    @Override
    public void sendEvent(String eventName, AnalyticProp... props) {
        JSONObject properties = new JSONObject();
        // A property that cannot be put is logged and skipped while the others are still sent. A
        // repeated name keeps the last value, and no props gives an empty object.
        for (AnalyticProp prop : props) {
            try {
                properties.put(prop.getPropName(), prop.getValue());
            } catch (JSONException e) {
                Log.e("Error forming json: %s %s", e.getMessage(), e.toString());
            }
        }
        amplitude.logEvent(eventName, properties);
    }
}
