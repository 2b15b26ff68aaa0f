/*
 * Rates how a sub function relates to a super function. It only gives a specific answer when both
 * are named functions with the same name, based on whether DescriptorFlags marks each of them. Any
 * other pairing gets 3.
 */
package app.core

class OverridabilityChecker : OverridabilityCondition {
    // 1: both functions carry the flag, 2: only one of them does, 3: anything else
    override fun getOverridability(
        superDescriptor: CallableInfo,
        subDescriptor: CallableInfo,
        ownerDescriptor: ClassInfo?
    ): Int {
        if (subDescriptor is NamedFunction &&
            superDescriptor is NamedFunction &&
            subDescriptor.name == superDescriptor.name
        ) {
            if (DescriptorFlags.hasSpecialFlag(subDescriptor) &&
                DescriptorFlags.hasSpecialFlag(superDescriptor)
            ) {
                return 1
            }
            // Reached only when the both-flagged case above failed, so this matches exactly one of
            // the two being flagged.
            if (DescriptorFlags.hasSpecialFlag(subDescriptor) ||
                DescriptorFlags.hasSpecialFlag(superDescriptor)
            ) {
                return 2
            }
        }
        return 3
    }

    /**
     * Same value that getOverridability returns for unmatched pairs.
     */
    override fun getDefaultOverridability(): Int {
        return 3
    }
}
