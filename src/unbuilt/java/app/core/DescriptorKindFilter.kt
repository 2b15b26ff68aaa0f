/*
 * A bitmask filter over kinds: the constructor takes a kind mask and clears from it every bit that
 * any exclude reports. acceptsKind then tests a kind mask against the result. The companion draws
 * each kind's mask from BitFlagFactory.nextMask() in declaration order and builds ready-made
 * filters from them. It then collects its own static fields by reflection into namedKinds and
 * singleBitKinds, which toString uses to print readable kind names.
 */
package app.core

import java.lang.reflect.Modifier

class DescriptorKindFilter(kindMask : Int, public  val excludes : List<DescriptorKindExclude>) {
    public val mask : Int

    constructor(m : Int) : this(m, emptyList())
    /**
     * Each exclude removes its bits; for example, mask 0b111 with an exclude reporting 0b010
     * leaves 0b101.
     */
    init {
        var r = kindMask
        for (exclude in excludes) {
            r = r and exclude.excludedKinds().inv()
        }
        mask = r
    }

    /**
     * True when any bit is shared, not all of them: mask 0b101 accepts 0b100 and also 0b110.
     */
    fun acceptsKind(kindMask : Int) = (mask and kindMask) != 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DescriptorKindFilter
        // Compares the computed mask, not the kindMask argument, so filters built from different
        // masks are equal if excludes and the result match.
        if (excludes != other.excludes) return false
        return mask == other.mask
    }

    override fun hashCode(): Int = excludes.hashCode() * 31 + mask

    override fun toString(): String {
        // Prefers the name of a static filter field with exactly this mask, such as ALL. Otherwise
        // it joins the names of accepted single-bit Int fields with " | ".
        val kindsName = namedKinds.firstOrNull { it.mask == mask }?.name
            ?: singleBitKinds.mapNotNull { if (acceptsKind(it.mask)) it.name else null }.joinToString(" | ")
        return "DescriptorKindFilter($kindsName, $excludes)"
    }

    companion object{
        @JvmField
        var nextBit: Int = 1
        @JvmField
        val bitGenerator : BitFlagFactory = BitFlagFactory(17)

        @JvmField
        val CLASSIFIERS  = BitFlagFactory.nextMask()
        @JvmField
        val PACKAGES  = BitFlagFactory.nextMask()
        @JvmField
        val FUNCTIONS  = BitFlagFactory.nextMask()

        @JvmField
        val VARIABLES  = BitFlagFactory.nextMask()

        @JvmField
        val  TYPE_ALIASES  = BitFlagFactory.nextMask()

        @JvmField
        val SINGLETON_CLASSIFIERS  = BitFlagFactory.nextMask()

        @JvmField
        val ALL_BITS: Int = BitFlagFactory.nextMask() - 1

        @JvmField
        val CLASSIC_KINDS: Int = CLASSIFIERS or PACKAGES or FUNCTIONS

        @JvmField
        val ALL: DescriptorKindFilter = DescriptorKindFilter(ALL_BITS)

        @JvmField
        val CLASSIC: DescriptorKindFilter = DescriptorKindFilter(CLASSIC_KINDS)

        @JvmField
        val ALIASES_AND_SINGLETONS: DescriptorKindFilter =
            DescriptorKindFilter(TYPE_ALIASES or SINGLETON_CLASSIFIERS)
        @JvmField
        val ALIASES_ONLY: DescriptorKindFilter = DescriptorKindFilter(TYPE_ALIASES)
        @JvmField
        val SINGLETONS_ONLY: DescriptorKindFilter = DescriptorKindFilter(SINGLETON_CLASSIFIERS)
            /**
             * Read by reflection while the companion initializes, so only filters declared above
             * it are found. Its own field, still null at that point, is dropped by the as? cast.
             */
            @JvmField
            val namedKinds : List<NamedFlag> = DescriptorKindFilter::class.java.fields.filter {
                Modifier.isStatic(it.modifiers) }.mapNotNull {
                    (it.get(null) as? DescriptorKindFilter)?.let { kindFilter ->
                        NamedFlag(kindFilter.mask, it.name)
                    }
            }
        @JvmField
        val singleBitKinds : List<NamedFlag> = DescriptorKindFilter::class.java.fields.filter {
            Modifier.isStatic(it.modifiers) }.filter { it.type == Int::class.java }.mapNotNull {
            val idx = it.get(null) as Int
            // idx and -idx keeps only the lowest set bit, so only single-bit values pass: 4
            // passes, while 6 (lowest bit 2) does not.
            if (idx == (idx and -idx)) {
                NamedFlag(idx, it.name)
            } else {
                null
            }
        }
    }
}
