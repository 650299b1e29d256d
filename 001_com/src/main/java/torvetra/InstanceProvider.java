package torvetra;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.db.impl.HookWeChatDBHelper;
import com.torvetra.virtual.helper.utils.SystemUtils;

public class InstanceProvider {

    private static InstanceProvider instance;

    /**
     * Lazily created on first call, with no synchronization.
     */
    public static InstanceProvider getInstance() {
        if (instance == null) {
            instance = new InstanceProvider();
        }
        return instance;
    }

    private HookWeChatDBHelper session;
    public HookWeChatDBHelper getSession() {
        // Built once from the context and app version current at first use; later changes to
        // either are not picked up.
        if (session == null) {
            session = new HookWeChatDBHelper(VirtualCore.get().getContext(), SystemUtils.getVersionCode(VirtualCore.get().getContext()));
        }
        return session;
    }

}
