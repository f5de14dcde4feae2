package mail.analytics;

import android.content.Context;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.model.AnalyticProp;

/**
 * Stand-in for the Amplitude destination of the analytics fan-out: no Amplitude SDK is in the
 * build, so events handed to this gateway are dropped.
 */
public class AmplitudeAnalyticsGateway implements AnalyticsGateway {

    public AmplitudeAnalyticsGateway(Context context) {
    }

    @Override
    public void activateAnalytics(Context context) {
    }

    @Override
    public void deactivateAnalytics(Context context) {
    }

    @Override
    public void flush() {
    }

    @Override
    public void sendEvent(String eventName) {
    }

    @Override
    public void sendEvent(String eventName, AnalyticProp... props) {
    }
}
