/*
 * A registry that maps each policy's getName() string to a shared instance of that policy. It is
 * filled once at class load and looked up by name.
 */
package com.torvetra.virtual.client.hook.outside;

import com.torvetra.virtual.client.hook.outside.am.StartActivityPolicy;
import com.torvetra.virtual.client.hook.outside.pm.GetPackageInfoPolicy;
import com.torvetra.virtual.client.hook.outside.pm.QueryIntentActivitiesPolicy;

import java.util.HashMap;

public class OutSidePolicy {

    /**
     * Keys are the policies' own names. Each put creates one instance just to read its name and
     * stores a second one.
     */
    private static HashMap<String, BasePolicy> policyHashMap = new HashMap<String, BasePolicy>();

    static {
        policyHashMap.put(new QueryIntentActivitiesPolicy().getName(), new QueryIntentActivitiesPolicy());
        policyHashMap.put(new GetPackageInfoPolicy().getName(), new GetPackageInfoPolicy());
        policyHashMap.put(new StartActivityPolicy().getName(), new StartActivityPolicy());
    }

    /**
     * Returns null for an unregistered name, so callers must check the result before calling
     * check.
     */
    public static BasePolicy get(String policyName) {
        return policyHashMap.get(policyName);
    }
}
