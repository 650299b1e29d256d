/*
 * Lifecycle contract with four callbacks, one each for start, pause, stop and destroy.
 */
package torvetra;

public interface StateListener {
    void onStart();

    void onPause();

    void onStop();

    void onDestroy();
}
