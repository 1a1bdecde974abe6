package app.backup

/**
 * Made by TrialManager when it starts a new trial; it holds nothing itself: the trial's length comes
 * from remote config ("trial_days").
 */
class TrialDefaults
