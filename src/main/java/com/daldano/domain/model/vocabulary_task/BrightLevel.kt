/*
 * Nine levels from A1 to C3; the order they are declared in sets each constant's ordinal.
 */
package com.daldano.domain.model.vocabulary_task

enum class BrightLevel {
    A1, A2, A3, B1, B2, B3, C1, C2, C3
}
