package app.callback;

/**
 * Told how many minutes of reading time a watched reward video granted.
 */
public interface RewardTimeListener {

    void onRewardTime(int minutes);
}
