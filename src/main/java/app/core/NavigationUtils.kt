/*
 * Thin wrappers over NavController, so screens can navigate by action id, by directions, or from a
 * fragment whose controller is looked up through NavHostFragment. navigateSafely and the
 * NavController extension both reach the same method, which catches the IllegalArgumentException
 * NavController raises for an action unknown at the current destination.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigation calls the screens share: by action id or by generated directions.
 */
object NavigationUtils {
    @JvmStatic
    fun navigate(actionId: Int, navController: NavController) {
        navController.navigate(actionId)
    }

    @JvmStatic
    fun navigate(navController: NavController, directions: NavDirections) {
        navController.navigate(directions)
    }

    @JvmStatic
    fun navigate(fragment: Fragment, directions: NavDirections) {
        NavHostFragment.findNavController(fragment).navigate(directions)
    }

    /** Navigates, ignoring a second tap that finds the action gone from the new destination. */
    @JvmStatic
    fun navigateSafely(navController: NavController, directions: NavDirections) {
        try {
            navController.navigate(directions)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}

fun NavController.navigateSafely(directions: NavDirections) = NavigationUtils.navigateSafely(this, directions)
