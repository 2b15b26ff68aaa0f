package app.core

/** The training pager's item spacing: the same margin on both sides of each item as [MarginItemDecoration]. */
typealias SpacingItemDecoration = MarginItemDecoration
