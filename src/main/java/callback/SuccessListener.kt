package callback

/**
 * Listener type ExperienceVipDialog keeps for a successful recharge; nothing calls it yet.
 */
interface SuccessListener
