/*
 * Groups two callback contracts: one receives a UserInfo or an ErrorInfoException, the other an
 * action signal and a result exception.
 */
package torvetra;

public interface Listeners {

    interface ResponseListener {
        void onUserInfo(ApiResponse.UserInfo response);

        void onFailure(ErrorInfoException e);
    }

    interface ActionListener {
        void onAction();

        void onResult(ErrorInfoException e);
    }

}
