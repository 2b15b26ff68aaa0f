/*
 * Produces a type value for a declaration, with resolveMode choosing the path. Mode 0 passes
 * declaration.b() to ql5.d. Any other mode reads declaration.b() as descriptor, e as index and d
 * as desc. It then either resolves a receiver type through ql5.j or cuts types out of the
 * signature returned by desc.l(). When a cut yields one type, that type is returned. When it
 * yields several, they are passed to no2. An empty cut throws at2.
 */
package app.core

import java.lang.reflect.Type
import kotlin.ranges.IntRange
import app.core.at2
import app.core.gm5
import app.core.hm5
import app.core.hv
import app.core.jp1
import app.core.no2
import app.core.oo2
import app.core.ou2
import app.core.ql5
import app.core.v93

class TypeArgumentResolver(
    val declaration: oo2,
    val resolveMode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (resolveMode) {
            0 -> ql5.d(declaration.b())

            else -> {
                val descriptor = declaration.b()

                val index = declaration.e

                val desc = declaration.d

                when {
                    // This branch needs all three checks to pass: descriptor must be an ou2,
                    // ql5.g(desc.o()) must equal it, and desc.o().i() must be exactly 2. If any
                    // check fails, control moves to the signature lookup.
                    descriptor is ou2 &&
                            ql5.g(desc.o()) == descriptor &&
                            desc.o().i() == 2 -> {
                        val extensionReceiverParameter =
                            desc.o().k_2()

                        // The cast to v93 throws if k_2() returns another type. A null from ql5.j
                        // is reported to jp1.q along with the descriptor and the message, and the
                        // run block then ends in null.
                        ql5.j(extensionReceiverParameter as v93)
                            ?: run {
                                jp1.q(
                                    descriptor,
                                    "Cannot determine receiver Java type of inherited declaration: "
                                )
                                null
                            }
                    }

                    else -> {
                        val signature = desc.l()

                        when (signature) {
                            is hm5 -> {
                                // When desc.r() is true, the range is looked up at index + 1
                                // rather than index, and it is then shifted back by the width that
                                // signature.d(0) covers.
                                val slice =
                                    if (desc.r()) {
                                        val range =
                                            signature.d(
                                                index + 1
                                            )
                                        // Shift the range so that it starts after the first parameter's types
                                        val offset =
                                            signature.d(0).last + 1
                                        // For example, if signature.d(0) is 0..1, the offset is 2,
                                        // so a range of 3..4 at index + 1 becomes 1..2 in the list
                                        // from signature.b.a().
                                        signature.b.a()
                                            .slice(
                                                IntRange(
                                                    range.first - offset,
                                                    range.last - offset
                                                )
                                            )
                                    } else {
                                        val range =
                                            signature.d(index)
                                        // Without desc.r(), the range from signature.d(index) is
                                        // applied to the list as it is.
                                        signature.b.a()
                                            .slice(range)
                                    }.toTypedArray()

                                // Zero types throw at2. A single-element array goes to hv.x and is
                                // cast to Type. Two or more types are passed to no2. The gm5
                                // branch below applies the same rule.
                                when (slice.size) {
                                    0 -> throw at2(
                                        "Expected at least 1 type for compound type"
                                    )

                                    1 -> hv.x(slice) as Type

                                    else -> no2(slice)
                                }
                            }

                            is gm5 -> {
                                // The cast expects the entry at index to hold Class objects.
                                val classes =
                                    (signature.d[index] as Collection<Class<*>>)
                                        .toTypedArray()
                                // Copying into a Type array lets this branch share the size rule
                                // used for the sliced signature above.
                                val types = arrayOf<Type>(*classes)

                                when (types.size) {
                                    0 -> throw at2(
                                        "Expected at least 1 type for compound type"
                                    )

                                    1 -> hv.x(types) as Type

                                    else -> no2(types)
                                }
                            }

                            else -> signature.a()[index] as Type
                        }
                    }
                }
            }
        }
    }

}
