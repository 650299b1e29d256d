package torvetra;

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

    private WechatHookDbHelper session;
    public WechatHookDbHelper getSession() {
        // Built once from the context and database name current at first use; later changes to
        // either are not picked up.
        if (session == null) {
            session = new WechatHookDbHelper(AppContext.getInstance().getContext(), AppUtils.getDbName(AppContext.getInstance().getContext()));
        }
        return session;
    }

}
