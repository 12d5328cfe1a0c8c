/*
 * Stores samWithReceiverResolvers and creates a cache from e_2 to o0_2 with storageManager.c at
 * construction.
 */
package sam.resolvers

import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.o0_2

class SamConversionResolverImpl(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamConversionResolver {
    private val cache = storageManager.c<e_2, o0_2>()
}
