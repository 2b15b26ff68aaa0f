package app.core

import java.util.Date

/** One row of DailyFlagsModel: the flags of one day. */
data class DailyFlagsModel(
    @JvmField val id: Long,
    @JvmField val date: Date,
    @JvmField val isAnimatedAdditionalTaskCompleted: Boolean,
    @JvmField val isAdditionalAutoExpandTracked: Boolean,
)
