/*
 * Immutable level data: name, difficulty, completion, image and lock flags.
 */
package app.core

data class LevelModel(
    val name: String,
    val difficulty: Int,
    val isCompleted: Boolean,
    val imageRes: Int,
    val isLocked: Boolean
)
