/*
 * Enumerates the onboarding screens with their string ids; in declaration order, poll screens come
 * in groups each closed by a split screen, ending with CreateProgram.
 */
package com.daldano.presentation.new_onboarding

enum class OnboardingScreen(val id: String) {
    PollStart("poll_start"),
    Poll1("poll1"),
    Poll2("poll2"),
    Poll3("poll3"),
    Split1("split1"),

    Poll4("poll4"),
    Poll5("poll5"),
    Poll6("poll6"),
    Split2("split2"),

    Poll7("poll7"),
    Poll8("poll8"),
    Split3("split3"),

    Poll9("poll9"),
    Split4("split4"),

    Poll10("poll10"),
    Poll11("poll11"),
    Poll12("poll12"),
    Split5("split5"),

    CreateProgram("create_program"),
}
