package torvetra;

import com.torvetra.virtual.net.NetProtocolFactory;

import java.io.IOException;

/**
 * Calls of the account server made for the signed-in user.
 */
public class TokenRefresher {

    /**
     * Reports that the campaign (activity) with this id was shared.
     */
    public static void reportActivityEvent(String activityId) throws IOException {
        NetProtocolFactory.reportActivityStatus(activityId);
    }
}
