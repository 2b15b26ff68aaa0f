/*
 * Each companion pairs its scenario avatar key with the asset path of its face animation.
 */
package app.core

/** The AI tutor's look; [key] is the scenario's avatar, [animationPath] its face animation. */
enum class CompanionType(val key: String, val animationPath: String) {
    GirlInSuit("girl_in_suit", "animations/ai/girl_in_suit.json"),
    GirlInRed("girl_in_red", "animations/ai/girl_in_red.json"),
}
