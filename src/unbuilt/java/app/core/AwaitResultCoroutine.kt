/*
 * Variant 0 only awaits the service's result. Any other variant runs a variant-0 instance on the
 * service's work context, turns cancellation or failure into an error or unknown result, and
 * stores the mapped result.
 */
package app.core

import java.util.concurrent.CancellationException

class AwaitResultCoroutine(
    private val service: ResultService,
    private val variant: Int
) : suspend (WorkScope) -> Any? {

    override suspend fun invoke(scope: WorkScope): Any? {
        if (variant == 0) {
            return service.awaitResult()
        }
        val result: FetchResult = try {
            // The nested instance uses variant 0, so it awaits directly and does not nest again.
            CoroutineUtils2.withContext(service.workContext, AwaitResultCoroutine(service, 0)) as FetchResult
        } catch (errorCode: ErrorCodeCancellationException) {
            ErrorResult(errorCode.errorCode)
        } catch (cancelled: CancellationException) {
            UnknownResult()
        } catch (error: Throwable) {
            val tag = ResultTags.TAG
            Logger2.get()
            UnknownResult()
        }
        val mapper = ResultMapperBridge(result, 10, service)
        return service.resultStore.update(FragmentLambdaFunction(22, mapper))
    }
}
