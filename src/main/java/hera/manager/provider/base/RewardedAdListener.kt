package hera.manager.provider.base

/**
 * [InterstitialAdListener] plus the reward: [onComplete] runs when the user earned it.
 */
interface RewardedAdListener : InterstitialAdListener {
    fun onComplete()
}
