/*
 * Tracks where the test stands in a graph of LevelNode objects. currentNode answers the last node
 * assigned, or root until one is, and currentLevel reads that node's level. Nodes link through
 * mutable left and right fields, so copyOf yields a separate node that still shares its
 * successors.
 */
package app.core

import com.daldano.domain.model.vocabulary_task.BrightLevel

/**
 * The vocabulary test's level graph (FragmentScreenComponent.buildLevelTree for the selected
 * language level): the test starts at [root] and, after each part, moves to the current node's
 * lower (left) or higher (right) node; a node with neither ends the test.
 */
class LevelTree {
    /**
     * Reading currentNode before this is assigned, while no node has been set yet, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: LevelNode

    private var current: LevelNode? = null

    var currentNode: LevelNode
        get() = current ?: root
        set(value) {
            current = value
        }

    fun currentLevel(): BrightLevel = currentNode.level
}

/** One level of the test's graph with its lower ([left]) and higher ([right]) next node. */
class LevelNode(@JvmField val level: BrightLevel) {
    @JvmField
    var left: LevelNode? = null

    @JvmField
    var right: LevelNode? = null

    companion object {
        /** A node of the same level with the same next nodes. */
        @JvmStatic
        fun copyOf(node: LevelNode) = LevelNode(node.level).also {
            it.left = node.left
            it.right = node.right
        }
    }
}
