/*
 * True only when left equals first and right equals second, in that order.
 */
package app.core

class ObjectPairMatcher(
    val first: ContainerInfo,
    val second: ContainerInfo
) : (ParameterInfo?, ParameterInfo?) -> Boolean {

    override fun invoke(left: ParameterInfo?, right: ParameterInfo?) = (left == first && right == second)
}
