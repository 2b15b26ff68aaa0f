package app.core

/**
 * The merged Callable of the asset loaders under the name the vocabulary test result gives it:
 * StoreAction(17, source) reads the test's questions (AssetLoadTask's default kind).
 */
typealias StoreAction = AssetLoadTask

/**
 * The merged Function under the name the vocabulary test result gives it: LevelAction(5, level)
 * keeps the questions of that level (MultiTypeHandler kind 5).
 */
typealias LevelAction = MultiTypeHandler
