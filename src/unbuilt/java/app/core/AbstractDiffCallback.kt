/*
 * Compares two item lists, oldItems and newItems, position by position. In MODE_COMMON the
 * subclass's isSameItem and isSameContent decide. In any other mode a check passes when any rule
 * from getDiffRules matches, and each rule type tests the two items in its own way. The lists must
 * be filled before the size and comparison methods are called.
 */
package app.core

abstract class AbstractDiffCallback(val mode: Int) : DiffCallback() {

  /**
   * The caller fills these before a diff, and the positions passed to the comparison methods index
   * into them.
   */
  val oldItems = ArrayList<Any?>()
  val newItems = ArrayList<Any?>()

  override fun getOldListSize(): Int {
    return oldItems.size
  }

  override fun getNewListSize(): Int {
    return newItems.size
  }

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return when (mode) {
      MODE_COMMON -> isSameItem(oldItems[oldItemPosition], newItems[newItemPosition])
      else -> {
        // An empty rule list makes every pair differ. Outside MODE_COMMON each item must be a
        // ListeningModel, or the cast throws once a rule is checked. Example: with rules TYPE_TEXT
        // and TYPE_TILE and two TileModels, TYPE_TEXT fails and TYPE_TILE passes, so the items
        // count as the same.
        getDiffRules().any { rule ->
          val oldItem = oldItems[oldItemPosition] as ListeningModel
          val newItem = newItems[newItemPosition] as ListeningModel
          when (rule.type) {
            TYPE_TEXT -> {
              oldItem is TextModel && newItem is TextModel && oldItem == newItem
            }
            TYPE_MEDIA -> {
              // Media items match only as the very same object, while text items above match by
              // equality.
              oldItem is MediaModel && newItem is MediaModel && oldItem === newItem
            }
            TYPE_OUTCOME_VALUE -> {
              oldItem is StateModel && newItem is StateModel && oldItem.state == newItem.state
            }
            TYPE_UNKNOWN_VALUE -> {
              // Keyed items match when either key is OUTCOME_KEY and both payload and flag are
              // equal; two equal keys that are not OUTCOME_KEY don't match.
              if (oldItem is KeyedModel && newItem is KeyedModel) {
                val oldKey = oldItem.key
                val newKey = newItem.key
                (oldKey == OUTCOME_KEY || newKey == OUTCOME_KEY) && oldItem.payload == newItem.payload && oldItem.flag == newItem.flag
              } else {
                false
              }
            }
            TYPE_TILE -> {
              oldItem is TileModel && newItem is TileModel
            }
            TYPE_BREAK_LINE -> {
              oldItem is BreakLineModel && newItem is BreakLineModel && oldItem === newItem
            }
            else -> oldItem == newItem
          }
        }
      }
    }
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return when (mode) {
      MODE_COMMON -> isSameContent(oldItems[oldItemPosition], newItems[newItemPosition])
      else -> {
        // Contents use other tests than identity: text and media by id, state, tile and break-line
        // items by type alone, and unknown rule types by class name.
        getDiffRules().any { rule ->
          val oldItem = oldItems[oldItemPosition] as ListeningModel
          val newItem = newItems[newItemPosition] as ListeningModel
          when (rule.type) {
            TYPE_TEXT -> {
              oldItem is TextModel && newItem is TextModel && oldItem.id == newItem.id
            }
            TYPE_MEDIA -> {
              oldItem is MediaModel && newItem is MediaModel && oldItem.id == newItem.id
            }
            TYPE_OUTCOME_VALUE -> {
              oldItem is StateModel && newItem is StateModel
            }
            TYPE_UNKNOWN_VALUE -> {
              if (oldItem is KeyedModel && newItem is KeyedModel) {
                val oldKey = oldItem.key
                val newKey = newItem.key
                // The values must be equal, and the keys must be equal or one side must carry
                // OUTCOME_KEY.
                (oldKey == newKey || oldKey == OUTCOME_KEY || newKey == OUTCOME_KEY) && oldItem.value == newItem.value
              } else {
                false
              }
            }
            TYPE_TILE -> {
              oldItem is TileModel && newItem is TileModel
            }
            TYPE_BREAK_LINE -> {
              oldItem is BreakLineModel && newItem is BreakLineModel
            }
            else -> oldItem.javaClass.name == newItem.javaClass.name
          }
        }
      }
    }
  }

  /**
   * isSameItem and isSameContent are called only in MODE_COMMON. getDiffRules is called only in
   * the other modes, once for each comparison.
   */
  abstract fun isSameItem(oldItem: Any?, newItem: Any?): Boolean

  abstract fun isSameContent(oldItem: Any?, newItem: Any?): Boolean

  abstract fun getDiffRules(): List<DiffRule>

  companion object {
    const val MODE_COMMON = 0
    const val TYPE_TEXT = 0
    const val TYPE_MEDIA = 1
    const val TYPE_OUTCOME_VALUE = 2
    const val TYPE_UNKNOWN_VALUE = 3
    const val TYPE_TILE = 4
    const val TYPE_BREAK_LINE = 5
    const val OUTCOME_KEY = "outcome"
  }
}
